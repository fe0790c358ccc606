/*
 * Hands Compose a disposal result whose dispose call passes the stored root view to
 * BackgroundEffects.clear.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import effects.BackgroundEffects

// 对话框销毁时还原根视图
internal class ActionDialogBackgroundOnDispose1(private val rootView: View) : DisposableEffectResult {
    override fun dispose() {
        BackgroundEffects.clear(rootView)
    }
}
