/*
 * Loads one case row for the view model, with the row id taken from viewModel.diagnosis and the
 * pet id from viewModel.symptom; a null in either ends the load early. The matching row's text
 * fields and image URLs are copied into the view model's states, and a failed fetch is reported
 * through emitString.
 */
package app.pet

import app.api.ApiService2
import app.util.CommonUtils
import util.JsonUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

class RecordLoader(private val viewModel: PetRecordViewModel) {

    suspend fun load() {
        val recordId = viewModel.diagnosis ?: return
        val petId = viewModel.symptom ?: return

        // Only the fetch is wrapped. An exception thrown inside the onSuccess block is not caught
        // here and propagates to the caller.
        runCatching {
            ApiService2.fetchCaseRows(petId)
        }.onSuccess { cases ->
            val record = cases.firstOrNull { row ->
                CommonUtils.isSettingEqual(row, "recordId", "", recordId)
            } ?: return@onSuccess

            viewModel.symptomState.value = JsonUtils.getString("", JsonUtils.getElement(record, "symptom"))
            viewModel.diagnosisState.value = JsonUtils.getString("", JsonUtils.getElement(record, "diag"))
            viewModel.timeState.value = JsonUtils.getString("", JsonUtils.getElement(record, "remark"))
            val hospital = JsonUtils.getString("", JsonUtils.getElement(record, "hospital"))
            // caseState is overwritten only by a non-blank hospital, so a blank or missing value
            // keeps the earlier value.
            if (hospital.isNotBlank()) viewModel.caseState.value = hospital
            viewModel.descriptionState.value =
                JsonUtils.getString("", JsonUtils.getElement(record, "recordTime")).take(10)

            // "images" is either a JSON array or a string that holds one
            val imagesEl = record.get("images")
            val urls = imagesEl?.let {
                runCatching {
                    when (it) {
                        is JsonArray -> PetRecordViewModel.extractImageUrls(it)
                        is JsonPrimitive -> {
                            // A JSON null is also a JsonPrimitive. contentOrNull turns it into an
                            // empty string, which yields an empty list.
                            val s = it.contentOrNull ?: ""
                            if (s.isNotBlank()) {
                                val arr = Json.parseToJsonElement(s) as? JsonArray
                                arr?.let { a -> PetRecordViewModel.extractImageUrls(a) } ?: emptyList()
                            } else emptyList()
                        }
                        else -> emptyList()
                    }
                }.getOrElse { emptyList() }
            } ?: emptyList()
            // This is assigned whenever a row matched, so images from an earlier load are
            // replaced, with an empty list if the row has none.
            viewModel.caseImagesFlow.value = urls
        }.onFailure { e ->
            viewModel.emitString(e.message ?: "加载失败")
        }
    }
}
