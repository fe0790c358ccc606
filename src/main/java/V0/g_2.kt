/* Compose text's AnnotatedString under its minified name (V0.g_2) and getStringAnnotations (b) in the order app.cart.ActionLambda kind 8 passes it: start, end, tag. */
package V0

typealias g_2 = androidx.compose.ui.text.AnnotatedString

fun g_2.b(start: Int, end: Int, tag: String) = getStringAnnotations(tag, start, end)
