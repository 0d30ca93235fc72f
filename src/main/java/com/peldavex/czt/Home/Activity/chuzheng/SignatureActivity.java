/*
 * Shows a drawing pad for a handwritten signature and hands the drawn bitmap back to the caller
 * through a Binder-based callback carried in the start Intent. actionStart packs the callback,
 * onCreate unpacks it, and the confirm button rotates the drawing, delivers it and closes the
 * screen.
 */
package com.peldavex.czt.Home.Activity.chuzheng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Home.View.SignatureView;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.Util;
import com.luck.picture.lib.tools.BitmapUtils;

public class SignatureActivity extends BaseActivity {

    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn_confirm)
    Button btnSure;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.signatureView)
    SignatureView signatureView;

    private OnResultCallback mOnResultCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);
        // Requires a start through actionStart; otherwise getExtras() is null or holds no binder.
        // The cast works because, within one process, a Binder put into a Bundle comes back as the
        // same object.
        mOnResultCallback = (OnResultCallback) getIntent().getExtras().getBinder("callback");
    }

    @Override
    public void handler(Message msg) {

    }

    @OnClick({R.id.btn_confirm, R.id.tv_clear, R.id.iv_close})
    public void onViewClicked(View view) {
        // Util.isClickAllowed decides whether this click is handled; when it returns false the
        // click is ignored entirely.
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_clear:
                signatureView.clear();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_confirm:
                // Without a callback the bitmap is discarded and the screen stays open.
                Bitmap bitMap = signatureView.getBitMap();
                if (mOnResultCallback != null) {
                    bitMap = BitmapUtils.rotatingImage(bitMap, -90);
                    mOnResultCallback.onResult(bitMap);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Extends Binder only so an instance can travel in a Bundle via putBinder; onResult runs in
     * this process on the thread handling the confirm click.
     */
    abstract static class OnResultCallback extends Binder {

        abstract void onResult(Bitmap handWriteBitmap);

    }

    public static void actionStart(Activity activity, OnResultCallback callback) {
        Intent intent = new Intent(activity, SignatureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBinder("callback", callback);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
