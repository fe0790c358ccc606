// Stand-in for the GSYVideoPlayer library's GSYVideoManager (the video player SDK is not served):
// keeps the players that were set up and releases them all at once.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GSYVideoManager {
    private static final Set<GSYVideoView> players = new LinkedHashSet<>();

    private GSYVideoManager() {}

    public static synchronized void register(GSYVideoView player) {
        players.add(player);
    }

    public static void releaseAllVideos() {
        ArrayList<GSYVideoView> all;
        synchronized (GSYVideoManager.class) {
            all = new ArrayList<>(players);
            players.clear();
        }
        for (GSYVideoView player : all) {
            player.release();
        }
    }
}
