/*
 * A disposal result whose dispose call does nothing when the effect leaves composition.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import androidx.compose.runtime.DisposableEffectResult

internal class ActionDialogBackgroundOnDispose2 : DisposableEffectResult {
    override fun dispose() {
        // 无需清理
    }
}
