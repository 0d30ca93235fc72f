/*
 * Shows a fixed manual image under a titled header, and the back icon closes the screen. init runs
 * after binding, so the fields are set before it uses them. It sets the title, attaches the back
 * click and starts the Glide load of the image.
 */
package com.peldavex.czt.Home.Activity.user;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.R;

/**
 * 功能：  用户手册
 */

public class UserManualActivity extends BaseActivity {
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;

    @BindView(R.id.rv_title_icback)
    ImageView mIvBack;

    @BindView(R.id.iv_user_manual)
    ImageView mIvUserManual;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_manual);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        rvTitleTvtext.setText("操作手册");
        mIvBack.setOnClickListener(v -> finish());
        // SIZE_ORIGINAL for width and height makes Glide decode the image at its own pixel size
        // instead of scaling it to the view's measured size.
        Glide.with(this)
                .load(R.mipmap.img_user_manual)
                .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                .into(mIvUserManual);
    }

    /**
     * This screen expects no messages, so every what code is ignored.
     */
    @Override
    public void handler(Message msg) {

    }
}
