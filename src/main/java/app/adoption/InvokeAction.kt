package app.adoption

/** A tap that runs [action]: the adopter dialog's 再想想 (kind 15) and 确认 (kind 16). */
class InvokeAction(@JvmField val kind: Int, @JvmField val action: Function0<*>?) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
