package io.trtc.tuikit.atomicx.imageviewer.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/** ZoomableImage's steps under the names its lambda classes call (ZoomableImage.kt's own facade is ZoomableImageUi). */
object ZoomableImageKt {
    /** ZoomableImage's DisposableEffect: leaving the composition resets the zoom, the offset and the animation flag. */
    @JvmStatic
    fun a(scale: MutableState<Any?>, offset: MutableState<Any?>, isAnimating: MutableState<Any?>, scope: DisposableEffectScope): DisposableEffectResult =
        scope.onDispose {
            scale.value = 1f
            offset.value = Offset.Zero
            isAnimating.value = false
        }
}
