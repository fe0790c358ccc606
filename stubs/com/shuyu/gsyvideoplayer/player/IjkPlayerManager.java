// Stand-in for GSYVideoPlayer's IjkPlayerManager (the ijkplayer native engine is not served): only
// the log level setting that the app makes.
package com.shuyu.gsyvideoplayer.player;

public final class IjkPlayerManager {
    private static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }
}
