package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

import android.view.Window
import android.view.WindowManager
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.State
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.utils.SetDialogSystemBarAppearance

@Composable
/**
 * Dialog wrapper that applies the full-screen dialog window animation, animates the
 * window's dim amount and sets the dialog's system bar appearance before showing [content].
 */
fun FullScreenDialog(
  onDismissRequest: () -> Unit,
  properties: DialogProperties = DialogProperties(),
  content: @Composable () -> Unit,
) {
  Dialog(
    onDismissRequest = onDismissRequest,
    properties = properties,
  ) {
    // The content view's parent is the dialog's host layout, which exposes the window. The safe
    // cast leaves the window untouched if that parent is not a DialogWindowProvider.
    val dialogWindowProvider = LocalView.current.parent as? DialogWindowProvider
    val dialogWindow = dialogWindowProvider?.window
    dialogWindow?.setWindowAnimations(R.style.BaseComponent_FullScreenDialog_Animation)
    val dimVisible = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { dimVisible.value = true }
    val dimAmount = animateFloatAsState(
      targetValue = if (dimVisible.value) 0.32f else 0f,
      animationSpec = tween(
        durationMillis = 220,
        easing = LinearEasing,
      ),
      label = "dialog_window_dim",
    )
    // The animated value is read here, so each frame recomposes and the side effect applies it.
    SideEffect(SliderSharedFunction(dialogWindow, rememberUpdatedState(dimAmount.value), 2) as () -> Unit)
    SetDialogSystemBarAppearance()
    content()
  }
}

/** The dialog's side effect: the window's dim follows the animated [dimAmount]. */
object `FullScreenDialogKt$FullScreenDialog$1` {
  @JvmStatic
  fun applyWindowDim(dialogWindow: Window?, dimAmount: State<Any?>): Any {
      // Skips writing attributes when the dim already matches, so recompositions with no change
      // leave the window alone.
      dialogWindow?.takeIf { it.attributes.dimAmount != dimAmount.value }?.apply {
        addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Reassigning attributes pushes the changed dim amount to the window.
        attributes = attributes.apply {
          this.dimAmount = dimAmount.value as Float
        }
      }
      return Unit
  }
}
