/*
 * Maps a list index to what key returns for that item; an index outside items throws.
 */
package io.trtc.tuikit.atomicx.search.ui

internal class SearchScreenGlobalItemsKey(
    private val key: (Any?) -> Any?, private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = key(items[index])
}
