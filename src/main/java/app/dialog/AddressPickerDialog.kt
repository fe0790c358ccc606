package app.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.remote.ServiceLocator
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * Picks a province, then one of its cities, then one of its districts (system/region/children/{parentId},
 * provinces under "0"); the third pick hands all three names to onConfirm. The title shows the
 * current choice (the given one until a new pick).
 */
@Composable
fun AddressPickerDialog(
    modifier: Modifier?,
    province: String,
    city: String,
    district: String,
    onDismiss: () -> Unit,
    onConfirm: (String, String, String) -> Unit,
) {
    val picked = remember { mutableStateOf(listOf<String>()) }
    val parentId = remember { mutableStateOf("0") }
    val regions = remember { mutableStateOf(listOf<JsonObject>()) }
    LaunchedEffect(parentId.value) {
        regions.value = runCatching {
            (ApiClient.callApi { ServiceLocator.apiService().fetchRegions(parentId.value) }.data as? JsonArray)
                ?.mapNotNull { it as? JsonObject }
        }.getOrNull() ?: emptyList()
    }
    val shown = if (picked.value.isEmpty()) listOf(province, city, district) else picked.value
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        title = { Text(shown.filter { it.isNotBlank() }.joinToString(" ").ifEmpty { "选择地区" }) },
        text = {
            LazyColumn((modifier ?: Modifier).heightIn(max = 360.dp)) {
                items(regions.value) { region ->
                    val name = JsonUtils.getString("", JsonUtils.getElement(region, "name"))
                    Text(name, Modifier.fillMaxWidth().clickable {
                        val next = picked.value + name
                        if (next.size == 3) onConfirm(next[0], next[1], next[2])
                        else {
                            picked.value = next
                            parentId.value = JsonUtils.getString("", JsonUtils.getElement(region, "id"))
                        }
                    }.padding(vertical = 10.dp))
                }
            }
        },
    )
}
