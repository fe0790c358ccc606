/*
 * The default content-type function returns null for every item it is given.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

internal object MessageActionsDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
