/*
 * Renders one of several small Compose fragments for forms and list items, chosen by the slotId
 * fixed at construction. Each slot reads the one shared MutableState as the type it expects:
 * Boolean for slot 0 and the fallback branch, Number for slot 11, and String for the other slots
 * that read it. If the state holds a different type, the cast throws ClassCastException during
 * composition. On click, slots 3 and 7 pass that state to FormFieldSetter, and slot 4 writes typed
 * text back into it.
 */
package app.pet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette.ChipBackground as ChipBackgroundColor
import app.theme.ColorPalette.TextPrimary as CountTextColor
import app.theme.ColorPalette.TextHint as EmptyTextColor
import app.theme.ColorPalette.placeholderText as PlaceholderColor

/** 表单内容 + LazyColumn 项。 */
internal class ContentSlotLambda(
    private val stateValue: MutableState<*>,
    private val slotId: Int,
) {
    /** [p1] is the receiver scope, or the text field's inner content for the placeholder slots. */
    @Composable
    operator fun invoke(p1: Any?) {
        // Only ids 0 through 11 are matched here; any other id, including a negative one, falls
        // through to the spinner-or-label branch at the end.
        when (slotId) {
            0 -> Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = 44.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("🧾", color = EmptyTextColor, fontSize = 34.sp)
                Spacer(Modifier.height(10.dp))
                // True shows the loading message and false shows the no-matching-bills message,
                // both under the same receipt icon.
                Text(if (stateValue.value as Boolean) "加载中…" else "没有符合条件的账单", color = EmptyTextColor, fontSize = 13.sp)
            }
            // Placeholder pattern shared by slots 1, 2 and 5: p1 must be the text field's inner
            // content lambda. The hint is drawn only while the text is empty, and the Box stacks
            // the field on top of it.
            1 -> Box {
                if ((stateValue.value as String).isEmpty()) Text("输入自定义类型", color = Color(0xFFC9B8A8), fontSize = 12.5.sp)
                (p1 as @Composable () -> Unit)()
            }
            2 -> Box {
                if ((stateValue.value as String).isEmpty()) Text("记录一下当时的情况吧…", color = PlaceholderColor, fontSize = 15.sp)
                (p1 as @Composable () -> Unit)()
            }
            // A rounded chip whose remembered click handler runs FormFieldSetter with code 18
            // against the shared state.
            3 -> Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(ChipBackgroundColor)
                    .clickable(onClick = remember { { FormFieldSetter(stateValue, 18)(); Unit } })
                    .padding(horizontal = 14.dp, vertical = 6.dp),
            ) {
                Text("自定义", color = Color(0xFF6A5F4C), fontSize = 13.sp, fontWeight = FontWeight.Medium)
            }
            // The setter casts the star-projected state to MutableState<Any?> so it can be
            // assigned. Each edit stores the new string, which recomposes this field with the
            // updated value.
            4 -> FormTextField(
                stateValue.value as String,
                remember { { text: String -> (stateValue as MutableState<Any?>).value = text } },
                "例如：食品、药品、玩具",
            )
            5 -> Box {
                if ((stateValue.value as String).isEmpty()) Text("搜物品 / 品牌 / 标签 / 位置", color = PlaceholderColor, fontSize = 13.sp)
                (p1 as @Composable () -> Unit)()
            }
            // Slots 6, 8, 9 and 10 use the same hint logic but without a Box. The hint and the
            // field are emitted straight into the caller's layout, so that layout places them
            // instead of overlapping them.
            6 -> {
                if ((stateValue.value as String).isEmpty()) Text("输入品种名称搜索", color = PlaceholderColor, fontSize = 14.sp)
                (p1 as @Composable () -> Unit)()
            }
            // The remembered click runs FormFieldSetter with code 6; the button's label comes from
            // RecordScreenLambdas.confirmButton.
            7 -> Button(
                onClick = remember { { FormFieldSetter(stateValue, 6)(); Unit } },
                content = RecordScreenLambdas.confirmButton,
            )
            8 -> {
                if ((stateValue.value as String).isEmpty()) Text("请输入其他补充信息", color = Color(0xFF999999), fontSize = 13.sp)
                (p1 as @Composable () -> Unit)()
            }
            9 -> {
                if ((stateValue.value as String).isEmpty()) Text("请输入申请理由", color = Color(0xFF999999), fontSize = 13.sp)
                (p1 as @Composable () -> Unit)()
            }
            10 -> {
                if ((stateValue.value as String).isEmpty()) Text("请输入以往经验（选填）", color = Color(0xFF999999), fontSize = 13.sp)
                (p1 as @Composable () -> Unit)()
            }
            // Any Number is accepted and truncated to Int: an Int 3 gives 共3条评论, and a Double 2.9
            // gives 共2条评论.
            11 -> Text(
                "共${(stateValue.value as Number).toInt()}条评论",
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                color = CountTextColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            )
            else -> if (stateValue.value as Boolean) {
                // While the Boolean is true, a 20dp white spinner replaces the 发起审核 label.
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Color.White,
                    strokeWidth = 2.dp,
                )
            } else {
                Text("发起审核", color = Color.White, fontSize = 15.sp)
            }
        }
    }
}
