/*
 * Shows a dialog 90% of the screen wide with a refuse button and an agree button; back press and
 * outside taps cannot dismiss it. A tap on either button dismisses the dialog, then calls onCancel
 * or onConfirm on the listener passed to the one-argument constructor.
 */
package com.peldavex.czt.Home.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.peldavex.czt.Base.BaseDialogfragment;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.Util;

public class EnvScanDialog extends BaseDialogfragment {
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    private OnButtonClickListener mOnButtonClickListener;

    /** Only for the framework's re-creation; see BaseDialogfragment. */
    public EnvScanDialog() {
        withoutCallback = true;
    }

    /**
     * Leaves withoutCallback untouched, unlike the no-argument constructor. The listener must be
     * non-null, because both buttons call it without a check.
     */
    public EnvScanDialog(OnButtonClickListener mOnButtonClickListener) {
        super();
        this.mOnButtonClickListener = mOnButtonClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setWidth((int) (ScreenUtils.getScreenWidth() * 0.9));
        View view = inflater.inflate(R.layout.dialog_env_scan, container);
        ButterKnife.bind(this, view);
        init();
        return view;
    }


    private void init() {
        setCancelable(false);
    }

    @OnClick({R.id.btn_refuse, R.id.btn_agree})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed())
            return;
        switch (view.getId()) {
            case R.id.btn_refuse:
                // dismissAllowingStateLoss lets the dismiss go through even after the host has
                // saved its state, where plain dismiss would throw IllegalStateException. The
                // callback runs only after the dismiss has been requested.
                dismissAllowingStateLoss();
                mOnButtonClickListener.onCancel();
                break;

            case R.id.btn_agree:
                dismissAllowingStateLoss();
                mOnButtonClickListener.onConfirm();
                break;
        }
    }

    public interface OnButtonClickListener {
        void onCancel();

        void onConfirm();
    }
}
