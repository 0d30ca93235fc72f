// Stand-in for the security-scan SDK's virus scanner (the vendor's SDK is not served, and no virus
// database is rebuilt): the scan goes through the installed packages from the PackageManager and
// reports each as safe.
package tmsdk.common.module.qscanner;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import tmsdk.common.TMSDKContext;

public class QScannerManagerV2 {

    /** No risk found. */
    private static final int RESULT_SAFE = 257;

    private volatile boolean canceled;

    public int initScanner() {
        canceled = false;
        return 0;
    }

    /**
     * @param packageNames the packages to scan, or null for all installed packages
     */
    public void scanInstalledPackages(int scanType, List<String> packageNames, QScanListener listener, int options, long timeout) {
        PackageManager packageManager = TMSDKContext.getApplicationContext().getPackageManager();
        List<ApplicationInfo> apps = new ArrayList<>();
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            if (packageInfo.applicationInfo != null
                    && (packageNames == null || packageNames.contains(packageInfo.packageName))) {
                apps.add(packageInfo.applicationInfo);
            }
        }
        List<String> names = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        for (ApplicationInfo app : apps) {
            names.add(String.valueOf(app.loadLabel(packageManager)));
            paths.add(app.sourceDir);
        }
        scan(scanType, names, paths, listener);
    }

    /**
     * @param apkPaths the apk files to scan, or null for none
     */
    public void scanUninstallApks(int scanType, List<String> apkPaths, QScanListener listener, long timeout) {
        List<String> paths = apkPaths == null ? new ArrayList<>() : apkPaths;
        scan(scanType, paths, paths, listener);
    }

    private void scan(int scanType, List<String> names, List<String> paths, QScanListener listener) {
        listener.onScanStarted(scanType);
        List<QScanResultEntity> results = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            if (canceled) {
                listener.onScanCanceled(scanType);
                return;
            }
            listener.onScanProgress(scanType, names.size(), i + 1, names.get(i), paths.get(i));
            QScanResultEntity entity = new QScanResultEntity();
            entity.softName = names.get(i);
            entity.scanResult = RESULT_SAFE;
            results.add(entity);
        }
        listener.onScanFinished(scanType, results);
    }

    public void cancelScan() {
        canceled = true;
    }

    public void freeScanner() {
        TMSDKContext.log("QScannerManagerV2 freed");
    }
}
