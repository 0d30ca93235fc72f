/*
 * Shows one item full-screen, chosen by the Type extra. Type 0 opens a document in QbSdk's file
 * reader; a URL is first looked for in a per-case local folder and downloaded only when it is
 * absent there. Types 1 and 2 play the item in a video player, type 3 loads it as an image and
 * type 5 opens it in an X5 WebView. Download results come back from CunZhengModel as messages 5
 * and 6 in handler. Every way out of the page sets RESULT_OK before finishing.
 */
package com.peldavex.czt.Home.Activity.cunzheng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

public class ShowActivity extends BaseActivity {

    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.rv_title_icback)
    ImageView rvTitleIcback;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    /**
     * Either a URL or a local path, depending on type.
     */
    private String data;
    /**
     * -1 when the extra is missing, which matches no case, so nothing is shown.
     */
    private int type;
    private StandardGSYVideoPlayer videoView;
    private File pdfFile;
    private CunZhengModel cunZhengModel;
    private String title;
    private int proofid; // 案子ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        ButterKnife.bind(this);
        init();
        // Any type other than 0, 1, 2, 3 and 5 leaves the layout empty.
        switch (type) {
            case 0:
                // A prefix check only: any data starting with http is treated as remote.
                if(data.startsWith("http")){
                    // 先查看是否在本地有存储,有就不下载重新下载
                    pdfFile = new File(FileUtil.getRootOtherSaveFile(proofid),title+ "."
                            +FileUtil.getFileEnd(data));
                    // The cached file is found by case id and title alone, so a second item with
                    // the same title in the same case reuses the first file.
                    if(FileUtils.isFile(pdfFile)){
                        // 文件已经有,直接显示
                        setPDF();
                    }else {
                        // 文件缓存没有,重新下载
                        showBLoadingDialog();
                        // The loading dialog stays up until handler receives message 5 or 6.
                        cunZhengModel.downloadFile(data,
                                pdfFile.getParentFile().getAbsolutePath()
                                ,pdfFile.getName(),true);
                    }
                }else {
                    pdfFile= new File(data);
                    setPDF();
                }
                break;
            case 1:
            case 2:
                videoView = new StandardGSYVideoPlayer(this);
                setLayoutparms(videoView);
                // The second argument turns on caching while playing; the title is left empty.
                videoView.setUp(data, true, "");
                videoView.getFullscreenButton().setVisibility(View.GONE);
                videoView.getBackButton().setVisibility(View.GONE);
                videoView.startPlayLogic();
                break;
            case 3:
                ImageView imageView = new ImageView(this);
                setLayoutparms(imageView);
                // Shows the image at once; images have no cache check or loading dialog.
                Util.glideLoadUrl(this, data, imageView, true);
                break;
            case 5:
                // This WebView is the X5 one from the Tencent SDK, not the platform one.
                WebView mX5WebView = new WebView(this);
                // 清除缓存
                mX5WebView.clearCache(true);
                // 不使用缓存
                mX5WebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                // 允许使用JavaScript
                mX5WebView.getSettings().setJavaScriptEnabled(true);
                // 启用DOM存储功能 提升H5加载速度
                mX5WebView.getSettings().setDomStorageEnabled(true);
                setLayoutparms(mX5WebView);
                mX5WebView.loadUrl(data);
                break;
        }
    }


    /**
     * 初始化
     */
    private void init() {
        Intent intent = getIntent();
        // Number extras default to -1 when they are absent.
        type = intent.getIntExtra("Type", -1);
        data = intent.getStringExtra("Data");
        proofid = intent.getIntExtra("Proofid", -1);
        // title is stored as well as shown, because it also names the cached document file.
        rvTitleTvtext.setText(title=intent.getStringExtra("Title"));
        // The model gets mHandler, so its download results arrive later as messages.
        cunZhengModel= new CunZhengModel(mHandler);
    }

    /**
     * 创建实现的控件
     */
    public void setLayoutparms(View view) {
        // Each viewer fills the page and is appended to the same layout; only one is added per
        // page.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.addView(view);
    }


    /**
     * 事件处理
     */
    @Override
    public void handler(Message msg) {
        switch (msg.what){
            case 5:// 下载成功
                dismissBLoadingDialog();
                setPDF();
                // 设置pdf
                break;
            case 6:// 下载失败
                dismissBLoadingDialog();
                ToastUtils.showToast(this,"文件下载失败,无法预览");
                // Every exit from this page reports RESULT_OK to the caller, even a failed
                // download.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }


    /**
     * 设置PDF文件
     */
    private void setPDF() {
        // When the reader reports back through its callback, the page returns RESULT_OK and
        // closes.
        QbSdk.openFileReader(this, pdfFile.getAbsolutePath(), null, s -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    @OnClick({R.id.rv_title_icback, R.id.rv_title_tvtext})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed())
            return;
        // The title text is bound to this method as well but has no case, so a tap on it does
        // nothing.
        switch (view.getId()) {
            case R.id.rv_title_icback:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Players are released only when a video player was created.
        if (videoView != null) {
            GSYVideoManager.releaseAllVideos();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Callbacks are detached before the page closes, so the player no longer calls back into
        // it.
        if (videoView != null)
            videoView.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // Playback is resumed and paused along with the page, and only when a video player exists.
        if (videoView != null)
            videoView.onVideoResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (videoView != null)
            videoView.onVideoPause();
        super.onPause();
    }
}
