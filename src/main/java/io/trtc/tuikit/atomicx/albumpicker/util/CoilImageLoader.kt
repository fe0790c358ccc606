package io.trtc.tuikit.atomicx.albumpicker.util

import F3.r

import android.content.Context

object CoilImageLoader {
    private var imageLoader: r? = null

    /**
     * Built on the first call and reused; the context of later calls is ignored.
     */
    fun getInstance(context: Context): r {
        if (imageLoader == null) {
            imageLoader = createImageLoader(context)
        }
        return imageLoader!!
    }
}
