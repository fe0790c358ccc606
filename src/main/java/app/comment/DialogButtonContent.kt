package app.comment

import C.F0_2
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import q6.k
import s0.L_2

/** Label content for dialog text buttons, selected by [variant]. */
internal class DialogButtonContent(private val variant: Int) {
    /**
     * Only variants 0 and 1 set a font size. Variant 3 also keeps the default color, and any
     * unknown variant renders like 4.
     */
    @Composable
    fun F0_2.Content() {
        when (variant) {
            0 -> Text("屏蔽作者", color = L_2.d(4293023564L), fontSize = k.y(14))
            1 -> Text("删除", color = L_2.d(4294921551L), fontSize = k.y(14))
            2 -> Text("确定", color = L_2.d(4294921551L))
            3 -> Text("取消")
            else -> Text("取消", color = L_2.d(4288256409L))
        }
    }

    /**
     * These are shared instances. The two cancel buttons differ only in color.
     */
    companion object {
        val BLOCK_AUTHOR_BUTTON = DialogButtonContent(0)
        val DELETE_BUTTON = DialogButtonContent(1)
        val CONFIRM_BUTTON = DialogButtonContent(2)
        val CANCEL_BUTTON = DialogButtonContent(3)
        val CANCEL_BUTTON_ALT = DialogButtonContent(4)
    }
}
