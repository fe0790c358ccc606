/*
 * Pauses or restarts the player held in playerState while tracking the playback position in
 * positionState. Without restart, it saves the current position and pauses. With restart, it
 * releases every other video, loads url and may resume from the saved position. It then keeps
 * polling until the coroutine is cancelled.
 */
package app.comment

import androidx.compose.runtime.MutableState
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.coroutines.delay

suspend fun videoPlaybackJob(
    playerState: MutableState<CompactVideoPlayer?>,
    restart: Boolean,
    url: String,
    playingState: MutableState<Boolean>,
    positionState: MutableState<Long>,
    onPlayStart: () -> Unit,
) {
    // A null player ends the job at once.
    val player = playerState.value ?: return
    if (!restart) {
        runCatching {
            val pos = player.currentPositionWhenPlaying
            if (pos > 0) positionState.value = pos
        }
        if (player.currentState == 2 || player.currentState == 3) {
            runCatching { player.onVideoPause() }
        }
        return
    }
    runCatching { GSYVideoManager.releaseAllVideos() }
    runCatching { player.setUp(url, true, "") }
    player.setTag(url)
    // The saved position is used only when playback is already flagged as playing; otherwise
    // playback starts from zero.
    if (playingState.value && positionState.value > 0) {
        player.setSeekOnStart(positionState.value)
    } else {
        player.setSeekOnStart(0L)
    }
    player.startPlayLogic()
    playingState.value = true
    delay(300)
    // Poll the position every 300 ms and report once when playback has started.
    var playStartFired = false
    // The loop has no exit of its own. It stops only when the calling coroutine is cancelled,
    // which each delay checks.
    while (true) {
        val pos = runCatching { player.currentPositionWhenPlaying }.getOrElse { 0L }
        if (pos > 0) positionState.value = pos
        if (!playStartFired && player.currentState == 2) {
            playStartFired = true
            onPlayStart()
        }
        delay(300)
    }
}
