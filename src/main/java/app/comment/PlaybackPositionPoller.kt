/*
 * Waits until at least 3000 ms of continuous playback has been observed, sampling every 500 ms,
 * and then calls onTimeout once. When enabled is false, it returns without calling it. It loops
 * until the threshold is reached or the coroutine is cancelled.
 */
package app.comment

import androidx.compose.runtime.MutableState
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import kotlinx.coroutines.delay

suspend fun pollPlaybackPosition(
    enabled: Boolean,
    player: MutableState<CompactVideoPlayer?>,
    onTimeout: () -> Unit,
) {
    if (!enabled) return
    val PlayerState: Long = 500
    val MAX_LISTEN_NO_POSITION: Long = 3000
    var position = -1L
    var playedTime = 0L
    delay(PlayerState)
    while (true) {
        val p = player.value
        if (p != null) {
            val state = p.currentState
            if (state != GSYVideoView.CURRENT_STATE_PLAYING) {
                // Clearing the baseline keeps the gap across a pause or stop from being counted.
                position = -1L
            } else {
                val current = p.currentPositionWhenPlaying
                if (position >= 0L && current > position) {
                    val delta = current - position
                    // Only count steps that look like continuous playback, not seeks.
                    if (delta in 1..(PlayerState * 3)) playedTime += delta
                }
                position = current
            }
        }
        if (playedTime >= MAX_LISTEN_NO_POSITION) break
        delay(PlayerState)
    }
    onTimeout()
}
