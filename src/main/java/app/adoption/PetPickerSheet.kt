/*
 * Draws a sheet that lists pets by name and builds labelled text from one JSON field. A tap on a
 * pet row calls onSelect first. It then launches a coroutine on the caller's scope that hides the
 * sheet through visible and calls onDismiss. The caller owns the visible flag, the scope and the
 * pets list. labeledValue leaves the label off when the field is blank.
 */
package app.adoption

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** OrderPageLambda.renderTopSection's sheet: the pets by name; a tap hands the pet to [onSelect] and closes the sheet. */
@Composable
fun PetPickerSheet(onSelect: (JsonObject) -> Unit, scope: CoroutineScope, onDismiss: () -> Unit, visible: MutableState<Boolean>, pets: List<JsonObject>) {
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)).background(Color.White).padding(16.dp)) {
        Text("选择宠物", color = Color(0xFF3E2A1F), fontSize = 16.sp)
        // An empty list shows only this placeholder, because the loop below then draws no rows.
        if (pets.isEmpty()) Text("暂无宠物", Modifier.padding(vertical = 20.dp), color = Color(0xFF999999), fontSize = 13.sp)
        for (pet in pets) {
            // A missing petName is read with "--" passed as the default to orDefault.
            Text(JsonUtils.orDefault("--", JsonUtils.get(pet, "petName")), Modifier.fillMaxWidth().clickable {
                onSelect(pet)
                // onSelect runs before the sheet closes. Hiding the sheet and calling onDismiss
                // are launched on the scope rather than run inside the click.
                scope.launch { visible.value = false; onDismiss() }
            }.padding(vertical = 12.dp), color = Color(0xFF3E2A1F), fontSize = 14.sp)
        }
    }
}

/** [label] followed by [key]'s text in [item]; [default] when that text is blank. */
fun labeledValue(item: JsonObject, key: String, default: String, label: String): String {
    val value = JsonUtils.orDefault("", JsonUtils.get(item, key))
    // For example, key "age" holding "3" with label "年龄:" gives "年龄:3". A blank or whitespace-only
    // value returns default alone, without the label.
    return if (value.isBlank()) default else label + value
}
