/*
 * Lists cases in FileFragment as rows with a type icon, name and creation time, plus an operation
 * panel opened by the arrow. showPosition tracks the single open row, and each bind shows or hides
 * the panel from it. Panel actions call back into the fragment: collect (only once the camera
 * permission is held or granted), show case details, or delete. deleteItem removes a row from the
 * backing list and keeps showPosition and the other rows' bound positions consistent.
 */
package com.peldavex.czt.Home.Adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Bean.ResponseCaseListBean;
import com.peldavex.czt.Home.Fragment.FileFragment;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.LogUtils;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class FMListAdapter extends HelperRecyclerViewAdapter<ResponseCaseListBean.CaseListBean> {
    /**
     * -1 when no panel is open; otherwise the data index of the one open row.
     */
    private int showPosition = -1; // 记录当前展开的位置
    FileFragment fileFragment;
    /**
     * Holds the same List reference passed to the constructor; deleteItem removes from it, so
     * after a removal its size is the new row count.
     */
    private List list;
    public FMListAdapter(FileFragment fileFragment, List<ResponseCaseListBean.CaseListBean> dataSet) {
        super(dataSet, fileFragment.getContext(), R.layout.file_list_item);
        this.fileFragment = fileFragment;
        this.list = dataSet;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, ResponseCaseListBean.CaseListBean item) {
        ResponseCaseListBean.CaseListBean data = getData(position);
        LinearLayout lnOperation = viewHolder.getView(R.id.file_list_item_operation);

        // Set on every bind since recycled row views keep the previous row's panel state.
        if (showPosition == position) {
            lnOperation.setVisibility(View.VISIBLE); // 展开
        } else {
            lnOperation.setVisibility(View.GONE); // 折叠
        }

        // For caseType 2 the collect button follows caseStatus == 2.
        if (data.getCaseType() == 2) {
            if (data.getCaseStatus() == 2) {
                viewHolder.setVisible(R.id.file_operation_cz, true);
            }else {
                viewHolder.setVisible(R.id.file_operation_cz, false);
            }
        }
        // This runs after the caseType check, so isOk decides the final state. For example,
        // caseType 2 with caseStatus 2 and isOk 1 ends hidden, while isOk 0 ends shown.
        if (data.getIsOk() == 0) {
            viewHolder.setVisible(R.id.file_operation_cz, true);
        }else {
            viewHolder.setVisible(R.id.file_operation_cz, false);
        }

        // Types 1, 2, 4, 6, 7 and 10 each have their own icon; any other type shows icon_folder.
        switch (data.getCaseType()) {
            case 1:
                viewHolder.setImageResource(R.id.file_list_item_ficon,R.mipmap.wjj_wj);
                break;
            case 2:
                viewHolder.setImageResource(R.id.file_list_item_ficon,R.mipmap.wjj_wy);
                break;
            case 4:
                viewHolder.setImageResource(R.id.file_list_item_ficon,R.mipmap.wjj_lx);
                break;
            case 6:
                viewHolder.setImageResource(R.id.file_list_item_ficon,R.mipmap.wjj_pmlx);
                break;
            case 7:
                viewHolder.setImageResource(R.id.file_list_item_ficon,R.mipmap.wjj_ly);
                break;
            case 10:
                viewHolder.setImageResource(R.id.file_list_item_ficon,R.mipmap.wjj_pz);
                break;
            default:
                viewHolder.setImageResource(R.id.file_list_item_ficon,R.mipmap.icon_folder);
                break;
        }
        // The creation time is shown as delivered, without the date formatting the other fields
        // use.
        viewHolder.setText(R.id.file_list_item_fname,data.getCaseName())
                .setText(R.id.file_list_item_fdate,data.getCreateTime())
                .setOnClickListener(R.id.file_operation_cz,view -> {
                    if (!Util.isClickAllowed()){
                        return;
                    }
                    // If the camera permission is already held, the dialog opens directly.
                    // Otherwise it opens only from onGranted, and only when allGranted is true.
                    if (XXPermissions.isGranted(mContext, "android.permission.CAMERA")){
                        fileFragment.checkCaseIDDialog(data.getCaseId(), data.getCaseName(), data.getCaseNum());
                    }else {
                        XXPermissions.with(mContext).permission("android.permission.CAMERA").request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (allGranted) {
                                    fileFragment.checkCaseIDDialog(data.getCaseId(), data.getCaseName(), data.getCaseNum());
                                } else {
                                    ToastUtils.showToast(BaseApplication.context, "用户拒绝了权限授予");
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                // After a permanent denial the system no longer shows the request
                                // dialog, so the user is sent to the permission settings page
                                // instead. An ordinary denial only shows a toast.
                                if (doNotAskAgain) {
                                    ToastUtils.showToast(BaseApplication.context, "用户拒绝了权限授予,进入设置页面开启");
                                    XXPermissions.startPermissionActivity(fileFragment.getContext(), permissions);
                                } else {
                                    ToastUtils.showToast(BaseApplication.context, "用户拒绝了权限授予");
                                }
                            }
                        });
                    }

                })
                .setOnClickListener(R.id.file_operation_detail,view -> {
                    if (!Util.isClickAllowed()){
                        return;
                    }
                    fileFragment.showCaseDetailDialog(data.getCaseId(),data.getCaseType());
                })
                .setOnClickListener(R.id.file_list_item_arrow,view -> {
                    if (!Util.isClickAllowed()){
                        return;
                    }
                    // Web-evidence cases (type 2) stay folded until caseStatus reaches 2; until
                    // then the toast asks the user to refresh later.
                    if (data.getCaseType() == 2 && data.getCaseStatus() != 2) {
                        ToastUtils.showToast(mContext, "网页取证未完成，请稍后刷新重试");
                        return;
                    }
                    // Opening records this row and notifies the previously open one at index plus
                    // one, the same offset deleteItem uses.
                    if (lnOperation.getVisibility() == View.GONE) {
                        lnOperation.setVisibility(View.VISIBLE); // 展开新的布局
                        int lastShowPosition = showPosition;
                        showPosition = position;
                        if(lastShowPosition !=-1)
                            notifyItemChanged(lastShowPosition+1);
                        //点开箭头后
                        LogUtils.e("证据管理","点击第"+position+"个条目的箭头,打开名称:"+data.getCaseName()+"的item");
                    } else {
                        showPosition = -1;
                        lnOperation.setVisibility(View.GONE); // 如果已展开，则收起
                        //关闭箭头
                        LogUtils.e("证据管理","点击第"+position+"个条目箭头,关闭名称:"+data.getCaseName()+"的item");
                    }
                })
                .setOnClickListener(R.id.delete,view -> {
                    if (!Util.isClickAllowed()) {
                        return;
                    }
                    // Hands the type, id and bound position to the fragment's delete dialog.
                    fileFragment.deleteDialog(data.getCaseType(),data.getCaseId(),position);
                });
    }
    /**
     * pos is the data index and the notified item is one further on, e.g. pos 1 gives item 2.
     */
    public void deleteItem(int pos) {
        int position = pos + 1;
        list.remove(pos);
        // The row was deleted from its own open panel, so no row stays open.
        showPosition = -1;
        notifyItemRemoved(position);
        // Rows after the removed one captured their old position in their click lambdas, so they
        // are rebound. For example, with 5 items and pos 1, 4 remain and items 2 to 4 (count 3)
        // are refreshed. When the last row is removed, pos equals the new size and nothing
        // follows.
        if (pos != list.size()) {
            notifyItemRangeChanged(position, list.size() - pos);
        }
    }
}
