package app.ui.compose

/**
 * Adapts a plain callback to several one-argument callback signatures; the argument itself is ignored.
 */
internal class KeyboardActionAdapter(
    kind: Int,
    action: () -> Unit
) : (Any?) -> Unit {
    private val kind: Int
    private val action: () -> Unit
    init {
        this.kind = kind
        this.action = action
    }
    override fun invoke(p1: Any?) {
        // Every kind runs the same action, so the result depends on neither kind nor p1.
        when (kind) {
            0 -> {
                action.invoke()
            }
            1 -> {
                action.invoke()
            }
            2 -> {
                action.invoke()
            }
            else -> {
                action.invoke()
            }
        }
    }
}
