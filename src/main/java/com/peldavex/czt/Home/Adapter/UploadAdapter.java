/*
 * Lists upload cases in a RecyclerView, each row showing a folder icon chosen by case type, the
 * case name, its creation time, a status label and a progress bar with a percentage. Status codes
 * 1 to 4 set the label text and decide whether the progress area is shown. Tapping the label on a
 * status-3 row queues that case again: it sets the status to 1, loads the case's file records from
 * the LitePal database on a new thread, and passes the case to the TaskManager singleton. The
 * adapter reads the beans it was given and only changes the status and file list of a re-queued
 * case.
 */
package com.peldavex.czt.Home.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Bean.CaseDataBean;
import com.peldavex.czt.Home.Bean.fileListBean;
import com.peldavex.czt.Home.Task.TaskManager;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;

import java.util.List;

import org.litepal.crud.DataSupport;

public class UploadAdapter extends RecyclerView.Adapter {
    private List<CaseDataBean> CaseDataBeans;

    public UploadAdapter(List<CaseDataBean> CaseDataBeans) {
        this.CaseDataBeans = CaseDataBeans;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.file_upload_list_item, null);
        return new MyUploadHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyUploadHolder myHolder = (MyUploadHolder) holder;
        CaseDataBean caseDataBean = CaseDataBeans.get(position);
        //显示内容
        switch (caseDataBean.getCaseType()) {
            case 10:
                myHolder.iv_folder.setImageResource(R.mipmap.wjj_pz);
                break;
            case 4:
                myHolder.iv_folder.setImageResource(R.mipmap.wjj_lx);
                break;
            case 6:
                myHolder.iv_folder.setImageResource(R.mipmap.wjj_pmlx);
                break;
            case 1:
                myHolder.iv_folder.setImageResource(R.mipmap.wjj_wj);
                break;
            case 7:
                myHolder.iv_folder.setImageResource(R.mipmap.wjj_ly);
                break;
            case 2:
                myHolder.iv_folder.setImageResource(R.mipmap.wjj_wy);
                break;
            default:
                myHolder.iv_folder.setImageResource(R.mipmap.icon_folder);
                break;
        }
        myHolder.tvName.setText(caseDataBean.getCaseName());
        myHolder.tvDate.setText(caseDataBean.getCreateTime());
        //显示状态
        if (caseDataBean.getStatus() == 4) {
            myHolder.layoutProgress.setVisibility(View.GONE);
            if (caseDataBean.getCaseType() != 2) {
                myHolder.tvStatus.setText(FileUtil.byte2FitMemorySize(caseDataBean.getCaseAllSize()));
            } else {
                myHolder.tvStatus.setText("");
            }
        } else if (caseDataBean.getStatus() == 3) {
            myHolder.layoutProgress.setVisibility(View.GONE);
            myHolder.tvStatus.setText("重试");
        } else if (caseDataBean.getStatus() == 2) {
            myHolder.layoutProgress.setVisibility(View.VISIBLE);
            myHolder.tvStatus.setText("正在上传");
        } else if (caseDataBean.getStatus() == 1) {
            myHolder.layoutProgress.setVisibility(View.GONE);
            myHolder.tvStatus.setText("等待上传");
        }

        // The status is read at tap time, not bind time, so only a row whose bean is still at
        // status 3 when tapped is queued.
        myHolder.tvStatus.setOnClickListener(view -> {
            if (!Util.isClickAllowed()) return;
            if (caseDataBean.getStatus() != 3) {
                return;
            }
            // With the Wi-Fi-only setting on and no Wi-Fi connection, the tap shows a toast and
            // leaves the status at 3, so it can be tapped again later.
            if (!NetworkUtils.isWifiConnected() && BaseApplication.isWifeUpdate) {
                ToastUtils.showToast(BaseApplication.context, "仅在WIFI网络下上传,请在设置页面设置");
                return;
            }
            // The label and status change right away, before the background work, so a second tap
            // finds status 1 and returns at the check above.
            myHolder.tvStatus.setText("等待上传");
            caseDataBean.setStatus(1);

            // The database query runs off the main thread; the case's file list is replaced by all
            // fileListBean rows whose caseNumber equals getCaseNum() before it is queued.
            new Thread(() -> {
                caseDataBean.setFileList(DataSupport.where("caseNumber=?", caseDataBean.getCaseNum()).find(fileListBean.class));
                TaskManager.getInstance().addTask(caseDataBean);
            }).start();
        });
        // The int cast drops any fraction for the bar, while the text shows the value as
        // getProgress returns it, followed by a percent sign.
        myHolder.progressBar.setProgress((int) caseDataBean.getProgress());
        myHolder.tvProgress.setText(caseDataBean.getProgress() + "%");
    }

    @Override
    public int getItemCount() {
        return CaseDataBeans.size();
    }

    private static class MyUploadHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDate, tvStatus, tvProgress;
        ProgressBar progressBar;
        LinearLayout layoutProgress;
        ImageView iv_folder;

        public MyUploadHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.file_upload_list_item_fname);
            tvDate = itemView.findViewById(R.id.file_upload_list_item_fdate);
            tvStatus = itemView.findViewById(R.id.file_upload_list_item_status);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            progressBar = itemView.findViewById(R.id.pb_progress);
            layoutProgress = itemView.findViewById(R.id.layout_progress);
            iv_folder = itemView.findViewById(R.id.file_upload_list_item_ficon);
        }
    }
}
