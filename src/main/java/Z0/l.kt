/* Compose's FontWeight constants under the minified names the hand-written lambdas read (Z0.l.f Normal, g Medium, i Bold). */
package Z0

import androidx.compose.ui.text.font.FontWeight

object l {
    @JvmField val f: FontWeight = FontWeight.Normal
    @JvmField val g: FontWeight = FontWeight.Medium
    @JvmField val i: FontWeight = FontWeight.Bold
}
