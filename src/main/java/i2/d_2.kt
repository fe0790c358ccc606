/* kotlin.ranges' coerceAtMost as the hand-written lambdas call it (i2.d_2.x). */
package i2

object d_2 {
    @JvmStatic
    fun x(value: Float, maximum: Float): Float = value.coerceAtMost(maximum)
}
