package app.dialog

/** A tap that runs [first] and then [second] (kind 2, the button of ScreenContentLambda2 kind 0). */
class CombinedAction(@JvmField val kind: Int, @JvmField val first: Function0<*>?, @JvmField val second: Function0<*>?) : () -> Unit {
    override fun invoke() {
        first?.invoke()
        second?.invoke()
    }
}
