/*
 * Drives one Camera and one MediaRecorder around a SurfaceView: create registers the surface
 * callback, the preview opens when the surface exists and closes when it goes, and startRecord and
 * stopRecord wrap a MediaRecorder around the open camera. The shared state is camera, which is
 * non-null while the preview runs, mediaRecorder, which is non-null while recording, and cameraId
 * and facing, which choose the device. stop always ends a recording before releasing the camera,
 * and releaseRecorder locks the camera again after the recorder had it unlocked. destroy clears
 * the holder and context, after which openCamera does nothing.
 */
package com.peldavex.czt.Utils;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.IOException;

/**
 * 录像工具：摄像头预览显示在SurfaceView上，MediaRecorder录制音视频
 */
public class CameraUtils {

    private Context context;

    private SurfaceHolder surfaceHolder;

    private Camera camera;

    private MediaRecorder mediaRecorder;

    /**
     * Stays -1 until findCamera finds a device; the profile and orientation lookups read it.
     */
    private int cameraId = -1;

    /**
     * findCamera may overwrite it when no camera faces the requested way.
     */
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;  // 当前使用的摄像头

    /**
     * The preview follows the surface: it opens when the surface is created (also when the screen
     * comes back after onStop) and closes when the surface goes away.
     */
    private final SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            openCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            stop();
        }
    };

    /**
     * 初始化：预览显示在surfaceView上
     */
    public void create(SurfaceView surfaceView, Context context) {
        this.context = context;
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(callback);
        // surfaceCreated is not replayed for a surface that already exists, so that case opens the
        // camera here.
        if (surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            openCamera();
        }
    }

    /**
     * 切换前后摄像头（录制中不切换）
     */
    public void changeCamera() {
        // Switching while recording would release the camera out from under the recorder.
        if (mediaRecorder != null) return;
        facing = facing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // The open camera must be released before another can be opened.
        stop();
        openCamera();
    }

    /**
     * 开始录制到path
     */
    public void startRecord(String path) {
        // Opens the camera if needed; it returns if that fails or if a recording is already
        // running.
        if (camera == null) openCamera();
        if (camera == null || mediaRecorder != null) return;
        // The camera must be unlocked before setCamera so MediaRecorder can take it over.
        camera.unlock();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setCamera(camera);
        // Both sources must be set before setProfile and setOutputFile, or MediaRecorder throws
        // IllegalStateException.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // 480P keeps a 30-minute recording under the 1GB upload limit on most devices.
        int quality = CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)
                ? CamcorderProfile.QUALITY_480P : CamcorderProfile.QUALITY_HIGH;
        mediaRecorder.setProfile(CamcorderProfile.get(cameraId, quality));
        mediaRecorder.setOutputFile(path);
        // Written as rotation metadata into the file, so players turn the video upright.
        mediaRecorder.setOrientationHint(getRecordOrientation());
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // A failed start leaves no half-built recorder behind, and the camera is locked again
            // for the preview.
            releaseRecorder();
            ToastUtils.showToast(context, "录像启动失败");
        }
    }

    /**
     * 结束录制；返回时文件已写完
     */
    public void stopRecord() {
        if (mediaRecorder == null) return;
        try {
            // stop() returns only after the file is finalised.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Thrown when no data was recorded, e.g. stopped right after starting.
            e.printStackTrace();
        }
        // Runs even when stop threw, so the recorder is always released and the camera relocked.
        releaseRecorder();
    }

    /**
     * 停止预览并释放摄像头（录制中则一并结束录制）
     */
    public void stop() {
        // Recording ends first, because the recorder holds the unlocked camera.
        stopRecord();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 释放全部资源
     */
    public void destroy() {
        stop();
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(callback);
            surfaceHolder = null;
        }
        context = null;
    }

    private void openCamera() {
        // At most one camera is open at a time, and nothing opens once destroy has cleared the
        // holder.
        if (camera != null || surfaceHolder == null) return;
        cameraId = findCamera(facing);
        if (cameraId == -1) return;
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(getDisplayOrientation());
            Camera.Parameters parameters = camera.getParameters();
            // The focus mode is set only when the device lists it, because unsupported parameters
            // make setParameters throw.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Camera.open throws RuntimeException when the device is busy; a half-opened camera is
            // released so the next attempt can open it.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            ToastUtils.showToast(context, "打开摄像头失败");
        }
    }

    /**
     * 找到朝向为facing的摄像头；没有时用第一个
     */
    private int findCamera(int facing) {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) return i;
        }
        // Falls back to camera 0 and records its real facing, so a later changeCamera flips from
        // the direction actually in use.
        if (count > 0) {
            Camera.getCameraInfo(0, info);
            this.facing = info.facing;
            return 0;
        }
        // -1 means the device has no camera, and openCamera then does nothing.
        return -1;
    }

    private int getScreenDegrees() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    private int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = getScreenDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front preview is mirrored, so it turns the other way.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera with orientation 90: screen 0 gives 90, and screen 90 (landscape) gives (90
        // − 90 + 360) % 360 = 0.
        return (info.orientation - degrees + 360) % 360;
    }

    private int getRecordOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = getScreenDegrees();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The recorded file is not mirrored, so the front camera adds the screen rotation with
            // no mirror correction: 270 + 0 gives 270.
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            // reset is called before release to return the recorder to its idle state.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            // The recorder had the camera unlocked; take it back for the preview.
            camera.lock();
        }
    }
}
