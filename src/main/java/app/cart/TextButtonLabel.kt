package app.cart

import V.g4_2
import app.navigation.runComposable

/**
 * Two shared instances. allowButton is kind 0, and every other kind shows the cancelButton text.
 */
class TextButtonLabel : (Any?, Any?, Any?) -> Any? {
    companion object {
        @JvmField
        val allowButton: TextButtonLabel = TextButtonLabel(0)

        @JvmField
        val cancelButton: TextButtonLabel = TextButtonLabel(1)
    }

    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.kind) {
        0 -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            // Nothing is drawn only when bit 4 of changed is set, bit 0 is clear and the composer is skipping.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Every argument after the text is left at its default.
                runComposable(composer) { g4_2.b("\u5141\u8bb8") }
            }
            return Unit
        }
        else -> {
            val composer = p2 as androidx.compose.runtime.Composer
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Every argument after the text is left at its default.
                runComposable(composer) { g4_2.b("\u53d6\u6d88") }
            }
            return Unit
        }
        }
    }
}
