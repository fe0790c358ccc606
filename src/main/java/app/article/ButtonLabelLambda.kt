/*
 * Maps an integer index to one piece of composable UI, and exposes indices 0 through 16 as
 * ready-made composable-lambda blocks. Each BUTTON_n field is built once when the companion object
 * loads. Invoking a field with a Composer runs ButtonLabelLambda(n)() through runComposable, so
 * the index is fixed per field, while the when branch runs again on each composition. Most entries
 * are single Text labels. Indices 4 and 13 are full-width, centred empty-list messages, and index
 * 5 is only a 20 dp vertical gap.
 */
package app.article

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.navigation.runComposable

// Button labels and list placeholders, chosen by index.
class ButtonLabelLambda(private val index: Int) {
    @Composable
    operator fun invoke() {
        // Indices line up with the BUTTON_n fields. Anything not listed, including 16 and any
        // negative value, falls through to the else branch.
        when (index) {
            0 -> {
                Text("我的", color = ColorPalette.TextPrimary)
            }
            1 -> {
                Text("确认")
            }
            2 -> {
                Text("取消")
            }
            3 -> {
                Text("发送", color = ColorPalette.TextPrimary, fontWeight = FontWeight.Medium)
            }
            4 -> {
                // The box fills the width and adds 30 dp above and below, so the message stays
                // centred where list rows would otherwise be.
                Box(modifier = Modifier.fillMaxWidth().padding(vertical = 30.dp), contentAlignment = Alignment.Center) {
                    Text("暂无评论，快来抢沙发吧～", color = ColorPalette.TextDisabled, fontSize = 12.sp)
                }
            }
            5 -> {
                // Nothing is drawn here; this entry only adds 20 dp of height to the parent
                // layout.
                Spacer(modifier = Modifier.height(20.dp))
            }
            6 -> {
                Text("确定")
            }
            7 -> {
                Text("取消", color = ColorPalette.TextDisabled)
            }
            8 -> {
                Text("举报", color = ColorPalette.TextMuted, fontSize = 14.sp)
            }
            9 -> {
                // This uses the same explicit ARGB value as index 10, not a ColorPalette entry, so
                // palette changes leave it as it is.
                Text("删除", color = Color(4294921551), fontSize = 14.sp)
            }
            10 -> {
                Text("确定", color = Color(4294921551))
            }
            11 -> {
                Text("取消")
            }
            12 -> {
                Text("关闭")
            }
            13 -> {
                // This follows the same layout as index 4, but with 20 dp of padding and a 13 sp
                // font.
                Box(modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp), contentAlignment = Alignment.Center) {
                    Text("暂无互关好友", color = ColorPalette.TextDisabled, fontSize = 13.sp)
                }
            }
            14 -> {
                Text("确定")
            }
            15 -> {
                Text("确认")
            }
            else -> {
                // BUTTON_16 and any other unmatched index end up here, giving the same unstyled
                // label as indices 2 and 11.
                Text("取消")
            }
        }
    }
    companion object {
        /** Each label as the block of a composable lambda ([DialogItems] wraps BUTTON_n under its key). */
        private fun label(index: Int): (Composer, Int) -> Unit = { composer, _ -> runComposable(composer) { ButtonLabelLambda(index)() } }

        @JvmField val BUTTON_0 = label(0)
        @JvmField val BUTTON_1 = label(1)
        @JvmField val BUTTON_2 = label(2)
        @JvmField val BUTTON_3 = label(3)
        @JvmField val BUTTON_4 = label(4)
        @JvmField val BUTTON_5 = label(5)
        @JvmField val BUTTON_6 = label(6)
        @JvmField val BUTTON_7 = label(7)
        @JvmField val BUTTON_8 = label(8)
        @JvmField val BUTTON_9 = label(9)
        @JvmField val BUTTON_10 = label(10)
        @JvmField val BUTTON_11 = label(11)
        @JvmField val BUTTON_12 = label(12)
        @JvmField val BUTTON_13 = label(13)
        @JvmField val BUTTON_14 = label(14)
        @JvmField val BUTTON_15 = label(15)
        @JvmField val BUTTON_16 = label(16)
    }
}
