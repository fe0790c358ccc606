package app.cart

import V.g4_2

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
            val composer = p2 as Z.l
            val changed = (p3 as Number).toInt()
            // Nothing is drawn only when bit 4 of changed is set, bit 0 is clear and D() is true.
            if ((changed and 0x11) == 16 && (composer as Z.p_2).D()) {
                (composer as Z.p_2).T()
            } else {
                g4_2.b("\u5141\u8bb8", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 6, 0, 131070)
            }
            return Unit
        }
        else -> {
            val composer = p2 as Z.l
            val changed = (p3 as Number).toInt()
            if ((changed and 0x11) == 16 && (composer as Z.p_2).D()) {
                (composer as Z.p_2).T()
            } else {
                g4_2.b("\u53d6\u6d88", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 6, 0, 131070)
            }
            return Unit
        }
        }
    }
}
