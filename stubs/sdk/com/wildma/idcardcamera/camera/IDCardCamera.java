// Stand-in for the ID-card camera library (not served): opens the stand-in capture screen
// IDCardCaptureActivity for result, with the card side as the request code.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

public class IDCardCamera {

    public static final int TYPE_IDCARD_FRONT = 1;

    public static final int TYPE_IDCARD_BACK = 2;

    static final String TAKE_TYPE = "take_type";

    static final String IMAGE_PATH = "image_path";

    private final Activity activity;

    private IDCardCamera(Activity activity) {
        this.activity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    public void openCamera(int type) {
        Intent intent = new Intent(activity, IDCardCaptureActivity.class);
        intent.putExtra(TAKE_TYPE, type);
        activity.startActivityForResult(intent, type);
    }

    /**
     * The saved picture's path, or null when nothing was taken.
     */
    public static String getImagePath(Intent data) {
        return data == null ? null : data.getStringExtra(IMAGE_PATH);
    }
}
