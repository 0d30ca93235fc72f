/*
 * Runs a floating overlay with a record button and a screenshot button, driven by a
 * MediaProjection handed in through the MyBind binder. Binding stores the case number that picks
 * the save folder. showWindow or showWindowAndStart then adds the overlay, and a tap on the start
 * button builds a MediaRecordThread whose start or failure callback comes back through the handler
 * to update the timer and the listener. Stopping releases the thread, removes the overlay,
 * broadcasts the video path under the "Screen" action and opens toActivity. The static flags
 * isStartRecorder and isShowWindow hold the state, and a screen-off broadcast also stops
 * recording.
 */
package com.peldavex.czt.Home.Service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * The service listens to its own recording thread, so onRecorderStart and onRecorderFail below are
 * called on that thread, not on the main thread.
 */
public class MediaRecordService extends Service implements MediaRecordThread.OnMediaRecordLisnter {
    private BroadcastReceiver receiver;
    /**
     * Set to the running instance in onCreate and passed to each MediaRecordThread.
     */
    protected static MediaRecordService mContext;
    private String caseNumber;
    private int mScreenW;
    private int mScreenH;
    private MediaProjection mediaProjection;
    /**
     * Static so the static getters at the end can report state without a binding; onCreate resets
     * both flags to false.
     */
    private static boolean isStartRecorder;
    private static boolean isShowWindow;
    private int density;
    private MediaRecordThread mediaRecordThread;
    private String videoPath;
    //float窗口代码
    private View view;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    //开始按钮
    private View startView;
    //截屏按钮
    private View screenView;
    //按钮切换图片
    private ImageView ivSwitch;
    /**
     * Last raw screen position seen during a drag; each ACTION_MOVE adds the change since this
     * point to the window offset, then moves this point forward.
     */
    private int mTouchStartRawX;
    private int mTouchStartRawY;
    private int mTouchCurrentRawX;
    private int mTouchCurrentRawY;
    //点击坐标（视图内坐标）
    private int fTouchStartX;
    private int fTouchStartY;
    /**
     * Raw position at ACTION_DOWN, left unchanged through the drag so ACTION_UP can measure the
     * total travel against the touch slop.
     */
    private int mStartX;
    private int mStartY;
    private int mStopX;
    private int mStopY;
    //录屏结束后跳转的页面
    public Class toActivity;
    //录屏状态监听
    private OnScreenRecoredListener onScreenRecoredListener;
    /**
     * Seconds shown by timer(); reset to 0 each time timer() starts.
     */
    private int count;
    /**
     * Built with the service on the main thread, so the recording thread's callbacks are handed
     * over here before they touch views or show toasts. What 0 means the recording started; -1
     * means it failed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    timer();
                    ToastUtils.showToast(MediaRecordService.this, "开始录制");
                    if (onScreenRecoredListener != null) {
                        onScreenRecoredListener.onRecorderStart();
                    }
                    break;
                case -1:
                    // startRecorder already showed the stop icon, so a failure switches back to
                    // the start icon and clears the busy flag.
                    BaseApplication.isScreen = false;
                    ivSwitch.setImageResource(R.mipmap.icon_screen_start);
                    ToastUtils.showToast(MediaRecordService.this, "屏幕录制失败,请检查应用是否有权限");
                    if (onScreenRecoredListener != null) {
                        onScreenRecoredListener.onRecorderFail();
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        isShowWindow = false;
        isStartRecorder = false;
        WindowManager mWm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics mDm = new DisplayMetrics();
        mWm.getDefaultDisplay().getMetrics(mDm);
        mContext = this;
        mScreenW = mDm.widthPixels;
        mScreenH = mDm.heightPixels;
        // density is a scale factor and is truncated here, so 2.75 becomes 2. The result is used
        // as a multiplier for the window offset; the virtual displays take densityDpi.
        density = (int) (mDm.density);
        // Runs after mScreenW, mScreenH and density are set, because the overlay's starting y uses
        // them; the overlay must exist before any binder call adds it.
        initWindowAlert();
        registerScreenActionReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Only stores the projection and shows the overlay; nothing records yet. While a recording
     * runs, the new projection is ignored, and isShowWindow keeps the view from being added twice.
     */
    public void onShowWinow(MediaProjection mProjection) {
        if (isStartRecorder) {
            ToastUtils.showToast(this, "屏幕录制异常");
            return;
        }
        this.mediaProjection = mProjection;
        if (!isShowWindow) {
            windowManager.addView(view, params);
            isShowWindow = true;
        }
    }

    //开始录像; the window shows the stop button and a zeroed time
    private void startRecorder() {
        // Marks screen capture as busy; handler case -1 or onStopRecorder sets it back to false.
        BaseApplication.isScreen = true;
        String vName = Util.getSaveVideoName();
        videoPath = new File(FileUtil.getRootScreenVideoSaveFile(this, caseNumber),
                vName).getPath();
        // The whole picture is scaled to fit within 1088x1920, to even sizes, so it keeps the
        // screen's shape; screenshots and drag limits keep the real size. A 1440x3040 screen
        // records at 908x1920.
        float scale = Math.min(1f, Math.min(1088f / mScreenW, 1920f / mScreenH));
        // The bitrate is 3145728 bits per second. A 1080x1920 screen gives scale 1 and records
        // unchanged. The thread prepares and starts in the background, and isStartRecorder stays
        // false until onRecorderStart arrives.
        mediaRecordThread = new MediaRecordThread(mContext, Math.round(mScreenW * scale) / 2 * 2, Math.round(mScreenH * scale) / 2 * 2,
                3145728, getResources().getDisplayMetrics().densityDpi, mediaProjection, videoPath);
        mediaRecordThread.setMediaRecordListener(this);
        mediaRecordThread.start();
        TextView tvTime = view.findViewById(R.id.tv_record_time);
        tvTime.setText("00:00:00");
        ivSwitch.setImageResource(R.mipmap.icon_screen_stop);
    }

    /**
     * 计时时间
     */
    private void timer() {
        count = 0;
        TextView tvReordTime = view.findViewById(R.id.tv_record_time);
        // Ticks sit on a grid of whole seconds from firstTime, so a late tick does not push later
        // ones back. Example: firstTime 5000 and a tick running at 6003 give 1003 % 1000 = 3, so
        // the next tick is at 1000 + 6003 - 3 = 7000.
        long firstTime = SystemClock.uptimeMillis();
        Handler timehandler = new Handler();
        timehandler.postAtTime(new Runnable() {

            public void run() {
                // Once recording has stopped, the chain ends after resetting the label, so nothing
                // has to remove the runnable.
                if (isStartRecorder) {
                    ++count;
                    tvReordTime.setText(Util.secToTime(count));
                    long newTime = SystemClock.uptimeMillis();
                    long nextTime = 1000 + (newTime) - (newTime - firstTime) % 1000;
                    timehandler.postAtTime(this, nextTime);
                } else {
                    tvReordTime.setText("点击开始");
                }
            }
        }, firstTime + 1000);
    }

    private void initWindowAlert() {
        // Inflated without a parent, so it is measured by hand below to get the height used for
        // the window size and the starting y.
        view = LayoutInflater.from(this).inflate(R.layout.alert_item_record_screen, null);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        // From Android O on, overlays from an app must use TYPE_APPLICATION_OVERLAY; older
        // versions use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE; //设置window type
        }
        params.format = PixelFormat.RGBA_8888; //设置图片格式，效果为背景透明
        params.alpha = 0.8f;
        /**
         * FLAG_NOT_FOCUSABLE：不获取焦点
         * FLAG_LAYOUT_NO_LIMITS：允许窗口超出屏幕
         * FLAG_WATCH_OUTSIDE_TOUCH：接收窗口外部的触摸事件
         */
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        params.gravity = Gravity.START | Gravity.TOP; // 调整悬浮窗显示的停靠位置为左侧置顶
        params.x = 0;
        // 以屏幕左上角为原点，设置x、y初始值，相对于gravity
        params.y = (mScreenH - getStatusBarHeight(this) - view.getMeasuredHeight() - density * 100) / 2;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = view.getMeasuredHeight();

        ivSwitch = view.findViewById(R.id.iv_switch);
        startView = view.findViewById(R.id.btn_start);
        screenView = view.findViewById(R.id.btn_screen);
        // The one listener handles dragging, tapping both buttons and snapping to an edge; every
        // path returns false.
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 获取相对屏幕的坐标，即以屏幕左上角为原点
                    mTouchStartRawX = (int) event.getRawX();
                    mTouchStartRawY = (int) event.getRawY();
                    // 获取相对View的坐标，即以此View左上角为原点
                    fTouchStartX = (int) event.getX();
                    fTouchStartY = (int) event.getY();
                    mStartX = mTouchStartRawX;
                    mStartY = mTouchStartRawY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    mTouchCurrentRawX = (int) event.getRawX();
                    mTouchCurrentRawY = (int) event.getRawY();
                    // The change since the last event is added, then clamped so the whole view
                    // stays on screen; the status bar height is taken off the bottom limit.
                    params.x += mTouchCurrentRawX - mTouchStartRawX;
                    params.y += mTouchCurrentRawY - mTouchStartRawY;

                    if (params.y <= 0) {
                        params.y = 0;
                    }
                    if (params.x <= 0) {
                        params.x = 0;
                    }
                    //限制在屏幕范围内
                    if (params.x + view.getMeasuredWidth() >= mScreenW) {
                        params.x = mScreenW - view.getMeasuredWidth();
                    }
                    if (params.y + view.getMeasuredHeight() + getStatusBarHeight(this) >= mScreenH) {
                        params.y = mScreenH - view.getMeasuredHeight() - getStatusBarHeight(this);
                    }
                    // 更新悬浮窗位置
                    windowManager.updateViewLayout(view, params);
                    mTouchStartRawX = mTouchCurrentRawX;
                    mTouchStartRawY = mTouchCurrentRawY;
                    break;

                case MotionEvent.ACTION_UP:
                    //上抛的位置
                    mStopX = (int) event.getRawX();
                    mStopY = (int) event.getRawY();
                    //触摸移动的最小距离
                    ViewConfiguration viewConfiguration = ViewConfiguration.get(this);
                    // A tap is a release within the slop of the down point on both axes. The
                    // button is chosen by where the finger went down, in the view's own
                    // coordinates, tested against each button's bounds.
                    int mScaledTouchSlop = viewConfiguration.getScaledTouchSlop();//考虑到用户的误触会移动
                    //点击（未移动）
                    if (Math.abs(mStartX - mStopX) < mScaledTouchSlop
                            && Math.abs(mStartY - mStopY) < mScaledTouchSlop) {
                        //点击开始按钮以开始或停止录屏
                        if (fTouchStartX >= startView.getLeft()
                                && fTouchStartX <= startView.getRight()
                                && fTouchStartY >= startView.getTop()
                                && fTouchStartY <= startView.getBottom()) {
                            if (isStartRecorder) {
                                onStopRecorder();
                            } else {
                                startRecorder();
                            }
                        } else if (fTouchStartX >= screenView.getLeft()
                                && fTouchStartX <= screenView.getRight()
                                && fTouchStartY >= screenView.getTop()
                                && fTouchStartY <= screenView.getBottom()) {


                            // screen() runs only when Util.isClickAllowed() returns true.
                            if (!Util.isClickAllowed()) {
                                return false;
                            }

                            screen();
                        }

                        //按钮移动
                    } else {
                        //移动到最左侧
                        if (params.x <= mScreenW / 2) {
                            params.x = 0;
                        } else {
                            //移动到最右侧
                            params.x = mScreenW - view.getMeasuredWidth();
                        }
                        windowManager.updateViewLayout(view, params);
                    }
                    break;
            }
            return false;
        });
    }

    /**
     * 截屏
     */
    private Bitmap screen() {
        // This needs mediaProjection from onShowWinow. It captures at the screen's size.
        File file = new File(FileUtil.getRootScreenVideoSaveFile(this, caseNumber).getAbsolutePath(),
                Util.getSaveImageName());
        Bitmap bitmap;
        // A one-image reader fed by a short-lived mirror display; the loop below polls every 10 ms
        // until the first frame arrives, on the thread that called screen().
        ImageReader imageReader = ImageReader.newInstance(mScreenW, mScreenH, PixelFormat.RGBA_8888, 1);
        VirtualDisplay virtualDisplay = mediaProjection.createVirtualDisplay("screen-mirror",
                mScreenW, mScreenH, getResources().getDisplayMetrics().densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null,
                null);

        Image image = imageReader.acquireLatestImage();
        while (image == null) {
            SystemClock.sleep(10);
            image = imageReader.acquireLatestImage();
        }
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer buffer = planes[0].getBuffer();
        //每个像素间的间距
        int pixelStride = planes[0].getPixelStride();
        //总的间距
        int rowStride = planes[0].getRowStride();
        // Rows can be longer than width pixels. Example: width 1080, pixelStride 4 and rowStride
        // 4352 give 32 bytes of padding, so a 1088-wide bitmap takes the buffer as is, then is
        // cropped back to 1080.
        int rowPadding = rowStride - pixelStride * width;
        bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);

        bitmap.copyPixelsFromBuffer(buffer);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
        Util.saveBitmap(file.getAbsolutePath(), bitmap);
        ToastUtils.showToast(BaseApplication.context, "截图成功");

        // Uses the same action and extra as the video broadcast in onStopRecorder, so receivers
        // get screenshot and video paths the same way.
        Intent intent = new Intent();
        intent.setAction("Screen");
        intent.putExtra("lx_path", file.getAbsolutePath());
        sendBroadcast(intent);

        // Only the reader and display are released; the projection stays open for more screenshots
        // and recording.
        image.close();
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
        imageReader.close();
        return bitmap;
    }

    /**
     * Looks up the system status bar dimension by name and returns 0 when none is found, so the
     * limits then use the full screen height.
     */
    private int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 开始录制
     */
    @Override
    public void onRecorderStart() {
        // Called on the recording thread; the flag is set here so the timer and the next tap see a
        // running recording, and the UI work goes to the handler.
        isStartRecorder = true;
        handler.sendEmptyMessage(0);
    }

    /**
     * 录制失败
     */
    @Override
    public void onRecorderFail() {
        // Called on the recording thread when prepare, display creation or start throws.
        isStartRecorder = false;
        handler.sendEmptyMessage(-1);
    }

    /**
     * 结束录制
     */
    public void onStopRecorder() {
        // This stops nothing unless a recording is running, but always shows the start button.
        // release() also stops the projection, so a new projection must come through MyBind before
        // the next recording.
        if (isStartRecorder) {
            mediaRecordThread.release();
            isStartRecorder = false;
            if (isShowWindow) {
                windowManager.removeView(view);
                isShowWindow = false;
            }
            ToastUtils.showToast(this, "停止录制");

            Intent intent = new Intent();
            intent.setAction("Screen");
            intent.putExtra("lx_path", videoPath);
            sendBroadcast(intent);


            //录像完成跳转
            Intent activityIntent = new Intent(this, toActivity);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(activityIntent);
        }
        BaseApplication.isScreen = false;
        ivSwitch.setImageResource(R.mipmap.icon_screen_start);
    }

    private void registerScreenActionReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only screen-off acts, although screen-on is registered too. mediaRecordThread is
                // non-null once any recording was tried, and onStopRecorder checks whether one
                // still runs.
                if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    if (mediaRecordThread != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        onStopRecorder();
                    }
                }
            }

        };
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        // Drops a pending start message so its toast and timer do not run after destruction.
        handler.removeMessages(0, null);
        //关闭屏幕状态监听
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        if (isShowWindow) {
            windowManager.removeView(view);
            isShowWindow = false;
        }
        // Both branches end the projection: release() stops it for a running recording; otherwise
        // it is stopped directly.
        if (isStartRecorder) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mediaRecordThread.release();
                isStartRecorder = false;
            }
        } else {
            if (mediaProjection != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mediaProjection.stop();
            }
        }
        BaseApplication.isScreen = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The case number picks the folder for videos and screenshots, so the binding intent must
        // carry it before any capture.
        caseNumber = intent.getStringExtra("CaseNumber");
        return new MyBind();
    }

    /**
     * 状态监听
     */
    public interface OnScreenRecoredListener {
        void onRecorderStart();

        void onRecorderFail();
    }

    /**
     * Binder returned to the bound client; its methods act on this service's fields directly.
     */
    public class MyBind extends Binder {
        /**
         * 展示悬浮展示窗口
         *
         * @param mMediaProjection
         */
        public void showWindow(MediaProjection mMediaProjection, Class toActivity) {
            MediaRecordService.this.toActivity = toActivity;
            onShowWinow(mMediaProjection);
        }

        /**
         * Sets toActivity first, so a later stop has a page to open.
         */
        public void showWindowAndStart(MediaProjection mMediaProjection, Class toActivity) {
            MediaRecordService.this.toActivity = toActivity;
            onShowWinow(mMediaProjection);
            // As a tap on the start button: the window has a touch listener, no click listener.
            if (isShowWindow && !isStartRecorder) {
                startRecorder();
            }
        }

        /**
         * 设置录屏状态监听
         *
         * @param onScreenRecoredListener
         */
        public void setOnScreenRecoredListener(OnScreenRecoredListener onScreenRecoredListener) {
            MediaRecordService.this.onScreenRecoredListener = onScreenRecoredListener;
        }

        /**
         * 隐藏屏幕录制窗口
         */
        public void dismiss() {
            // Hides the overlay only; a running recording and the projection are left as they are.
            if (isShowWindow) {
                windowManager.removeView(view);
                isShowWindow = false;
            }
        }
    }

    public static boolean isStartRecorder() {
        return isStartRecorder;
    }

    public static boolean isShowWindow() {
        return isShowWindow;
    }
}
