/*
 * Records the projected screen to an MP4 file on its own thread. run() prepares a MediaRecorder
 * for H.264 video from a surface plus AAC audio from the microphone, mirrors the projection into a
 * virtual display drawing on that surface, starts recording and reports start or failure to the
 * listener. release() tears down the display, the recorder and the projection, in that order.
 */
package com.peldavex.czt.Home.Service;

import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;

public class MediaRecordThread extends Thread {

    private static final String TAG = "MediaRecordThread";

    /**
     * Frames per second requested from the encoder.
     */
    private static final int FRAME_RATE = 30;

    private int mWidth;
    private int mHeight;
    private int mBitRate;
    private int mDpi;
    private MediaProjection mMediaProjection;
    private MediaRecorder mMediaRecorder;
    private VirtualDisplay mVirtualDisplay;
    private OnMediaRecordLisnter onMediaRecordLisnter;
    private String mDstPath;
    public MediaRecordService mContext;

    public MediaRecordThread(MediaRecordService context, int width, int height,
                             int bitrate, int dpi, MediaProjection mp, String dstPath) {
        mWidth = width;
        mHeight = height;
        mBitRate = bitrate;
        mDpi = dpi;
        mMediaProjection = mp;
        mDstPath = dstPath;
        mContext = context;
    }

    /**
     * The listener must be set before start(), since both outcomes call it without a null check.
     */
    public void run() {
        try {
            initMediaRecorder();
            // Created only after prepare(), because the recorder's input surface exists only once
            // it is prepared.
            mVirtualDisplay = mMediaProjection.createVirtualDisplay(TAG + "-display",
                    mWidth, mHeight, mDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                    mMediaRecorder.getSurface(), null, null);
            mMediaRecorder.start();
            onMediaRecordLisnter.onRecorderStart();
        } catch (Exception e) {
            e.printStackTrace();
            onMediaRecordLisnter.onRecorderFail();
        }
    }

    public void initMediaRecorder() {
        // The order follows MediaRecorder's state rules: sources before the output format, the
        // format before the file, size, rate and encoders, and all of these before prepare().
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setOutputFile(mDstPath);
        mMediaRecorder.setVideoSize(mWidth, mHeight);
        mMediaRecorder.setVideoFrameRate(FRAME_RATE);
        mMediaRecorder.setVideoEncodingBitRate(mBitRate);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // A failed prepare goes on to run(), which reports the failure once.
        try {
            mMediaRecorder.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }

    public void release() {
        // The display goes first so it stops drawing into the recorder's surface before the
        // recorder is reset and released.
        if (null != mVirtualDisplay) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
        }
        if (null != mMediaRecorder) {
            mMediaRecorder.setOnErrorListener(null);
            mMediaRecorder.reset();
            mMediaRecorder.release();
        }
        if (null != mMediaProjection) {
            mMediaProjection.stop();
            mMediaProjection = null;
        }
    }

    public void setMediaRecordListener(OnMediaRecordLisnter onMediaRecordLisnter) {
        this.onMediaRecordLisnter = onMediaRecordLisnter;
    }

    public interface OnMediaRecordLisnter {


        void onRecorderStart();

        void onRecorderFail();
    }
}
