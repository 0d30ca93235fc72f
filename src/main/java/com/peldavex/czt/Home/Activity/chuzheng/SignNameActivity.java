/*
 * Drives the signing step for the record given by the CreID extra: it waits for the server to
 * generate up to four PDFs, lets the user open each one, collects a drawn signature, uploads it
 * and then confirms the application. Requests go through CunZhengModel, and their results come
 * back as Messages whose what codes are the constants below and are switched on in handler().
 * Click handlers and onActivityResult only change the per-row create, read and sign flags and the
 * row indicators. Generation is polled: each MSG_TEST_ERROR asks again until MSG_TEST_SUCCESS
 * arrives or outTime has passed since firstTime. The required order is: read all four rows, tick
 * agreement, draw a signature, press complete; a successful upload then triggers the confirm call.
 */
package com.peldavex.czt.Home.Activity.chuzheng;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Home.Bean.ResponseGetCretFile;
import com.peldavex.czt.Home.Dialog.Message2Dialog;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;

public class SignNameActivity extends BaseActivity {
    @BindView(R.id.image_sv)
    ImageView imageSv;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.rv_title_icback)
    ImageView rvTitleIcback;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.layout3)
    LinearLayout layout3;

    /**
     * Each of rows 1 to 4 has a container, a progress layout shown while the file is generated, an
     * error layout, a status text tv, an open icon iv_right and a signed marker iv; setMyProgress2
     * switches the last four groups for all rows at once.
     */
    @BindView(R.id.ll_file1)
    LinearLayout mLlFile1;
    @BindView(R.id.ll_file2)
    LinearLayout mLlFile2;
    @BindView(R.id.ll_file3)
    LinearLayout mLlFile3;
    @BindView(R.id.ll_file4)
    LinearLayout mLlFile4;
    @BindView(R.id.progress1)
    LinearLayout progress1;
    @BindView(R.id.progress2)
    LinearLayout progress2;
    @BindView(R.id.progress3)
    LinearLayout progress3;
    @BindView(R.id.progress4)
    LinearLayout progress4;
    @BindView(R.id.error1)
    LinearLayout error1;
    @BindView(R.id.error2)
    LinearLayout error2;
    @BindView(R.id.error3)
    LinearLayout error3;
    @BindView(R.id.error4)
    LinearLayout error4;

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.iv_right3)
    ImageView ivRight3;
    @BindView(R.id.iv_right4)
    ImageView ivRight4;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_4)
    ImageView iv4;

    /**
     * Built in init with mHandler, so every request made through it answers on this activity's
     * handler().
     */
    private CunZhengModel cunZhengModel;
    /**
     * status：3：复核完成，5：出证  6已补充完成  7:补证      Position：listPosition    CreID: 企证唯一码    IsBilu：是否是异地
     */
    private int status, isBilu, position, cretID, isCz;
    /**
     * Latest bitmap returned by SignatureActivity; it stays null until the user signs, and
     * btn_complete refuses to upload while it is null.
     */
    private Bitmap bmSignName;
    /**
     * Becomes true only after the confirm call succeeds; it stops further uploads and lets back
     * and the title icon leave without the exit dialog.
     */
    private boolean isOK;
    /**
     * Unsigned file entries, cached after the first fetch so later taps open them without another
     * request.
     */
    private ResponseGetCretFile.FileListBean pdf1;
    private ResponseGetCretFile.FileListBean pdf2;
    private ResponseGetCretFile.FileListBean pdf3;
    private ResponseGetCretFile.FileListBean pdf4;
    /**
     * Signed file entries, cached the same way and fetched with signType 1.
     */
    private ResponseGetCretFile.FileListBean pdfs1;
    private ResponseGetCretFile.FileListBean pdfs2;
    private ResponseGetCretFile.FileListBean pdfs3;
    private ResponseGetCretFile.FileListBean pdfs4;

    /**
     * Set by onActivityResult when the viewer returns RESULT_OK for that row's request code, or
     * preset in the issuing flow; all four must be true before agreement can be ticked or the
     * signature pad opened.
     */
    private boolean read1 = false, read2 = false, read3 = false, read4 = false;
    /**
     * A row's open icon does nothing until its create flag is set by a successful generation
     * check.
     */
    private boolean create1 = false, create2 = false, create3 = false, create4 = false;
    /**
     * Decides whether tapping a row fetches the signed or the unsigned copy.
     */
    private boolean sign1 = false, sign2 = false, sign3 = false, sign4 = false;//是否提交签名

    /**
     * Reply codes for unsigned fetches; the files they deliver are opened with a request code so
     * that reading them can be recorded.
     */
    public static final int MSG_GET_CRET_NOSIGN_FILE1_SUCCESS = 0x008;
    public static final int MSG_GET_CRET_NOSIGN_FILE2_SUCCESS = 0x009;
    public static final int MSG_GET_CRET_NOSIGN_FILE3_SUCCESS = 0x00a;
    public static final int MSG_GET_CRET_NOSIGN_FILE4_SUCCESS = 0x00b;
    public static final int MSG_GET_CRET_FILE_ERROR = 0x00c;

    /**
     * Reply codes for signed fetches; these files are opened without a request code.
     */
    public static final int MSG_GET_CRET_SIGN_FILE1_SUCCESS = 0x00d;
    public static final int MSG_GET_CRET_SIGN_FILE2_SUCCESS = 0x00e;
    public static final int MSG_GET_CRET_SIGN_FILE3_SUCCESS = 0x00f;
    public static final int MSG_GET_CRET_SIGN_FILE4_SUCCESS = 0x010;

    public static final int MSG_POST_SING_IMG_SUCCESS = 0x011;
    public static final int MSG_POST_SING_IMG_ERROR = 0x012;
    public static final int MSG_SURE_APPLY_CRET_SUCCESS = 0x013;
    public static final int MSG_SURE_APPLY_CRET_ERROR = 0x014;
    /**
     * Generation poll results: success ends polling, error triggers either another request or the
     * timeout path.
     */
    public static final int MSG_TEST_SUCCESS = 0x01b;
    public static final int MSG_TEST_ERROR = 0x01c;

    /**
     * Request codes for viewing unsigned files; onActivityResult matches them to mark the matching
     * row read.
     */
    public static final int MSG_LOOK_RESULT_PDF1 = 0x015;
    public static final int MSG_LOOK_RESULT_PDF2 = 0x016;
    public static final int MSG_LOOK_RESULT_PDF3 = 0x017;
    public static final int MSG_LOOK_RESULT_PDF4 = 0x018;
    /**
     * Start of the current polling window, set when polling begins in init or in
     * setMyProgress2(1).
     */
    private long firstTime;
    /**
     * Polling budget in milliseconds: 180000 ms is 3 minutes, so a MSG_TEST_ERROR arriving later
     * ends polling with a failure dialog.
     */
    private  int outTime=180000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_name);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Reads the launch extras, chooses between the issuing flow (isCz 1) and the storage flow,
     * starts polling and installs the agreement guard. Missing extras default to Status 1 and to 0
     * for the others.
     */
    private void init() {
        //删除缓存文件
        FileUtils.delete(FileUtil.getRootPdfSaveFile());

        cunZhengModel = new CunZhengModel(mHandler);
        rvTitleTvtext.setText("签署确认");
        status = getIntent().getIntExtra("Status", 1);
        isBilu = getIntent().getIntExtra("IsBilu", 0);
        cretID = getIntent().getIntExtra("CreID", 0);
        position = getIntent().getIntExtra("Position", 0);

        isCz = getIntent().getIntExtra("isCz", 0);
        // In the issuing flow rows 1, 3 and 4 count as already generated, read and signed, so only
        // row 2 keeps its progress layout and is polled with file number 2; taps on the other rows
        // fetch their signed copies.
        if (isCz == 1) {//出证
            sign1 = true;
            sign3 = true;
            sign4 = true;
            create1 = true;
            create3 = true;
            create4 = true;
            read1 = true;
            read3 = true;
            read4 = true;
            progress1.setVisibility(View.GONE);
            progress3.setVisibility(View.GONE);
            progress4.setVisibility(View.GONE);
            iv1.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
            firstTime = System.currentTimeMillis();
            getCretFile(0, MSG_TEST_SUCCESS, 2, true);
        } else {//存证
            // Storage flow: setMyProgress2(1) starts the timer and polls with file number 4 while
            // all four rows show progress.
            setMyProgress2(1);
        }

        // Only visibility changes here; the create, read and sign flags of the hidden rows are
        // left as they are.
        if (isBilu == 1) {//异地办理时不展示文件1、3、4
            mLlFile1.setVisibility(View.GONE);
            mLlFile3.setVisibility(View.GONE);
            mLlFile4.setVisibility(View.GONE);
        } else {
            mLlFile1.setVisibility(View.VISIBLE);
            mLlFile3.setVisibility(View.VISIBLE);
            mLlFile4.setVisibility(View.VISIBLE);
        }

        // Ticking agreement is undone at once unless all four rows are read; unticking is always
        // allowed.
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {//选中
                if (!read1 || !read2 || !read3 || !read4) {
                    ToastUtils.showToast(SignNameActivity.this, "请先阅读文件");
                    cbAgree.setChecked(false);
                }
            }
        });
        isOK = false;
    }

    @Override
    public void handler(Message msg) {
        switch (msg.what) {
            case MSG_GET_CRET_NOSIGN_FILE1_SUCCESS://拿到存证申请书
                dismissBLoadingDialog();
                // Only the first entry of the returned file list is used; passing
                // MSG_LOOK_RESULT_PDF1 lets onActivityResult mark row 1 read once the viewer
                // returns RESULT_OK.
                pdf1 = ((ResponseGetCretFile) msg.obj).getFileList().get(0);
                openShowActivity(0, pdf1.getFileUrl(), pdf1.getFileName(), MSG_LOOK_RESULT_PDF1);//打开web查看
                break;
            case MSG_GET_CRET_NOSIGN_FILE2_SUCCESS://拿到存证通信协议
                dismissBLoadingDialog();
                pdf2 = ((ResponseGetCretFile) msg.obj).getFileList().get(0);
                openShowActivity(0, pdf2.getFileUrl(), pdf2.getFileName(), MSG_LOOK_RESULT_PDF2);//打开web查看
                break;
            case MSG_GET_CRET_NOSIGN_FILE3_SUCCESS://拿到存证补充文件
                dismissBLoadingDialog();
                pdf3 = ((ResponseGetCretFile) msg.obj).getFileList().get(0);
                openShowActivity(0, pdf3.getFileUrl(), pdf3.getFileName(), MSG_LOOK_RESULT_PDF3);//打开web查看
                break;
            case MSG_GET_CRET_NOSIGN_FILE4_SUCCESS://拿到存证指南
                dismissBLoadingDialog();
                pdf4 = ((ResponseGetCretFile) msg.obj).getFileList().get(0);
                openShowActivity(0, pdf4.getFileUrl(), pdf4.getFileName(), MSG_LOOK_RESULT_PDF4);//打开web查看
                break;
            case MSG_GET_CRET_SIGN_FILE1_SUCCESS://拿到已签署存证申请书
                dismissBLoadingDialog();
                // Signed copies are opened without a request code, so viewing them changes no read
                // flag.
                pdfs1 = ((ResponseGetCretFile) msg.obj).getFileList().get(0);
                Log.d("签名后返回:",((ResponseGetCretFile) msg.obj).toString());
                openShowActivity(0, pdfs1.getFileUrl(), pdfs1.getFileName());//打开web查看
                break;
            case MSG_GET_CRET_SIGN_FILE2_SUCCESS://拿到存证协议
                dismissBLoadingDialog();
                pdfs2 = ((ResponseGetCretFile) msg.obj).getFileList().get(0);
                openShowActivity(0, pdfs2.getFileUrl(), pdfs2.getFileName());//打开web查看
                break;
            case MSG_GET_CRET_SIGN_FILE3_SUCCESS://拿到存证补充文件
                dismissBLoadingDialog();
                pdfs3 = ((ResponseGetCretFile) msg.obj).getFileList().get(0);
                openShowActivity(0, pdfs3.getFileUrl(), pdfs3.getFileName());//打开web查看
                break;
            case MSG_GET_CRET_SIGN_FILE4_SUCCESS://拿到存证指南
                dismissBLoadingDialog();
                pdfs4 = ((ResponseGetCretFile) msg.obj).getFileList().get(0);
                openShowActivity(0, pdfs4.getFileUrl(), pdfs4.getFileName());//打开web查看
                break;
            // In the issuing flow only row 2 becomes openable here; otherwise setMyProgress2(2)
            // makes all four rows openable.
            case MSG_TEST_SUCCESS://文件已生成
                if (isCz == 1) {//出证
                    create2 = true;
                    progress2.setVisibility(View.GONE);
                    tv2.setVisibility(View.VISIBLE);
                } else {
                    setMyProgress2(2);
                }
                break;
            // Each failed check polls again at once with the file number its flow started with (2
            // for issuing, 4 for storage); e.g. a failure 190000 ms after firstTime exceeds
            // 180000, so the failure dialog and error layouts are shown instead.
            case MSG_TEST_ERROR://轮询
                if (System.currentTimeMillis() - firstTime >= outTime) {
                    // Confirming this dialog closes the activity.
                    new Message2Dialog(() -> finish(), "报告生成失败,请重新申请出证", false).show(getSupportFragmentManager(), "");
                    if (isCz == 1) {//出证
                        progress2.setVisibility(View.GONE);
                        error2.setVisibility(View.VISIBLE);
                    } else {
                        setMyProgress2(5);
                    }
                } else {
                    if (isCz == 1) {//出证
                        getCretFile(0, MSG_TEST_SUCCESS, 2, true);
                    } else {
                        getCretFile(0, MSG_TEST_SUCCESS, 4, true);
                    }

                }
                break;
            case MSG_GET_CRET_FILE_ERROR:
                ToastUtils.showToast(SignNameActivity.this, (String) msg.obj);
                dismissBLoadingDialog();
                break;
            // Upload accepted: the pad and btn_sure are disabled, stage 4 marks every row signed
            // so later taps fetch signed copies, the cached PDF folder is cleared, and the confirm
            // call follows.
            case MSG_POST_SING_IMG_SUCCESS://提交签名
                imageSv.setEnabled(false);
                btnSure.setEnabled(false);
                setMyProgress2(4);
                FileUtils.delete(FileUtil.getRootPdfSaveFile());
                dismissBLoadingDialog();
                // Shows its own loading dialog, so the one dismissed just above is replaced for
                // the confirm request.
                sureApplyCret();
                break;
            case MSG_POST_SING_IMG_ERROR:
                ToastUtils.showToast(SignNameActivity.this, "" + msg.obj);
                dismissBLoadingDialog();
                break;
            // The Position extra goes back with RESULT_OK so the caller can update that entry;
            // isOK blocks another upload and lets back leave without asking, but the activity
            // stays open.
            case MSG_SURE_APPLY_CRET_SUCCESS://成功补充
                dismissBLoadingDialog();
                ToastUtils.showToast(SignNameActivity.this, "补充完成");
                Intent intent = new Intent();
                intent.putExtra("Position", position);
                setResult(RESULT_OK, intent);
                isOK = true;
                btnComplete.setEnabled(false);
                break;
            case MSG_SURE_APPLY_CRET_ERROR:
                ToastUtils.showToast(SignNameActivity.this, "" + msg.obj);
                dismissBLoadingDialog();
                break;
            default:
                break;
        }
    }

    /**
     * A tap is dropped whenever Util.isClickAllowed() returns false.
     */
    @OnClick({R.id.btn_complete, R.id.rv_title_icback, R.id.image_sv, R.id.iv_right1, R.id.iv_right2, R.id.iv_right3, R.id.iv_right4, R.id.btn_sure})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            // Row 1 uses file number 4, row 2 uses 2, row 3 uses 1 and row 4 uses 3; each row
            // opens its signed copy once signed, otherwise its unsigned one, and only fetches when
            // nothing is cached yet.
            case R.id.iv_right1:
                if (create1) {
                    if (sign1) {//去拿已签署
                        if (pdfs1 == null) {
                            showBLoadingDialog();
                            // signType 1 asks for the signed version; the reply case caches it in
                            // pdfs1 and opens it.
                            getCretFile(1, MSG_GET_CRET_SIGN_FILE1_SUCCESS, 4, false);
                        } else {
                            openShowActivity(0, pdfs1.getFileUrl(), pdfs1.getFileName());//打开web查看
                        }
                    } else {//去拿文件
                        if (pdf1 == null) {
                            showBLoadingDialog();
                            getCretFile(0, MSG_GET_CRET_NOSIGN_FILE1_SUCCESS, 4, false);
                        } else {
                            openShowActivity(0, pdf1.getFileUrl(), pdf1.getFileName(), MSG_LOOK_RESULT_PDF1);//打开web查看
                        }
                    }

                }
                break;
            case R.id.iv_right2:
                if (create2) {
                    if (sign2) {//去拿已签署
                        if (pdfs2 == null) {
                            showBLoadingDialog();
                            getCretFile(1, MSG_GET_CRET_SIGN_FILE2_SUCCESS, 2, false);
                        } else {
                            openShowActivity(0, pdfs2.getFileUrl(), pdfs2.getFileName());//打开web查看
                        }
                    } else {//去拿文件
                        if (pdf2 == null) {
                            showBLoadingDialog();
                            getCretFile(0, MSG_GET_CRET_NOSIGN_FILE2_SUCCESS, 2, false);
                        } else {
                            openShowActivity(0, pdf2.getFileUrl(), pdf2.getFileName(), MSG_LOOK_RESULT_PDF2);//打开web查看
                        }
                    }

                }
                break;
            case R.id.iv_right3:
                if (create3) {
                    if (sign3) {//去拿已签署
                        if (pdfs3 == null) {
                            showBLoadingDialog();
                            getCretFile(1, MSG_GET_CRET_SIGN_FILE3_SUCCESS, 1, false);
                        } else {
                            openShowActivity(0, pdfs3.getFileUrl(), pdfs3.getFileName());//打开web查看
                        }
                    } else {//去拿文件
                        if (pdf3 == null) {
                            showBLoadingDialog();
                            getCretFile(0, MSG_GET_CRET_NOSIGN_FILE3_SUCCESS, 1, false);
                        } else {
                            openShowActivity(0, pdf3.getFileUrl(), pdf3.getFileName(), MSG_LOOK_RESULT_PDF3);//打开web查看
                        }
                    }

                }
                break;
            case R.id.iv_right4:
                if (create4) {
                    if (sign4) {//去拿已签署
                        if (pdfs4 == null) {
                            showBLoadingDialog();
                            getCretFile(1, MSG_GET_CRET_SIGN_FILE4_SUCCESS, 3, false);
                        } else {
                            openShowActivity(0, pdfs4.getFileUrl(), pdfs4.getFileName());//打开web查看
                        }
                    } else {//去拿文件
                        if (pdf4 == null) {
                            showBLoadingDialog();
                            getCretFile(0, MSG_GET_CRET_NOSIGN_FILE4_SUCCESS, 3, false);
                        } else {
                            openShowActivity(0, pdf4.getFileUrl(), pdf4.getFileName(), MSG_LOOK_RESULT_PDF4);//打开web查看
                        }
                    }

                }
                break;
            // Uploads the current signature with cretID and isBilu; after isOK is set the tap does
            // nothing, and the result arrives as MSG_POST_SING_IMG_SUCCESS or
            // MSG_POST_SING_IMG_ERROR.
            case R.id.btn_complete://下一步
                if (bmSignName == null) {
                    ToastUtils.showToast(SignNameActivity.this, "请先完成签名");
                    return;
                }
                if (!isOK) {
                    showBLoadingDialog();
                    cunZhengModel.postSignImg(bmSignName, cretID, isBilu);
                }
                break;
            // The pad opens only after all rows are read and agreement is ticked, the same order
            // the checkbox listener enforces.
            case R.id.image_sv:
                if (!read1 || !read2 || !read3 || !read4) {
                    ToastUtils.showToast(SignNameActivity.this, "请先阅读文件");
                    return;
                }
                if (!cbAgree.isChecked()) {
                    ToastUtils.showToast(SignNameActivity.this, "请先勾选同意");
                    return;
                }
                SignatureActivity.actionStart(SignNameActivity.this, new SignatureActivity.OnResultCallback() {
                    @Override
                    public void onResult(Bitmap data) {
                        // The previous bitmap is recycled before it is replaced, so only the
                        // latest signature is held and later uploaded.
                        if (bmSignName != null) {
                            bmSignName.recycle();
                        }
                        bmSignName = data;
                        Util.glideLoadBitmap(SignNameActivity.this, bmSignName, imageSv, true);
                    }
                });
                break;
            // Same exit rule as the back key: ask first until isOK, and leave with RESULT_CANCELED
            // if confirmed.
            case R.id.rv_title_icback:
                if (!isOK) {
                    new Message2Dialog(() -> {
                        setResult(RESULT_CANCELED);
                        finish();
                    }, "是否退出签署文件?").show(getSupportFragmentManager(), "");
                } else {
                    finish();
                }

                break;
            default:
                break;
        }
    }

    /**
     * 拿文件   signType:0未签署 1已签署   msgWhat:返回msg.what   flieNum:文件号码
     */
    private void getCretFile(int signType, int msgWhat, int flieNum, boolean redraw) {
        // redraw is passed through unchanged; only the polling calls with MSG_TEST_SUCCESS pass
        // true.
        cunZhengModel.getCretFile(cretID, signType, msgWhat, flieNum, redraw);
    }

    /**
     * 修改进度条状态
     * 传入参数  1：创建  2：完成 3：阅读         4：签名            5：失败
     */
    private void setMyProgress2(int progress) {
        // Every stage first hides all sixteen indicators, so only that stage's views remain; e.g.
        // calling stage 4 after stage 2 hides the tv texts and shows only the iv signed markers.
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
            case 1://创建
                // Stage 1 also starts polling: it resets firstTime and requests file number 4, so
                // MSG_TEST_SUCCESS or MSG_TEST_ERROR follows.
                firstTime = System.currentTimeMillis();
                getCretFile(0, MSG_TEST_SUCCESS, 4, true);
                progress1.setVisibility(View.VISIBLE);
                progress2.setVisibility(View.VISIBLE);
                progress3.setVisibility(View.VISIBLE);
                progress4.setVisibility(View.VISIBLE);
                break;
            case 2://完成
                // Generation finished: all rows become openable and show their status text, which
                // onActivityResult later turns green as each is read.
                create1 = true;
                create2 = true;
                create3 = true;
                create4 = true;
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                tv4.setVisibility(View.VISIBLE);
                break;
            case 3://已阅读
                tv1.setText("已阅读");
                tv1.setTextColor(Color.parseColor("#15CE31"));
                tv2.setText("已阅读");
                tv2.setTextColor(Color.parseColor("#15CE31"));
                tv3.setText("已阅读");
                tv3.setTextColor(Color.parseColor("#15CE31"));
                tv4.setText("已阅读");
                tv4.setTextColor(Color.parseColor("#15CE31"));
                break;
            case 4://签名
                // All rows switch to fetching signed copies from now on.
                sign1 = true;
                sign2 = true;
                sign3 = true;
                sign4 = true;
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                break;
            case 5://失败
                // Failure shows every row's error layout, with all progress layouts already hidden
                // above.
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
     * Runs the checks in order (all rows read, agreement ticked, signature drawn, all rows signed)
     * and confirms the application only when every check passes, showing the first failing reason.
     */
    private void threeProgress() {
        if (!read1 || !read2 || !read3 || !read4) {
            ToastUtils.showToast(SignNameActivity.this, "请先阅读文件");
            return;
        }
        if (!cbAgree.isChecked()) {
            ToastUtils.showToast(SignNameActivity.this, "请先勾选同意");
            return;
        }

        if (bmSignName == null) {
            ToastUtils.showToast(SignNameActivity.this, "请先完成签名");
            return;
        }

        if (!sign1 || !sign2 || !sign3 || !sign4) {
            ToastUtils.showToast(SignNameActivity.this, "请提交签名后申请出证");
            return;
        }

        sureApplyCret();
    }

    /**
     * 确认申请企证
     */
    private void sureApplyCret() {
        showBLoadingDialog();
        //status  3：复核完成，5：出证  6已补充完成  7:补证
        if (status == 3) {
            status = 5;
        } else if (status == 6) {
            status = 7;
        }
        cunZhengModel.sureApplyCret(cretID, status + "");
    }

    /**
     * 退出提示框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As the title's back icon: the back key asks for confirmation until the application is
        // confirmed, and then leaves with its result. Other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOK) finish();
            else showMessageDialog(() -> {
                setResult(RESULT_CANCELED);
                finish();
            }, "是否退出签署文件?");
            // Returning true consumes the key, so the default back handling cannot close the
            // activity behind the dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * A row is marked read only when the viewer returns RESULT_OK for that row's request code; any
     * other result, including a cancelled view of a PDF, goes to the superclass and leaves the
     * read flags unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MSG_LOOK_RESULT_PDF1 && resultCode == RESULT_OK) {//返回时处理文件阅读状态
            tv1.setText("已阅读");
            tv1.setTextColor(Color.parseColor("#15CE31"));
            read1 = true;
        } else if (requestCode == MSG_LOOK_RESULT_PDF2 && resultCode == RESULT_OK) {
            tv2.setText("已阅读");
            tv2.setTextColor(Color.parseColor("#15CE31"));
            read2 = true;
        } else if (requestCode == MSG_LOOK_RESULT_PDF3 && resultCode == RESULT_OK) {
            tv3.setText("已阅读");
            tv3.setTextColor(Color.parseColor("#15CE31"));
            read3 = true;
        } else if (requestCode == MSG_LOOK_RESULT_PDF4 && resultCode == RESULT_OK) {
            tv4.setText("已阅读");
            tv4.setTextColor(Color.parseColor("#15CE31"));
            read4 = true;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
