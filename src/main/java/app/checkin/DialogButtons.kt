/*
 * Seven singleton dialog button kinds. Each can be called with a RowScope, a Composer and an Int,
 * so one value can be passed wherever a row-content lambda of that shape is accepted. A call
 * either skips or passes one fixed Chinese label to g4_2.b inside runComposable, using the given
 * composer.
 */
package app.checkin

import V.g4_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.navigation.runComposable

/**
 * index numbers the objects 0 to 6 in declaration order, which is not the order of the branches in
 * invoke.
 */
sealed class DialogButtons(val index: Int) : (RowScope, Composer, Int) -> Unit {
    data object CONFIRM : DialogButtons(0)
    data object GOT_IT : DialogButtons(1)
    data object GOT_IT_NOTICE : DialogButtons(2)
    data object OK : DialogButtons(3)
    data object CONFIRM_EXCHANGE : DialogButtons(4)
    data object CANCEL : DialogButtons(5)
    data object BUY_NOW : DialogButtons(6)

    /**
     * p1 is never read. Only the bits of p3 selected by 0x11, together with p2.skipping, decide
     * whether a label is produced.
     */
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        // Skip the content when nothing changed and the composer allows skipping
        if ((p3 and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            when (this) {
                CONFIRM -> {
                    runComposable(p2) { g4_2.b("确认", color = Color.White.value.toLong()) }
                }

                // Only CANCEL leaves the colour at its default; the other labels are white.
                CANCEL -> {
                    runComposable(p2) { g4_2.b("取消") }
                }

                BUY_NOW -> {
                    runComposable(p2) { g4_2.b("立即购买", color = Color.White.value.toLong()) }
                }

                GOT_IT -> {
                    runComposable(p2) { g4_2.b("我知道了", color = Color.White.value.toLong()) }
                }

                // GOT_IT_NOTICE passes the same label and colour as GOT_IT, so the two differ only
                // in index.
                GOT_IT_NOTICE -> {
                    runComposable(p2) { g4_2.b("我知道了", color = Color.White.value.toLong()) }
                }

                CONFIRM_EXCHANGE -> {
                    runComposable(p2) { g4_2.b("确认兑换", color = Color.White.value.toLong()) }
                }

                OK -> {
                    runComposable(p2) { g4_2.b("确定", color = Color.White.value.toLong()) }
                }
            }
        }
    }

}
