/*
 * Compose foundation-layout's BoxScopeInstance under its minified name (b_2.a), with BoxScope's align as the
 * hand-written lambdas call it: boxScope.align(modifier, alignment).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object b_2 {
    @JvmField val a: BoxScopeAlign = BoxScopeAlign

    object BoxScopeAlign {
        /** Modifier.align(alignment) of a Box's child. */
        @JvmStatic
        fun align(modifier: Modifier, alignment: Alignment): Modifier = with(BoxScopeInstance) { modifier.align(alignment) }
    }
}
