/* The keyboard controller's implementation under its minified name (L0.C0_2) and its hide() (a), as app.cart.ActionLambda kind 7 calls it. */
package L0

typealias C0_2 = androidx.compose.ui.platform.SoftwareKeyboardController

fun C0_2.a() = hide()
