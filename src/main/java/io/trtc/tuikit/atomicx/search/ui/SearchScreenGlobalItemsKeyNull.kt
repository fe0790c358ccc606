/*
 * A key function that ignores its item and always returns null.
 */
package io.trtc.tuikit.atomicx.search.ui

internal object SearchScreenGlobalItemsKeyNull : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? { return null }
}
