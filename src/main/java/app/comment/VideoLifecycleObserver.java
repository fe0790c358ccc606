/*
 * Keeps a video player in step with its lifecycle owner. On resume it may restart playback at a
 * saved position, and on pause or stop it saves the current position and pauses the player. The
 * player is read from playerState on each event, and positionState keeps the saved position
 * between events.
 */
package app.comment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

public final class VideoLifecycleObserver implements LifecycleEventObserver {
    public final MutableState playerState;
    public final boolean keepPlaying;
    public final MutableState readyState;
    public final MutableState positionState;
    public final String url;

    public VideoLifecycleObserver(MutableState playerState, DisposableEffectScope disposableEffectScope, boolean keepPlaying, MutableState readyState, MutableState positionState, String url) {
        this.playerState = playerState;
        this.keepPlaying = keepPlaying;
        this.readyState = readyState;
        this.positionState = positionState;
        this.url = url;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        String videoUrl = this.url;
        CompactVideoPlayer player = (CompactVideoPlayer) this.playerState.getValue();
        // Events that arrive before playerState holds a player are ignored, so nothing is saved or
        // restarted then.
        if (player == null) {
            return;
        }
        // The ordinals follow Lifecycle.Event order: 2 is ON_RESUME, 3 is ON_PAUSE and 4 is
        // ON_STOP. All other events fall to the default and do nothing.
        switch (event.ordinal()) {
            case 2:
                // A restart happens only when keepPlaying is true, readyState holds true and the
                // player reports state 5. Each step then runs in its own try, so a failed release
                // or setUp still lets the seek and the start be attempted.
                if (this.keepPlaying && ((Boolean) this.readyState.getValue()).booleanValue() && player.getCurrentState() == 5) {
                    try {
                        GSYVideoManager.releaseAllVideos();
                    } catch (Throwable th) {
                        kotlin.ResultKt.createFailure(th);
                    }
                    try {
                        player.setUp(videoUrl, true, "");
                    } catch (Throwable th2) {
                        kotlin.ResultKt.createFailure(th2);
                    }
                    // A saved position of 0 or less, for example -1, becomes a seek to 0.
                    player.setSeekOnStart(((Number) this.positionState.getValue()).longValue() > 0 ? ((Number) this.positionState.getValue()).longValue() : 0L);
                    try {
                        player.startPlayLogic();
                        return;
                    } catch (Throwable th3) {
                        kotlin.ResultKt.createFailure(th3);
                        return;
                    }
                }
                return;
            case 3:
            case 4:
                try {
                    long currentPositionWhenPlaying = player.getCurrentPositionWhenPlaying();
                    // Only positive positions are stored, so a reading of 0 leaves the earlier
                    // saved position in place.
                    if (currentPositionWhenPlaying > 0) {
                        this.positionState.setValue(Long.valueOf(currentPositionWhenPlaying));
                    }
                } catch (Throwable th4) {
                    kotlin.ResultKt.createFailure(th4);
                }
                // Pause is issued only in player states 2 and 3; any other state leaves the player
                // as it is.
                if (player.getCurrentState() == 2 || player.getCurrentState() == 3) {
                    try {
                        player.onVideoPause();
                        return;
                    } catch (Throwable th5) {
                        kotlin.ResultKt.createFailure(th5);
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
