/*
 * Acts as a one-argument builder whose type picks the work. Type 0 creates a PagingViewModel from
 * 10 and a PageFetcher bound to index and the two string states. The secondary constructor selects
 * the branch that fills a LazyListScope.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.chat.ui.LazyItemRenderer
import app.ui.compose.PagingViewModel

class UiLambda(private val index: Int, private val a: Any, private val b: Any, private val type: Int) : Function1<Any, Any> {
    constructor(a: Any, index: Int, b: Any) : this(index, a, b, 2)

    override fun invoke(p1: Any): Any {
        return when (type) {
            0 -> PagingViewModel(10, PageFetcher(index, a as MutableState<String>, b as MutableState<String>))
            // Type 1 was the TUIKit chat settings' lambda; nothing in the app creates it.
            1 -> throw UnsupportedOperationException("type 1 is a TUIKit chat settings lambda that R8 merged here")
            else -> {
                val list = a as ArrayList<*>
                val onSelect = b as Function1<Int, Unit>
                (p1 as LazyListScope).items(list.size, itemContent = LazyItemRenderer(list as ArrayList<String>, index, onSelect))
                Unit
            }
        }
    }
}
