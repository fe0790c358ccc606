/*
 * Lazily builds one shared Coil ImageLoader from the first caller's context and returns that same
 * instance afterwards, ignoring the contexts passed on later calls.
 */
package io.trtc.tuikit.atomicx.albumpicker.util

import coil3.ImageLoader

import android.content.Context

object CoilImageLoader {
    private var imageLoader: ImageLoader? = null

    fun getInstance(context: Context): ImageLoader {
        if (imageLoader == null) {
            imageLoader = createImageLoader(context)
        }
        return imageLoader!!
    }
}
