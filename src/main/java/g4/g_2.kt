/* Compose's Shape under its minified name (g4.g_2). */
package g4

typealias g_2 = androidx.compose.ui.graphics.Shape
