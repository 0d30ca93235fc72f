/*
 * Shows one file's details in a dialog 90% of the screen wide. onCreateView inflates the layout
 * and binds the text views through ButterKnife, then fills them from a serialized file bean passed
 * in the arguments. Both close controls dismiss the dialog, once Util.isClickAllowed lets the
 * click through.
 */
package com.peldavex.czt.Home.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.peldavex.czt.Base.BaseDialogfragment;
import com.peldavex.czt.Home.Bean.ResponseFileDeatilBean;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.Util;

public class FileDeatilDialog extends BaseDialogfragment {


    /**
     * Each bound field is null until ButterKnife.bind runs in onCreateView, and null again after
     * the binding's unbind.
     */
    @BindView(R.id.case_name_detail)
    TextView caseNameDetail;
    @BindView(R.id.total_size_detail)
    TextView totalSizeDetail;
    @BindView(R.id.case_type_detail)
    TextView caseTypeDetail;
    @BindView(R.id.case_create_time_detail)
    TextView caseCreateTimeDetail;
    @BindView(R.id.case_last_update_time_detail)
    TextView caseLastUpdateTimeDetail;
    @BindView(R.id.case_remark_detail)
    TextView caseRemarkDetail;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置dialog宽度
        setWidth((int) (ScreenUtils.getScreenWidth() * 0.9));
        // With a null root the inflated view is not attached to any parent here; it is returned so
        // the dialog can show it.
        View view = inflater.inflate(R.layout.file_detail_window, null);
        ButterKnife.bind(this, view);
        // getArguments() must be non-null, or this throws NullPointerException. A missing
        // "FileDetail" key yields null and leaves every text view as the layout defines it, and a
        // value of another type throws ClassCastException.
        ResponseFileDeatilBean.FileListBean mBean = (ResponseFileDeatilBean.FileListBean) getArguments().getSerializable("FileDetail");
        if (mBean != null) {
            caseNameDetail.setText(mBean.getFileName());
            // The raw byte count is turned into a size string with a fitting unit before display.
            totalSizeDetail.setText(FileUtil.byte2FitMemorySize(mBean.getFileSize()));
            caseCreateTimeDetail.setText(Util.formatStringDateToString(mBean.getOperTime()));
            caseLastUpdateTimeDetail.setText(Util.formatStringDateToString(mBean.getOperTime()));
            caseTypeDetail.setText(mBean.getFileType());
        }
        return view;
    }


    /**
     * The two close controls share this one handler, and both end in dismiss.
     */
    @OnClick({R.id.case_detail_close, R.id.case_close_btn})
    public void onViewClicked(View view) {
        // Clicks are ignored whenever Util.isClickAllowed() returns false.
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.case_detail_close:
            case R.id.case_close_btn:
                dismiss();
                break;
        }
    }
}
