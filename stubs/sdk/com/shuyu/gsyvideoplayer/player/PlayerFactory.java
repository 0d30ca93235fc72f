// Stand-in for the video player library's engine choice (not served): the stand-in player always
// plays through the platform's MediaPlayer, whatever engine is set.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    public static void setPlayManager(Class<?> playManager) {
    }
}
