/*
 * Draws the pieces of a bill list: a search field and a scrolling row of category chips that write
 * caller-owned MutableState, a monthly header with a count and a total, and a bill row that
 * toggles its own selection. All state belongs to the caller. These functions only read it and
 * write it on input, so whatever filters the list by keyword or chip position reacts on the next
 * recomposition. Bills are JSON objects, read field by field through text(key).
 */
package app.pet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.composeui.AccountScreens
import app.data.AccountCategories
import app.theme.ColorPalette
import kotlinx.serialization.json.JsonObject

/* The bill list's rows that BillListContent adds and no built file holds: its search bar and category chips
 * (the app.adoption.PetPageLambda2 kinds 28 and 29, whose file stays out of the build), a month's
 * header and a bill. */

/** The bill categories of the category chips: all, then the 记账 kinds. */
object LedgerScreens {
    /**
     * Position 0 is 全部, and position n is the name of the nth AccountCategories entry, counting
     * from 1. So a chip position minus one indexes AccountCategories.all.
     */
    @JvmStatic
    val categories: List<String> = listOf("全部") + AccountCategories.all.map { it.first }
}

/** The search bar: an icon and a field writing [state]. */
@Composable
internal fun BillSearchBar(state: MutableState<String>) {
    Row(
        Modifier.fillMaxWidth().padding(bottom = 10.dp).clip(RoundedCornerShape(30.dp)).background(Color.White)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(com.bumptech.glide.c_2.i0("fas fa-search"), null, Modifier.size(16.dp), tint = ColorPalette.iconTint)
        Spacer(Modifier.width(8.dp))
        // The field draws no border of its own. The decorationBox shows the placeholder only while
        // the state is empty, and it must call field(), or the typed text would never appear.
        BasicTextField(
            state.value, { state.value = it }, Modifier.weight(1f),
            textStyle = TextStyle(ColorPalette.inputText, 13.sp), singleLine = true,
            cursorBrush = SolidColor(ColorPalette.accent),
            decorationBox = { field ->
                Box {
                    if (state.value.isEmpty()) Text("搜备注 / 分类", color = ColorPalette.placeholderText, fontSize = 13.sp)
                    field()
                }
            },
        )
    }
}

/** The category chips, [state] holding the chosen position in [LedgerScreens.categories]. */
@Composable
internal fun BillCategoryChips(state: MutableState<Int>) {
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Selection is stored by position, not by label, so a stored choice only keeps its meaning
        // while categories keeps its order. The chosen chip is filled with the accent colour and
        // has white text.
        LedgerScreens.categories.forEachIndexed { position, label ->
            val selected = state.value == position
            Box(
                Modifier.clip(RoundedCornerShape(30.dp)).background(if (selected) ColorPalette.accent else Color.White)
                    .border(1.5.dp, if (selected) ColorPalette.accent else ColorPalette.chipBorder, RoundedCornerShape(30.dp))
                    .clickable { state.value = position }.padding(horizontal = 14.dp, vertical = 6.dp),
            ) {
                Text(label, color = if (selected) Color.White else ColorPalette.chipText, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/** A month's header: the month, its count of bills and their sum. */
@Composable
internal fun BillGroupHeader(group: String, items: List<JsonObject>) {
    Row(Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 4.dp)) {
        Text(group, Modifier.weight(1f), color = ColorPalette.textSecondary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        // The total parses each bill's amount text as a double and counts a missing or unparsable
        // amount as 0. For example, amounts "12.5", "" and "7" give 3笔 and formatYuan(19.5).
        Text("${items.size}笔 · ${AccountScreens.formatYuan(items.sumOf { it.text("amount").toDoubleOrNull() ?: 0.0 })}",
            color = ColorPalette.textSecondary, fontSize = 12.sp)
    }
}

/** A bill: its category with its emoji, day and amount; its remark shown with [showDetails] or once tapped. */
@Composable
internal fun BillRow(bill: JsonObject, showDetails: Boolean, selectedBillState: MutableState<JsonObject?>, highlightState: MutableState<String?>) {
    // The row's id is recordId, or id when recordId is blank; this is the value highlightState
    // holds.
    val id = bill.text("recordId").ifBlank { bill.text("id") }
    // Selection compares whole JSON objects by content, so a reloaded bill with identical fields
    // still counts as selected.
    val selected = selectedBillState.value == bill
    Column(
        Modifier.fillMaxWidth().padding(vertical = 4.dp).clip(RoundedCornerShape(12.dp))
            .background(if (highlightState.value == id && selected) Color(0xFFFFF1E8) else Color.White)
            .clickable {
                // A tap toggles. Tapping the selected bill clears both the selection and the
                // highlight; tapping any other bill selects it and moves the highlight there. So
                // at most one bill is selected.
                selectedBillState.value = if (selected) null else bill
                highlightState.value = if (selected) null else id
            }
            .padding(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The emoji is the second element of the category whose name equals subType, or 🧾 when
            // no category matches.
            Text(AccountCategories.all.firstOrNull { it.first == bill.text("subType") }?.second ?: "🧾", fontSize = 18.sp)
            Spacer(Modifier.width(8.dp))
            Column(Modifier.weight(1f)) {
                Text(bill.text("subType"), color = ColorPalette.inputText, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                // take(10) keeps only the first ten characters, for example the yyyy-MM-dd part of
                // a longer timestamp.
                Text(bill.text("recordTime").take(10), color = ColorPalette.textSecondary, fontSize = 12.sp)
            }
            Text("¥${bill.text("amount")}", color = ColorPalette.inputText, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        }
        val remark = bill.text("remark")
        // The remark shows when details are on or the bill is selected, and never when it is
        // blank.
        if ((showDetails || selected) && remark.isNotBlank()) Text(remark, Modifier.padding(top = 6.dp), color = ColorPalette.textSecondary, fontSize = 12.sp)
    }
}
