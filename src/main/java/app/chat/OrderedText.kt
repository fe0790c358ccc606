/*
 * Content-compared block carrying a marker string and its text; it is equal to another only when
 * both match, and its toString labels it Ordered rather than with the class name.
 */
package app.chat

class OrderedText(
    val marker: String,
    val text: String
) : UiBlock() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderedText) return false
        if (marker != other.marker) return false
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int {
        var result = marker.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "Ordered(marker=$marker, text=$text)"
    }
}
