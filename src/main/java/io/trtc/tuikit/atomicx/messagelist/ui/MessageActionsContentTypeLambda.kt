/*
 * Adapts an item-based content-type function to the index-based form a lazy list asks for.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageUIAction

internal class MessageActionsContentTypeLambda(private val contentType: (Any) -> Any?, private val items: List<MessageUIAction>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws rather than returning null.
        return contentType(items[index])
    }
}
