/*
 * Map entry that copies its owner node's key and value when created and writes changes back
 * through the owning map; writes are refused once the map's modification count differs from the
 * node's.
 */
package app.cache2

import java.util.ConcurrentModificationException

internal class WriteThroughEntry(
    private val owner: HashNode,
) : MutableMap.MutableEntry<Any?, Any?> {
    override val key: Any? = owner.entry!!.key

    private var current: Any? = owner.entry!!.value

    override val value: Any?
        get() = current

    override fun setValue(newValue: Any?): Any? {
        if (owner.map.structure().modCount != owner.modCount) {
            throw ConcurrentModificationException()
        }
        // The old value is returned; put runs before current is updated, so a put that throws
        // leaves the entry unchanged.
        return current.also {
            owner.map.put(key, newValue)
            current = newValue
        }
    }
}
