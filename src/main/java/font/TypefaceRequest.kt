/*
 * Holds the inputs of one typeface lookup (family, weight, style, synthesis flags and a resource
 * loader cache key) with value equality over all five fields. Style and synthesis are compared
 * through small private helpers and printed by name in toString.
 */
package font

import androidx.compose.ui.text.font.FontFamily

class TypefaceRequest(
    val fontFamily: FontFamily?,
    val fontWeight: FontWeight,
    val fontStyle: Int,
    val fontSynthesis: Int,
    val resourceLoaderCacheKey: Any?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TypefaceRequest) {
            return false
        }

        if (fontFamily != other.fontFamily) return false
        if (fontWeight != other.fontWeight) return false
        if (!FontStyle.areEqual(fontStyle, other.fontStyle)) return false
        if (!FontSynthesis.areEqual(fontSynthesis, other.fontSynthesis)) return false
        if (resourceLoaderCacheKey != other.resourceLoaderCacheKey) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination. A null family or cache key contributes 0, and
        // style and synthesis go in as raw ints, which matches areEqual's plain == so equal
        // requests hash alike.
        var result = fontFamily?.hashCode() ?: 0
        result = 31 * result + fontWeight.hashCode()
        result = 31 * result + fontStyle
        result = 31 * result + fontSynthesis
        result = 31 * result + (resourceLoaderCacheKey?.hashCode() ?: 0)
        return result
    }

    /**
     * Style prints Normal for 0, Italic for 1 and Invalid for anything else; fontStyle 2, for
     * example, shows Invalid.
     */
    override fun toString(): String {
        return "TypefaceRequest(" +
                "fontFamily=$fontFamily, " +
                "fontWeight=$fontWeight, " +
                "fontStyle=${if (FontStyle.areEqual(fontStyle, 0)) "Normal" else if (FontStyle.areEqual(fontStyle, 1)) "Italic" else "Invalid"}, " +
                "fontSynthesis=${FontSynthesis.describe(fontSynthesis)}, " +
                "resourceLoaderCacheKey=$resourceLoaderCacheKey" +
                ")"
    }
}

/** Style values as TypefaceRequest holds them: 0 normal, 1 italic. */
private object FontStyle {
    fun areEqual(a: Int, b: Int): Boolean = a == b
}

/** Synthesis flags as TypefaceRequest holds them: bit 0 weight, bit 1 style. */
private object FontSynthesis {
    fun areEqual(a: Int, b: Int): Boolean = a == b

    /**
     * Names the two-bit flag set, so 3 means both the weight and style bits are set; negative
     * values or values above 3 print Invalid.
     */
    fun describe(value: Int): String = when (value) {
        0 -> "None"
        1 -> "Weight"
        2 -> "Style"
        3 -> "All"
        else -> "Invalid"
    }
}
