/* The Kotlin standard library's ArraysKt under its minified name, as the hand-written lambdas call it (Q7.o_2.A0: asList, the body of listOf(vararg)). */
package Q7

object o_2 {
    @JvmStatic
    fun <T> A0(array: Array<out T>): List<T> = array.asList()
}
