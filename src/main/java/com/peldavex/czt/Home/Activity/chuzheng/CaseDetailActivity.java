/*
 * Shows one case's header (name, number and creation time from the launch extras) and a
 * pull-to-refresh list of its files. Each refresh calls CunZhengModel.getFileDeation with caseId,
 * caseType, orderBy and searchText, and the reply reaches handler() through mHandler, which
 * replaces the list contents and stops the refresh spinner. Tapping a row opens a viewer chosen by
 * file extension; the adapter's save action downloads the file into a per-case folder behind a
 * progress dialog. handler() also shows a FileReceiptDialog for receipt messages.
 */
package com.peldavex.czt.Home.Activity.chuzheng;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Home.Adapter.DetailFileAdapter;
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
import com.hjq.permissions.XXPermissions;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailActivity extends BaseActivity implements IRvClick {
    /**
     * Values of msg.what that handler() switches on.
     */
    public static final int MSG_GET_CASE_DEATIL_SUCCESS = 1;
    public static final int MSG_GET_CASE_DEATIL_ERROR = 2;
    public static final int MSG_GET_GET_FILE_RECEIPT_SUCCESS = 3;
    public static final int MSG_GET_GET_FILE_RECEIPT_ERROR = 4;
    public static final int MSG_DOWLOAND_FILE_SUCCESS = 5;
    public static final int MSG_DOWLOAND_FILE_ERRPR = 6;
    @BindView(R.id.tv_case_name)
    TextView mTvCaseName;
    @BindView(R.id.tv_case_number)
    TextView mTvCaseNumber;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.file_recyclerview)
    XRecyclerView fileRecyclerview;
    @BindView(R.id.rv_title_tvtext)
    TextView mTitleBarText;
    private CunZhengModel cunZhengModel;//案件卷宗的Model
    private int caseId;//案件ID
    private int caseType;//案件类型
    private DetailFileAdapter fileFileAdapter;
    private RvDelayRefreshRunable rvDelayRefreshRunable;
    private List<ResponseFileDeatilBean.FileListBean> fileListBeans;
    /**
     * Sort order sent with every refresh request; starts as "desc".
     */
    public String orderBy="desc";
    /**
     * Search term sent with every refresh request.
     */
    private String searchText="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_detail);
        ButterKnife.bind(this);
        init();
        initData();
    }

    private void init() {
        mTitleBarText.setText("案件详情");
        Intent intent = getIntent();
        // Both ids default to 0 when the extras are missing, and a refresh is still requested with
        // them.
        caseId = intent.getIntExtra("CASE_ID", 0);
        caseType = intent.getIntExtra("CASE_TYPE", 0);
        String caseName = intent.getStringExtra("CASE_NAME");
        String caseNumber = intent.getStringExtra("CASE_NUM");
        String createTime = intent.getStringExtra("CREATE_TIME");
        mTvCaseName.setText(caseName);
        mTvCaseNumber.setText(caseNumber);
        // The raw creation-time string is reformatted by Util before display.
        mTvCreateTime.setText(Util.formatStringDateToString(createTime));
        rvDelayRefreshRunable = new RvDelayRefreshRunable(this, fileRecyclerview);
    }

    private void initData() {
        cunZhengModel = new CunZhengModel(mHandler);
        fileListBeans = new ArrayList<>();
        // caseType is given to the adapter as well as to each refresh request.
        fileFileAdapter = new DetailFileAdapter(this, fileListBeans, caseType);
        // position indexes fileListBeans directly, so the adapter and this list must stay the same
        // object and order.
        fileFileAdapter.setOnItemClickListener((view, item, position) -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            ResponseFileDeatilBean.FileListBean fileListBean = fileListBeans.get(position);
            String fileType = fileListBean.getFileType();
            // Lower-cased before matching, so an extension such as "JPG" is tested as "jpg".
            fileType = fileType.toLowerCase();
            // Only the first matching test applies: the isJPG branch passes 3, isMp4 2 and isMp3
            // 1; isOther uses the overload with the proof ID and 0, and anything else gets a
            // toast.
            if (DataUtil.isJPG(fileType)) {
                openShowActivity(3,fileListBean.getFileUrl(),fileListBean.getFileName());
            } else if (DataUtil.isMp4(fileType)) {
                openShowActivity(2,fileListBean.getFileUrl(),fileListBean.getFileName());
            } else if (DataUtil.isMp3(fileType)) {
                openShowActivity(1,fileListBean.getFileUrl(),fileListBean.getFileName());
            } else if (DataUtil.isOther(fileType)) {
                openShowActivity(fileListBean.getProofId(),0,fileListBean.getFileUrl(),fileListBean.getFileName());
            }else{
                ToastUtils.showToast(this,"未知文件,无法打开");
            }
        });
        fileRecyclerview.setRefreshProgressStyle(22);
        fileRecyclerview.setLoadingMoreProgressStyle(22);
        fileRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        fileRecyclerview.setPullRefreshEnabled(true);
        // Load-more is off, so the whole list comes from one refresh and onLoadMore stays empty.
        fileRecyclerview.setLoadingMoreEnabled(false);
        fileRecyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                cunZhengModel.getFileDeation(caseId, caseType, orderBy, searchText);
            }

            @Override
            public void onLoadMore() {
            }
        });
        fileRecyclerview.setAdapter(fileFileAdapter);
        //true代表初始化主动去请求数据
        fileRecyclerview.setRefreshing(true);
    }


    @OnClick({R.id.rv_title_icback})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rv_title_icback:
                finish();
                break;
        }
    }


    @Override
    public void handler(Message msg) {
        switch (msg.what) {
            case MSG_GET_CASE_DEATIL_SUCCESS:
                ResponseFileDeatilBean responseFileDeatilBean = (ResponseFileDeatilBean) msg.obj;
                List<ResponseFileDeatilBean.FileListBean> fileList = responseFileDeatilBean.getFileList();
                // Contents are replaced in place rather than by assigning a new list, because the
                // adapter and the click listener both read fileListBeans.
                fileListBeans.clear();
                fileListBeans.addAll(fileList);
                fileFileAdapter.notifyDataSetChanged();
                // refreshComplete runs in both the success and error cases, so the spinner always
                // stops.
                fileRecyclerview.refreshComplete();
                break;
            case MSG_GET_CASE_DEATIL_ERROR:
                fileRecyclerview.refreshComplete();
                ToastUtils.showToast(this, ((String) msg.obj));
                break;
            case MSG_GET_GET_FILE_RECEIPT_SUCCESS:
                dismissBLoadingDialog();
                FileReceiptDialog receiptDialog = new FileReceiptDialog();
                Bundle bundle = new Bundle();
                bundle.putString("URL", ((ResponseGetReport) msg.obj).getUrl());
                bundle.putInt("Type", caseType);
                receiptDialog.setArguments(bundle);
                receiptDialog.show(getSupportFragmentManager(), "");
                break;
            case MSG_GET_GET_FILE_RECEIPT_ERROR:
                ToastUtils.showToast(this, ((String) msg.obj));
                dismissBLoadingDialog();
                break;
            case MSG_DOWLOAND_FILE_SUCCESS:
                // Download outcomes close the progress dialog from onSvaeFile and show msg.obj as
                // text.
                dismissProgressDialog();
                ToastUtils.showToast(this, "" + msg.obj);
                break;
            case MSG_DOWLOAND_FILE_ERRPR:
                dismissProgressDialog();
                ToastUtils.showToast(this, "" + msg.obj);
                break;
        }
    }

    @Override
    public void onSvaeFile(int position) {
        // Without both storage permissions it requests them and returns without downloading.
        if (!XXPermissions.isGranted(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        ProgressDialog progressDialog = showProgressDialog();
        ResponseFileDeatilBean.FileListBean fileListBean = fileListBeans.get(position);
        // Text shown when the save finishes, naming the per-case folder; it is passed to
        // downloadFile.
        String result = "文件已保存到Download/czt/" + caseId + "目录下";
        cunZhengModel.downloadFile(this, fileListBean.getFileUrl(), FileUtil.getSavePath(caseId), fileListBean.getFileName(), fileListBean.getFileType(), result, false, new IProgress() {
            @Override
            public void onProgress(float progress) {
                // Progress is scaled by 100 and truncated, so 0.425 shows as 42.
                progressDialog.setProgress((int) (progress * 100));
            }
        });
    }

    @Override
    public void onLookResult(int position) {

    }
}
