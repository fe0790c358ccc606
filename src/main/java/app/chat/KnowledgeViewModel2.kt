/*
 * Loads two dictionaries, knowledge types and pet types, once at construction and picks the first
 * entry of each as the default filter. It then fetches the first page of rows filtered by type,
 * pet type and keyword. The UI reads the read-only StateFlows and collects toastFlow for error
 * messages. loadPage can be called repeatedly, and a shared request counter lets only the newest
 * call write rows, toasts and the loading flag.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.PageRepository
import app.api.RequestType
import app.json.JsonArray
import app.json.JsonObject
import util.JsonUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class KnowledgeViewModel : ViewModel() {
    /**
     * Each loadPage launch increments this counter. A finished request compares its own number
     * with it to learn whether a newer request has started since.
     */
    private var requestCount = 0
    private val mutableKnowledgeTypes = MutableStateFlow<List<DictOption>>(emptyList())
    private val mutablePetTypes = MutableStateFlow<List<DictOption>>(emptyList())
    private val mutableSelectedType = MutableStateFlow("")
    private val mutableSelectedPetType = MutableStateFlow("")
    private val mutableKeyword = MutableStateFlow("")
    private val mutableRows = MutableStateFlow<List<Any>>(emptyList())
    private val mutableLoading = MutableStateFlow(false)
    val knowledgeTypes: StateFlow<List<DictOption>> = mutableKnowledgeTypes.asStateFlow()
    val petTypes: StateFlow<List<DictOption>> = mutablePetTypes.asStateFlow()
    val selectedType: StateFlow<String> = mutableSelectedType.asStateFlow()
    val selectedPetType: StateFlow<String> = mutableSelectedPetType.asStateFlow()
    val keyword: StateFlow<String> = mutableKeyword.asStateFlow()
    val rows: StateFlow<List<Any>> = mutableRows.asStateFlow()
    val isLoading: StateFlow<Boolean> = mutableLoading.asStateFlow()
    /**
     * With no collector, emitted toasts are dropped. With a slow collector, up to four toasts wait
     * in the buffer before emit suspends.
     */
    private val toastEvents: MutableSharedFlow<String> =
        MutableSharedFlow<String>(extraBufferCapacity = 4)
    val toastFlow: SharedFlow<String> = toastEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            // Each dictionary fetch is wrapped on its own. A failure of one gives null and an
            // empty option list without stopping the other.
            val metadata = runCatching {
                RequestType.KIND_THREE.fetchDataMap("knowledge_type")
            }.getOrNull()
            val kind = runCatching {
                RequestType.KIND_THREE.fetchDataMap("knowlege_pet_type")
            }.getOrNull()
            try {
                // The data child is preferred as the array, and rows is the fallback when data
                // gives no array. If neither works, the list ends up empty.
                val data = metadata?.let { data ->
                    JsonUtils.getChild(
                        data,
                        "data"
                    )
                }?.let { kt -> JsonUtils.asArray(kt) }
                    ?: metadata?.let { meta ->
                        JsonUtils.getChild(
                            meta,
                            "rows"
                        )
                    }?.let { asArray ->
                        JsonUtils.asArray(
                            asArray
                        )
                    }
                this@KnowledgeViewModel.mutableKnowledgeTypes.value = toDictOptions(data)
                val asArray = kind?.let { k -> JsonUtils.getChild(k, "data") }
                    ?.let { kt -> JsonUtils.asArray(kt) }
                    ?: kind?.let { k ->
                        JsonUtils.getChild(
                            k,
                            "rows"
                        )
                    }?.let { kt ->
                        JsonUtils.asArray(
                            kt
                        )
                    }
                this@KnowledgeViewModel.mutablePetTypes.value = toDictOptions(asArray)
                // A default is set only while the selection is empty. With options [A, B] and no
                // selection, selectedType becomes A's value.
                if (this@KnowledgeViewModel.mutableKnowledgeTypes.value.isNotEmpty() && this@KnowledgeViewModel.mutableSelectedType.value.isEmpty()) {
                    this@KnowledgeViewModel.mutableSelectedType.value =
                        this@KnowledgeViewModel.mutableKnowledgeTypes.value.first().value
                }
                if (this@KnowledgeViewModel.mutablePetTypes.value.isNotEmpty() && this@KnowledgeViewModel.mutableSelectedPetType.value.isEmpty()) {
                    this@KnowledgeViewModel.mutableSelectedPetType.value =
                        this@KnowledgeViewModel.mutablePetTypes.value.first().value
                }
                // The first page loads only after both dictionaries are applied, so its filters
                // already hold the defaults. loadPage catches its own errors inside its coroutine,
                // not here.
                loadPage()
            } catch (throwable: Throwable) {
                this@KnowledgeViewModel.toastEvents.emit(
                    throwable.message ?: "字典加载失败"
                )
            }
        }
    }
    companion object {
        /**
         * Turns dictionary rows into options and skips non-object elements and rows with no usable
         * value.
         */
        private fun toDictOptions(rows: JsonArray?): List<DictOption> {
            if (rows == null) return emptyList()
            return buildList {
                rows.elements.forEach { element ->
                    val obj = element as? JsonObject ?: return@forEach
                    // dictValue is read first, with value as the fallback when the result is
                    // blank. dictLabel and label follow the same order below.
                    val value =
                        JsonUtils.getString("", JsonUtils.getChild(obj, "dictValue")).ifBlank {
                            JsonUtils.getString(
                                "",
                                JsonUtils.getChild(obj, "value")
                            )
                        }
                    val label =
                        JsonUtils.getString("", JsonUtils.getChild(obj, "dictLabel")).ifBlank {
                            JsonUtils.getString(
                                "",
                                JsonUtils.getChild(obj, "label")
                            )
                        }
                    // A blank label is replaced by the value. For example, {dictValue: "dog"} with
                    // no label yields DictOption("dog", "dog").
                    if (value.isNotBlank()) add(DictOption(value, label.ifBlank { value }))
                }
            }
        }
    }

    fun loadPage(): Job {
        // Each call starts its own coroutine and earlier ones keep running, so results are
        // filtered by request number instead of by cancelling.
        val currentConversationStarter = viewModelScope.launch {
            // 只有最新一次请求的结果会被应用
            val thisRequest = ++requestCount
            mutableLoading.value = true
            try {
                // Page 1 with up to 60 rows is always requested, and blank filters are left out of
                // the query.
                val params = linkedMapOf("pageNum" to "1", "pageSize" to "60")
                if (selectedType.value.isNotBlank()) params["type"] = selectedType.value
                if (selectedPetType.value.isNotBlank()) params["petType"] = selectedPetType.value
                if (keyword.value.isNotBlank()) params["keyword"] = keyword.value
                val page = PageRepository.fetchPageByMap(params)
                if (thisRequest == requestCount) mutableRows.value = page.rows
            } catch (throwable: Throwable) {
                if (thisRequest == requestCount) toastEvents.emit(throwable.message ?: "加载失败")
            }
            // For example, requests 1 and 2 overlap. When request 1 ends, requestCount is 2, so it
            // leaves rows, toasts and loading alone, and only request 2 turns loading off.
            if (thisRequest == requestCount) mutableLoading.value = false
        }
        return currentConversationStarter
    }
}
