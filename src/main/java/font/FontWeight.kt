/*
 * Wraps a font weight from 1 to 1000 that is checked at construction, with ordering, equality and
 * hashing based on the integer alone, plus named constants.
 */
package font

class FontWeight(
    val weight: Int
) : Comparable<FontWeight> {
    init {
        // Accepts 1 through 1000 inclusive; 0 or 1001 throws IllegalArgumentException.
        if (!(1 <= weight && weight < 1001)) {
            throw IllegalArgumentException("Font weight can be in range [1, 1000]. Current value: " + weight)
        }
    }

    override fun compareTo(other: FontWeight): Int = weight.compareTo(other.weight)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FontWeight) {
            return false
        }

        return weight == other.weight
    }

    /**
     * The weight itself serves as the hash, which matches equals comparing only the weight.
     */
    override fun hashCode(): Int = weight

    override fun toString(): String = "FontWeight(weight=$weight)"

    companion object {
        val Normal: FontWeight = FontWeight(400)

        val Medium: FontWeight = FontWeight(500)
        val SemiBold: FontWeight = FontWeight(600)

        val Light: FontWeight = FontWeight(300)
        /**
         * W400, W500 and W600 are the same instances as Normal, Medium and SemiBold, so === also
         * holds between them.
         */
        val W400: FontWeight = Normal
        val W500: FontWeight = Medium
        val W600: FontWeight = SemiBold
        val Bold: FontWeight = FontWeight(700)
        val ExtraBold: FontWeight = FontWeight(800)
        val Black: FontWeight = FontWeight(900)

        init {
            // All standard weights from 100 to 900; the list itself is not kept.
            listOf(FontWeight(100), FontWeight(200), Light, W400, W500, W600, Bold, ExtraBold, Black)
        }
    }
}
