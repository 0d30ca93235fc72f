/*
 * Shows one case's details in a dialog 90% of the screen wide. The caller hands over a
 * ResponseCaseDetailBean.DataDetailsBean as a Serializable argument under the key Data.
 * onCreateView inflates the layout, binds the views through ButterKnife and then copies the
 * record's fields into them. Case type 2 shows the URL row and hides the file count and size rows;
 * every other type does the reverse. Both close controls dismiss the dialog.
 */
package com.peldavex.czt.Home.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.peldavex.czt.Base.BaseDialogfragment;
import com.peldavex.czt.Home.Bean.ResponseCaseDetailBean;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.Util;

public class CaseDetailDialog extends BaseDialogfragment {

    @BindView(R.id.case_detail_close)
    ImageView caseDetailClose;
    @BindView(R.id.case_name_detail)
    TextView caseNameDetail;
    @BindView(R.id.case_num_detail)
    TextView caseNumDetail;
    @BindView(R.id.case_url_text)
    TextView caseUrlText;
    @BindView(R.id.case_url_layout)
    LinearLayout caseUrlLayout;
    @BindView(R.id.total_size_detail)
    TextView totalSizeDetail;
    @BindView(R.id.layout_size)
    LinearLayout layoutSize;
    @BindView(R.id.case_number_detail)
    TextView caseNumberDetail;
    @BindView(R.id.layout_number)
    LinearLayout layoutNumber;
    @BindView(R.id.case_type_detail)
    TextView caseTypeDetail;
    @BindView(R.id.case_create_time_detail)
    TextView caseCreateTimeDetail;
    @BindView(R.id.case_last_update_time_detail)
    TextView caseLastUpdateTimeDetail;
    @BindView(R.id.case_remark_detail)
    TextView caseRemarkDetail;
    @BindView(R.id.case_close_btn)
    Button caseCloseBtn;
    @BindView(R.id.case_detail_window)
    LinearLayout caseDetailWindow;
    @BindView(R.id.case_detail)
    TextView caseDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The int cast truncates the product: a 1080-pixel screen gives 972, and a 1079-pixel one
        // gives 971 (971.1 cut down).
        setWidth((int) (ScreenUtils.getScreenWidth() * 0.9));
        // Inflated with no parent, so the root element's layout_ attributes have no parent to
        // apply to.
        View view = inflater.inflate(R.layout.case_detail_window, null);
        // Binding has to come before setData, which writes into the bound view fields; they stay
        // null until this call.
        ButterKnife.bind(this, view);
        //接收activity传过来的数据
        ResponseCaseDetailBean.DataDetailsBean dataDetailsBean = (ResponseCaseDetailBean.DataDetailsBean) getArguments().getSerializable("Data");
        // setData dereferences the record at once, so a missing Data argument, for which
        // getSerializable returns null, ends in a NullPointerException.
        setData(dataDetailsBean);
        return view;
    }

    private void setData(ResponseCaseDetailBean.DataDetailsBean dataDetailsBean) {

        caseNameDetail.setText(dataDetailsBean.getCaseName()); //案件名称
        caseCreateTimeDetail.setText(Util.formatStringDateToString(dataDetailsBean.getCreateTime()));   //创建时间
        // Appending an empty string turns the count into text; passing the int directly would make
        // setText treat it as a string resource id.
        caseNumberDetail.setText(dataDetailsBean.getFileCount() + ""); //文件数量
        caseNumDetail.setText(dataDetailsBean.getCaseNum());   //案件编号
        caseTypeDetail.setText(DataUtil.caseType2String(dataDetailsBean.getCaseType()));   //案件类型
        caseRemarkDetail.setText(dataDetailsBean.getRemark());   //备注
        caseDetail.setText(dataDetailsBean.getDescription());
        // Only a type code of exactly 2 takes this branch; type 1 or 3, for example, shows the
        // size and hides the URL row.
        if (dataDetailsBean.getCaseType() == 2) {
            //类型为2时隐藏文件数量和总大小面板
            layoutNumber.setVisibility(View.GONE);
            layoutSize.setVisibility(View.GONE);
            caseUrlText.setText(dataDetailsBean.getCaseUrl());   //捕获地址
        } else {
            // The URL row is hidden here because only the type 2 branch fills caseUrlText.
            totalSizeDetail.setText(FileUtil.byte2FitMemorySize(dataDetailsBean.getCaseSize()));   //案件总大小
            caseUrlLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Taps are dropped unless Util.isClickAllowed() returns true. This check is on top of the
     * debouncing done by the generated binding.
     */
    @OnClick({R.id.case_close_btn, R.id.case_detail_close})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed())
            return;
        switch (view.getId()) {
            case R.id.case_detail_close:
                dismiss();
            case R.id.case_close_btn:
                dismiss();
                break;
        }
    }
}
