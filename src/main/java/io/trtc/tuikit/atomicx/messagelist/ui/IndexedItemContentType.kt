/*
 * Gives every list index a null content type; the index must be within items.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

internal class IndexedItemContentType(
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
