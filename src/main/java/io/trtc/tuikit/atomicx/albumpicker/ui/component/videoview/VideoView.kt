/*
 * Puts the platform video view at its own size, centred in a frame. setSource loads a URI, while
 * play, pause, isPlaying and release pass straight through to the platform view.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.component.videoview

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.widget.FrameLayout

/** The previewer's video: the platform's video view centred, playing [setSource]'s video on [play]. */
class VideoView(context: Context) : FrameLayout(context) {
    private val video = android.widget.VideoView(context)
    private var source: Uri? = null

    init {
        addView(video, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setSource(uri: Uri) {
        // Setting the URI that is already loaded does nothing, so it is not loaded again.
        if (uri == source) return
        source = uri
        video.setVideoURI(uri)
    }

    fun play() = video.start()

    fun pause() = video.pause()

    val isPlaying: Boolean get() = video.isPlaying

    fun release() = video.stopPlayback()
}
