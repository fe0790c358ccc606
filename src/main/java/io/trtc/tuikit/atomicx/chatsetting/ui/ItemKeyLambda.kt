/*
 * Maps a lazy-list index to the key of the item at that index.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import kotlin.jvm.internal.Lambda

class ItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<*>,
) : Lambda<Any>(1), (Int) -> Any {

    /**
     * An index outside the items list throws.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
