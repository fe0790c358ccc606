/*
 * Turns the item form into a save request: when invoked, it reads every held state and builds a
 * JSON params object. It hands that object, with the trimmed name, quantity and update flag, to
 * EditItemViewModel.submitItem and calls onSaved on success. Optional text fields are left out
 * when blank, and numeric text is sent as a number only when it parses; a failed parse drops the
 * key instead of failing the save. hasItemId decides both the isUpdate flag and whether itemId is
 * included.
 */
package app.pet

import androidx.compose.runtime.MutableState
import util.JsonUtils
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ItemSaveAction(
    private val repository: EditItemViewModel,
    private val hasItemId: Boolean,
    private val categorySelection: MutableState<String>,
    private val customCategory: MutableState<String>,
    private val petAttributes: JsonObject?,
    private val itemId: String,
    private val itemName: MutableState<String>,
    private val quantity: MutableState<Int>,
    private val petIdState: MutableState<String?>,
    private val productionDate: MutableState<String>,
    private val expiryDate: MutableState<String>,
    private val shelfLifeDays: MutableState<String>,
    private val nearExpiryDays: MutableState<Int>,
    private val expireRemindDays: MutableState<Int>,
    private val nearExpireRemindDays: MutableState<Int>,
    private val openShelfLifeDays: MutableState<String>,
    private val openDate: MutableState<String>,
    private val brand: MutableState<String>,
    private val specValue: MutableState<String>,
    private val specUnit: MutableState<String>,
    private val tags: MutableState<String>,
    private val price: MutableState<String>,
    private val barcode: MutableState<String>,
    private val remark: MutableState<String>,
    private val onSaved: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // A custom location takes the typed text instead of the selected option
        val locationValue = if (categorySelection.value == "__custom__") {
            // A custom entry of only spaces trims to empty and then leaves out the location key.
            customCategory.value.trim()
        } else categorySelection.value
        // Build request params
        val params = buildJsonObject {
            put("itemName", itemName.value.trim())
            put("quantity", quantity.value)
            // 1. 默认单位判定
            val unit = JsonUtils.asString("", petAttributes?.let { JsonUtils.getElement(it, "unit") })
            // An empty unit string falls back to "件", so the unit key is present in every request.
            put("unit", if (unit.isEmpty()) "件" else unit)

            val petId = petIdState.value
            // 2. 数字转换
            if (petId != null) {
                // Ids are sent as Long when they parse: "42" goes out as the number 42, "p-42"
                // stays a string, and a null petId omits the key.
                val petIdLong = petId.toLongOrNull()
                if (petIdLong != null) put("petId", petIdLong) else put("petId", petId)
            }

            // 3. 智能分类无感感知
            var category = JsonUtils.asString("", petAttributes?.let { JsonUtils.getElement(it, "category") })
            if (category.isEmpty()) {
                val nameStr = itemName.value
                // Keywords are checked top to bottom and the first hit wins, so a name containing
                // both "粮" and "零食" becomes food; no hit leaves the category empty and the key is
                // skipped.
                category = when {
                    nameStr.contains("粮") -> "food"
                    nameStr.contains("零食") || nameStr.contains("罐头") -> "snack"
                    nameStr.contains("药") || nameStr.contains("疫苗") || nameStr.contains("驱虫") -> "medicine"
                    nameStr.contains("玩具") -> "toy"
                    nameStr.contains("清洁") || nameStr.contains("洗") || nameStr.contains("猫砂") -> "cleaning"
                    else -> ""
                }
            }
            if (category.isNotEmpty()) {
                put("category", category)
            }

            if (productionDate.value.isNotBlank()) {
                put("productionDate", productionDate.value)
            }
            if (expiryDate.value.isNotBlank()) {
                put("expiryDate", expiryDate.value)
            }
            // toIntOrNull does not trim, so "30" sends 30 while " 30" or "" leaves shelfLifeDays
            // out; openShelfLifeDays below follows the same rule.
            val shelfLife = shelfLifeDays.value.toIntOrNull()
            if (shelfLife != null) {
                put("shelfLifeDays", shelfLife)
            }
            // These three day counts are Int states and are sent on every save, zero included.
            put("nearExpiryDays", nearExpiryDays.value)
            put("expireRemindDays", expireRemindDays.value)
            put("nearExpireRemindDays", nearExpireRemindDays.value)
            val openLife = openShelfLifeDays.value.toIntOrNull()
            if (openLife != null) {
                put("openShelfLifeDays", openLife)
            }
            if (openDate.value.isNotBlank()) {
                put("openDate", openDate.value)
            }
            if (brand.value.isNotBlank()) {
                put("brand", brand.value.trim())
            }
            // specUnit only goes out with a parsed specValue: "1.5" sends both, and an empty or
            // non-numeric value sends neither.
            val spec = specValue.value.toDoubleOrNull()
            if (spec != null) {
                put("specValue", spec)
                put("specUnit", specUnit.value)
            }
            if (locationValue.isNotBlank()) {
                put("location", locationValue)
            }
            if (tags.value.isNotBlank()) {
                put("tags", tags.value.trim())
            }
            // A price like "12.5" is sent as 12.5, while text with a currency sign fails to parse
            // and the key is dropped.
            val priceDouble = price.value.toDoubleOrNull()
            if (priceDouble != null) {
                put("price", priceDouble)
            }
            if (barcode.value.isNotBlank()) {
                put("barcode", barcode.value.trim())
            }
            if (remark.value.isNotBlank()) {
                put("remark", remark.value.trim())
            }

            if (hasItemId) {
                val itemIdLong = itemId.toLongOrNull()
                if (itemIdLong != null) put("itemId", itemIdLong) else put("itemId", itemId)
            }
        }

        // Name and quantity are passed again beside params, which already hold them.
        repository.submitItem(
            itemName = itemName.value.trim(),
            quantity = quantity.value,
            isUpdate = hasItemId,
            params = params,
            onSuccess = { onSaved() }
        )
    }
}
