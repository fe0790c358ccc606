/*
 * Gives callers the app-wide shared Coil ImageLoader, looked up through the application context.
 */
package io.trtc.tuikit.atomicx.imageviewer.utils

import coil3.ImageLoader
import coil3.SingletonImageLoader
import io.trtc.tuikit.atomicx.basecomponent.utils.getAppContext

object ImageUtils {
    /** The app-wide Coil image loader. */
    fun getImageLoader(): ImageLoader = SingletonImageLoader.get(getAppContext())
}
