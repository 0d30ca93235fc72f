/*
 * A title-less dialog whose two buttons call the listener set through setDialogListener; until one
 * is set, taps do nothing, and the click handlers do not dismiss the dialog themselves.
 */
package com.peldavex.czt.baidu.idl.face.example.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.peldavex.czt.R;

/**
 * 人脸采集超时提示: "重新采集" and "返回" go to the listener, which also dismisses the dialog.
 */
public class TimeoutDialog extends Dialog {

    private OnTimeoutDialogClickListener mListener;

    public TimeoutDialog(Context context) {
        super(context);
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_face_timeout);
        findViewById(R.id.btn_timeout_recollect).setOnClickListener(v -> {
            if (mListener != null) mListener.onRecollect();
        });
        findViewById(R.id.btn_timeout_return).setOnClickListener(v -> {
            if (mListener != null) mListener.onReturn();
        });
    }

    /**
     * The handlers read mListener at click time, so setting or replacing it after construction
     * takes effect on the next tap.
     */
    public void setDialogListener(OnTimeoutDialogClickListener listener) {
        mListener = listener;
    }

    public interface OnTimeoutDialogClickListener {

        void onRecollect();

        void onReturn();
    }
}
