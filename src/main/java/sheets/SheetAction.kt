package sheets

/** A sheet's 取消 (app.ui.compose.ScreenContent kind 0): closes it. */
class SheetAction(@Suppress("UNUSED_PARAMETER") kind: Int, private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() = onDismiss()
}
