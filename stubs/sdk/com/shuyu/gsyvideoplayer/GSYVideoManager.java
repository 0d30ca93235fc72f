// Stand-in for the video player library's shared player (not served): remembers the player that
// plays now, so releaseAllVideos can stop it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {

    private static WeakReference<StandardGSYVideoPlayer> current = new WeakReference<>(null);

    /**
     * Stops the player that played before, so one plays at a time.
     */
    public static void setCurrent(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer previous = current.get();
        if (previous != null && previous != player) {
            previous.release();
        }
        current = new WeakReference<>(player);
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = current.get();
        if (player != null) {
            player.release();
        }
        current = new WeakReference<>(null);
    }
}
