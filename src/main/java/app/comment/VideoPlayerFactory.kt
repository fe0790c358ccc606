/*
 * Builds a CompactVideoPlayer for a given Context and publishes it to playerState at once. It
 * hides the player's controls and touch gestures, turns off the Wi-Fi tip, enables looping and
 * tags the player with the URL. With autoPlay, it first releases all videos held by
 * GSYVideoManager, then sets up and starts this one and sets isPlaying.
 */
package app.comment

import android.content.Context
import android.view.View
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * Creates a looping, control-less video player and optionally starts playback right away.
 */
class VideoPlayerFactory(
    private val playerState: androidx.compose.runtime.MutableState<Any?>,
    private val isPlaying: androidx.compose.runtime.MutableState<Any?>,
    private val videoUrl: String,
    private val autoPlay: Boolean
) : (Context) -> CompactVideoPlayer {

    override fun invoke(ctx: Context): CompactVideoPlayer {
        val player = CompactVideoPlayer(ctx)
        playerState.value = player
        // The title, back and fullscreen controls are gone: they take no space.
        player.titleTextView?.setVisibility(View.GONE)
        player.backButton?.setVisibility(View.GONE)
        player.fullscreenButton?.setVisibility(View.GONE)
        player.hideAllWidget()
        player.setIsTouchWiget(false)
        player.setIsTouchWigetFull(false)
        player.setNeedShowWifiTip(false)
        player.setLooping(true)
        player.setTag(videoUrl)
        if (autoPlay) {
            // runCatching swallows errors from release and setUp; startPlayLogic and the isPlaying
            // update still run afterwards.
            runCatching {
                GSYVideoManager.releaseAllVideos()
            }
            runCatching {
                player.setUp(videoUrl, true, "")
            }
            player.startPlayLogic()
            isPlaying.value = true
        }
        return player
    }
}
