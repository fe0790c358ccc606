/* Compose UI's FocusManager under its minified name (q0.i_2), the value of LocalFocusManager. */
package q0

typealias i_2 = androidx.compose.ui.focus.FocusManager
