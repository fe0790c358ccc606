package io.trtc.tuikit.atomicx.messagelist.utils

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.imageLoader
import io.trtc.tuikit.atomicx.basecomponent.utils.getAppContext

object ImageUtils {
    private const val MAX_SIDE = 200f
    private const val MIN_SIDE = 60f

    /** A thumbnail box of the picture's proportions, its longer side at most 200 dp and neither under 60 dp. */
    fun calculateOptimalSize(width: Int, height: Int): DpSize {
        val w = width.coerceAtLeast(1).toFloat()
        val h = height.coerceAtLeast(1).toFloat()
        val scale = MAX_SIDE / maxOf(w, h)
        return DpSize((w * scale).coerceAtLeast(MIN_SIDE).dp, (h * scale).coerceAtLeast(MIN_SIDE).dp)
    }

    /** The app-wide Coil image loader. */
    fun getImageLoader(): ImageLoader = getAppContext().imageLoader
}
