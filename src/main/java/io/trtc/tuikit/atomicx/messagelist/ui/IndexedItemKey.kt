/*
 * Looks up the item at an index and passes both to the key function.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

internal class IndexedItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
