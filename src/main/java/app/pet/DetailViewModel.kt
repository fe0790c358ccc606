/*
 * Holds the state of a pet detail screen: read-only flows for the url list, the selected entry and
 * the fetched detail, plus two Compose settings seeded from the constructor. Creating it starts
 * two independent coroutines. One refreshes through HospitalLoader; the other fetches the detail
 * object when the url is not blank. The companion builds pet/recordAdd routes with URL-encoded
 * query values and pulls url strings out of JSON arrays.
 */
package app.pet

import androidx.lifecycle.viewModelScope
import app.api.ApiService2
import app.ui.compose.ActionViewModel
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import util.JsonUtils

/**
 * 详情 ViewModel：初始化时刷新，并在 url 非空时加载详情数据。
 */
class DetailViewModel(
    val petId: String,
    val url: String,
    firstValue: String,
    secondValue: String
) : ActionViewModel() {
    /**
     * The mutable sources stay internal or private; the screen reads only the asStateFlow views.
     */
    internal val urls = MutableStateFlow<List<JsonObject>>(emptyList())
    val urlsFlow = urls.asStateFlow()
    internal val selectedId = MutableStateFlow<JsonObject?>(null)
    val selectedIdFlow = selectedId.asStateFlow()
    private val detail = MutableStateFlow<JsonObject?>(null)
    val detailFlow = detail.asStateFlow()
    val firstSetting = mutableStateOf<Any?>(firstValue)
    val secondSetting = mutableStateOf<Any?>(secondValue)

    init {
        refresh()
        viewModelScope.launch {
            // A blank url makes no request, so detail keeps null.
            if (url.isBlank()) return@launch
            // Failures are caught and ignored, leaving detail unchanged.
            runCatching { ApiService2.fetchDataOrEmpty(url) }
                .onSuccess { json -> detail.value = json }
        }
    }

    fun refresh(): Job = viewModelScope.launch {
        HospitalLoader(this@DetailViewModel).load()
    }

    /** A new visit of this case (its name and hospital, firstSetting and secondSetting): pet/recordAdd. */
    fun newRecordRoute(petId: String, caseId: String): String =
        "pet/recordAdd/$petId/$caseId?caseName=${encode(firstSetting.value)}&hospital=${encode(secondSetting.value)}&recordId="

    companion object {
        /**
         * Null becomes an empty string, and URLEncoder turns spaces into +, so "City Vet" encodes
         * as "City+Vet".
         */
        private fun encode(value: Any?) = java.net.URLEncoder.encode(value?.toString().orEmpty(), "UTF-8")

        /** The visit [record] of case [caseId] opened for editing: pet/recordAdd with its recordId. */
        fun recordRoute(petId: String, caseId: String, record: JsonObject): String {
            fun field(key: String) = JsonUtils.getString("", JsonUtils.getElement(record, key))
            return "pet/recordAdd/$petId/$caseId?caseName=${encode(field("caseName"))}&hospital=${encode(field("hospital"))}&recordId=${field("recordId")}"
        }

        /** 字符串元素取其内容，对象元素取其 "url" 字段；空白值忽略。 */
        fun extractUrls(array: JsonArray): ArrayList<String> {
            val result = ArrayList<String>()
            for (element in array) {
                // Example: ["a", {"url":"b"}, " ", 3, null] gives [a, b, 3]; the blank string and
                // JsonNull fall through and are skipped as non-objects.
                val text = (element as? JsonPrimitive)?.contentOrNull
                if (text != null && !text.isBlank()) {
                    result.add(text)
                    continue
                }
                val obj = element as? JsonObject ?: continue
                // An object without a url key is skipped.
                val urlElement = obj["url"] ?: continue
                val url = JsonUtils.getString("", urlElement)
                if (!url.isBlank()) {
                    result.add(url)
                }
            }
            return result
        }
    }
}
