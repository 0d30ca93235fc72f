/*
 * Shows the evidence files of one case, taken from the "CaseId" and "CaseType" intent extras, in a
 * pull-to-refresh list that can be sorted and searched. Pull-refresh, the sort toggle and typing
 * in the keyword box all lead to CunZhengModel.getFileDeation with the current orderBy and
 * searchText. The model's results come back as messages handled in handler(Message) by msg.what.
 * Taps open a file viewer chosen by file type, and two adapter callbacks ask for a report or
 * download a file. Each of these hides its loading or progress dialog when the matching success or
 * error message arrives.
 */
package com.peldavex.czt.Home.Activity.cunzheng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Home.Adapter.FileFileAdapter;
import com.peldavex.czt.Home.Bean.ResponseFileDeatilBean;
import com.peldavex.czt.Home.Bean.ResponseGetReport;
import com.peldavex.czt.Home.Dialog.FileReceiptDialog;
import com.peldavex.czt.Home.Dialog.ProgressDialog;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.Home.Model.IProgress;
import com.peldavex.czt.Home.Model.IRvClick;
import com.peldavex.czt.Home.Task.RvDelayRefreshRunable;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 证据列表Activity
 */
public class FileFileActivity extends BaseActivity implements IRvClick {
    /**
     * Values of msg.what that handler(Message) tells apart; CunZhengModel is given mHandler, so
     * its results come back as these codes.
     */
    public static final int MSG_GET_CASE_DEATIL_SUCCESS = 1;//获取案件详细成功
    public static final int MSG_GET_CASE_DEATIL_ERROR = 2;//获取案件详细失败
    public static final int MSG_GET_GET_FILE_RECEIPT_SUCCESS = 3;//获取文件回执成功
    public static final int MSG_GET_GET_FILE_RECEIPT_ERROR = 4;//获取文件回执失败
    public static final int MSG_DOWLOAND_FILE_SUCCESS = 5; //下载文件成功
    public static final int MSG_DOWLOAND_FILE_ERRPR = 6; //下载文件失败
    @BindView(R.id.file_sort)
    ImageView fileSort;
    @BindView(R.id.file_sort_text)
    TextView fileSortText;
    @BindView(R.id.file_sort_layout)
    LinearLayout fileSortLayout;
    @BindView(R.id.keyword)
    EditText keyword;
    @BindView(R.id.file_search)
    ImageView fileSearch;
    @BindView(R.id.file_recyclerview)
    XRecyclerView fileRecyclerview;
    @BindView(R.id.no_data_case_layout)
    LinearLayout noDataCaseLayout;
    /**
     * Owned by this activity and also given to the adapter, so it is filled in place and never
     * replaced.
     */
    private List<ResponseFileDeatilBean.FileListBean> fileListBeans;
    private FileFileAdapter fileFileAdapter;
    private boolean isAsc = false;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    /**
     * Sent to the server as the sort order; it stays in step with isAsc through the sort toggle.
     */
    public String orderBy = "desc";
    private int caseId; //案件id
    private int caseType; //案件类型
    private CunZhengModel cunZhengModel;
    /**
     * Empty until the user types; every refresh sends its current value.
     */
    private String searchText = "";
    private RvDelayRefreshRunable rvDelayRefreshRunable; //搜索的任务
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_file);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        rvDelayRefreshRunable = new RvDelayRefreshRunable(this,fileRecyclerview);
        cunZhengModel = new CunZhengModel(mHandler);
        Intent intent = getIntent();
        // A missing extra gives 0 for both the case id and the case type.
        caseId = intent.getIntExtra("CaseId", 0);
        caseType = intent.getIntExtra("CaseType", 0);
        rvTitleTvtext.setText("证据列表");
        fileListBeans = new ArrayList<>();
        // The adapter keeps this same list, so later clear/addAll calls on fileListBeans show up
        // after notifyDataSetChanged.
        fileFileAdapter = new FileFileAdapter(this, fileListBeans,caseType);
        fileFileAdapter.setOnItemClickListener((view, item, position) -> {
            if (Util.isClickAllowed()) {
                ResponseFileDeatilBean.FileListBean fileListBean = fileListBeans.get(position);
                // The type is lowercased before the DataUtil checks, which are tried in order:
                // image, video, audio, other. Anything else only shows a toast.
                String type = fileListBean.getFileType().toLowerCase();
                if (DataUtil.isJPG(type)) {
                    openShowActivity(3,fileListBean.getFileUrl(),fileListBean.getFileName());
                } else if (DataUtil.isMp4(type)) {
                    openShowActivity(2,fileListBean.getFileUrl(),fileListBean.getFileName());
                } else if (DataUtil.isMp3(type)){
                    openShowActivity(1,fileListBean.getFileUrl(),fileListBean.getFileName());
                }else if (DataUtil.isOther(type)){
                    // "Other" files use the overload that also takes the proof id, with 0 in place
                    // of the numeric kind.
                    openShowActivity(fileListBean.getProofId(),0,fileListBean.getFileUrl(),fileListBean.getFileName());
                }else {
                    ToastUtils.showToast(FileFileActivity.this,"未知文件,无法打开");
                }
            }
        });
        fileRecyclerview.setRefreshProgressStyle(22);
        fileRecyclerview.setLoadingMoreProgressStyle(22);
        fileRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        fileRecyclerview.setPullRefreshEnabled(true);
        fileRecyclerview.setLoadingMoreEnabled(false);
        // The listener is set before setRefreshing(true) below, so the first automatic refresh
        // already has a loader to call.
        fileRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Reloads the whole list with the current sort and search text; load-more is
                // turned off, so onLoadMore stays empty.
                cunZhengModel.getFileDeation(caseId, caseType, orderBy,searchText);
            }

            @Override
            public void onLoadMore() {

            }
        });
        fileRecyclerview.setAdapter(fileFileAdapter);
        fileRecyclerview.setRefreshing(true);
        keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // searchText is stored at once, so whatever refresh the delayed task starts reads
                // the latest text.
                searchText = s.toString();
                if (rvDelayRefreshRunable != null){
                    // Debounce: each keystroke cancels the pending task and posts it again 1000 ms
                    // later, so it runs only after a one-second pause in typing.
                    mHandler.removeCallbacks(rvDelayRefreshRunable);
                    mHandler.postDelayed(rvDelayRefreshRunable,1000);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void handler(Message msg) {
        switch (msg.what) {
            case MSG_GET_CASE_DEATIL_SUCCESS:
                ResponseFileDeatilBean fileDeatilBean = (ResponseFileDeatilBean) msg.obj;
                List<ResponseFileDeatilBean.FileListBean> fileList = fileDeatilBean.getFileList();
                // The list is cleared before adding, so a reload replaces the old rows instead of
                // adding to them.
                fileListBeans.clear();
                fileListBeans.addAll(fileList);
                fileFileAdapter.notifyDataSetChanged();
                // refreshComplete is called on both success and error, so the refresh spinner
                // always stops.
                fileRecyclerview.refreshComplete();
                break;
            case MSG_GET_CASE_DEATIL_ERROR:
                fileRecyclerview.refreshComplete();
                ToastUtils.showToast(FileFileActivity.this,(String) msg.obj);
                break;
            case MSG_GET_GET_FILE_RECEIPT_SUCCESS:
                dismissBLoadingDialog();
                FileReceiptDialog fileReceiptDialog = new FileReceiptDialog();
                Bundle bundle = new Bundle();
                ResponseGetReport responseGetReport = (ResponseGetReport) msg.obj;
                // The report URL and the case type are handed to the receipt dialog as its
                // arguments.
                bundle.putString("URL", responseGetReport.getUrl());
                bundle.putInt("Type", caseType);
                fileReceiptDialog.setArguments(bundle);
                fileReceiptDialog.show(getSupportFragmentManager(), "");
                break;
            case MSG_GET_GET_FILE_RECEIPT_ERROR:
                ToastUtils.showToast(FileFileActivity.this,(String) msg.obj);
                dismissBLoadingDialog();
                break;
            // Both download outcomes close the progress dialog and show msg.obj as text.
            case MSG_DOWLOAND_FILE_SUCCESS: //文件下载成功
                dismissProgressDialog();
                ToastUtils.showToast(FileFileActivity.this,msg.obj+"");
                break;
                case MSG_DOWLOAND_FILE_ERRPR:
                    dismissProgressDialog();
                    ToastUtils.showToast(FileFileActivity.this,msg.obj+"");
                break;
        }
    }


    @OnClick({R.id.rv_title_icback, R.id.rv_title_tvtext, R.id.file_sort_layout})
    public void onViewClicked(View view) {
        if (Util.isClickAllowed()) {
            switch (view.getId()) {
                case R.id.rv_title_icback:
                    finish();
                    break;
                case R.id.file_sort_layout:
                    // The toggle is ignored while a refresh is running, so the order can't change
                    // under a load that is still in progress.
                    if (!fileRecyclerview.isRefresh()) {
                        if (isAsc) {
                            fileSort.setImageResource(R.mipmap.icon_sort);
                            isAsc = false;
                            orderBy = "desc";
                            // refresh() starts the pull-refresh again, and its onRefresh reloads
                            // with the orderBy value just set.
                            fileRecyclerview.refresh();
                        } else {
                            fileSort.setImageResource(R.mipmap.icon_asc);
                            isAsc = true;
                            orderBy = "asc";
                            fileRecyclerview.refresh();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 查看文件存证详情
     */
    @Override
    public void onLookResult(int position) {
        showBLoadingDialog();
        // The list position itself is sent to the report request. The loading dialog shown here is
        // closed by either receipt message.
        cunZhengModel.getReport(caseType,caseId,position);
    }

    /**
     * 下载文件存证文件
     */
    @Override
    public void onSvaeFile(int position) {
        // The download starts only if both storage permissions are already granted. If not, this
        // method only asks for them, and the user has to tap save again.
        if (XXPermissions.isGranted(this,Permission.READ_EXTERNAL_STORAGE,Permission.WRITE_EXTERNAL_STORAGE)){
            ProgressDialog progressDialog = showProgressDialog();
            ResponseFileDeatilBean.FileListBean fileListBean = fileListBeans.get(position);
            // Prepared message naming the target folder by case id, e.g. caseId 42 gives
            // Download/czt/42. It is passed to downloadFile.
            String result = "文件已保存到Download/czt/"+caseId+"目录下";
            cunZhengModel.downloadFile(this,fileListBean.getFileUrl(), FileUtil.getSavePath(caseId),fileListBean.getFileName(), fileListBean.getFileType(), result, false, new IProgress() {
                @Override
                public void onProgress(float progress) {
                    // The model reports progress as a fraction; 0.375 becomes 37 for the dialog.
                    progressDialog.setProgress((int) (progress * 100));
                }
            });
        }else {
            checkPermission(Permission.READ_EXTERNAL_STORAGE,Permission.WRITE_EXTERNAL_STORAGE);
        }

    }



}
