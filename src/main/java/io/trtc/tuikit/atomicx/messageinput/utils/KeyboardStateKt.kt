/*
 * Tracks the soft keyboard through a WindowInsetsAnimationCompat callback installed on the
 * composition's view. The callback turns IME inset heights from pixels into dp and passes each
 * animation phase to a listener. The listener writes those phases into a remembered KeyboardState:
 * the phase at start, the height while the keyboard moves, and the final height, running maximum
 * and settled phase at the end. rememberKeyboardState installs this in a DisposableEffect keyed on
 * the view, and disposal removes the callback from the view.
 */
@file:JvmName("KeyboardStateKt")

package io.trtc.tuikit.atomicx.messageinput.utils

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/** A Dp boxed for the Java state holders. */
fun dpOf(value: Float): Any = Dp(value)

/** The keyboard's state for this view: whether it shows, its height and the highest it has been. */
@Composable
fun rememberKeyboardState(): KeyboardState {
    val view = LocalView.current
    val state = remember { KeyboardState() }
    // One listener per remembered state, so recomposition does not make a new object.
    val listener = remember(state) { `KeyboardStateKt$rememberKeyboardState$listener$1$1`(state) }
    // A different view reinstalls the callback on it; disposal clears it from the old one.
    DisposableEffect(view) { a(view, listener, this) }
    return state
}

/** Writes each phase of the keyboard's animation into [state] (heights in dp). */
@Suppress("UNCHECKED_CAST")
class `KeyboardStateKt$rememberKeyboardState$listener$1$1`(private val state: KeyboardState) : KeyBoardAdjustListener {
    override fun onStart(isShow: Boolean, height: Float) {
        // Only the direction is known at start, so only the phase is written here.
        state.`getKeyboardActionState$atomic_x_release`().value = if (isShow) KeyboardActionType.Showing else KeyboardActionType.Hiding
    }

    override fun onProgress(isShow: Boolean, height: Float) {
        // Called on every animation frame, so the height follows the keyboard as it moves.
        state.`getKeyboardHeight$atomic_x_release`().value = Dp(height)
    }

    override fun onEnd(isShow: Boolean, height: Float) {
        state.`getKeyboardHeight$atomic_x_release`().value = Dp(height)
        val max = state.`getKeyboardMaxHeight$atomic_x_release`() as androidx.compose.runtime.MutableState<Dp>
        // The maximum only grows. For example, heights of 250, then 300, then 0 leave it at 300.
        if (height > max.value.value) max.value = Dp(height)
        // The final phase is written last, after both heights are already up to date.
        state.`getKeyboardActionState$atomic_x_release`().value = if (isShow) KeyboardActionType.Showed else KeyboardActionType.Hided
    }
}

/** Follows the keyboard's animation on [view] and tells [listener] each phase; the effect's end lets go of it. */
fun a(view: View, listener: KeyBoardAdjustListener, scope: DisposableEffectScope): DisposableEffectResult {
    // Pixels are divided by the screen density. For example, 840 px at density 2.625 gives 320 dp;
    // missing insets count as 0.
    fun imeHeight(insets: WindowInsetsCompat?): Float =
        (insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0) / view.resources.displayMetrics.density
    // This replaces whatever animation callback the view had; with this dispatch mode, child views
    // still receive the animation too.
    ViewCompat.setWindowInsetsAnimationCallback(view, object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
        // The direction is fixed at start and reused for the progress and end calls of the same
        // animation.
        private var showing = false

        override fun onStart(animation: WindowInsetsAnimationCompat, bounds: WindowInsetsAnimationCompat.BoundsCompat): WindowInsetsAnimationCompat.BoundsCompat {
            val insets = ViewCompat.getRootWindowInsets(view)
            // At onStart the root insets already show the state the animation is heading to, so
            // this tells a showing keyboard from a hiding one.
            showing = insets?.isVisible(WindowInsetsCompat.Type.ime()) == true
            listener.onStart(showing, imeHeight(insets))
            return bounds
        }

        override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {
            // These insets are the interpolated values for the current frame.
            listener.onProgress(showing, imeHeight(insets))
            return insets
        }

        override fun onEnd(animation: WindowInsetsAnimationCompat) {
            // The final height is read from the root insets once the animation has finished.
            listener.onEnd(showing, imeHeight(ViewCompat.getRootWindowInsets(view)))
        }
    })
    return object : DisposableEffectResult {
        // Setting null removes any callback on the view, not only the one installed here.
        override fun dispose() = ViewCompat.setWindowInsetsAnimationCallback(view, null)
    }
}
