/* Compose's TextAlign boxed as the hand-written lambdas build it, g1.k(3): its value (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End). */
package g1

import androidx.compose.ui.text.style.TextAlign

class k(@JvmField val value: Int) {
    /** The TextAlign of [value]. */
    fun align(): TextAlign = TextAlign.values()[value - 1]

    companion object {
        /** TextAlign.Center (the adoption form's notice line). */
        @JvmStatic
        fun a() = k(3)
    }
}
