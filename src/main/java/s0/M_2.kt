/*
 * compose-ui's graphics layer scope under its minified name (s0.M_2, ReusableGraphicsLayerScope, the receiver of a
 * graphicsLayer block), and the setters HomeLambdaWrapper and AlphaLambda call on it by their minified names, as HomeScreen's
 * own graphicsLayer blocks set them: b the alpha, o and s the x and y scale, n the rotation about z.
 */
package s0

import androidx.compose.ui.graphics.GraphicsLayerScope

typealias M_2 = GraphicsLayerScope

fun M_2.b(alpha: Float) { this.alpha = alpha }
fun M_2.o(scaleX: Float) { this.scaleX = scaleX }
fun M_2.s(scaleY: Float) { this.scaleY = scaleY }
fun M_2.n(rotationZ: Float) { this.rotationZ = rotationZ }
