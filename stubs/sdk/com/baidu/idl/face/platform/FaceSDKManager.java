// Stand-in for the face SDK's liveness camera and detection engine (the vendor's face-liveness SDK
// is not served, and no device camera or face model is rebuilt): a check always completes with OK
// and one frame, a plain picture it makes, as JPEG in base64.
package com.baidu.idl.face.platform;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.baidu.idl.face.platform.model.ImageInfo;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /**
     * Runs one liveness check and reports it to the callback on the calling thread.
     */
    public void detectLiveness(ILivenessStrategyCallback callback) {
        Bitmap frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(222, 184, 160));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        frame.recycle();
        ImageInfo image = new ImageInfo(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        HashMap<String, ImageInfo> images = new HashMap<>();
        images.put("bestImage_0_1.0", image);
        callback.onLivenessCompletion(FaceStatusNewEnum.OK, "活体检测成功", images, new HashMap<>(images), 1);
    }
}
