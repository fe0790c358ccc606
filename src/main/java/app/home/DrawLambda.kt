/*
 * Works as a draw callback that fills the whole DrawScope with a color tied to list scrolling. The
 * LazyListState constructor selects that mode, and the MutableState constructor selects the other
 * branch.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.Density
import app.theme.ColorPalette

class DrawLambda(private val a: Any, private val width: Float, private val type: Int) : Function1<Any, Any> {
    constructor(a: LazyListState, width: Float) : this(a, width, 0)
    constructor(a: MutableState<*>, width: Float) : this(a, width, 1)

    override fun invoke(p1: Any): Any {
        return when (type) {
            0 -> {
                val state = a as LazyListState
                // 首项滚动 width 距离内颜色逐渐过渡，之后保持不变
                val f = if (state.firstVisibleItemIndex == 0) (state.firstVisibleItemScrollOffset / width).coerceIn(0.0f, 1.0f) else 1.0f
                val color = lerp(Color.Transparent, ColorPalette.ScrolledBackgroundColor, f)
                (p1 as DrawScope).drawRect(color)
            }
            // Kind 1 was the TUIKit video player's lambda; nothing in the app creates it.
            else -> throw UnsupportedOperationException("kind 1 is a TUIKit video player lambda that R8 merged here")
        }
    }
}
