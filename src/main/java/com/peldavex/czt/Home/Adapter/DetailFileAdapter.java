/*
 * Shows a case's evidence files as rows with a name, a formatted operation time, an icon chosen
 * from the file type, and an operation panel folded behind an arrow. Only one panel is meant to be
 * open at a time. showPosition remembers the open row, each bind shows or hides the panel from it,
 * and the arrow click moves it and notifies the item at the previous index plus one so it rebinds
 * against the new value. The caseType fixed at construction decides which actions the panel
 * offers. The actions open a detail or receipt dialog on the hosting CaseDetailActivity, or call
 * back into it to view a record or save a file.
 */
package com.peldavex.czt.Home.Adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Activity.chuzheng.CaseDetailActivity;
import com.peldavex.czt.Home.Bean.ResponseFileDeatilBean;
import com.peldavex.czt.Home.Dialog.FileDeatilDialog;
import com.peldavex.czt.Home.Dialog.FileReceiptDialog;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class DetailFileAdapter extends HelperRecyclerViewAdapter<ResponseFileDeatilBean.FileListBean> {
    /**
     * -1 means no panel is open; otherwise it is the data index of the single open row.
     */
    private int showPosition = -1; // 记录当前展开的位置
    /**
     * A value of 2 leaves only the view-file action; any other value offers save and detail.
     */
    private int caseType;
    private CaseDetailActivity context;
    public DetailFileAdapter(CaseDetailActivity context, List<ResponseFileDeatilBean.FileListBean> dataSet, int caseType) {
        super(dataSet, context, R.layout.detail_file_list_item);
        this.caseType = caseType;
        this.context = context;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, ResponseFileDeatilBean.FileListBean item) {
        LinearLayout lnOperation = viewHolder.getView(R.id.file_list_item_operation);
        LinearLayout operation_detail = viewHolder.getView(R.id.file_file_operation_detail);
        LinearLayout operation_edit = viewHolder.getView(R.id.file_file_operation_edit);
        LinearLayout operation_look_web = viewHolder.getView(R.id.file_file_operation_look_web);
        LinearLayout operation_cz = viewHolder.getView(R.id.file_file_operation_cz);

        TextView tvName = viewHolder.getView(R.id.file_file_list_item_fname);
        TextView tvDate = viewHolder.getView(R.id.file_file_list_item_fdate);
        ImageView icon = viewHolder.getView(R.id.file_file_list_item_ficon);
        ImageView arrow = viewHolder.getView(R.id.file_file_list_item_arrow);

        // Set on every bind because recycled row views would otherwise keep the panel state of the
        // row they showed before.
        if (showPosition == position) {
            lnOperation.setVisibility(View.VISIBLE); // 显示展开的布局
        } else {
            lnOperation.setVisibility(View.GONE); // 显示收缩的布局
        }

        // For caseType 2 only operation_look_web shows; otherwise operation_cz and
        // operation_detail show. operation_edit is hidden in both branches.
        if (caseType == 2) {
            operation_look_web.setVisibility(View.VISIBLE);
            operation_cz.setVisibility(View.GONE);
            operation_edit.setVisibility(View.GONE);
            operation_detail.setVisibility(View.GONE);
        }else {
            operation_cz.setVisibility(View.VISIBLE);
            operation_edit.setVisibility(View.GONE);
            operation_detail.setVisibility(View.VISIBLE);
            operation_look_web.setVisibility(View.GONE);
        }

        ResponseFileDeatilBean.FileListBean data = getData(position);
        tvName.setText(data.getFileName());
        tvDate.setText(Util.formatStringDateToString(data.getOperTime()));
        // getFileType() must be non-null here. Lowercasing makes the match case-insensitive: "PDF"
        // becomes "pdf" and gets wj_pdf, and a type that no check accepts gets wj_wzwj.
        String ext = data.getFileType().toLowerCase();
        if ("doc".equals(ext)||"docx".equals(ext)){
            icon.setImageResource(R.mipmap.wj_docx); // Word文档的图标资源
        }else if ("pdf".equals(ext)){
            icon.setImageResource(R.mipmap.wj_pdf);
        }else if ("html".equals(ext)){
            icon.setImageResource(R.mipmap.wj_html);
        }else if ("xlsx".equals(ext)||"xls".equals(ext)){
            icon.setImageResource(R.mipmap.wj_xlsx);
        }else if ("txt".equals(ext)){
            icon.setImageResource(R.mipmap.wj_txt);
        }else if ("pptx".equals(ext)){
            icon.setImageResource(R.mipmap.wj_pptx);
        }else if ("xml".equals(ext)){
            icon.setImageResource(R.mipmap.wj_xml);
        }else if (DataUtil.isMp3(ext)){
            icon.setImageResource(R.mipmap.wj_yp);
        }else if (DataUtil.isMp4(ext)){
            icon.setImageResource(R.mipmap.wj_sp);
        }else if (DataUtil.isJPG(ext)){
            icon.setImageResource(R.mipmap.wj_tupian);
        }else {
            icon.setImageResource(R.mipmap.wj_wzwj);
        }

        //展开或收起操作栏
        arrow.setOnClickListener(v -> {
            if (!Util.isClickAllowed()){
                return;
            }
            // Decides between opening and closing from the panel's current visibility, not from
            // showPosition.
            if (lnOperation.getVisibility() == View.VISIBLE) {
                lnOperation.setVisibility(View.GONE); // 如果已展开，则收起
                showPosition = -1;
            } else {
                lnOperation.setVisibility(View.VISIBLE); // 展开新的布局
                int lastShowPosition = showPosition;
                showPosition = position;
                // Only a previously open row is notified, at its index plus one. For example, with
                // row 2 open and row 5 tapped, item 3 is notified. With none open (-1), nothing is
                // notified.
                if(lastShowPosition !=-1)
                    notifyItemChanged(lastShowPosition+1);
            }
        });
        //文件详情
        operation_detail.setOnClickListener(v -> {
            if (!Util.isClickAllowed()){
                return;
            }
            FileDeatilDialog dialog = new FileDeatilDialog();
            Bundle bundle = new Bundle();
            // Passes the whole file bean as a Serializable under the key "FileDetail".
            bundle.putSerializable("FileDetail", data);
            dialog.setArguments(bundle);
            dialog.show(context.getSupportFragmentManager(),"");
        });
        //查看笔录
        operation_edit.setOnClickListener(v -> {
            if (!Util.isClickAllowed()){
                return;
            }
            context.onLookResult(data.getProofId());
        });
        //查看文件
        operation_look_web.setOnClickListener(v -> {
            if (!Util.isClickAllowed()){
                return;
            }
            FileReceiptDialog dialog = new FileReceiptDialog();
            Bundle bundle = new Bundle();
            // The receipt dialog receives the file URL and this adapter's caseType.
            bundle.putString("URL", data.getFileUrl());
            bundle.putInt("Type", caseType);
            dialog.setArguments(bundle);
            dialog.show(context.getSupportFragmentManager(),"");
        });
        operation_cz.setOnClickListener(view -> {
            if (!Util.isClickAllowed()){
                return;
            }
            // Saving is blocked only when the device is not on Wi-Fi and
            // BaseApplication.isWifeUpdate is true. On Wi-Fi, or with that flag false, the click
            // reaches onSvaeFile with the position captured at bind time.
            if (!NetworkUtils.isWifiConnected() && BaseApplication.isWifeUpdate){
                ToastUtils.showToast(context, "仅在WIFI网络下下载,请在设置页面设置");
                return;
            }
            context.onSvaeFile(position);
        });
    }
}
