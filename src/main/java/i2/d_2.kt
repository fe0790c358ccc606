/* kotlin.ranges' coerceAtMost as the hand-written lambdas call it (i2.d_2.x), and the phone icon (V, as the log-in page's phone row shows it). */
package i2

object d_2 {
    @JvmStatic
    fun V(): androidx.compose.ui.graphics.vector.ImageVector = app.login.AppIcons.phoneIcon()

    @JvmStatic
    fun x(value: Float, maximum: Float): Float = value.coerceAtMost(maximum)
}
