// Stand-in for the security-scan SDK's entry point (the vendor's SDK is not served, and no virus
// database is rebuilt): init keeps the application context for the managers and always succeeds.
package tmsdk.common;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class TMSDKContext {

    private static final String TAG = "TMSDK";

    private static boolean logEnable;

    private static Context applicationContext;

    public static void setTMSDKLogEnable(boolean enable) {
        logEnable = enable;
    }

    /**
     * @param options not used by the stand-in (the app passes null)
     */
    public static boolean init(Context context, Object options, ITMSApplicaionConfig applicationConfig) {
        applicationContext = context.getApplicationContext();
        log("init, config " + applicationConfig.config(new HashMap<String, String>()));
        return true;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void log(String message) {
        if (logEnable) {
            Log.d(TAG, message);
        }
    }
}
