package app.comment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public final class VideoLifecycleObserver implements LifecycleEventObserver {
    public final Z.b0_2 playerState;
    public final boolean keepPlaying;
    public final Z.b0_2 readyState;
    public final Z.b0_2 positionState;
    public final String url;

    public VideoLifecycleObserver(Z.b0_2 playerState, Z.G_2 disposableEffectScope, boolean keepPlaying, Z.b0_2 readyState, Z.b0_2 positionState, String url) {
        this.playerState = playerState;
        this.keepPlaying = keepPlaying;
        this.readyState = readyState;
        this.positionState = positionState;
        this.url = url;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        String videoUrl = this.url;
        LiveListStoreHolder player = (LiveListStoreHolder) this.playerState.getValue();
        // Until playerState holds a player, every lifecycle event is ignored.
        if (player == null) {
            return;
        }
        switch (event.ordinal()) {
            case 2:
                // Lifecycle.Event ordinal 2 is ON_RESUME. Playback restarts only when all three
                // conditions hold, and each step has its own try block, so a failed release or
                // setUp still lets later steps run.
                if (this.keepPlaying && ((Boolean) this.readyState.getValue()).booleanValue() && player.getCurrentState() == 5) {
                    try {
                        GSYVideoManager.releaseAllVideos();
                    } catch (Throwable th) {
                        g8.a_2.w(th);
                    }
                    try {
                        player.setUp(videoUrl, true, "");
                    } catch (Throwable th2) {
                        g8.a_2.w(th2);
                    }
                    // A zero or negative saved position starts from 0. For example, -1 gives 0,
                    // and 12000 gives 12000.
                    player.setSeekOnStart(((Number) this.positionState.getValue()).longValue() > 0 ? ((Number) this.positionState.getValue()).longValue() : 0L);
                    try {
                        player.startPlayLogic();
                        return;
                    } catch (Throwable th3) {
                        g8.a_2.w(th3);
                        return;
                    }
                }
                return;
            // Ordinals 3 and 4 are ON_PAUSE and ON_STOP.
            case 3:
            case 4:
                try {
                    long currentPositionWhenPlaying = player.getCurrentPositionWhenPlaying();
                    // A zero or negative reading never overwrites a previously saved position.
                    if (currentPositionWhenPlaying > 0) {
                        this.positionState.setValue(Long.valueOf(currentPositionWhenPlaying));
                    }
                } catch (Throwable th4) {
                    g8.a_2.w(th4);
                }
                // Only player states 2 or 3 are paused; any other state is left untouched.
                if (player.getCurrentState() == 2 || player.getCurrentState() == 3) {
                    try {
                        player.onVideoPause();
                        return;
                    } catch (Throwable th5) {
                        g8.a_2.w(th5);
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
