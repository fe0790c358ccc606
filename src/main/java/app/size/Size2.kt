/*
 * Holds a width and a height, each a Dimension, with value equality over both. ORIGINAL pairs
 * OriginalDimension on both axes and is a single shared instance, exposed to Java as a static
 * field.
 */
package app.size

internal class Size(
    val width: Dimension,
    val height: Dimension,
) {

    companion object {
        @JvmField val ORIGINAL = Size(OriginalDimension, OriginalDimension)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
}
