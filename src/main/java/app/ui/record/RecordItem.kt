/*
 * Draws one record as a full-width column: date and hospital, subject, then details, advice and a
 * scrolling strip of pictures, each shown only when present. A divider goes below every record
 * except the last. Taps go to one of two callbacks. A tap on the picture strip calls onSelect. A
 * tap anywhere else in the column calls onClick.
 */
package app.ui.record

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.ui.compose.NetworkImage
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * A visit of a case (ShopComposables.renderRecords): its day and hospital, subject, details and advice (remark), and its
 * pictures; a tap opens it ([onClick]), a tap on its pictures marks it ([onSelect]). The last one has no divider.
 */
@Composable
fun RecordItem(record: JsonObject, isLast: Boolean, images: List<String>, onClick: () -> Unit, onSelect: () -> Unit) {
    // Reads record[key] through JsonUtils, passing "" as the fallback. Each call reads the object
    // again, so diag and remark are each read twice per composition.
    fun field(key: String) = JsonUtils.getString("", JsonUtils.getElement(record, key))
    Column(Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 8.dp)) {
        // take(10) keeps the day part of a "yyyy-MM-dd HH:mm" time, giving "yyyy-MM-dd". Blank
        // parts are filtered out before the join, so a record with no hospital shows only the day
        // with no trailing spaces. If both parts are blank, the line is empty.
        Text(
            listOf(field("recordTime").take(10), field("hospital")).filter { it.isNotBlank() }.joinToString("  "),
            color = AppColors.TextSecondary, fontSize = 12.sp
        )
        // The subject is drawn even when it is blank, unlike the details and the advice below it.
        Text(field("symptom"), color = Color(0xFF212121), fontSize = 15.sp, fontWeight = FontWeight.Medium)
        if (field("diag").isNotBlank()) Text(field("diag"), color = Color(0xFF212121), fontSize = 13.sp)
        if (field("remark").isNotBlank()) Text("医嘱：" + field("remark"), color = Color(0xFF212121), fontSize = 13.sp)
        if (images.isNotEmpty()) {
            Spacer(Modifier.height(6.dp))
            // The strip has its own clickable inside the column's clickable. A tap on the pictures
            // is handled here and goes to onSelect, not onClick. horizontalScroll comes before
            // clickable, so both scrolling and tapping work on the strip.
            Row(Modifier.horizontalScroll(rememberScrollState()).clickable { onSelect() }, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                images.forEach { NetworkImage(it, Modifier.size(60.dp).clip(RoundedCornerShape(6.dp))) }
            }
        }
    }
    // The divider is emitted after the Column, not inside it. It therefore lands as the next
    // sibling in whatever layout holds this item.
    if (!isLast) HorizontalDivider(color = Color.White.copy(alpha = 0.6f))
}
