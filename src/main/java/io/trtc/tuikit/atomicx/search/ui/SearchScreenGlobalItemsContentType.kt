/*
 * Maps a list index to what contentType returns for that item; an index outside items throws.
 */
package io.trtc.tuikit.atomicx.search.ui

internal class SearchScreenGlobalItemsContentType(
    private val contentType: (Any?) -> Any?, private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
