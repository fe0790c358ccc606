package app.comment

import E.d
import E.u
import Q.ItemContentLambda
import androidx.compose.foundation.lazy.LazyListScope
import app.adoption.PagerPageContent
import app.home.FeedCardUiData
import app.ui.compose.ListIndexLambda

/** Lazy list builders and item keys, selected by [kind]. */
internal class LazyListContent(
    private val kind: Int,
    private val mutableListFlow: List<Any?>,
) : (Any?) -> Any? {
    /** The home body's form (HomeScreenContent): the list first, then the kind. */
    constructor(mutableListFlow: List<Any?>, kind: Int) : this(kind, mutableListFlow)

    /**
     * The type of p1 depends on kind: a list scope for 0 and else, an Int index for 1. A mismatch
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // LazyRow items
                val scope = p1 as LazyListScope
                val pairs = mutableListFlow
                val nItemsL1 = pairs.size
                scope.d(nItemsL1, null, itemContent = PagerPageContent(pairs, 2))
            }
            // Throws if the group at this index is empty, because first() needs at least one card.
            1 -> {
                // Key: id of the first card in the group at this index
                val intIdx = p1 as Int
                ((mutableListFlow[intIdx] as List<*>).first() as FeedCardUiData).id
            }
            else -> {
                // LazyColumn items
                val scope = p1 as LazyListScope
                val pairs = mutableListFlow
                val nItemsL1 = pairs.size
                val keyFn = ListIndexLambda(
                    pairs,
                    19,
                )
                val itemContent = ItemContentLambda(
                    kind = 3,
                    mutableListFlow = pairs,
                )
                scope.u(nItemsL1, null, keyFn, itemContent)
            }
        }
    }
}
