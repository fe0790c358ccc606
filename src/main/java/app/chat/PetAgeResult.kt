/*
 * Immutable holder for six result values, an integer humanAge and five strings, compared field by
 * field so two results built from the same values are equal.
 */
package app.chat

class PetAgeResult(
    val humanAge: Int,
    val dietAdvice: String,
    val keyPoints: String,
    val lifeCycle: String,
    val constellationName: String,
    val catAgeText: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PetAgeResult) return false
        if (humanAge != other.humanAge) return false
        if (dietAdvice != other.dietAdvice) return false
        if (keyPoints != other.keyPoints) return false
        if (lifeCycle != other.lifeCycle) return false
        if (constellationName != other.constellationName) return false
        if (catAgeText != other.catAgeText) return false
        return true
    }

    /**
     * Seeds the hash with humanAge itself and folds in each string with the factor 31, in
     * declaration order, covering exactly the fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = humanAge
        result = 31 * result + dietAdvice.hashCode()
        result = 31 * result + keyPoints.hashCode()
        result = 31 * result + lifeCycle.hashCode()
        result = 31 * result + constellationName.hashCode()
        result = 31 * result + catAgeText.hashCode()
        return result
    }

    /**
     * Prints all six fields by name.
     */
    override fun toString(): String {
        return "PetAgeResult(humanAge=$humanAge, dietAdvice=$dietAdvice, keyPoints=$keyPoints, lifeCycle=$lifeCycle, constellationName=$constellationName, catAgeText=$catAgeText)"
    }

}
