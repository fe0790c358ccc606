/*
 * Wraps one of three calls as a one-argument function object: the branch code picks the target,
 * and the two captured values and the invocation argument are cast to the types that target
 * expects.
 */
package io.trtc.tuikit.atomicx.albumpicker.ui.previewer

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean
import io.trtc.tuikit.atomicx.albumpicker.ui.component.videoview.VideoView

@Suppress("UNCHECKED_CAST")
class PreviewCallback(
    val branch: Int,
    val primary: Any,
    val secondary: Any
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        // Branch 0 expects a BaseBean argument, 1 a DisposableEffectScope, and any other code a
        // VideoView; a mismatched argument or captured value throws ClassCastException.
        when (branch) {
            0 -> {
                val media = value as BaseBean
                return AlbumPreviewerKtPreviewContent6.b(primary as List<BaseBean>, secondary as MutableState<Int>, media)
            }
            1 -> {
                val scope = value as DisposableEffectScope
                return AlbumPreviewerKtPreviewContent83.c(primary as VideoView, secondary as MutableState<Boolean>, scope)
            }
            else -> {
                val vh = value as VideoView
                return AlbumPreviewerKtPreviewContent83.d(primary as VideoView, secondary as BaseBean, vh)
            }
        }
    }
}
