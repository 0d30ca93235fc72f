/*
 * Fragment with two ViewPager pages: a paged, pull-to-refresh list of cases fetched through
 * CunZhengModel, and a list of local upload records read from the LitePal database. Requests go
 * out through cunZhengModel, which is built with mHandler. Results come back as Messages to
 * handler(), keyed by the MSG_* constants. A receiver registered in onCreate and unregistered in
 * onDestroy takes "ZhengJuControl" broadcasts to insert upload rows or update their progress. Face
 * checking is a chain: checkCaseIDDialog stores caseNum, the status reply starts HomeActivity for
 * a result, and onActivityResult forwards to ChooseStoreActivity.
 */
package com.peldavex.czt.Home.Fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Base.BaseFragment;
import com.peldavex.czt.Home.Activity.chuzheng.ChooseStoreActivity;
import com.peldavex.czt.Home.Activity.cunzheng.FileFileActivity;
import com.peldavex.czt.Home.Adapter.FMListAdapter;
import com.peldavex.czt.Home.Adapter.UploadAdapter;
import com.peldavex.czt.Home.Adapter.ViewPagerAdapter;
import com.peldavex.czt.Home.Bean.CaseDataBean;
import com.peldavex.czt.Home.Bean.RequestGetCaseApplyStatusBean;
import com.peldavex.czt.Home.Bean.ResponseCaseDetailBean;
import com.peldavex.czt.Home.Bean.ResponseCaseListBean;
import com.peldavex.czt.Home.Dialog.CaseDetailDialog;
import com.peldavex.czt.Home.Dialog.Message2Dialog;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.Home.Task.RvDelayRefreshRunable;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.LogUtils;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;
import com.peldavex.czt.baidu.idl.face.example.HomeActivity;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class FileFragment extends BaseFragment {
    @BindView(R.id.but_file)
    Button butFile;
    @BindView(R.id.but_upload)
    Button butUpload;
    @BindView(R.id.file_viewpager)
    ViewPager fileViewpager;

    private LinearLayoutManager controlLayoutManager;
    private LinearLayoutManager uploadLayoutManager;
    public XRecyclerView listView;
    private LinearLayout fileSortLayout;
    private ImageView fileSort;
    private ImageView fileSearch;
    private EditText keyword;
    /**
     * Shared with fmListAdapter and only changed in place (clear, addAll), so the adapter keeps
     * seeing the same list object.
     */
    private List<ResponseCaseListBean.CaseListBean> listViewList;
    private FMListAdapter fmListAdapter;
    private LinearLayout noDataLayout;
    /**
     * True while the list is in ascending order; the sort click toggles it together with orderBy
     * and the sort icon.
     */
    private boolean ssFlag = false;
    private String orderBy = "desc";
    /**
     * Updated on every keystroke and sent with the next getCaseList request.
     */
    private String searchText = "";
    private List<View> views;
    /**
     * Shared with uploadAdapter and only mutated in place, by the handler and by the receiver.
     */
    private List<CaseDataBean> upLoadList;
    private UploadAdapter uploadAdapter;
    private RecyclerView uploadRV;
    /**
     * Message.what codes for handler(). The loading listener also passes 1 and 3 as the oper
     * argument of getCaseList, and 7 serves as the request code for the face-check activity.
     */
    public static final int MSG_GET_REFRESH_FILE_SUCCESS = 1;
    public static final int MSG_GET_FILE_ERROR = 2;
    public static final int MSG_GET_LOAD_MORE_FILE_SUCCESS = 3;
    public static final int MSG_UPLOAD_ALL_REFRESH = 4;
    public static final int MSG_GET_CASE_DETAIL_SUCCESS = 5;
    public static final int MSG_GET_CASE_DETAIL_ERROR = 6;
    public static final int MSG_CHECK_FACE = 7;
    public static final int MSG_GET_CASE_STATUS_SUCCESS = 8;
    public static final int MSG_GET_CASE_STATUS_ERROR = 9;
    public static final int MSG_DELETE_CASE_SUCCESS = 10;
    public static final int MSG_DELETE_CASE_ERROR = 11;

    /**
     * Next page to request. onRefresh resets it to 1, and each successful list reply adds 1.
     */
    private int pageIndex = 1;
    /**
     * A reply with fewer rows than this marks the end of the list.
     */
    private int pageSize = 15;
    private Button[] mButs;
    private CunZhengModel cunZhengModel;
    private CaseUpdateReceiver caseUpdateReceiver;
    /**
     * Saved by checkCaseIDDialog and read back in onActivityResult, which passes it on to
     * ChooseStoreActivity.
     */
    private String caseNum;
    /**
     * Posted 1000 ms after a keystroke. Each new keystroke removes the pending post first, so a
     * burst of typing leaves only one post, timed from the last key.
     */
    private RvDelayRefreshRunable rvDelayRefreshRunable;

    public FileFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e("fileFragment", "create");
        // Registers the receiver before any view exists and also creates cunZhengModel, which the
        // list listeners in onViewCreate call.
        regisetReceiver();
    }

    private void regisetReceiver() {
        caseUpdateReceiver = new CaseUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ZhengJuControl");
        // Not exported where the platform has the flag (API 33+), so only broadcasts sent from
        // inside this app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(caseUpdateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(caseUpdateReceiver, filter);
        }
        // The model is bound to mHandler, so its results reach this fragment as Messages in
        // handler().
        cunZhengModel = new CunZhengModel(mHandler);
    }

    @Override
    public View onViewCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; without it the activity would keep a receiver
        // that still points at this fragment.
        getActivity().unregisterReceiver(caseUpdateReceiver);
        super.onDestroy();
    }


    @Override
    public void handler(Message msg) {
        switch (msg.what) {
            case MSG_GET_REFRESH_FILE_SUCCESS:
                // A refresh replaces the list. If page 1 returns 15 rows, pageIndex becomes 2, so
                // the next load-more asks for page 2.
                List<ResponseCaseListBean.CaseListBean> list = (List<ResponseCaseListBean.CaseListBean>) msg.obj;
                listViewList.clear();
                listViewList.addAll(list);
                pageIndex = pageIndex + 1;
                if (list.size() >= pageSize) {
                    listView.setNoMore(false);
                } else {
                    listView.setNoMore(true);
                }
                fmListAdapter.notifyDataSetChanged();
                listView.refreshComplete();
                break;
            // The error message does not say whether a refresh or a load-more failed, so both
            // indicators are stopped.
            case MSG_GET_FILE_ERROR:
                listView.loadMoreComplete();
                listView.refreshComplete();
                ToastUtils.showToast(getActivity(), (String)msg.obj);
                break;
            case MSG_GET_LOAD_MORE_FILE_SUCCESS:
                List<ResponseCaseListBean.CaseListBean> moreList = (List<ResponseCaseListBean.CaseListBean>) msg.obj;
                // Appends the rows instead of replacing them. For example, if page 2 returns 7
                // rows, pageIndex becomes 3 and setNoMore(true) stops further loading.
                pageIndex = pageIndex + 1;
                listViewList.addAll(moreList);
                fmListAdapter.notifyDataSetChanged();
                listView.loadMoreComplete();
                if (moreList.size() >= pageSize) {
                    listView.setNoMore(false);
                } else {
                    listView.setNoMore(true);
                }
                break;
            case MSG_UPLOAD_ALL_REFRESH:
                upLoadList.clear();
                upLoadList.addAll((List<CaseDataBean>) msg.obj);
                uploadAdapter.notifyDataSetChanged();
                break;
            // The details go to CaseDetailDialog as the serializable "Data" argument.
            case MSG_GET_CASE_DETAIL_SUCCESS:
                dismissBLoadingDialog();
                ResponseCaseDetailBean.DataDetailsBean data = (ResponseCaseDetailBean.DataDetailsBean) msg.obj;
                Bundle bundle = new Bundle();
                bundle.putSerializable("Data", data);
                CaseDetailDialog dialog = new CaseDetailDialog();
                dialog.setArguments(bundle);
                dialog.show(getActivity().getSupportFragmentManager(), "");
                break;
            case MSG_GET_CASE_DETAIL_ERROR:
                dismissBLoadingDialog();
                ToastUtils.showToast(getActivity(), msg.obj + "");
                break;
            // Request code MSG_CHECK_FACE lets onActivityResult recognise the reply from
            // HomeActivity.
            case MSG_GET_CASE_STATUS_SUCCESS:
                dismissBLoadingDialog();
                RequestGetCaseApplyStatusBean applyStatusBean = (RequestGetCaseApplyStatusBean) msg.obj;
                Intent intent = new Intent(getActivity(), HomeActivity.class);
                intent.putExtra("CaseID", applyStatusBean.getCaseId());
                intent.putExtra("CaseName", applyStatusBean.getCaseName());
                startActivityForResult(intent, MSG_CHECK_FACE);
                break;
            case MSG_GET_CASE_STATUS_ERROR:
                dismissBLoadingDialog();
                ToastUtils.showToast(getActivity(), msg.obj + "");
                break;
            case MSG_DELETE_CASE_SUCCESS:
                ToastUtils.showToast(getActivity(), "删除成功");
                // The adapter position that deleteDialog passed to deleteCase, carried back in
                // msg.obj.
                int position = (int) msg.obj;
                fmListAdapter.deleteItem(position);
                dismissBLoadingDialog();
                break;
            case MSG_DELETE_CASE_ERROR:
                ToastUtils.showToast(getActivity(), msg.obj + "");
                dismissBLoadingDialog();
                break;
        }
    }

    //刷新上传列表
    private void refreshUploadData() {
        // The database query runs off the main thread. The list is only replaced, and the adapter
        // notified, back on the main thread through MSG_UPLOAD_ALL_REFRESH.
        new Thread(()->{
            //创建线程
            LogUtils.e("uploadFragment", "刷新");
            // Only the current user's records are read, newest first, which matches the
            // insert-at-top order used by the receiver.
            List<CaseDataBean> caseDataBeanList = DataSupport.
                    where("userName=? ", BaseApplication.getUserData().getUserName()).order("createTime desc").find(CaseDataBean.class);
            for (CaseDataBean caseDataBean : caseDataBeanList) {
                // Status 1 and 2 are shown as waiting and uploading in refreshView. Rows still in
                // those states are rewritten to 3 in both the database and the list sent to the
                // UI.
                if (caseDataBean.getStatus() == 1 || caseDataBean.getStatus() == 2) {
                    //如果上传过程意外中断，设置状态为重试
                    caseDataBean.setStatus(3);
                    caseDataBean.update(caseDataBean.getId());
                }
            }
            mHandler.obtainMessage(MSG_UPLOAD_ALL_REFRESH, caseDataBeanList).sendToTarget();
        }).start();

    }

    //刷新案件列表
    private void refreshControlData(int oper) {
        // Asks for page pageIndex with the current order and search text. The oper value goes to
        // getCaseList unchanged.
        LogUtils.e("当前位置", pageIndex + "");
        LogUtils.e("请求数据", pageSize + "");
        cunZhengModel.getCaseList(orderBy, searchText, pageIndex, pageSize, oper);
    }

    private void init() {
        // Button index matches pager page index (0 = case list, 1 = uploads); onPageSelected and
        // onViewClicked both rely on this.
        mButs = new Button[]{butFile, butUpload};
        mButs[0].setSelected(true);
        views = new ArrayList<>();
        View fileView = LayoutInflater.from(getActivity()).inflate(R.layout.viewpager_file, null);
        View uploadView = LayoutInflater.from(getActivity()).inflate(R.layout.viewpager_upload, null);
        initFileListView(fileView);
        initUploadFileListView(uploadView);
        views.add(fileView);
        views.add(uploadView);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(views);
        fileViewpager.setAdapter(viewPagerAdapter);
        // Keeps the tab buttons in step with the page when the user swipes.
        fileViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                reSetButton();
                if (position >= 0 && position <= 3) {
                    mButs[position].setSelected(true);
                }
            }
        });
        // The upload list is loaded from the database once here; after that it changes only
        // through broadcasts.
        refreshUploadData();
    }

    private void initUploadFileListView(View view) {
        upLoadList = new ArrayList<>();
        uploadRV = view.findViewById(R.id.upload_recyclerView);
        uploadLayoutManager = new LinearLayoutManager(getActivity());
        uploadRV.setLayoutManager(uploadLayoutManager);
        uploadAdapter = new UploadAdapter(upLoadList);
        uploadRV.setAdapter(uploadAdapter);
    }


    private void initFileListView(View view) {
        listViewList = new ArrayList<>();
        fmListAdapter = new FMListAdapter(this, listViewList);
        fileSort = view.findViewById(R.id.file_sort);
        listView = view.findViewById(R.id.file_list_view);

        // Built after listView is found, because the runnable holds that view.
        rvDelayRefreshRunable = new RvDelayRefreshRunable(getActivity(),listView);

        controlLayoutManager = new LinearLayoutManager(getActivity());
        listView.setLayoutManager(controlLayoutManager);
        listView.setAdapter(fmListAdapter);
        listView.setPullRefreshEnabled(true);
        listView.setLoadingMoreEnabled(true);
        listView.setRefreshProgressStyle(22);
        listView.setLoadingMoreProgressStyle(22);
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 before requesting, so the refresh handler's increment leaves
                // pageIndex at 2.
                pageIndex = 1;
                refreshControlData(MSG_GET_REFRESH_FILE_SUCCESS);
            }

            @Override
            public void onLoadMore() {
                refreshControlData(MSG_GET_LOAD_MORE_FILE_SUCCESS);
            }
        });
        listView.setRefreshing(true);
        listView.setFootViewText("正在加载", "已经全部加载完毕");
        fmListAdapter.setOnItemClickListener((itemView, bean, pos) -> {
            // The handler continues only when Util.isClickAllowed() returns true.
            if (!Util.isClickAllowed()) {
                return;
            }
            if (bean.getCaseType() == 2 && bean.getCaseStatus() != 2) {
                //网页取证没完成，不能进入
                ToastUtils.showToast(requireContext(), "网页取证未完成，请稍后刷新重试");
                return;
            }
            // Every other case opens FileFileActivity with its id and type.
            Intent intent = new Intent(getActivity(), FileFileActivity.class);
            intent.putExtra("CaseId", bean.getCaseId());
            intent.putExtra("CaseType", bean.getCaseType());
            startActivity(intent);
        });
        fileSortLayout = view.findViewById(R.id.file_sort_layout);

        keyword = view.findViewById(R.id.keyword);
        keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is stored at once, but the request only uses it when the delayed
                // runnable fires.
                searchText = s.toString();
                if(rvDelayRefreshRunable!= null){
                    // Debounce: typing "ab" quickly removes the post made for "a", so only one
                    // post remains, 1000 ms after "b".
                    mHandler.removeCallbacks(rvDelayRefreshRunable);
                    mHandler.postDelayed(rvDelayRefreshRunable,1000);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        fileSearch = view.findViewById(R.id.file_search);
        noDataLayout = view.findViewById(R.id.no_data_case_layout);
        fileSortLayout.setOnClickListener(v -> {
            if (!Util.isClickAllowed()) {
                return;
            }
            // Sort clicks are ignored while a refresh is in progress.
            if (listView.isRefresh()) {
                return;
            }
            // Flips between desc and asc and swaps the icon, then refresh() reloads the list in
            // the new order.
            if (ssFlag) {
                fileSort.setImageResource(R.mipmap.icon_sort);
                ssFlag = false;
                orderBy = "desc";
                listView.refresh();
            } else {
                fileSort.setImageResource(R.mipmap.icon_asc);
                ssFlag = true;
                orderBy = "asc";
                listView.refresh();
            }
        });
    }

    private void reSetButton() {
        for (Button button : mButs) {
            button.setSelected(false);
        }
    }

    /**
     * Switches to the tab whose button was clicked and marks only that button as selected.
     */
    @OnClick({R.id.but_file, R.id.but_upload})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.but_file:
                reSetButton();
                mButs[0].setSelected(true);
                fileViewpager.setCurrentItem(0);
                break;
            case R.id.but_upload:
                reSetButton();
                mButs[1].setSelected(true);
                fileViewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Writes progress and status straight into an on-screen row without rebinding it. It returns
     * early when the row is not laid out or lacks any of the four views. Status 4 shows the total
     * size, 3 shows retry, 2 shows the progress bar, and 1 shows waiting.
     */
    private void refreshView(CaseDataBean caseDataBean, int position) {
        View view = uploadLayoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }
        TextView progress = view.findViewById(R.id.tv_progress);
        ProgressBar progressBar = view.findViewById(R.id.pb_progress);
        LinearLayout progressLayout = view.findViewById(R.id.layout_progress);
        TextView caseStatus = view.findViewById(R.id.file_upload_list_item_status);
        if (progress == null || progressBar == null || progressLayout == null || caseStatus == null) {
            return;
        }
        progressBar.setProgress((int) caseDataBean.getProgress());
        progress.setText(caseDataBean.getProgress() + "%");
        if (caseDataBean.getStatus() == 4) {
            progressLayout.setVisibility(View.GONE);
            caseStatus.setText(FileUtil.byte2FitMemorySize(caseDataBean.getCaseAllSize()));
        } else if (caseDataBean.getStatus() == 3) {
            progressLayout.setVisibility(View.GONE);
            caseStatus.setText("重试");
        } else if (caseDataBean.getStatus() == 2) {
            progressLayout.setVisibility(View.VISIBLE);
            caseStatus.setText("正在上传");
        } else if (caseDataBean.getStatus() == 1) {
            progressLayout.setVisibility(View.GONE);
            caseStatus.setText("等待上传");
        }
    }


    /**
     * 广播接受者，接受上传状态刷新界面列表
     */
    public class CaseUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("Type", 0);
            CaseDataBean caseDataBean = (CaseDataBean) intent.getSerializableExtra("Data");
            if (type == 0) {
                LogUtils.e("插入", "插入数据");
                // After inserting at index 0, every later row moves down one place, so the range
                // notify refreshes their positions, and the list scrolls to show the new row.
                upLoadList.add(0, caseDataBean);
                uploadAdapter.notifyItemInserted(0);
                uploadAdapter.notifyItemRangeChanged(0, upLoadList.size());
                uploadRV.scrollToPosition(0);
            } else if (type == 1) {
                LogUtils.e("更新", "更新数据状态" + caseDataBean.getStatus());
                //更新数据, on the UI thread that lays the list out
                FileFragment.this.getActivity().runOnUiThread(() -> {
                    //根据条件更新
                    if (caseDataBean.getProgress() == 100) {
                        //判断列表是否存在该记录，如果存在，就刷新
                        for (int i = 0; i < upLoadList.size(); i++) {
                            CaseDataBean listedCase = upLoadList.get(i);
                            if (listedCase.getCaseNum().equals(caseDataBean.getCaseNum())) {
                                LogUtils.e("520", "最后一次刷新");
                                listedCase.setProgress(caseDataBean.getProgress());
                                listedCase.setStatus(caseDataBean.getStatus());
                                int finalI = i;
                                FileFragment.this.getActivity().runOnUiThread(() -> {
                                    uploadAdapter.notifyItemChanged(finalI);
                                });
                                return;
                            }
                        }
                    }
                    // For other updates only visible rows are searched; off-screen rows are left
                    // unchanged.
                    int start = uploadLayoutManager.findFirstVisibleItemPosition();
                    int end = uploadLayoutManager.findLastVisibleItemPosition();
                    // RecyclerView reports -1 when no row is laid out, and then there is nothing
                    // to update.
                    if (start == -1 || end == -1) {
                        return;
                    }
                    for (int i = start; i <= end; i++) {
                        CaseDataBean listedCase = upLoadList.get(i);
                        if (listedCase.getCaseNum().equals(caseDataBean.getCaseNum())) {
                            LogUtils.e("view可见刷新进度", "刷新");
                            int finalI = i;
                            // Only the status is copied into the list item; refreshView draws
                            // progress from the broadcast bean itself.
                            listedCase.setStatus(caseDataBean.getStatus());
                            FileFragment.this.getActivity().runOnUiThread(() -> {
                                refreshView(caseDataBean, finalI);
                            });
                            break;
                        }
                    }
                });
            }
        }
    }


    /**
     * The loading dialog stays up until handler() receives the detail success or error message.
     */
    public void showCaseDetailDialog(int caseID, int caseType) {
        showBLoadingDialog();
        cunZhengModel.getCaseDeatil(caseID, caseType);
    }

    /**
     * 查询案件申请状态
     */
    public void checkCaseIDDialog(int caseId, String caseName, String caseNum) {
        showBLoadingDialog();
        this.caseNum = caseNum;
        cunZhengModel.getCaseApplyStatus(caseId, caseName);
    }

    /**
     * 删除提示弹窗
     */
    public void deleteDialog(int caseType, int caseID, int position) {
        // Maps caseType 2 to delete type 1 and any other caseType to 2.
        int type = 2;
        if (caseType == 2) {
            type = 1;
        } else if (caseType == 1) {
            type = 2;
        }
        int finalType = type;
        // Deletion is sent only after the user confirms; the result comes back as
        // MSG_DELETE_CASE_SUCCESS or MSG_DELETE_CASE_ERROR.
        Message2Dialog message2DialogFragment = new Message2Dialog(new Message2Dialog.IClick() {
            @Override
            public void clikSure() {
                showBLoadingDialog();
                cunZhengModel.deleteCase(finalType, caseID, position);
            }
        }, "确定删除此项吗?");
        message2DialogFragment.show(getChildFragmentManager(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on a successful face check. It forwards the case id, case name and
        // verification extras from the reply, and takes CaseNum from the saved field.
        if (resultCode == Activity.RESULT_OK && requestCode == MSG_CHECK_FACE) {
            //人脸验证
            Intent i = new Intent(getActivity(), ChooseStoreActivity.class);
            i.putExtra("CaseID", data.getIntExtra("CaseID", 0));
            i.putExtra("CaseName", data.getStringExtra("CaseName"));
            i.putExtra("CaseNum", caseNum);
            i.putExtra("ResponseIdentityVerification", data.getSerializableExtra("ResponseIdentityVerification"));
            getActivity().startActivity(i);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
