/*
 * Immutable value/label pair compared by content: two instances are equal, and hash alike, when
 * both strings match, so they work as map keys and in sets.
 */
package app.chat

class DictOption(
    val value: String,
    val label: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DictOption) return false
        if (value != other.value) return false
        if (label != other.label) return false
        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return "DictOption(value=$value, label=$label)"
    }
}
