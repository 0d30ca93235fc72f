// Stand-in for the video player library's player view (not served): the platform's VideoView with
// a MediaController, under a bar with back button, title and full-screen button.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout {

    /**
     * The player's events; the stand-in reports none, and the app only clears the callback.
     */
    public interface VideoAllCallBack {
    }

    private final VideoView videoView;

    private final ImageView backButton;

    private final ImageView fullscreenButton;

    private final TextView titleView;

    private String url;

    private int pausePosition;

    private boolean playingBeforePause;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        videoView.setMediaController(new MediaController(context));
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        int size = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_media_previous);
        backButton.setContentDescription("返回");
        bar.addView(backButton, new LinearLayout.LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setContentDescription("全屏");
        bar.addView(fullscreenButton, new LinearLayout.LayoutParams(size, size));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /**
     * @param cacheWithPlay not used: the stand-in plays straight from the source
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleView.setText(title);
        return true;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public void startPlayLogic() {
        GSYVideoManager.setCurrent(this);
        videoView.setVideoPath(url);
        videoView.start();
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
    }

    public void onVideoPause() {
        playingBeforePause = videoView.isPlaying();
        pausePosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void onVideoResume() {
        if (playingBeforePause) {
            playingBeforePause = false;
            videoView.seekTo(pausePosition);
            videoView.start();
        }
    }

    public void release() {
        videoView.stopPlayback();
    }
}
