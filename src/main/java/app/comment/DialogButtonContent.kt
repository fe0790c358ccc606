package app.comment

import androidx.compose.foundation.layout.RowScope as F0_2
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.navigation.runComposable
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color

/** Label content for dialog text buttons, selected by [variant]. */
internal class DialogButtonContent(private val variant: Int) : (F0_2, Composer, Int) -> Unit {
    /** As a ComposableLambda's block (ColorTokens wraps the shared instances): the label in the button's row. */
    override fun invoke(scope: F0_2, composer: Composer, changed: Int) = runComposable(composer) { scope.Content() }

    /**
     * Only variants 0 and 1 set a font size. Variant 3 also keeps the default color, and any
     * unknown variant renders like 4.
     */
    @Composable
    fun F0_2.Content() {
        when (variant) {
            0 -> Text("屏蔽作者", color = Color(4293023564L), fontSize = 14.sp)
            1 -> Text("删除", color = Color(4294921551L), fontSize = 14.sp)
            2 -> Text("确定", color = Color(4294921551L))
            3 -> Text("取消")
            else -> Text("取消", color = Color(4288256409L))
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

        // the same instances under the names ColorTokens reads
        @JvmField val secondaryColorContent = BLOCK_AUTHOR_BUTTON
        @JvmField val onSecondaryColorContent = DELETE_BUTTON
        @JvmField val tertiaryColorContent = CONFIRM_BUTTON
        @JvmField val onTertiaryColorContent = CANCEL_BUTTON
        @JvmField val backgroundColorContent = CANCEL_BUTTON_ALT
    }
}
