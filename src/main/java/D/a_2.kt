/* foundation-layout's throwIllegalArgumentException as the hand-written lambdas call it (D.a_2.a). */
package D

object a_2 {
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
