/*
 * Sets whether the system bars use light-style appearance, applying the setting after each
 * composition. It can target any window, or the window of the dialog that hosts the current view.
 */
package io.trtc.tuikit.atomicx.basecomponent.utils

import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat

/** Gives a dialog's window light system bars, so dark bar icons show over the light dialog. */
@Composable
fun SetDialogSystemBarAppearance() {
    // When the view's parent is not a DialogWindowProvider, for example outside a Compose Dialog,
    // this returns and does nothing.
    val window = (LocalView.current.parent as? DialogWindowProvider)?.window ?: return
    SetSystemBarAppearance(window)
}

@Composable
fun SetSystemBarAppearance(window: Window, lightBars: Boolean = true) {
    val view = LocalView.current
    // SideEffect runs after every successful composition, so the bar appearance is applied again
    // each time.
    SideEffect {
        WindowCompat.getInsetsController(window, view).apply {
            isAppearanceLightStatusBars = lightBars
            isAppearanceLightNavigationBars = lightBars
        }
    }
}
