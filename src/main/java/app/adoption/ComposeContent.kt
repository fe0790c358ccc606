/*
 * Composable content taking one argument, where kind 0 draws ListItemBlock and ignores the
 * argument, and any other kind shows the numbered adoption rules in a padded gray text column. The
 * companion object keeps one shared instance of each variant, plus aliases for them.
 */
package app.adoption

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.ListItemBlock

/**
 * 列表条目与领养须知的可组合内容，按 [kind] 区分。
 */
internal class ComposeContent(private val kind: Int) : @Composable (Any) -> Unit {

    @Composable
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> ListItemBlock()
            else -> Column(Modifier.padding(arg as PaddingValues).padding(16.dp)) {
                Text(
                    "1. 领养前请确认有稳定居所与经济能力。\n2. 不离不弃，不可遗弃流浪。\n3. 定期免疫、绝育、体检。\n4. 按时投喂，提供清洁饮水。\n5. 配合本平台完成回访。",
                    color = Color.Gray
                )
            }
        }
    }

    companion object {
        /**
         * Kind 0: list item block.
         */
        @JvmField
        val ITEM = ComposeContent(0)

        @JvmField
        val RULES = ComposeContent(1)

        /** [ITEM] and [RULES] under the names ButtonStyles reads. */
        @JvmField
        val itemPlaceholder = ITEM

        /**
         * Same object as RULES, not a copy.
         */
        @JvmField
        val tipsContent = RULES
    }
}
