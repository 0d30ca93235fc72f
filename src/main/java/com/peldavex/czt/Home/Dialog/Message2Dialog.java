/*
 * Confirmation dialog, 75% of the screen wide, with a right button and an optional cancel button.
 * The constructors supply the message, the right-button label and isCancel. When isCancel is
 * false, the back key and outside touches are disabled and the cancel button is hidden. The right
 * button calls IClick.clikSure and dismisses; cancel only dismisses.
 */
package com.peldavex.czt.Home.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.peldavex.czt.Base.BaseDialogfragment;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.Util;

/**
 * 确定提示框
 */

public class Message2Dialog extends BaseDialogfragment {


    @BindView(R.id.dialog_message)
    TextView dialogMessage;
    @BindView(R.id.dialog_remove_file_cancel)
    Button dialogRemoveFileCancel;
    @BindView(R.id.dialog_button_right)
    Button dialogButtonRight;


    /**
     * These values are kept only in fields. After re-creation through the no-arg constructor,
     * message, iClick and btnValue are all null.
     */
    String message;
    IClick iClick;
    private boolean isCancel;
    String btnValue;


    /** Only for the framework's re-creation; see BaseDialogfragment. */
    public Message2Dialog() {
        withoutCallback = true;
    }

    /**
     * The constructors chain down to the four-argument one. For example, new Message2Dialog(c,
     * "m") ends with isCancel true and btnValue set to the fixed default label.
     */
    public Message2Dialog(IClick iClick, String message) {
        this(iClick, message, true);
    }

    public Message2Dialog(IClick iClick, String message, boolean isCancel) {
        this(iClick, message, "确定", isCancel);
    }


    public Message2Dialog(IClick iClick, String message, String btnVulue, boolean isCancel) {
        this.iClick = iClick;
        this.message = message;
        this.isCancel = isCancel;
        this.btnValue = btnVulue;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置dialog宽度
        setWidth((int) (ScreenUtils.getScreenWidth() * 0.75));
        View view = inflater.inflate(R.layout.dialog_2message, container);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // A null btnValue, as after the no-arg constructor, leaves the right button with an empty
        // label.
        dialogButtonRight.setText(btnValue);
        dialogMessage.setText(message);
        // With isCancel false, the right button is the only way to close the dialog.
        if (isCancel == false) {
            setCancelable(false);
            dialogRemoveFileCancel.setVisibility(View.GONE);
        } else {
            setCancelable(true);
            dialogRemoveFileCancel.setVisibility(View.VISIBLE);
        }

    }


    @OnClick({R.id.dialog_remove_file_cancel, R.id.dialog_button_right})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.dialog_button_right:
                iClick.clikSure();
                // The callback runs first. dismissAllowingStateLoss then closes the dialog even if
                // the host has already saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.dialog_remove_file_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }

    public interface IClick {
        void clikSure();
    }


}
