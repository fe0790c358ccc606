/* The Kotlin standard library's StringsKt under its minified name, as the hand-written lambdas call it (m8.l.n0 isBlank). */
package m8

object l {
    @JvmStatic
    fun n0(text: CharSequence): Boolean = text.isBlank()
}
