// Stand-in for GSYVideoPlayer's GSYVideoView (the video player SDK is not served): a FrameLayout
// that plays its url with media3 ExoPlayer on a SurfaceView and reports GSY's state numbers.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Each view builds its own ExoPlayer when playback starts, where GSYVideoPlayer shares one player
 * through GSYVideoManager. Here GSYVideoManager only collects the views for releaseAllVideos.
 */
public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected String mUrl;
    protected boolean mLooping;
    protected long mSeekOnStart;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    private ExoPlayer exoPlayer;
    private final SurfaceView surfaceView;

    public GSYVideoView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * cacheWithPlay and title are ignored, so nothing is cached and no title is set. The call
     * always returns true.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (exoPlayer != null) exoPlayer.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        release();
        exoPlayer = new ExoPlayer.Builder(getContext()).build();
        exoPlayer.setVideoSurfaceView(surfaceView);
        exoPlayer.setRepeatMode(mLooping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_BUFFERING) setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
                else if (state == Player.STATE_READY) setStateAndUi(exoPlayer.getPlayWhenReady() ? CURRENT_STATE_PLAYING : CURRENT_STATE_PAUSE);
                else if (state == Player.STATE_ENDED) setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
            }

            @Override
            public void onPlayerError(androidx.media3.common.PlaybackException error) {
                setStateAndUi(CURRENT_STATE_ERROR);
            }
        });
        exoPlayer.setMediaItem(MediaItem.fromUri(mUrl), mSeekOnStart > 0 ? mSeekOnStart : 0L);
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.prepare();
        GSYVideoManager.register(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    public void onVideoPause() {
        if (exoPlayer != null) exoPlayer.pause();
        setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (exoPlayer == null) return;
        exoPlayer.play();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public long getCurrentPositionWhenPlaying() {
        if (exoPlayer == null || (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE)) return 0L;
        return exoPlayer.getCurrentPosition();
    }

    public void release() {
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }
}
