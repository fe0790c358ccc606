/* Kotlin's require(...) failure as R8 outlined it: throws IllegalArgumentException with [message] (app.adoption.PetPageLambda2). */
package app.ui.util

object Preconditions {
    @JvmStatic
    fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
