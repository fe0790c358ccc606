/* Compose UI's SoftwareKeyboardController under its minified name (L0.i1_2), the value of LocalSoftwareKeyboardController. */
package L0

typealias i1_2 = androidx.compose.ui.platform.SoftwareKeyboardController
