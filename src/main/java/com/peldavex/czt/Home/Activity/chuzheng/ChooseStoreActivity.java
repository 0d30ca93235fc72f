/*
 * Lets the user pick a notary office and then a notary within that office, then forwards both
 * choices with the case extras this screen received. Taps on the two right-hand icons request a
 * list through CunZhengModel, which answers by posting a message to mHandler. handler() stores
 * that list and opens a one-column option picker. Picking an office records its pid in
 * nowChoosePid and clears any earlier notary choice, so the notary request uses the current
 * office. The confirm button continues only once both sGzc and sUser are non-empty.
 */
package com.peldavex.czt.Home.Activity.chuzheng;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Home.Bean.ResponseGZCUser;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.Login.Bean.LoginResponse;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-step screen. The user first picks an office from gzcList, then a notary from userList within
 * that office. The chosen names and the notary pid are forwarded to ChuZheng1Activity.
 */
public class ChooseStoreActivity extends BaseActivity {
    @BindView(R.id.rv_title_icback)
    ImageView rvTitleIcback;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.et_gzc)
    TextView etGzc;
    @BindView(R.id.et_user)
    TextView etUser;
    @BindView(R.id.et_place)
    EditText etPlace;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.layout2)
    LinearLayout layout2;

    /**
     * Built in init() with mHandler, so every result comes back to handler() under one of the
     * message codes below.
     */
    private CunZhengModel cunZhengModel;

    /**
     * Replaced by each MSG_GET_GZC reply; the office picker callback indexes into it by the
     * selected position.
     */
    private List<ResponseGZCUser.UserListBean> gzcList = new ArrayList<>();
    private List<ResponseGZCUser.UserListBean> userList = new ArrayList<>();

    /**
     * Names of the chosen office and notary; an empty or null value means no choice yet, which the
     * confirm and notary buttons check.
     */
    private String sGzc, sUser;

    /**
     * pid of the chosen notary, forwarded as the "pid" extra.
     */
    private int pid;

    /**
     * Passed to getGzUser as the reply code and matched in handler(), so the three values must
     * stay distinct.
     */
    public static final int MSG_GET_USER = 1;
    public static final int MSG_GET_GZC = 2;
    public static final int MSG_GET_ERROR = 3;
    /**
     * pid of the chosen office, -99 until one is picked; the notary request runs only after sGzc
     * is set, and the office callback sets both together.
     */
    public int nowChoosePid = -99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_store);
        ButterKnife.bind(this);
        // init() must run after bind, because it writes to rvTitleTvtext.
        init();
    }

    @Override
    public void handler(Message msg) {
        switch (msg.what) {
            case MSG_GET_USER:
                dismissBLoadingDialog();
                List<ResponseGZCUser.UserListBean> userList = (List<ResponseGZCUser.UserListBean>) msg.obj;
                // Stored before the picker opens so the selection callback reads the same list the
                // picker displays.
                this.userList = userList;
                if (userList != null && userList.size() > 0) {
                    showChooseUser();
                } else {
                    ToastUtils.showToast(ChooseStoreActivity.this, "公证员列表为空");
                }
                break;
            case MSG_GET_GZC:
                dismissBLoadingDialog();
                List<ResponseGZCUser.UserListBean> gzcList = (List<ResponseGZCUser.UserListBean>) msg.obj;
                this.gzcList = gzcList;
                if (gzcList != null && gzcList.size() > 0) {
                    showChooseGZC();
                } else {
                    ToastUtils.showToast(ChooseStoreActivity.this, "网点列表为空");
                }
                break;
            case MSG_GET_ERROR:
                dismissBLoadingDialog();
                // Concatenating with "" turns a null obj into the text "null" instead of throwing.
                ToastUtils.showToast(ChooseStoreActivity.this, "" + msg.obj);
                break;
        }
    }

    private void init() {
        rvTitleTvtext.setText("选择网点");
        cunZhengModel = new CunZhengModel(mHandler);
    }

    @OnClick({R.id.btn_sure, R.id.iv_right1, R.id.iv_right2, R.id.rv_title_icback})
    public void onViewClicked(View view) {
        // Clicks rejected by isClickAllowed are dropped before any request or navigation.
        if (!Util.isClickAllowed()) {
            return;
        }

        // Only the two list requests use this, for the current user's ID.
        LoginResponse.UserDataBean user = DataUtil.getUser(this);

        switch (view.getId()) {
            case R.id.btn_sure:
                if (TextUtils.isEmpty(sGzc)) {
                    ToastUtils.showToast(this, "请选择网点");
                    return;
                }
                if (TextUtils.isEmpty(sUser)) {
                    ToastUtils.showToast(this, "请选择公证员");
                    return;
                }
                Intent intent = new Intent(this, ChuZheng1Activity.class);
                // Case extras are copied unchanged from the Intent that opened this screen; a
                // missing CaseID becomes 0.
                intent.putExtra("CaseID", getIntent().getIntExtra("CaseID", 0));
                intent.putExtra("CaseName", getIntent().getStringExtra("CaseName"));
                intent.putExtra("CaseNum", getIntent().getStringExtra("CaseNum"));
                intent.putExtra("ResponseIdentityVerification",
                        getIntent().getSerializableExtra("ResponseIdentityVerification"));
                intent.putExtra("sGzc", sGzc);
                intent.putExtra("sUser", sUser);
                intent.putExtra("pid", pid);
                startActivity(intent);
                // Finishing here removes this screen, so pressing back on the next screen does not
                // return to it.
                finish();
                break;
            case R.id.iv_right1:
                showBLoadingDialog();
                // Parent id 0 asks for the office list; the reply arrives as MSG_GET_GZC.
                cunZhengModel.getGzUser(0, user.getID(), MSG_GET_GZC);
                break;
            case R.id.iv_right2:
                if (TextUtils.isEmpty(sGzc)) {
                    ToastUtils.showToast(this, "请选择网点");
                    return;
                }
                showBLoadingDialog();
                // The selected office's pid is the parent: after picking an office whose pid is
                // 12, this asks for the notaries under 12.
                cunZhengModel.getGzUser(nowChoosePid, user.getID(), MSG_GET_USER);
                break;
            case R.id.rv_title_icback:
                finish();
                break;
        }
    }

    /*********************选择公证处*****************************/
    private void showChooseGZC() {
        // options1 is the index into gzcList; the other two positions are ignored because only one
        // list is set on the picker.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            nowChoosePid = gzcList.get(options1).getPid();
            sGzc = gzcList.get(options1).getName();
            layout1.setVisibility(View.VISIBLE);
            etPlace.setText(gzcList.get(options1).getPlace());
            etGzc.setText(sGzc);
            etGzc.setTextColor(getResources().getColor(R.color.text6));
            // Clearing sUser forces a new notary pick for the new office before confirm is
            // accepted; pid keeps its old value until then, but confirm is blocked while sUser is
            // empty.
            sUser = "";
            layout2.setVisibility(View.GONE);
            etMobile.setText("");
            etUser.setText("请选择公证员");
            etUser.setTextColor(getResources().getColor(R.color.text9));
        }).setTitleText("公证处选择").setDividerColor(Color.BLACK).setTextColorCenter(getResources().
                getColor(R.color.title_background)).setSubCalSize(20).setTitleSize(28).setTitleColor(getResources().
                getColor(R.color.title_background)).setSubmitColor(getResources().getColor(R.color.title_background)).setCancelColor(getResources().
                getColor(R.color.title_background)).setContentTextSize(26).setOutSideCancelable(false).setCyclic(false, false, false).setSelectOptions(0, 1, 2).build();
        // Passing a single list gives a one-column picker over the offices just received.
        pvNoLinkOptions.setPicker(gzcList);
        pvNoLinkOptions.show();
    }

    /*********************选择公证员*****************************/
    private void showChooseUser() {
        // Sets sUser and pid together from the same entry and reveals that notary's mobile number.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            sUser = userList.get(options1).getName();
            pid = userList.get(options1).getPid();
            layout2.setVisibility(View.VISIBLE);
            etMobile.setText(userList.get(options1).getMobile());
            etUser.setText(sUser);
            etUser.setTextColor(getResources().getColor(R.color.text6));
        }).setTitleText("公证员选择").setDividerColor(Color.BLACK).setTextColorCenter(getResources()
                .getColor(R.color.title_background)).setSubCalSize(20).setTitleSize(28).setTitleColor(getResources()
                .getColor(R.color.title_background)).setSubmitColor(getResources().getColor(R.color.title_background)).setCancelColor(getResources().
                getColor(R.color.title_background)).setContentTextSize(26).setOutSideCancelable(false).
                setCyclic(false, false, false).setSelectOptions(0, 1, 2).build();
        pvNoLinkOptions.setPicker(userList);
        pvNoLinkOptions.show();
    }
}
