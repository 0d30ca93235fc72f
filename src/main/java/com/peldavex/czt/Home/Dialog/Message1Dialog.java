/*
 * Single-button confirmation dialog, 75% of the screen wide, showing a message given to its
 * constructor. Pressing the button calls the IClick callback if one was supplied, then dismisses
 * the dialog. isCancel decides whether the back key and touches outside can also close it.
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

public class Message1Dialog extends BaseDialogfragment {


    @BindView(R.id.dialog_message)
    TextView dialogMessage;

    @BindView(R.id.dialog_remove_file_sure)
    Button dialogRemoveFileSure;
    /**
     * message and iClick live only in fields, not in arguments. An instance re-created through the
     * no-arg constructor therefore has both null: the text view shows nothing and the button only
     * dismisses.
     */
    String message;
    IClick iClick;
    private boolean isCancel;

    /** Only for the framework's re-creation; see BaseDialogfragment. */
    public Message1Dialog() {
        withoutCallback = true;
    }

    /**
     * Defaults isCancel to true, so the dialog can be closed without pressing the button.
     */
    public Message1Dialog(IClick iClick, String message) {
        this(iClick, message, true);
    }

    public Message1Dialog(IClick iClick, String message, boolean isCancel) {
        this.iClick = iClick;
        this.message = message;
        this.isCancel = isCancel;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置dialog宽度
        setWidth((int) (ScreenUtils.getScreenWidth() * 0.75));
        View view = inflater.inflate(R.layout.dialog_1message, container);
        ButterKnife.bind(this, view);
        // init runs after binding because it writes to dialogMessage.
        init();
        return view;
    }

    private void init() {

        dialogMessage.setText(message);
        if (isCancel == false) {
            setCancelable(false);
        } else {
            setCancelable(true);
        }

    }


    @OnClick({R.id.dialog_remove_file_sure})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.dialog_remove_file_sure:
                if (iClick != null) {
                    iClick.clikSure();
                }
                // The callback runs before the dialog closes. dismissAllowingStateLoss lets the
                // dismiss proceed even after the host has saved its state, where dismiss would
                // throw.
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Callback fired only by the confirm button.
     */
    public interface IClick {
        void clikSure();
    }


}
