/*
 * Shows a receipt image in a dialog 90% of the screen wide. The image address comes from the "URL"
 * argument and is loaded into iv_receipt by Util.glideLoadUrl once the views are bound. The close
 * icon and the close button both dismiss it, subject to Util.isClickAllowed.
 */
package com.peldavex.czt.Home.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.peldavex.czt.Base.BaseDialogfragment;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.Util;

public class FileReceiptDialog extends BaseDialogfragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.layout_file_receipt)
    LinearLayout layoutFileReceipt;
    @BindView(R.id.iv_receipt)
    ImageView iv_receipt;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置dialog宽度
        setWidth((int) (ScreenUtils.getScreenWidth() * 0.9));
        View view = inflater.inflate(R.layout.layout_file_receipt, null);
        // Binding must come before initData, since setData writes into iv_receipt, which stays
        // null until bound.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    /**
     * case_close_btn has no field in this class; it is bound only for its click.
     */
    @OnClick({R.id.case_close_btn, R.id.iv_close})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.case_close_btn:
                dismiss();
                break;
        }
    }

    private void initData() {
        //传入链接地址
        setData(getArguments().getString("URL"));
    }


    private void setData(String filePath) {
        Util.glideLoadUrl(getContext(), filePath, iv_receipt, true);
    }
}
