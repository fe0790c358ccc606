/* foundation-layout's Arrangement under its minified name (C.k.a Start, C.k.c Top). */
package C

import androidx.compose.foundation.layout.Arrangement

object k {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
}
