package com.peldavex.czt.capture;

import android.Manifest;
import android.app.Activity;
import android.compat.Compatibility;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Activity.cunzheng.ScreenVideoActivity;
import com.peldavex.czt.Home.Service.MediaRecordService;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w1440dp-h3040dp", shadows = {ScreenTest.MirroredImageReader.class, ScreenTest.MirroredImage.class})
public class ScreenTest extends CaptureTest {

    /** The screen a mirror display shows: its first frame is there as soon as the reader is. */
    @Implements(ImageReader.class)
    public static class MirroredImageReader extends ShadowImageReader {
        @Implementation
        protected Surface nativeGetSurface() {
            Surface surface = super.nativeGetSurface();
            surface.unlockCanvasAndPost(surface.lockCanvas(null));
            return surface;
        }
    }

    /** A mirrored frame's pixels: one plane of RGBA rows. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class MirroredImage extends ShadowImageReader.ShadowSurfaceImage {
        @Implementation
        protected Image.Plane[] getPlanes() {
            int width = getWidth();
            ByteBuffer pixels = ByteBuffer.allocate(width * getHeight() * 4);
            return new Image.Plane[]{new Image.Plane() {
                @Override
                public int getRowStride() {
                    return width * 4;
                }

                @Override
                public int getPixelStride() {
                    return 4;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return pixels;
                }
            }};
        }
    }

    private ScreenVideoActivity screen;
    private MediaRecordService service;

    /**
     * 屏幕录像: after the permissions and the capture consent the floating window starts and
     * stops a recording, and the file comes back to the same screen; a second recording, started
     * at once by a bound client, is stopped by the screen going off, and the case then uploads.
     */
    @Test
    public void screenIsRecordedAndListedBack() throws Exception {
        openMain(Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        screen = openTile(R.id.home_screen_video, ScreenVideoActivity.class);
        Intent bind = new Intent(screen, MediaRecordService.class).putExtra("CaseNumber", screen.caseNumber);
        service = Robolectric.buildService(MediaRecordService.class, bind).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(screen, MediaRecordService.class), service.onBind(bind));

        // A capture granted before the page is bound to the service (as when the page is re-created
        // on the consent screen) shows the window once it is bound.
        shadowOf(screen).callOnActivityResult(ReflectionHelpers.getField(screen, "MSG_SCREEN"), Activity.RESULT_OK, granted());
        assertFalse(MediaRecordService.isShowWindow());
        click(screen.findViewById(R.id.add_screen_pho));
        assertTrue(MediaRecordService.isShowWindow());
        shadowOf(screen).getNextStartedActivity();

        // Robolectric's platform enables every compat change, so it asks for a projection callback
        // (MEDIA_PROJECTION_REQUIRE_CALLBACK) that this app, for API 28, does not register: the
        // recording fails, and the screen is free again.
        consent();
        tap(R.id.btn_start);
        waitFor(() -> "屏幕录制失败,请检查应用是否有权限".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(BaseApplication.isScreen);

        // As a device answers an app for API 28: that change is off.
        Compatibility.setOverrides(new Compatibility.ChangeConfig(Collections.emptySet(), Collections.singleton(269849258L)));
        File first = record();
        tap(R.id.btn_screen);
        assertEquals("截图成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> screen.fileList.size() == 1);
        File shot = screen.fileList.get(0);
        assertTrue(shot.getName().endsWith(".jpg") && shot.length() > 0);
        assertEquals(first.getParentFile(), shot.getParentFile());
        tap(R.id.btn_start);
        assertEquals("停止录制", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseApplication.isScreen);
        assertEquals(first, screen.fileList.get(0));
        assertEquals(ScreenVideoActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());

        // The second recording: a bound client shows the window and starts at once.
        ((MediaRecordService.MyBind) service.onBind(bind)).showWindowAndStart(((MediaProjectionManager) screen
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE)).getMediaProjection(Activity.RESULT_OK, granted()), ScreenVideoActivity.class);
        waitFor(MediaRecordService::isStartRecorder);
        assertTrue(BaseApplication.isScreen);
        File second = new File(ReflectionHelpers.<String>getField(service, "videoPath"));
        Files.write(second.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        waitFor(() -> screen.fileList.size() == 3);
        assertEquals(second, screen.fileList.get(0));
        assertEquals("3", text(screen, R.id.scr_sel_fileNum));
        assertFalse(MediaRecordService.isStartRecorder());
        assertFalse(BaseApplication.isScreen);
        Compatibility.clearOverrides();

        click(screen.findViewById(R.id.upload_screen_pho_btn));
        waitFor(screen::isFinishing);
        assertEquals("正在上传文件中", ShadowToast.getTextOfLatestToast());
        waitFor(() -> state().cases().stream().anyMatch(c -> c.caseNum.equals(screen.caseNumber) && c.files.size() == 3));
    }

    /** Adds a recording from the screen's add button through to a running recorder. */
    private File record() throws Exception {
        consent();
        tap(R.id.btn_start);
        assertTrue(BaseApplication.isScreen);
        waitFor(MediaRecordService::isStartRecorder);
        assertEquals("开始录制", ShadowToast.getTextOfLatestToast());
        // The 1440x3040 screen is recorded whole, scaled to fit 1088x1920.
        MediaRecorder recorder = ReflectionHelpers.getField(ReflectionHelpers.getField(service, "mediaRecordThread"), "mMediaRecorder");
        assertEquals(908, shadowOf(recorder).getVideoWidth());
        assertEquals(1920, shadowOf(recorder).getVideoHeight());
        click(screen.findViewById(R.id.add_screen_pho));
        assertEquals("正在录屏", ShadowToast.getTextOfLatestToast());
        File video = new File(ReflectionHelpers.<String>getField(service, "videoPath"));
        assertEquals(FileUtil.getRootScreenVideoSaveFile(service, screen.caseNumber), video.getParentFile());
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        return video;
    }

    /** The add button, the capture consent granted, and the floating window shown. */
    private void consent() {
        click(screen.findViewById(R.id.add_screen_pho));
        Intent consent = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(consent, Activity.RESULT_OK, granted());
        assertTrue(MediaRecordService.isShowWindow());
    }

    /** The consent screen's answer when the capture is granted. */
    private static Intent granted() {
        Bundle granted = new Bundle();
        granted.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", projection());
        return new Intent().putExtras(granted);
    }

    /** A tap on a button of the floating window. */
    private void tap(int id) {
        View window = ReflectionHelpers.getField(service, "view");
        View button = window.findViewById(id);
        float x = button.getLeft() + button.getWidth() / 2f;
        float y = button.getTop() + button.getHeight() / 2f;
        ReflectionHelpers.setStaticField(Util.class, "lastClickTime", 0L);
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    /** The system's grant of a screen capture: a projection that allows what it is asked. */
    private static IBinder projection() {
        Binder binder = new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return (IInterface) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                        new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                            Class<?> type = method.getReturnType();
                            if (type == boolean.class) return true;
                            if (type == int.class) return args == null ? 0 : args[0];
                            if (type == IBinder.class) return this;
                            return null;
                        });
            }
        };
        return binder;
    }
}
