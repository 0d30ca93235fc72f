/*
 * Progress dialog half the screen wide. It shows an image loaded by Util.glideLoadRes once the
 * views are bound. setProgress writes a percentage into tvTip, and only while the dialog is
 * attached.
 */
package com.peldavex.czt.Home.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.peldavex.czt.Base.BaseDialogfragment;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.Util;

public class ProgressDialog extends BaseDialogfragment {


    @BindView(R.id.spin_kit)
    ImageView spinKit;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置dialog宽度
        setWidth((int) (ScreenUtils.getScreenWidth() * 0.5));
        View view = inflater.inflate(R.layout.dialog_progress, container);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        Util.glideLoadRes(getContext(), R.mipmap.jiazaiwenj, spinKit, true);
    }

    /**
     * The isAdded guard drops updates made before attachment or after removal, when tvTip may be
     * null. For example, setProgress(42) shows "42%". The value is not clamped, so numbers outside
     * 0 to 100 are shown as given.
     */
    public void setProgress(int progress) {
        if (isAdded()) {
            tvTip.setText(progress + "%");
        }
    }
}
