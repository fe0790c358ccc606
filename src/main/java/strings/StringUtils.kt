/*
 * Kotlin's String.take under the holder name the R8-merged setters call (StringUtils.take(n, text)):
 * the first n characters of the text, all of it when shorter.
 */
package strings

object StringUtils {
    @JvmStatic
    fun take(n: Int, text: String): String = text.take(n)
}
