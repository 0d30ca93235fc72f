/*
 * Runs a three-step flow for applying for a certificate on a case. In step one the user picks
 * files into five lists, and each pick is copied into a per-case folder. In step two the reason
 * and delivery address are checked, and one request is sent through CunZhengModel with all five
 * lists and the identity ids from the intent. When the upload reply arrives in handler, step three
 * polls until the generated documents exist. The user must then open all four documents, tick the
 * agree box, draw and submit a signature, and finally confirm. Several flags are shared by the
 * click handler, the activity results and the handler, and they enforce this order: read1-read4,
 * sign1-sign4, create, cretID and bmSignName.
 */
package com.peldavex.czt.Home.Activity.chuzheng;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Home.Adapter.UpFileListAdapter;
import com.peldavex.czt.Home.Bean.JsonBean;
import com.peldavex.czt.Home.Bean.RequestApplyCret;
import com.peldavex.czt.Home.Bean.ResponseGetCretFile;
import com.peldavex.czt.Home.Bean.ResponseIdentityVerification;
import com.peldavex.czt.Home.Dialog.Message2Dialog;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.Home.View.MyRecyclerView;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.NumberUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;
import com.peldavex.czt.fileselector.FileSelector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @description : 出证上传材料页面
 */
public class ChuZheng1Activity extends BaseActivity {

    /**
     * Message codes handled in handler. On upload success, msg.obj is cast to int and kept as
     * cretID, which every later document, signature and confirm call uses.
     */
    public static final int MSG_UPLOAD_FILE_SUCCESS = 6;//上传材料成功
    public static final int MSG_UPLOAD_FILE_ERROR = 7;//错误
    /**
     * One code per document button (1 to 4) for the unsigned copy. Each reply stores its first
     * file entry in the matching pdf field and opens it with the matching MSG_LOOK_RESULT code.
     */
    public static final int MSG_GET_CRET_NOSIGN_FILE1_SUCCESS = 8;//获取证书在线地址
    public static final int MSG_GET_CRET_NOSIGN_FILE2_SUCCESS = 9;//获取证书在线地址
    public static final int MSG_GET_CRET_NOSIGN_FILE3_SUCCESS = 10;//获取证书在线地址
    public static final int MSG_GET_CRET_NOSIGN_FILE4_SUCCESS = 11;//获取证书在线地址
    public static final int MSG_GET_CRET_FILE_ERROR = 12;//错误
    /**
     * Replies for the signed copies fill pdfs1-pdfs4. These are opened without a result code, so
     * viewing a signed copy never changes a read flag.
     */
    public static final int MSG_GET_CRET_SIGN_FILE1_SUCCESS = 13;//获取证书在线地址
    public static final int MSG_GET_CRET_SIGN_FILE2_SUCCESS = 14;//获取证书在线地址
    public static final int MSG_GET_CRET_SIGN_FILE3_SUCCESS = 15;//获取证书在线地址
    public static final int MSG_GET_CRET_SIGN_FILE4_SUCCESS = 16;//获取证书在线地址

    public static final int MSG_POST_SING_IMG_SUCCESS = 17;//签字上传成功
    public static final int MSG_POST_SING_IMG_ERROR = 18;//错误
    public static final int MSG_SURE_APPLY_CRET_SUCCESS = 19;//确认签字成功、申请出证
    public static final int MSG_SURE_APPLY_CRET_ERROR = 20;//错误
    /**
     * Request codes given to the document viewer. onActivityResult tells viewer results from file
     * picks only by request code, so these must stay distinct from MSG_ADD1-MSG_ADD5 (1 to 5).
     */
    public static final int MSG_LOOK_RESULT_PDF1 = 21;
    public static final int MSG_LOOK_RESULT_PDF2 = 22;
    public static final int MSG_LOOK_RESULT_PDF3 = 23;
    public static final int MSG_LOOK_RESULT_PDF4 = 24;

    /**
     * Sent after province.json has been parsed on the worker thread; the handler only flips
     * isLoaded, which gates the province picker.
     */
    public static final int MSG_LOAD_SUCCESS = 25;//地理位置数据解析完成
    public static final int MSG_LOAD_FAILED = 26;//解析失败

    /**
     * Replies to the polling request started by setMyProgress2(1), which checks whether the
     * documents have been generated yet.
     */
    public static final int MSG_TEST_SUCCESS = 27;//测试是否生成报告成功
    public static final int MSG_TEST_ERROR = 28;//错误


    @BindView(R.id.rv_title_icback)
    ImageView rvTitleIcback;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.rv_1)
    MyRecyclerView rv1;
    @BindView(R.id.rv_2)
    RecyclerView rv2;
    @BindView(R.id.rv_3)
    RecyclerView rv3;
    @BindView(R.id.rv_4)
    RecyclerView rv4;
    @BindView(R.id.rv_5)
    RecyclerView rv5;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.image_sv)
    ImageView imageSv;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.layout3)
    LinearLayout layout3;


    /**
     * Time the polling began. MSG_TEST_ERROR compares it with outTime to decide whether to poll
     * again or give up.
     */
    private long firstTime;
    /**
     * Case id from the intent, 0 when absent. It is sent in the request and also names the folder
     * that picked files are copied into.
     */
    private int caseID;
    private String caseName, caseNum;
    private String sUser, sGzc;
    private int pid;

    /**
     * Each list is given to the adapter with the same number. onActivityResult adds new copies to
     * the front of a list and then notifies that list's adapter.
     */
    private List<File> file1, file2, file3, file4, file5;
    private UpFileListAdapter adapter1, adapter2, adapter3, adapter4, adapter5;
    /**
     * Each flag is set only when the viewer opened for the unsigned document returns RESULT_OK.
     * All four gate the agree box, signing and the final apply.
     */
    boolean read1 = false, read2 = false, read3 = false, read4 = false;
    /**
     * All four are set together in setMyProgress2(4) after the signature upload succeeds. From
     * then on, the document buttons fetch the signed copy (signState 1) instead of the unsigned
     * one.
     */
    private boolean sign1 = false, sign2 = false, sign3 = false, sign4 = false;
    /**
     * Becomes true once polling reports the documents are ready; until then, clicks on the four
     * document buttons do nothing.
     */
    boolean create = false;

    private ArrayList<String> filters;

    /**
     * Cached file entries, so a second click on a document button opens the stored URL without a
     * new request. pdf1-pdf4 hold unsigned copies; pdfs1-pdfs4 hold signed copies.
     */
    private ResponseGetCretFile.FileListBean pdf1, pdf2, pdf3, pdf4;
    private ResponseGetCretFile.FileListBean pdfs1, pdfs2, pdfs3, pdfs4;
    /**
     * Taken from the intent; twoProgress reads the face id and card id from it into the request.
     */
    private ResponseIdentityVerification responseIdentityVerification;

    @BindView(R.id.v1)
    TextView v1;
    @BindView(R.id.v2)
    TextView v2;
    @BindView(R.id.v3)
    TextView v3;
    @BindView(R.id.v4)
    TextView v4;
    @BindView(R.id.layout_province)
    LinearLayout layoutProvince;
    @BindView(R.id.et_province)
    TextView etProvince;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_font1)
    TextView tvFont1;
    @BindView(R.id.tv_font2)
    TextView tvFont2;
    @BindView(R.id.tv_font3)
    TextView tvFont3;
    @BindView(R.id.et_cause)
    EditText etCause;
    @BindView(R.id.progress1)
    LinearLayout progress1;
    @BindView(R.id.progress2)
    LinearLayout progress2;
    @BindView(R.id.progress3)
    LinearLayout progress3;
    @BindView(R.id.progress4)
    LinearLayout progress4;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.error1)
    LinearLayout error1;
    @BindView(R.id.error2)
    LinearLayout error2;
    @BindView(R.id.error3)
    LinearLayout error3;
    @BindView(R.id.error4)
    LinearLayout error4;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.rg_send_type)
    RadioGroup rgSendType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Latest drawn signature. The previous bitmap is recycled when a new one replaces it, so only
     * one is held.
     */
    private Bitmap bmSignName;
    /**
     * Set from the upload success message; stays 0 until then.
     */
    private int cretID;

    /**
     * Set by permissionSuccess. While it is false, each add button asks for storage permission
     * again instead of opening the picker.
     */
    private boolean isPermission = false;

    //弹出选择器
    private OptionsPickerView pvOptions;

    /**
     * Request codes for the file picker. 1 to 5 map to lists file1 to file5, with a title prefix
     * per list in onActivityResult.
     */
    private final int MSG_ADD1 = 1;
    private final int MSG_ADD2 = 2;
    private final int MSG_ADD3 = 3;
    private final int MSG_ADD4 = 4;
    private final int MSG_ADD5 = 5;
    /**
     * 页面进度；1：上传证明材料；2：填写信息；3：确认签名
     */
    public int showProgress = 1;

    private boolean isLoaded = false;//是否加载完了省市区
    /**
     * Three parallel levels for the picker: options2Items.get(i) holds the cities of province i,
     * and options3Items.get(i).get(c) holds the areas of city c of that province. They are filled
     * on the worker thread started in start.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * 180000 ms = 180 s = 3 minutes, measured from firstTime.
     */
    private int outTime = 180000;// 3分钟
    private CunZhengModel cunZhengModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuzheng1);
        // Views must be bound before init runs, because init writes to them straight away.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on step 1 or 3 asks before finishing; back on step 2 returns to step 1. The key is
        // always consumed, so step 3 has no way back to step 2.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (showProgress == 3) {
                showMessageDialog(() -> finish(), "是否退出出证?");
            } else if (showProgress == 2) {
                setMyProgress(1);
            } else if (showProgress == 1) {
                showMessageDialog(() -> finish(), "是否退出出证?");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init() {
        // Removes files left in the PDF save folder before the flow starts; the same folder is
        // cleared again after the signature upload succeeds.
        FileUtils.deleteFilesInDir(FileUtil.getRootPdfSaveFile());
        // Type filters handed to the file picker in open.
        filters = new ArrayList<>();
        filters.add("image");
        filters.add("doc");
        tvType.setText(Html.fromHtml("<font color='#FF0000'>*</font>送达方式"));
        tvProvince.setText(Html.fromHtml("<font color='#FF0000'>*</font>申请人收件地址"));
        tvAddress.setText(Html.fromHtml("<font color='#FF0000'>*</font>详细地址"));
        // The model gets the activity's handler, and its results come back as the message codes
        // handled in handler.
        cunZhengModel = new CunZhengModel(mHandler);
        // Intent extras; a missing int extra defaults to 0 and a missing string to null.
        caseID = getIntent().getIntExtra("CaseID", 0);
        caseName = getIntent().getStringExtra("CaseName");
        caseNum = getIntent().getStringExtra("CaseNum");
        sGzc = getIntent().getStringExtra("sGzc");
        sUser = getIntent().getStringExtra("sUser");
        pid = getIntent().getIntExtra("pid", 0);
        responseIdentityVerification = (ResponseIdentityVerification) getIntent()
                .getSerializableExtra("ResponseIdentityVerification");
        rvTitleTvtext.setText("上传证明材料");

        // Asked at start; on success, permissionSuccess sets isPermission.
        checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        file1 = new LinkedList<>();
        file2 = new LinkedList<>();
        file3 = new LinkedList<>();
        file4 = new LinkedList<>();
        file5 = new LinkedList<>();
        adapter1 = new UpFileListAdapter(ChuZheng1Activity.this, file1);
        adapter2 = new UpFileListAdapter(ChuZheng1Activity.this, file2);
        adapter3 = new UpFileListAdapter(ChuZheng1Activity.this, file3);
        adapter4 = new UpFileListAdapter(ChuZheng1Activity.this, file4);
        adapter5 = new UpFileListAdapter(ChuZheng1Activity.this, file5);
        rv1.setLayoutManager(new LinearLayoutManager(this));
        rv2.setLayoutManager(new LinearLayoutManager(this));
        rv3.setLayoutManager(new LinearLayoutManager(this));
        rv4.setLayoutManager(new LinearLayoutManager(this));
        rv5.setLayoutManager(new LinearLayoutManager(this));
        rv1.setAdapter(adapter1);
        rv2.setAdapter(adapter2);
        rv3.setAdapter(adapter3);
        rv4.setAdapter(adapter4);
        rv5.setAdapter(adapter5);

        // Delivery choice only toggles the address views. twoProgress later reads layoutAddress
        // visibility to pick the send type, so this visibility is the stored choice.
        rgSendType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_self:  //直接到场
                    layoutProvince.setVisibility(View.GONE);
                    layoutAddress.setVisibility(View.GONE);
                    break;
                case R.id.rb_ems:  //快递
                    layoutProvince.setVisibility(View.VISIBLE);
                    layoutAddress.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        });

        // Ticking the box is undone with a toast unless all four documents have been read;
        // unticking is always allowed.
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!read1 || !read2 || !read3 || !read4) {
                    ToastUtils.showToast(ChuZheng1Activity.this, "请先阅读文件");
                    cbAgree.setChecked(false);
                }
            }
        });

        // Province data is parsed off the UI thread; the picker stays unusable until
        // MSG_LOAD_SUCCESS arrives.
        start();
    }

    @Override
    public void permissionSuccess() {
        isPermission = true;
    }

    @Override
    public void handler(Message msg) {
        switch (msg.what) {
            // Upload done: keep the record id, relabel the button for the final step, switch to
            // step 3, and start polling for the generated documents through setMyProgress2(1).
            case MSG_UPLOAD_FILE_SUCCESS:// 申请出证
                cretID = (int) msg.obj;
                btnComplete.setText("申请出证");
                setMyProgress(3);
                setMyProgress2(1);
                dismissBLoadingDialog();
                break;
            case MSG_UPLOAD_FILE_ERROR:
                dismissBLoadingDialog();
                ToastUtils.showToast(this, String.valueOf(msg.obj));
                break;

            case MSG_GET_CRET_NOSIGN_FILE1_SUCCESS:
                dismissBLoadingDialog();
                // Only the first entry of the returned file list is used and cached. Opening it
                // with a result code lets the viewer's RESULT_OK mark this document read.
                pdf1 = ((ResponseGetCretFile) msg.obj).getFileList().get(0);
                openShowActivity(0, pdf1.getFileUrl(), pdf1.getFileName(), MSG_LOOK_RESULT_PDF1);
                break;
            case MSG_GET_CRET_NOSIGN_FILE2_SUCCESS:
                dismissBLoadingDialog();
                pdf2 = ((ResponseGetCretFile) msg.obj).getFileList().get(0);
                openShowActivity(0, pdf2.getFileUrl(), pdf2.getFileName(), MSG_LOOK_RESULT_PDF2);
                break;
            case MSG_GET_CRET_NOSIGN_FILE3_SUCCESS:
                dismissBLoadingDialog();
                pdf3 = ((ResponseGetCretFile) msg.obj).getFileList().get(0);
                openShowActivity(0, pdf3.getFileUrl(), pdf3.getFileName(), MSG_LOOK_RESULT_PDF3);
                break;
            case MSG_GET_CRET_NOSIGN_FILE4_SUCCESS:
                dismissBLoadingDialog();
                pdf4 = ((ResponseGetCretFile) msg.obj).getFileList().get(0);
                openShowActivity(0, pdf4.getFileUrl(), pdf4.getFileName(), MSG_LOOK_RESULT_PDF4);
                break;
            case MSG_GET_CRET_FILE_ERROR:
                ToastUtils.showToast(this, (String) msg.obj);
                dismissBLoadingDialog();
                break;


            // Signed copies are opened with the three-argument openShowActivity and no request
            // code, so nothing comes back to onActivityResult for them.
            case MSG_GET_CRET_SIGN_FILE1_SUCCESS:
                dismissBLoadingDialog();
                pdfs1 = ((ResponseGetCretFile) msg.obj).getFileList().get(0);
                openShowActivity(0, pdfs1.getFileUrl(), pdfs1.getFileName());
                break;
            case MSG_GET_CRET_SIGN_FILE2_SUCCESS:
                dismissBLoadingDialog();
                pdfs2 = ((ResponseGetCretFile) msg.obj).getFileList().get(0);
                openShowActivity(0, pdfs2.getFileUrl(), pdfs2.getFileName());
                break;
            case MSG_GET_CRET_SIGN_FILE3_SUCCESS:
                dismissBLoadingDialog();
                pdfs3 = ((ResponseGetCretFile) msg.obj).getFileList().get(0);
                openShowActivity(0, pdfs3.getFileUrl(), pdfs3.getFileName());
                break;
            case MSG_GET_CRET_SIGN_FILE4_SUCCESS:
                dismissBLoadingDialog();
                pdfs4 = ((ResponseGetCretFile) msg.obj).getFileList().get(0);
                openShowActivity(0, pdfs4.getFileUrl(), pdfs4.getFileName());
                break;

            // Signature accepted: the signature image and submit button are disabled so the
            // signature cannot be sent again. The PDF folder is cleared, and setMyProgress2(4)
            // sets all four sign flags.
            case MSG_POST_SING_IMG_SUCCESS:// 上传签字成功
                imageSv.setEnabled(false);
                btnSure.setEnabled(false);
                FileUtils.deleteFilesInDir(FileUtil.getRootPdfSaveFile());
                setMyProgress2(4);
                dismissBLoadingDialog();
                break;
            case MSG_POST_SING_IMG_ERROR:
            case MSG_SURE_APPLY_CRET_ERROR:
                ToastUtils.showToast(this, String.valueOf(msg.obj));
                dismissBLoadingDialog();
                break;
            // Final apply accepted: the result screen is opened and this activity is closed, so no
            // step can be revisited.
            case MSG_SURE_APPLY_CRET_SUCCESS:
                dismissBLoadingDialog();
                ToastUtils.showToast(this, String.valueOf(msg.obj));
                openActivity(ChuzhengResultActivity.class);
                finish();
                break;

            case MSG_LOAD_SUCCESS:
                isLoaded = true;
                break;
            case MSG_LOAD_FAILED:
                isLoaded = false;
                break;

            // Documents are ready: the document buttons start working and the read-status labels
            // are shown.
            case MSG_TEST_SUCCESS:
                create = true;
                setMyProgress2(2);
                break;
            // Polls again at once while less than outTime has passed since firstTime; otherwise
            // step 5 shows the failure dialog. For example, with polling started at t, an error at
            // t+170000 triggers another request, while an error at t+180000 or later gives up.
            case MSG_TEST_ERROR:
                if (System.currentTimeMillis() - firstTime >= outTime) {
                    setMyProgress2(5);
                } else {
                    getCretFile(0, MSG_TEST_SUCCESS, 4, true);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Clicks are dropped when Util.isClickAllowed() returns false.
     */
    @OnClick({R.id.rv_title_icback, R.id.iv_add1, R.id.iv_add2, R.id.iv_add3, R.id.iv_add4, R.id.iv_add5,
            R.id.iv_right1, R.id.iv_right2, R.id.iv_right3, R.id.iv_right4,
            R.id.iv_choose_province, R.id.btn_complete, R.id.image_sv, R.id.btn_sure})
    public void onViewClicked(View view) {
        // Every click is ignored when Util.isClickAllowed() returns false, including the title
        // back button.
        if (!Util.isClickAllowed())
            return;
        switch (view.getId()) {
            case R.id.rv_title_icback:// 返回键
                // Same rules as the hardware back key in onKeyDown.
                if (showProgress == 3) {
                    showMessageDialog(() -> finish(), "是否退出出证?");
                } else if (showProgress == 2) {
                    setMyProgress(1);
                } else if (showProgress == 1) {
                    showMessageDialog(() -> finish(), "是否退出出证?");
                }
                break;

            case R.id.iv_add1:
                // Opens the multi-select picker, with request code MSG_ADD1, only once permission
                // was granted; otherwise it asks again and the user must tap a second time.
                if (isPermission) {
                    open(MSG_ADD1);
                } else {
                    checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;

            // The document buttons pass fixed group numbers to the model: 4 for the first, 2 for
            // the second, 1 for the third and 3 for the fourth. The same group is used for the
            // unsigned request, the signed request and, for group 4, the polling request.
            case R.id.iv_right1:
                // Before signing, the unsigned copy is fetched or reopened with a result code, so
                // returning from it can mark it read. After signing, the signed copy is shown
                // instead.
                if (create) {
                    if (!sign1) {
                        if (pdf1 == null) {
                            showBLoadingDialog();
                            getCretFile(0, MSG_GET_CRET_NOSIGN_FILE1_SUCCESS, 4, false);
                        } else {
                            openShowActivity(0, pdf1.getFileUrl(), pdf1.getFileName(), MSG_LOOK_RESULT_PDF1);
                        }
                    } else {
                        if (pdfs1 == null) {
                            showBLoadingDialog();
                            getCretFile(1, MSG_GET_CRET_SIGN_FILE1_SUCCESS, 4, false);
                        } else {
                            openShowActivity(0, pdfs1.getFileUrl(), pdfs1.getFileName());
                        }
                    }
                }
                break;

            case R.id.iv_add2:
                if (isPermission) {
                    open(MSG_ADD2);
                } else {
                    checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;

            case R.id.iv_right2:
                if (create) {
                    if (!sign2) {
                        if (pdf2 == null) {
                            showBLoadingDialog();
                            getCretFile(0, MSG_GET_CRET_NOSIGN_FILE2_SUCCESS, 2, false);
                        } else {
                            openShowActivity(0, pdf2.getFileUrl(), pdf2.getFileName(), MSG_LOOK_RESULT_PDF2);
                        }
                    } else {
                        if (pdfs2 == null) {
                            showBLoadingDialog();
                            getCretFile(1, MSG_GET_CRET_SIGN_FILE2_SUCCESS, 2, false);
                        } else {
                            openShowActivity(0, pdfs2.getFileUrl(), pdfs2.getFileName());
                        }
                    }
                }
                break;

            case R.id.iv_add3:
                if (isPermission) {
                    open(MSG_ADD3);
                } else {
                    checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;

            case R.id.iv_right3:
                if (create) {
                    if (!sign3) {
                        if (pdf3 == null) {
                            showBLoadingDialog();
                            getCretFile(0, MSG_GET_CRET_NOSIGN_FILE3_SUCCESS, 1, false);
                        } else {
                            openShowActivity(0, pdf3.getFileUrl(), pdf3.getFileName(), MSG_LOOK_RESULT_PDF3);
                        }
                    } else {
                        if (pdfs3 == null) {
                            showBLoadingDialog();
                            getCretFile(1, MSG_GET_CRET_SIGN_FILE3_SUCCESS, 1, false);
                        } else {
                            openShowActivity(0, pdfs3.getFileUrl(), pdfs3.getFileName());
                        }
                    }
                }
                break;

            case R.id.iv_add4:
                if (isPermission) {
                    open(MSG_ADD4);
                } else {
                    checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;

            case R.id.iv_right4:
                if (create) {
                    if (!sign4) {
                        if (pdf4 == null) {
                            showBLoadingDialog();
                            getCretFile(0, MSG_GET_CRET_NOSIGN_FILE4_SUCCESS, 3, false);
                        } else {
                            openShowActivity(0, pdf4.getFileUrl(), pdf4.getFileName(), MSG_LOOK_RESULT_PDF4);
                        }
                    } else {
                        if (pdfs4 == null) {
                            showBLoadingDialog();
                            getCretFile(1, MSG_GET_CRET_SIGN_FILE4_SUCCESS, 3, false);
                        } else {
                            openShowActivity(0, pdfs4.getFileUrl(), pdfs4.getFileName());
                        }
                    }
                }
                break;


            case R.id.iv_add5:
                if (isPermission) {
                    open(MSG_ADD5);
                } else {
                    checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;


            case R.id.iv_choose_province:
                // The picker is refused until the handler has seen MSG_LOAD_SUCCESS, because its
                // three option lists are filled on the worker thread.
                if (isLoaded) {
                    showPickerView();
                } else {
                    ToastUtils.showToast(this, "等待解析数据");
                }
                break;
            case R.id.btn_complete: // 下一步或申请出证
                // The step is chosen by which layout is visible, not by showProgress. Step 1 only
                // moves on to step 2; step 2 validates and uploads; step 3 confirms.
                if (layout1.getVisibility() == View.VISIBLE) {
                    setMyProgress(2);
                } else if (layout2.getVisibility() == View.VISIBLE) {
                    twoProgress();
                } else {
                    threeProgress();
                }
                break;

            case R.id.image_sv: // 点击写名字
                // The signature screen opens only when all four documents are read and the agree
                // box is ticked, checked in that order. Each new bitmap replaces the old one,
                // which is recycled first.
                if (read1 && read2 && read3 && read4) {
                    if (cbAgree.isChecked()) {
                        SignatureActivity.actionStart(ChuZheng1Activity.this, new SignatureActivity.OnResultCallback() {
                            @Override
                            void onResult(Bitmap bitmap) {
                                if (bmSignName != null) {
                                    bmSignName.recycle();
                                }
                                bmSignName = bitmap;
                                Util.glideLoadBitmap(ChuZheng1Activity.this, bmSignName, imageSv, true);
                            }
                        });
                    } else {
                        ToastUtils.showToast(this, "请先勾选同意");
                    }

                } else {
                    ToastUtils.showToast(this, "请先阅读文件");
                }
                break;
            case R.id.btn_sure: // 提交签名
                // A drawn signature is required. It is uploaded against cretID, and success
                // arrives as MSG_POST_SING_IMG_SUCCESS.
                if (bmSignName == null) {
                    ToastUtils.showToast(this, "请先完成签名");
                    return;
                }
                showBLoadingDialog();
                cunZhengModel.postSignImg(bmSignName, cretID, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Viewer results mark one document read and return early, so they never reach the
        // file-pick branch below.
        if (requestCode == MSG_LOOK_RESULT_PDF1 && resultCode == RESULT_OK) {
            tv1.setText("已阅读");
            tv1.setTextColor(Color.parseColor("#15CE31"));
            read1 = true;
            return;
        } else if (requestCode == MSG_LOOK_RESULT_PDF2 && resultCode == RESULT_OK) {
            tv2.setText("已阅读");
            tv2.setTextColor(Color.parseColor("#15CE31"));
            read2 = true;
            return;
        } else if (requestCode == MSG_LOOK_RESULT_PDF3 && resultCode == RESULT_OK) {
            tv3.setText("已阅读");
            tv3.setTextColor(Color.parseColor("#15CE31"));
            read3 = true;
            return;
        } else if (requestCode == MSG_LOOK_RESULT_PDF4 && resultCode == RESULT_OK) {
            tv4.setText("已阅读");
            tv4.setTextColor(Color.parseColor("#15CE31"));
            read4 = true;
            return;
        }
        // Results from the picker with RESULT_OK and data; the copying runs on a new thread while
        // the loading dialog is shown.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == MSG_ADD1 || requestCode == MSG_ADD2 || requestCode == MSG_ADD3
                    || requestCode == MSG_ADD4 || requestCode == MSG_ADD5) {
                showBLoadingDialog();
                //取得选中的文件路径
                ArrayList<String> filePaths = data.getStringArrayListExtra("file_path_list");
                new Thread(() -> {
                    String title = "";
                    UpFileListAdapter adapter = null;
                    List<File> listFile = null;
                    switch (requestCode) {
                        case MSG_ADD1:
                            adapter = adapter1;
                            listFile = file1;
                            title = "权利人主体资料_";
                            break;
                        case MSG_ADD2:
                            adapter = adapter2;
                            listFile = file2;
                            title = "权利人授权书_";
                            break;
                        case MSG_ADD3:
                            adapter = adapter3;
                            listFile = file3;
                            title = "权利凭证_";
                            break;
                        case MSG_ADD4:
                            adapter = adapter4;
                            listFile = file4;
                            title = "与涉事对方的合同_";
                            break;
                        case MSG_ADD5:
                            adapter = adapter5;
                            listFile = file5;
                            title = "其他资料_";
                            break;
                    }
                    List<File> newFiles = new LinkedList<>();
                    for (String filePath : filePaths) {
                        File sFile = new File(filePath);
                        // Each copy goes into the folder for this case and is named prefix + 3
                        // random characters + "-" + the original name. For example, picking a.pdf
                        // for list 2 yields a name starting with the list-2 prefix and ending in
                        // "-a.pdf".
                        File newFile = new File(FileUtil.getCopyFile(caseID + ""), title + NumberUtil.getRandomString(3) + "-" + sFile.getName());
                        FileUtils.copy(sFile, newFile);
                        newFiles.add(newFile);
                    }
                    // Final copies so the UI-thread lambda can capture the adapter and list chosen
                    // in the switch.
                    UpFileListAdapter finalAdapter = adapter;
                    List<File> finalListFile = listFile;
                    runOnUiThread(() -> {
                        // New files go to the front of the list, changed on the UI thread that
                        // draws it; the rows below them are refreshed too.
                        finalListFile.addAll(0, newFiles);
                        finalAdapter.notifyItemRangeInserted(0, newFiles.size());// 通知适配器，列表更新了（带动画）
                        finalAdapter.notifyItemRangeChanged(0, finalListFile.size());
                        dismissBLoadingDialog();
                    });
                }).start();
            }

        }
        // Other request codes and results are passed on to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Status display for the four documents during step 3. All status views are hidden first, then
     * one group is shown: 1 starts polling and shows spinners, 2 shows read labels, 3 sets only
     * label text (not read flags), 4 sets the sign flags and shows icons, and 5 shows the failure
     * dialog and error views.
     */
    private void setMyProgress2(int progress) {
        error1.setVisibility(View.GONE);
        error2.setVisibility(View.GONE);
        error3.setVisibility(View.GONE);
        error4.setVisibility(View.GONE);
        progress1.setVisibility(View.GONE);
        progress2.setVisibility(View.GONE);
        progress3.setVisibility(View.GONE);
        progress4.setVisibility(View.GONE);
        iv1.setVisibility(View.GONE);
        iv2.setVisibility(View.GONE);
        iv3.setVisibility(View.GONE);
        iv4.setVisibility(View.GONE);
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        tv4.setVisibility(View.GONE);
        switch (progress) {
            case 1:

                // The start time is recorded before the first poll, so the three-minute limit
                // covers all retries.
                firstTime = System.currentTimeMillis();
                getCretFile(0, MSG_TEST_SUCCESS, 4, true);

                progress1.setVisibility(View.VISIBLE);
                progress2.setVisibility(View.VISIBLE);
                progress3.setVisibility(View.VISIBLE);
                progress4.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv1.setText("已阅读");
                tv1.setTextColor(Color.parseColor("#15CE31"));
                tv2.setText("已阅读");
                tv2.setTextColor(Color.parseColor("#15CE31"));
                tv3.setText("已阅读");
                tv3.setTextColor(Color.parseColor("#15CE31"));
                tv4.setText("已阅读");
                tv4.setTextColor(Color.parseColor("#15CE31"));
                break;
            case 4:
                sign1 = true;
                sign2 = true;
                sign3 = true;
                sign4 = true;

                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                break;
            case 5:// 证书文件生成失败
                // The dialog's action finishes the activity, so a failed generation ends the flow
                // and the user must apply again.
                new Message2Dialog(() -> finish(), "报告生成失败,请重新申请出证", false)
                        .show(getSupportFragmentManager(), "");

                error1.setVisibility(View.VISIBLE);
                error2.setVisibility(View.VISIBLE);
                error3.setVisibility(View.VISIBLE);
                error4.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 页面进度，可自己选择进度
     */
    private void setMyProgress(int progress) {
        // Every layout and step indicator is reset before the chosen step is turned on. Indicators
        // up to the current step are enabled, and v4 and the third indicator only at step 3.
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);

        v1.setEnabled(false);
        v2.setEnabled(false);
        v3.setEnabled(false);
        v4.setEnabled(false);

        tvOne.setEnabled(false);
        tvFont1.setEnabled(false);
        tvTwo.setEnabled(false);
        tvFont2.setEnabled(false);
        tvThree.setEnabled(false);
        tvFont3.setEnabled(false);

        switch (progress) {
            case 1:
                showProgress = 1;
                rvTitleTvtext.setText("上传证明材料");
                layout1.setVisibility(View.VISIBLE);
                v1.setEnabled(true);
                tvOne.setEnabled(true);
                tvFont1.setEnabled(true);
                break;
            case 2:
                showProgress = 2;
                rvTitleTvtext.setText("填写信息");
                layout2.setVisibility(View.VISIBLE);
                v1.setEnabled(true);
                v2.setEnabled(true);
                v3.setEnabled(true);
                tvOne.setEnabled(true);
                tvTwo.setEnabled(true);
                tvFont1.setEnabled(true);
                tvFont2.setEnabled(true);
                break;
            case 3:
                // Step 3 is entered right after upload, while polling for the generated documents
                // is still running.
                ToastUtils.showToast(this, "文件正在生成中，请耐心等待");
                showProgress = 3;
                rvTitleTvtext.setText("签署确认");
                layout3.setVisibility(View.VISIBLE);
                v1.setEnabled(true);
                v2.setEnabled(true);
                v3.setEnabled(true);
                v4.setEnabled(true);
                tvOne.setEnabled(true);
                tvTwo.setEnabled(true);
                tvThree.setEnabled(true);
                tvFont1.setEnabled(true);
                tvFont2.setEnabled(true);
                tvFont3.setEnabled(true);
                break;
        }
    }


    /**
     * 打开文件选择器（多选）
     */
    public void open(int code) {
        // Opens the picker with no item limit and the image and doc filters; the chosen paths come
        // back under "file_path_list" in onActivityResult.
        startActivityForResult(new FileSelector.Builder(this)
                .setFileRoot("")
                .setIsMultiple(true)
                .setMaxCount(Integer.MAX_VALUE)
                .setFilters(filters)
                .getIntent(), code);
    }

    /**
     * 第二步：提交信息
     */
    private void twoProgress() {
        // Checks run in order: the reason must be non-empty; then, only for mail delivery,
        // province and detail address. No check requires any file to be chosen.
        String reason = etCause.getText().toString();
        String address = etAddress.getText().toString();
        String province = etProvince.getText().toString();

        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showToast(this, "请输入原因和目的");
            return;
        }
        // Files are sent in list order 1 to 5, newest first within each list, because picks are
        // inserted at the front.
        List<File> list = new ArrayList<>();
        list.addAll(file1);
        list.addAll(file2);
        list.addAll(file3);
        list.addAll(file4);
        list.addAll(file5);
        RequestApplyCret requestApplyCret = new RequestApplyCret();
        requestApplyCret.setOnlyFaceId(responseIdentityVerification.getOnlyfaceid());
        requestApplyCret.setOnlyCardId(responseIdentityVerification.getOnlycardid());
        requestApplyCret.setFiles(list);
        requestApplyCret.setCaseName(caseName);
        requestApplyCret.setCaseID(caseID);
        requestApplyCret.setPlaceName(sGzc);
        requestApplyCret.setNotarizationName(sUser);
        requestApplyCret.setNotarizationId(pid);

        // Send type 1 means the address views are hidden (collect in person). Type 2 means mail,
        // with the address built as the province text followed directly by the detail text, with
        // no separator.
        if (layoutAddress.getVisibility() == View.GONE) {
            requestApplyCret.setSendType(1);
        } else {
            if (TextUtils.isEmpty(province)) {
                ToastUtils.showToast(this, "请选择省市区");
                return;
            }
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showToast(this, "请输入详细地址");
                return;
            }
            requestApplyCret.setSendType(2);
            requestApplyCret.setAddress(province + address);
        }
        requestApplyCret.setCause(reason);
        showBLoadingDialog();
        // caseNum is passed next to the request; the reply arrives as MSG_UPLOAD_FILE_SUCCESS or
        // MSG_UPLOAD_FILE_ERROR.
        cunZhengModel.uploadCret2Sftp(requestApplyCret, caseNum);
    }


    private void threeProgress() {
        // Checks run in order: all four read, agree ticked, a signature drawn, and the sign flags
        // set. The sign flags are set only after a successful signature upload, so a drawn but
        // unsubmitted signature is refused.
        if (read1 && read2 && read3 && read4) {
            if (cbAgree.isChecked()) {
                if (bmSignName == null) {
                    ToastUtils.showToast(this, "请先完成签名");
                    return;
                }
                if (sign1 && sign2 && sign3 && sign4) {
                    showBLoadingDialog();
                    cunZhengModel.sureApplyCret(cretID, "1");
                } else {
                    ToastUtils.showToast(this, "请提交签名后申请出证");
                }
            } else {
                ToastUtils.showToast(this, "请先勾选同意");
            }

        } else {
            ToastUtils.showToast(this, "请先阅读文件");
        }
    }


    /**
     * 获取生成的证书链接
     */
    private void getCretFile(int signState, int what, int group, boolean redraw) {
        // signState 0 requests the unsigned document and 1 the signed one; the reply is posted to
        // the handler as what. group and redraw are passed on unchanged.
        cunZhengModel.getCretFile(cretID, signState, what, group, redraw);
    }


    /**
     * 弹出选择器
     */
    private void showPickerView() {
        // Built once on first use and reused. On selection, the province, city and area texts are
        // joined without separators into etProvince; a city with no areas contributes an empty
        // third part.
        if (pvOptions == null) {
            pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText() +
                        options2Items.get(options1).get(options2) +
                        options3Items.get(options1).get(options2).get(options3);
                etProvince.setText(tx);
                etProvince.setTextColor(getResources().getColor(R.color.text6));
            })
                    .setTitleText("城市选择")
                    .setDividerColor(Color.BLACK)
                    .setTextColorCenter(getResources().getColor(R.color.title_background)) //设置选中项文字颜色
                    .setSubCalSize(20)//确定和取消文字大小
                    .setTitleSize(28)//标题文字大小
                    .setTitleColor(getResources().getColor(R.color.title_background))//标题文字颜色
                    .setSubmitColor(getResources().getColor(R.color.title_background))//确定按钮文字颜色
                    .setCancelColor(getResources().getColor(R.color.title_background))//取消按钮文字颜色
                    .setContentTextSize(26)//滚轮文字大小
                    .setOutSideCancelable(false)
                    .setCyclic(false, false, false)//循环与否
                    .setSelectOptions(0, 1, 2)  //设置默认选中项
                    .build();
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        }
        pvOptions.show();
    }

    /**
     * 解析数据
     */
    private void initJsonData() {//解析数据

        try {
            // Reads the bundled province.json asset as UTF-8 text.
            String JsonData = ConvertUtils.inputStream2String(getAssets().open("province.json"), "UTF-8");
            ArrayList<JsonBean> jsonBean = parseData(JsonData);//转成实体

            options1Items = jsonBean;
            for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
                ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

                // For each province, city names go to level two and each city's areas to level
                // three, at the same indexes, so the picker can index all three levels together.
                for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                    String CityName = jsonBean.get(i).getCityList().get(c).getName();
                    CityList.add(CityName);//添加城市
                    ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                    //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                    if (jsonBean.get(i).getCityList().get(c).getArea() == null ||
                            jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                        City_AreaList.add("");
                    } else {
                        City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                    }
                    Province_AreaList.add(City_AreaList);//添加该省所有地区数据
                }
                /**
                 * 添加城市数据
                 */
                options2Items.add(CityList);

                /**
                 * 添加地区数据
                 */
                options3Items.add(Province_AreaList);
            }
            // Sent after every level is built. An IOException sends nothing, so isLoaded stays
            // false and the picker keeps refusing.
            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts each array element to a JsonBean. On any parse exception it posts MSG_LOAD_FAILED
     * and returns the entries converted before the failure.
     */
    public ArrayList<JsonBean> parseData(String result) {//fastjson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = JSONObject.parseArray(result);
            for (int i = 0; i < data.size(); i++) {
                JsonBean entity = data.getObject(i, JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;

    }

    private void start() {
        // A plain new thread with no lifecycle tie; the handler message is what tells the UI the
        // data is ready.
        new Thread(() -> initJsonData()).start();
    }

}
