/* The focus owner under its minified name (q0.j_2) and its clearFocus(direction, force, refreshFocusEvents) (b), as app.cart.ActionLambda kind 7 calls it. */
package q0

typealias j_2 = androidx.compose.ui.focus.FocusManager

@Suppress("UNUSED_PARAMETER")
fun j_2.b(focusDirection: Int, force: Boolean, refreshFocusEvents: Boolean) = clearFocus(force)
