/*
 * Shows a paged, pull-to-refresh list of certificate records and routes row actions to the case
 * detail, material and signing screens. init wires the adapter, the recycler's refresh and
 * load-more listeners, and a delayed keyword watcher. Each fetch goes through refreshControlData
 * with the current orderBy, searchText, pageIndex and pageSize, and handler applies the reply to
 * the shared lists by message code. Refresh replaces lists and load-more appends to it, and
 * pageIndex advances after each successful reply. Screens opened for result return the row
 * position, and onActivityResult updates that row's status in place.
 */
package com.peldavex.czt.Home.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldavex.czt.Base.BaseFragment;
import com.peldavex.czt.Home.Activity.chuzheng.AddMaterialActivity;
import com.peldavex.czt.Home.Activity.chuzheng.CaseDetailActivity;
import com.peldavex.czt.Home.Activity.chuzheng.SignNameActivity;
import com.peldavex.czt.Home.Adapter.ChuZhengListAdapter;
import com.peldavex.czt.Home.Bean.ResponseCretInfoList;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.Home.Model.IRvClick;
import com.peldavex.czt.Home.Task.RvDelayRefreshRunable;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.LogUtils;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IRvClick so the adapter, which receives this fragment in init, can call onLookResult
 * and onSvaeFile with a row index into lists.
 */
public class ChuZhengFragment extends BaseFragment implements IRvClick {
    /**
     * True while ascending order is selected; only the sort click toggles it, always together with
     * orderBy and the sort icon.
     */
    private boolean ssFlag = false;
    private String orderBy = "desc";
    private String searchText = "";
    /**
     * 1-based page number sent with the next fetch; onRefresh resets it to 1 and each successful
     * reply increments it, so after the first refresh it already points at page 2.
     */
    private int pageIndex = 1;
    /**
     * Used both as the request size and as the end-of-data threshold: a reply shorter than this
     * turns loading more off.
     */
    private int pageSize = 15;
    private ChuZhengListAdapter chuZhengListAdapter;
    private CunZhengModel cunZhengModel;
    /**
     * The same instance is handed to the adapter in init, so it is cleared and refilled in place
     * and never reassigned.
     */
    private List<ResponseCretInfoList.CretInfoListBean> lists;
    private RvDelayRefreshRunable rvDelayRefreshRunable;
    @BindView(R.id.rv)
    public XRecyclerView rv;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.rv_title_icback)
    ImageView rvTitleIcback;
    @BindView(R.id.chuzheng_sort)
    ImageView chuzhengSort;
    @BindView(R.id.chuzheng_keyword)
    EditText chuzhengKeyword;
    /**
     * Codes 1 to 3 tag fetch replies in handler; 4 and 5 are the request codes passed to
     * startActivityForResult and matched in onActivityResult.
     */
    public static final int MSG_GET_REFRESH_FILE_SUCCESS = 1;

    public static final int MSG_GET_FILE_ERROR = 2;

    public static final int MSG_GET_LOAD_MORE_FILE_SUCCESS = 3;

    public static final int MSG_ADD_MATERIAL = 4;

    public static final int MSG_ADD_SIGN_NAME = 5;

    @Override
    public View onViewCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before init, which reads the bound rv, title and keyword views.
        View view = inflater.inflate(R.layout.fragment_chuzheng, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void handler(Message msg) {
        switch (msg.what) {
            case MSG_GET_REFRESH_FILE_SUCCESS:
                //刷新
                ResponseCretInfoList refreshResponse = (ResponseCretInfoList) msg.obj;
                List<ResponseCretInfoList.CretInfoListBean> cretInfoListBeans = refreshResponse.getCretInfoList();

                // A refresh replaces the whole list, so rows from earlier pages or an older sort
                // order do not remain.
                lists.clear();
                lists.addAll(cretInfoListBeans);
                pageIndex++;
                // With pageSize 15, a first page of 15 rows leaves loading enabled and pageIndex
                // at 2; a page of 9 rows shows the all-loaded footer.
                if (cretInfoListBeans.size() >= pageSize) {
                    rv.setNoMore(false);
                } else {
                    rv.setNoMore(true);
                }
                chuZhengListAdapter.notifyDataSetChanged();
                rv.refreshComplete();
                break;
            case MSG_GET_FILE_ERROR:
                //失败
                rv.loadMoreComplete();
                rv.refreshComplete();
                ToastUtils.showToast(getActivity(), (String) msg.obj);
                break;
            case MSG_GET_LOAD_MORE_FILE_SUCCESS:
                //加载更多
                ResponseCretInfoList loadMoreResponse = (ResponseCretInfoList) msg.obj;
                List<ResponseCretInfoList.CretInfoListBean> moreCretInfoListBeans = loadMoreResponse.getCretInfoList();
                // Appends without clearing. pageIndex only advances on success, so a failed
                // load-more asks for the same page again.
                pageIndex++;
                lists.addAll(moreCretInfoListBeans);
                chuZhengListAdapter.notifyDataSetChanged();
                rv.loadMoreComplete();
                // Example: at pageIndex 2, a reply of 15 rows gives 30 rows shown and a next
                // request for page 3; a reply of 4 rows gives 19 rows and ends paging.
                if (moreCretInfoListBeans.size() >= pageSize) {
                    rv.setNoMore(false);
                } else {
                    rv.setNoMore(true);
                }
                break;
        }
    }


    private void init() {
        // Created before the text watcher that posts it, and given the activity and rv.
        rvDelayRefreshRunable = new RvDelayRefreshRunable(getActivity(), rv);
        // The model gets mHandler; the msgCode passed in refreshControlData is one of the cases
        // handler switches on.
        cunZhengModel = new CunZhengModel(mHandler);
        lists = new ArrayList<>();
        rvTitleTvtext.setText("出证管理");
        rvTitleIcback.setVisibility(View.GONE);
        chuZhengListAdapter = new ChuZhengListAdapter(getActivity(), lists, this);
        // A row tap opens the case detail screen and passes that row's case id, type, name, number
        // and apply time as extras.
        chuZhengListAdapter.setOnItemClickListener((view, data, position) -> {
            //跳转案件详情
            int caseId = data.getCaseId();
            int caseType = data.getCaseType();
            String caseName = data.getCaseName();
            String caseNum = data.getCaseNum();
            String createTime = data.getApplyTime();

            Intent intent = new Intent(requireContext(), CaseDetailActivity.class);
            intent.putExtra("CASE_ID", caseId);
            intent.putExtra("CASE_TYPE", caseType);
            intent.putExtra("CASE_NAME", caseName);
            intent.putExtra("CASE_NUM", caseNum);
            intent.putExtra("CREATE_TIME", createTime);
            startActivity(intent);
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setRefreshProgressStyle(22);//设置刷新的样式
        rv.setLoadingMoreProgressStyle(22);//设置加载更多的样式
        rv.setAdapter(chuZhengListAdapter);
        //上拉下拉的监听
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Reset before fetching so a refresh always asks for page 1, whatever was loaded
                // before.
                pageIndex = 1;
                refreshControlData(MSG_GET_REFRESH_FILE_SUCCESS);
            }

            @Override
            public void onLoadMore() {
                // Uses the current pageIndex, which already points past the last page received.
                refreshControlData(MSG_GET_LOAD_MORE_FILE_SUCCESS);
            }
        });
        rv.setRefreshing(true);
        rv.setFootViewText("正在加载", "已经全部加载完毕");
        chuzhengKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // searchText changes on every keystroke, but each change cancels the pending
                // runnable and reposts it 1000 ms later. Three characters typed within a second
                // therefore schedule it once, a second after the last one.
                searchText = s.toString();
                if (rvDelayRefreshRunable != null) {
                    mHandler.removeCallbacks(rvDelayRefreshRunable);
                    mHandler.postDelayed(rvDelayRefreshRunable, 1000);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 刷新的接口数据
     */
    private void refreshControlData(int msgCode) {
        LogUtils.e("当前位置", pageIndex + "");
        LogUtils.e("请求数据", pageSize + "");
        // Refresh and load-more send the same orderBy and searchText, so changing either one needs
        // a refresh to keep later pages consistent.
        cunZhengModel.getCretInfoList(orderBy, searchText, pageIndex, pageSize, msgCode);
    }

    @OnClick(R.id.chuzheng_sort_layout)
    public void onViewClicked(View view) {
        // Returns early when Util.isClickAllowed() is false.
        if (!Util.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.chuzheng_sort_layout:
                // Ignored while a refresh is running, so the order cannot change between a request
                // and its reply.
                if (rv.isRefresh()) return;
                if (ssFlag) {
                    //降序
                    chuzhengSort.setImageResource(R.mipmap.icon_sort);
                    ssFlag = false;
                    orderBy = "desc";
                    rv.refresh();
                } else {
                    //升序
                    chuzhengSort.setImageResource(R.mipmap.icon_asc);
                    ssFlag = true;
                    orderBy = "asc";
                    rv.refresh();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned Position extra is the list index sent out by onLookResult or onSvaeFile; it
        // defaults to 0 if absent.
        switch (requestCode) {
            case MSG_ADD_MATERIAL:
                if (resultCode == Activity.RESULT_OK) {
                    int position = data.getIntExtra("Position", 0);
                    ResponseCretInfoList.CretInfoListBean cretInfoListBean = lists.get(position);
                    // The status is changed locally to 5 without refetching the list.
                    cretInfoListBean.setCretStatus(5);
                    // The adapter position is the list index plus one; for example, list row 0 is
                    // notified as item 1.
                    chuZhengListAdapter.notifyItemChanged(position + 1);
                }
                break;
            case MSG_ADD_SIGN_NAME:
                if (resultCode == Activity.RESULT_OK) {
                    int position = data.getIntExtra("Position", 0);
                    ResponseCretInfoList.CretInfoListBean cretInfoListBean = lists.get(position);
                    cretInfoListBean.setCretStatus(7);
                    chuZhengListAdapter.notifyItemChanged(position + 1);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLookResult(int position) {
        // position indexes lists as given by the adapter, and it is sent back as the Position
        // extra so onActivityResult updates the same row.
        ResponseCretInfoList.CretInfoListBean cretInfoListBean = lists.get(position);
        Intent intent = new Intent(getActivity(), AddMaterialActivity.class);
        intent.putExtra("Status", cretInfoListBean.getCretStatus());
        intent.putExtra("CreID", cretInfoListBean.getCretId());
        intent.putExtra("Position", position);
        intent.putExtra("CaseNum", cretInfoListBean.getCaseNum());
        // Launched with MSG_ADD_MATERIAL so the reply reaches the first case of onActivityResult.
        startActivityForResult(intent, MSG_ADD_MATERIAL);
    }

    @Override
    public void onSvaeFile(int position) {
        ResponseCretInfoList.CretInfoListBean cretInfoListBean = lists.get(position);
        Intent intent = new Intent(getActivity(), SignNameActivity.class);
        intent.putExtra("Status", cretInfoListBean.getCretStatus());
        // From this list, IsBilu and isCz are always sent as 1.
        intent.putExtra("IsBilu", 1);
        intent.putExtra("CreID", cretInfoListBean.getCretId());
        intent.putExtra("Position", position);
        intent.putExtra("isCz", 1);
        startActivityForResult(intent, MSG_ADD_SIGN_NAME);
    }
}
