/*
 * Renders one row of a selectable list in Compose, in one of two styles chosen by kind. Kind 0
 * casts the item to ChatMessage and shows its label with a radio button. Any other kind casts it
 * to a JsonObject address and shows a rounded card. A row is selected when an id from the item
 * equals selectedId. A tap calls onSelect with the whole message in the first style but only the
 * address id string in the second.
 */
package app.report

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import util.JsonUtils
import app.theme.ColorPalette
import kotlinx.serialization.json.JsonObject

/**
 * 列表项 —— 根据 kind 渲染不同 UI
 * kind=0: ChatMessage 单选样式, kind=1: JsonObject 收货地址样式
 */
internal class AddressListItem(
    private val kind: Int,
    private val selectedId: String,
    private val onSelect: (Any) -> Unit,
) {
    /**
     * Being called like a function with the item, it must run in a composable context, and the
     * item's runtime type has to match kind because each branch casts it directly.
     */
    @Composable
    operator fun invoke(item: Any) {
        // Only 0 selects the radio style; every other value, not only 1, falls through to the
        // address card.
        if (kind == 0) {
            // 单选列表样式
            val msg = item as ChatMessage
            // The instance holds no selection state of its own, so a new selection appears only
            // after the caller passes a new selectedId.
            val isSelected = msg.id == selectedId
            // Both the row and the radio button pass the same message to onSelect, so a tap
            // anywhere on the row selects it.
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onSelect(msg) }.padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = msg.label, modifier = Modifier.weight(1f), fontSize = 14.sp, color = Color(0xFF333333))
                RadioButton(
                    selected = isSelected,
                    onClick = { onSelect(msg) },
                    colors =
                        RadioButtonDefaults.colors(
                            selectedColor = Color(0xFF00B894),
                        ),
                )
            }
        } else {
            // 收货地址列表样式
            val addr = item as JsonObject
            // A missing addressId, returned as null, becomes an empty string, and that value is
            // both compared with selectedId and passed to onSelect.
            val aid = JsonUtils.getString(addr, "addressId").orEmpty()
            val isSelected = aid == selectedId
            // Clip comes before background and border so the fill follows the 10 dp corners, and
            // the padding after clickable keeps the whole card tappable.
            Box(
                modifier =
                    Modifier.fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(if (isSelected) 0xFFE8F4FF else 0xFFF9F9F9))
                        .border(
                            (if (isSelected) 1 else 0).dp,
                            if (isSelected) Color(0xFF409EFF) else Color.Transparent,
                            RoundedCornerShape(10.dp),
                        )
                        .clickable { onSelect(aid) }
                        .padding(14.dp),
            ) {
                Column {
                    Text(
                        text =
                            "${JsonUtils.getString(addr, "receiverName").orEmpty()}  ${JsonUtils.getString(addr, "receiverPhone").orEmpty()}",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    Spacer(Modifier.height(4.dp))
                    // The location parts are joined with no separator, so "A", "B", "C" and "D"
                    // render as "ABCD".
                    Text(
                        text =
                            "${JsonUtils.getString(addr, "province").orEmpty()}" +
                                "${JsonUtils.getString(addr, "city").orEmpty()}" +
                                "${JsonUtils.getString(addr, "district").orEmpty()}" +
                                JsonUtils.getString(addr, "address").orEmpty(),
                        fontSize = 12.sp,
                        color = ColorPalette.TextTertiaryGray,
                    )
                }
            }
        }
    }
}
