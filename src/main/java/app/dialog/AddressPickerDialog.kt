/*
 * Each level's list comes from regions, keyed on the id of the item picked one level up, so
 * changing the province index reloads the cities and then the districts. The three remembered
 * indexes are the wheels' positions and are shared with renderPickerSheet. Each list, once it
 * arrives, moves its wheel to the given name.
 */
package app.dialog

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.chat.ui.PickerItem
import app.chat.ui.ShopComposables
import app.remote.ServiceLocator
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * Picks a province, one of its cities and one of its districts (system/region/children/{parentId}, provinces
 * under "0") on the three-wheel sheet (ShopComposables.renderPickerSheet); 确定 hands the three
 * names to onConfirm. The given ones are picked at first.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddressPickerDialog(
    modifier: Modifier?,
    province: String,
    city: String,
    district: String,
    onDismiss: () -> Unit,
    onConfirm: (String, String, String) -> Unit,
) {
    // Indexes start at 0, so a level whose given name is absent from its list shows its first
    // entry.
    val first = remember { mutableStateOf(0) }
    val second = remember { mutableStateOf(0) }
    val third = remember { mutableStateOf(0) }
    val provinces = regions("0")
    // While provinces is empty, or first points past its end, getOrNull yields null and regions
    // gives an empty list without a request.
    val cities = regions(provinces.getOrNull(first.value)?.id)
    val districts = regions(cities.getOrNull(second.value)?.id)
    // Runs whenever the list changes. If the name is not found, indexOfFirst returns -1 and the
    // wheel stays where it is. A reloaded list holding the given name snaps back to it.
    LaunchedEffect(provinces) { provinces.indexOfFirst { it.label == province }.takeIf { it >= 0 }?.let { first.value = it } }
    LaunchedEffect(cities) { cities.indexOfFirst { it.label == city }.takeIf { it >= 0 }?.let { second.value = it } }
    LaunchedEffect(districts) { districts.indexOfFirst { it.label == district }.takeIf { it >= 0 }?.let { third.value = it } }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true), containerColor = Color.White) {
        with(ShopComposables) {
            // An item is null while its list is empty or its index is past the end, and then
            // onConfirm is not called.
            renderPickerSheet(onDismiss, "选择地区", provinces, cities, districts, { p, c, d ->
                if (p != null && c != null && d != null) onConfirm(p.label, c.label, d.label)
            }, first, second, third)
        }
    }
}

/** The regions under [parentId] (none while it is null), as picker items. */
@Composable
private fun regions(parentId: String?): List<PickerItem> {
    // Not keyed on parentId, so the previous parent's list stays on screen until the new fetch
    // replaces it.
    val regions = remember { mutableStateOf(listOf<PickerItem>()) }
    LaunchedEffect(parentId) {
        // A failed call, or data that is not a JSON array, leaves the level empty instead of
        // throwing.
        regions.value = if (parentId == null) emptyList() else runCatching {
            (ApiClient.callApi { ServiceLocator.apiService().fetchRegions(parentId) }.data as? JsonArray)
                ?.mapNotNull { it as? JsonObject }
                ?.map { PickerItem(JsonUtils.getString("", JsonUtils.getElement(it, "id")), JsonUtils.getString("", JsonUtils.getElement(it, "name"))) }
        }.getOrNull() ?: emptyList()
    }
    // Empty on first composition, since the fetch runs only after it.
    return regions.value
}
