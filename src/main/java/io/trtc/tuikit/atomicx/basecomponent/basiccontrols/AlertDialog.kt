/*
 * Wraps Material3's AlertDialog with the kit's theme colors and localized confirm and cancel
 * labels. Nothing is composed while visible is false, and the dialog never hides itself, so the
 * caller's callbacks must clear visible.
 */
package io.trtc.tuikit.atomicx.basecomponent.basiccontrols

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme

/** A question with cancel and confirm; shown while [visible]. */
@Composable
fun AlertDialog(
    visible: Boolean,
    message: String,
    title: String? = null,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onCancel: () -> Unit = onDismiss,
) {
    if (!visible) return
    val colors = LocalTheme.current.colors
    // onCancel defaults to onDismiss, so the cancel button, a tap outside and back behave alike
    // unless a separate onCancel is given. A null title leaves no title slot.
    androidx.compose.material3.AlertDialog(
        onDismissRequest = onDismiss,
        title = title?.let { { Text(it, color = colors.textColorPrimary) } },
        text = { Text(message, color = colors.textColorPrimary) },
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(stringResource(R.string.base_component_confirm), color = colors.textColorLink) }
        },
        dismissButton = {
            TextButton(onClick = onCancel) { Text(stringResource(R.string.base_component_cancel), color = colors.textColorSecondary) }
        },
        containerColor = colors.bgColorDialog,
    )
}
