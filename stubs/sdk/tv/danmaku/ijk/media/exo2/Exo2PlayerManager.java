// Stand-in for the video player library's ExoPlayer engine (not served): the stand-in player
// plays through the platform's MediaPlayer, so this only names the engine the app chooses.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
