// Stand-in for GSYVideoPlayer's PlayerFactory: remembers the chosen player manager class; playback
// always goes through media3 ExoPlayer (see GSYVideoView).
package com.shuyu.gsyvideoplayer.player;

public final class PlayerFactory {
    private static Class<?> playManager;

    private PlayerFactory() {}

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }

    public static Class<?> getPlayManager() {
        return playManager;
    }
}
