/*
 * Builds each lazy item's key by passing its index and element to key.
 */
package io.trtc.tuikit.atomicx.userpicker

class UserPickerItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
