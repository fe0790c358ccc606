/*
 * Gives every lazy item a null content type; out-of-range indices throw.
 */
package io.trtc.tuikit.atomicx.userpicker

class UserPickerItemContentType(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
