/*
 * The Color value-class helpers that app.pet.StatusOption (a Java data class holding a colour as its
 * packed long) calls: Java cannot reach Color's own equals-impl/toString-impl statics.
 */
package graphics

import androidx.compose.ui.graphics.Color

object ColorValue {
    /** Read where the class touched Color's companion; it carries no value. */
    @JvmField val companionValue = 0

    /** Two packed colours are equal when their packed values are. */
    @JvmStatic fun equalsValue(first: Long, second: Long): Boolean = first == second

    /** The colour's own text, as Color.toString gives it. */
    @JvmStatic fun valueToString(value: Long): String = Color(value.toULong()).toString()
}
