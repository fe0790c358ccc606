/* A number between two texts, as R8 outlined the string template "共${count}条评论" (app.adoption.PetPageLambda2). */
package app.util

object TextFormat {
    @JvmStatic
    fun surround(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
