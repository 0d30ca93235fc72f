/*
 * Lists one case's files for FileFileActivity, each row showing a name, a formatted operation time
 * and a file-type icon, with an operation panel folded behind an arrow. showPosition records the
 * one open row; each bind shows or hides the panel from it, and the arrow click moves it and
 * notifies the previous index plus one to rebind. The panel always offers save, view record and
 * file detail, while the look-web action stays hidden. Actions open a dialog on the activity's
 * fragment manager or call the activity's onLookResult and onSvaeFile.
 */
package com.peldavex.czt.Home.Adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Activity.cunzheng.FileFileActivity;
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

public class FileFileAdapter extends HelperRecyclerViewAdapter<ResponseFileDeatilBean.FileListBean> {
    /**
     * -1 when no panel is open; otherwise the data index of the open row.
     */
    private int showPosition = -1; // 记录当前展开的位置
    /**
     * Only passed to the receipt dialog as "Type"; it does not change which actions show.
     */
    private int caseType;
    private FileFileActivity context;
    public FileFileAdapter(FileFileActivity context, List<ResponseFileDeatilBean.FileListBean> dataSet, int caseType) {
        super(dataSet, context, R.layout.file_file_list_item);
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

        // Set on each bind because recycled row views keep the previous row's panel state.
        if (showPosition == position) {
            lnOperation.setVisibility(View.VISIBLE); // 显示展开的布局
        } else {
            lnOperation.setVisibility(View.GONE); // 显示收缩的布局
        }

        // The action set is fixed whatever the file or caseType: save, edit and detail are shown,
        // and look-web is hidden.
        operation_cz.setVisibility(View.VISIBLE);
        operation_edit.setVisibility(View.VISIBLE);
        operation_detail.setVisibility(View.VISIBLE);
        operation_look_web.setVisibility(View.GONE);

        ResponseFileDeatilBean.FileListBean data = getData(position);
        tvName.setText(data.getFileName());
        tvDate.setText(Util.formatStringDateToString(data.getOperTime()));
        // getFileType() must be non-null. Lowercasing lets e.g. "DOCX" match "docx" and get
        // wj_docx, while types that no check accepts get wj_wzwj.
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
            // Decided from the panel's visible state; closing clears showPosition so no row is
            // marked open.
            if (lnOperation.getVisibility() == View.VISIBLE) {
                lnOperation.setVisibility(View.GONE); // 如果已展开，则收起
                showPosition = -1;
            } else {
                lnOperation.setVisibility(View.VISIBLE); // 展开新的布局
                int lastShowPosition = showPosition;
                showPosition = position;
                // Only a previously open row is notified, at its index plus one. For example, with
                // row 0 open and row 3 tapped, item 1 is notified; with none open (-1), nothing is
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
            bundle.putSerializable("FileDetail", data);
            dialog.setArguments(bundle);
            dialog.show(context.getSupportFragmentManager(),"");
        });
        //查看笔录
        operation_edit.setOnClickListener(v -> {
            if (!Util.isClickAllowed()){
                return;
            }
            // Passes the file's proofId, not the row position, to the activity.
            context.onLookResult(data.getProofId());
        });
        //查看文件
        operation_look_web.setOnClickListener(v -> {
            if (!Util.isClickAllowed()){
                return;
            }
            FileReceiptDialog dialog = new FileReceiptDialog();
            Bundle bundle = new Bundle();
            bundle.putString("URL", data.getFileUrl());
            bundle.putInt("Type", caseType);
            dialog.setArguments(bundle);
            dialog.show(context.getSupportFragmentManager(),"");
        });
        operation_cz.setOnClickListener(view -> {
            if (!Util.isClickAllowed()){
                return;
            }
            // The download is refused only when off Wi-Fi while BaseApplication.isWifeUpdate is
            // true. Otherwise the activity receives the position captured at bind time.
            if (!NetworkUtils.isWifiConnected() && BaseApplication.isWifeUpdate){
                ToastUtils.showToast(context, "仅在WIFI网络下下载,请在设置页面设置");
                return;
            }
            context.onSvaeFile(position);
        });
    }
}
