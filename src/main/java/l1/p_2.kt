/* Compose UI's DialogProperties(dismissOnBackPress, dismissOnClickOutside) under its minified name. */
package l1

import androidx.compose.ui.window.DialogProperties

fun p_2(dismissOnBackPress: Boolean, dismissOnClickOutside: Boolean, defaults: Int) = DialogProperties(dismissOnBackPress, dismissOnClickOutside)
