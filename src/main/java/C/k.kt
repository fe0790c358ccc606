/* foundation-layout's Arrangement under its minified name (C.k.a Start, C.k.c Top, C.k.f SpaceEvenly, C.k.g SpaceBetween, C.k.h SpaceAround). */
package C

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object k {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
    @JvmField val g: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    @JvmField val h: Arrangement.HorizontalOrVertical = Arrangement.SpaceAround

    /** Arrangement.spacedBy(space.dp). */
    @JvmStatic
    fun h(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
