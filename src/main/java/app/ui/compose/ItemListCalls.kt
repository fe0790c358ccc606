/*
 * ItemList (PetMenuKt) as app.adoption.PetPageLambda2 calls it, ItemList.render(...) with the composer passed by
 * hand: [defaults] bit 2 leaves the modifier out, bit 3 the load-more flag, bit 4 the load-more callback; the item
 * content is the composable lambda the caller holds, handed each item.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.navigation.runComposable

object ItemList {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun render(
        items: List<*>, emptyText: String, modifier: Modifier?, enableLoadMore: Boolean, onLoadMore: Function0<*>?, itemContent: Any,
        composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        ItemList(
            items as List<Any>,
            emptyText,
            if (defaults and 4 != 0) Modifier else modifier ?: Modifier,
            defaults and 8 == 0 && enableLoadMore,
            if (defaults and 16 != 0) null else onLoadMore?.let { { it.invoke() } },
        ) { item -> (itemContent as Function3<Any?, Composer, Int, Any?>).invoke(item, currentComposer, 0) }
    }
}
