/*
 * Records an audio clip for a case, or plays back an existing one, and hands the chosen file back
 * to the caller. init picks the mode from the intent: a "FilePath" extra opens playback (go(1));
 * otherwise "CaseNumber" decides where FileUtil saves recordings and the recording layout is shown
 * (go(0)). The start button drives toAudio, which starts a MediaRecorder segment on one tap and,
 * on the next, stops it and prepares mediaPlayer on the result, after which go(2) offers play,
 * cancel and confirm. Recording and playback share the one mediaPlayer and the mHandler timer
 * messages, and removeCallbacksAndMessages(null) stops whichever timer is running.
 */
package com.peldavex.czt.Home.Activity.cunzheng;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Home.Dialog.Message1Dialog;
import com.peldavex.czt.Home.Dialog.Message2Dialog;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class RecordDetailActivity extends BaseActivity implements Message2Dialog.IClick {

    @BindView(R.id.rv_title_icback)
    ImageView rvTitleIcback;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.start_record_text)
    TextView startRecordText;
    @BindView(R.id.record_start)
    ImageView recordStart;
    @BindView(R.id.record_time)
    TextView record_time;
    @BindView(R.id.record_play)
    ImageView recordPlay;
    @BindView(R.id.layout_play)
    LinearLayout layoutPlay;
    @BindView(R.id.layout_record)
    LinearLayout layoutRecord;
    @BindView(R.id.layout_totalTime)
    LinearLayout layoutTotalTime;
    @BindView(R.id.record_cancel)
    ImageView recordCancel;
    @BindView(R.id.record_ok)
    ImageView recordOk;
    @BindView(R.id.record_repeat)
    ImageView recordRepeat;
    @BindView(R.id.total_time)
    TextView totalTime;
    @BindView(R.id.seekbar)
    ProgressBar seekbar;
    @BindView(R.id.tv_playtime)
    TextView tvPlaytime;
    @BindView(R.id.tv_totaltime)
    TextView tvTotaltime;
    @BindView(R.id.layout_seekbar)
    LinearLayout layoutSeekbar;

    /**
     * Message codes for the two timers handled in handler: one ticks the recording seconds every
     * 1000 ms, the other refreshes the playback position every 100 ms.
     */
    private final int MSG_RECORD_TIME = 1;
    private final int MSG_PLAY_TIME = 2;

    /**
     * recStartFlag is true only while a recording runs, and recEndFlag only after one has been
     * stopped; toAudio flips them together, and either being true makes back navigation ask for
     * confirmation.
     */
    private boolean recStartFlag = false;   //录音开始标识
    private boolean   recEndFlag = false;   //录音结束标识
    private boolean   isPlay = false;   //播放
    /**
     * Paths of the recorded segments, in order; toAudio clears it before each new take, and
     * getInputCollection joins them when there is more than one.
     */
    private ArrayList<String> list;     //声音列表

    /**
     * Incremented once per MSG_RECORD_TIME tick, so it counts whole seconds since recording
     * started.
     */
    private int second = 0;     //录音秒数

    /**
     * The file mediaPlayer plays and addRecordList returns; it is set from the intent, from the
     * single segment, or from the merged file.
     */
    private String filePath = "";       //文件路径

    /**
     * Passed to FileUtil.getRootAudioSaveFile to build the save location; it is read only when no
     * FilePath is given, so it stays null in playback mode.
     */
    private String caseNumber;      //案件编号
    /**
     * 录音对象
     */
    private MediaRecorder mRecorder = null;

    /**
     * 播放对象
     */
    private MediaPlayer mediaPlayer = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {

        if (mRecorder != null){
            mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
        }

        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    private void init(){

        /**
         * 播放监听
         */
        mediaPlayer = new MediaPlayer();
        // Clears the timer, fills the bar and sets isPlay back to false, so the next tap on play
        // starts playback again.
        mediaPlayer.setOnCompletionListener(mp -> {
            isPlay = false;
            mHandler.removeCallbacksAndMessages(null);  //停止进度条加载
            seekbar.setProgress(seekbar.getMax());      //进度条满
            startRecordText.setText("录音播放完成");
            recordPlay.setImageResource(R.mipmap.bu_shiting);
        });

        // The duration is known only once async preparation ends, so the bar maximum and the
        // total-time labels are set here; the bar works in milliseconds and the labels in whole
        // seconds, e.g. 65400 ms gives 65.
        mediaPlayer.setOnPreparedListener(mp -> {
            seekbar.setMax(mediaPlayer.getDuration());  //设置最大进度
            totalTime.setText(Util.secToTime(mediaPlayer.getDuration() / 1000));
            tvTotaltime.setText(Util.secToTime(mediaPlayer.getDuration() / 1000));
        });

        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // Message1Dialog gets finish as its callback, so acknowledging the error closes the
            // screen.
            new Message1Dialog(this::finish,
                    "播放失败,请重试", false).show(getSupportFragmentManager(),"");
            // Returning false tells MediaPlayer the error was not handled, so it also calls the
            // completion listener set above.
            return false;
        });

        list = new ArrayList<>();
        filePath = getIntent().getStringExtra("FilePath");
        if (!TextUtils.isEmpty(filePath)){
            try {
                mediaPlayer.reset();                //重置
                mediaPlayer.setDataSource(filePath);     //设置播放路径
                mediaPlayer.prepareAsync();
                go(1);   //播放的布局
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            caseNumber = getIntent().getStringExtra("CaseNumber");       //获取案件编号
            go(0);  //录制的布局
        }
        rvTitleTvtext.setText("录音存证");
    }

    /**
     * Switches the layout: 0 shows the recording controls with the timer reset, 1 shows playback
     * of an existing file with cancel and confirm hidden, and 2 shows playback after a take with
     * cancel and confirm visible. Every call first hides the play, record and total-time groups,
     * so only the chosen mode's groups are shown; any other value leaves all three hidden.
     */
    private void go(int type){

        //隐藏控件
        layoutPlay.setVisibility(View.GONE);
        layoutRecord.setVisibility(View.GONE);
        layoutTotalTime.setVisibility(View.INVISIBLE);

        if(type == 0){

            record_time.setVisibility(View.VISIBLE);
            layoutSeekbar.setVisibility(View.GONE);

            // Clears any leftover tick so the freshly reset counter text is not overwritten.
            mHandler.removeCallbacksAndMessages(null);  //停止进度条加载
            record_time.setTextColor(Color.parseColor("#4A4A4A"));
            record_time.setText("00:00:00");
            layoutRecord.setVisibility(View.VISIBLE);
        }else if(type == 1){

            record_time.setVisibility(View.GONE);
            layoutSeekbar.setVisibility(View.VISIBLE);
            recordCancel.setVisibility(View.INVISIBLE);
            recordOk.setVisibility(View.INVISIBLE);

            layoutPlay.setVisibility(View.VISIBLE);
            layoutTotalTime.setVisibility(View.VISIBLE);
        }else if(type == 2){

            recordCancel.setVisibility(View.VISIBLE);
            recordOk.setVisibility(View.VISIBLE);

            layoutPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {

        // Confirmation is asked both during recording and once a take exists; Message2Dialog calls
        // clikSure on confirm.
        if (recEndFlag || recStartFlag) {
            new Message2Dialog(this,
                    "您确认要退出录音吗？")
                    .show(getSupportFragmentManager(),"");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 开始或结束录音
     */
    private void toAudio() {

        // The first tap resets the seconds and the segment list and starts a segment. The second
        // tap picks the final file, stops the recorder and the timer, and prepares mediaPlayer for
        // review.
        if (!recStartFlag) {
            recStartFlag = true;
            recEndFlag = false;

            startRecordText.setText("正在录音中");

            recordStart.setImageResource(R.mipmap.bu_wancheng);

            second = 0;
            this.list.clear();
            recordStart();
        } else {
            recEndFlag = true;
            recStartFlag = false;

            startRecordText.setText("录音完成");

            recordStart.setImageResource(R.mipmap.bu_kaishi);

            // A single segment is used as is; with several, getInputCollection writes them into a
            // new file and deletes the segments.
            if (list != null && list.size() == 1) {
                filePath = list.get(0);
            } else {
                getInputCollection();
            }
            recordStop("Y");
            mHandler.removeCallbacksAndMessages(null);  //停止计时
            try {
                mediaPlayer.reset();                //重置
                mediaPlayer.setDataSource(filePath);     //设置播放路径
                mediaPlayer.prepareAsync();
                go(2);  //录制完成的布局
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * 录音开始后的文件存储
     * */
    public void recordStart() {
        // Scheduled before the recorder starts, so the first tick lands one second later and shows
        // 1.
        mHandler.sendEmptyMessageDelayed(MSG_RECORD_TIME,1000);

        // saveAudioName is fetched once and reused, so the path added to list matches the
        // recorder's output file.
        String saveAudioName = Util.getSaveAudioName();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);

        //创建音频文件名称
        mRecorder.setOutputFile(FileUtil.getRootAudioSaveFile(this,caseNumber).getAbsolutePath() + File.separator + saveAudioName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // A recorder that cannot be prepared is not started; it is released, and the take stays
        // empty.
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            mRecorder.release();
            mRecorder = null;
        }
        list.add(FileUtil.getRootAudioSaveFile(this,caseNumber).getAbsolutePath() + File.separator + saveAudioName);
    }

    /**
     * "Y" stops and releases the current recorder; any other value starts another segment through
     * recordStart, which appends its path to list.
     */
    public void recordStop(String type) {
        if ("Y".equals(type)) {
            if (mRecorder != null){
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
            }
        } else {
            recordStart();
        }
    }

    /**
     * 播放录音
     */
    private void openFile(){

        // Starting posts MSG_PLAY_TIME at once, so the position shows without delay. Pausing
        // clears the timer and swaps the bar drawable, and a later start resumes from the paused
        // position.
        if (!isPlay) {
            isPlay = true;
            seekbar.setProgressDrawable(getResources().getDrawable(R.drawable.play_progress));
            record_time.setVisibility(View.GONE);
            layoutSeekbar.setVisibility(View.VISIBLE);

            mediaPlayer.start();
            mHandler.sendEmptyMessage(MSG_PLAY_TIME);       //发送修改播放时间
            layoutTotalTime.setVisibility(View.VISIBLE);
            startRecordText.setText("录音播放中");
            recordRepeat.setVisibility(View.VISIBLE);
            recordPlay.setImageResource(R.mipmap.bu_zhanting);
        }else {
            isPlay = false;
            seekbar.setProgressDrawable(getResources().getDrawable(R.drawable.pause_progress));
            mHandler.removeCallbacksAndMessages(null);  //停止进度条加载
            startRecordText.setText("录音播放暂停");
            mediaPlayer.pause();
            recordPlay.setImageResource(R.mipmap.bu_shiting);
        }
    }

    /**
     * 多文件合并，后续文件跳过 6 字节的文件头
     */
    private void getInputCollection() {

        byte[] bt = null;

        // The merged file gets a fresh name from Util.getSaveAudioName in the same save location,
        // and filePath now points to it.
        filePath = FileUtil.getRootAudioSaveFile(this,caseNumber).getAbsolutePath() + File.separator + Util.getSaveAudioName();
        File file = new File(filePath);
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream out = null;
        FileInputStream in = null;
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            e.printStackTrace();
        }


        // The first segment is copied whole; each later one drops its first 6 bytes, the AMR file
        // header written by the AMR_NB format, so the result has one header. For example, segments
        // of 1006 and 506 bytes give 1006 + 500 = 1506 bytes when available() reports the full
        // size.
        for (int i = 0; i < list.size(); i++) {
            File segment = new File(list.get(i));
            try {
                in = new FileInputStream(segment);
                int length = in.available();
                bt = new byte[length];

                if (i == 0) {
                    while (in.read(bt)!=-1){        //读取文件，存入字节数组
                        out.write(bt,0,length);       //字节流写入文件
                    }
                }else {
                    while (in.read(bt)!=-1){        //读取文件，存入字节数组
                        out.write(bt,6,length - 6);       //字节流写入文件
                    }
                }
                out.flush();
                in.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(out!=null){

            try {
                out.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The segments are deleted only after their bytes have been written to the merged file.
        deleteListRecord();

    }

    private void deleteListRecord() {

        for (int i = 0; i < list.size(); i++) {
            File file = new File(list.get(i));
            if (file.exists()) {
                file.delete();
            }
        }

    }

    /**
     * 录音完成
     */
    public void addRecordList(){

        // The File goes in as a Serializable extra under "file" and is returned with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("file", new File(filePath));
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * 删除录音
     */
    public void deleteRecord(){
        //删除录音文件
        deleteListRecord();
        finish();
    }

    @Override
    public void handler(Message msg) {
        // Each case re-posts its own message, so a timer runs until
        // removeCallbacksAndMessages(null) clears the queue. The play case sets the label and the
        // progress from the same millisecond position.
        switch (msg.what){
            case MSG_RECORD_TIME:
                ++second;
                record_time.setText(Util.secToTime(second));
                mHandler.sendEmptyMessageDelayed(MSG_RECORD_TIME,1000);
                break;
            case MSG_PLAY_TIME:
                tvPlaytime.setText(Util.secToTime(mediaPlayer.getCurrentPosition()/1000));
                seekbar.setProgress(mediaPlayer.getCurrentPosition());
                mHandler.sendEmptyMessageDelayed(MSG_PLAY_TIME,100);
                break;
        }

    }

    @OnClick({R.id.rv_title_icback, R.id.record_start, R.id.record_play, R.id.record_cancel, R.id.record_ok, R.id.record_repeat})
    public void onViewClicked(View view) {
        // Taps that Util.isClickAllowed rejects are ignored for every button here.
        if (!Util.isClickAllowed())return;
        switch (view.getId()) {
            case R.id.rv_title_icback:
                if (recEndFlag || recStartFlag) {
                    new Message2Dialog(this, "您确认要退出录音吗?")
                            .show(getSupportFragmentManager(),"");
                } else {
                    finish();
                }
                break;
            case R.id.record_start:

                toAudio();

                break;
            case R.id.record_play:
                openFile();
                break;
            case R.id.record_cancel:

                // Discards the reviewed take: playback stops, the file at filePath is deleted, and
                // the screen returns to recording mode.
                isPlay = false;
                if (mediaPlayer != null){
                    mediaPlayer.stop();
                }
                startRecordText.setText("录音存证");
                recordRepeat.setVisibility(View.GONE);
                recordPlay.setImageResource(R.mipmap.bu_shiting);
                new File(filePath).delete();

                go(0);
                break;
            case R.id.record_ok:

                addRecordList();
                break;
            case R.id.record_repeat:
                try {
                    // Restarts from zero whether the player is playing or paused; start is called
                    // only when it is not already running.
                    isPlay = true;
                    mediaPlayer.seekTo(0);
                    if (!mediaPlayer.isPlaying()){
                        mediaPlayer.start();
                    }
                    mHandler.sendEmptyMessage(MSG_PLAY_TIME);       //发送修改播放时间
                    startRecordText.setText("录音播放中");
                    recordPlay.setImageResource(R.mipmap.bu_zhanting);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /*******************************************
     * 描述：返回回调
     ******************************************/
    @Override
    public void clikSure() {
        // Called by Message2Dialog on confirm; it closes the screen without setting a result.
        finish();
    }
}
