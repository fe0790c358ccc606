/*
 * Holds a knowledge list filtered by one pet-type dictionary option and a search text. On creation
 * it fetches the pet-type dictionary, turns its entries into options, selects the first one and
 * requests the list. Later changes to the selection or search text take effect only when reload or
 * fetchKnowledgeList runs again. Fetched rows go to knowledgeItems, which groupByPinyinInitial
 * buckets by initial, and each load failure becomes a message on errorFlow.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService2 as PageRepository
import app.api.RequestType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

class KnowledgeListViewModel : ViewModel() {

    private val _dictOptions =
        MutableStateFlow<List<DictOption>>(emptyList())
    val dictOptions = _dictOptions.asStateFlow()

    private val _selectedIndex = MutableStateFlow(0)
    /**
     * This is the writable flow itself, so a caller can change it, but fetchKnowledgeList reads
     * only selectedValue, not this index.
     */
    val selectedIndex = _selectedIndex

    private val _selectedValue = MutableStateFlow("")
    val selectedValue = _selectedValue

    private val _searchText = MutableStateFlow("")
    val searchText = _searchText.asStateFlow()
    internal val searchTextState get() = _searchText
    val options get() = dictOptions

    /** Loads the list again with the chosen pet type and search text. */
    fun reload() = fetchKnowledgeList()

    private val _knowledgeItems =
        MutableStateFlow<List<JsonObject>>(emptyList())
    val knowledgeItems = _knowledgeItems.asStateFlow()

    /**
     * There is no replay, so a message emitted while nothing collects is lost; up to four messages
     * can wait for a slow collector before emit suspends.
     */
    private val _errorFlow =
        MutableSharedFlow<String>(extraBufferCapacity = 4)
    val errorFlow = _errorFlow.asSharedFlow()

    init {
        // 字典类型加载
        viewModelScope.launch {
            try {
                // A failed dictionary request reaches the catch below.
                val dictResp = RequestType.KIND_THREE.fetchDict("knowlege_pet_type")

                val dataNode = dictResp?.let { JsonUtils.element(it, "data") }

                // Takes the "data" array and falls back to "rows" when data is missing or asArray
                // gives null for it.
                val dataList = dataNode?.let { JsonUtils.asArray(it) }
                    ?: dictResp?.let { JsonUtils.element(it, "rows") }?.let { JsonUtils.asArray(it) }

                _dictOptions.value =
                    parseDictOptions(dataList)

                // With no options nothing is fetched, and the list stays empty until reload is
                // called.
                if (_dictOptions.value.isNotEmpty()) {
                    _selectedIndex.value = 0
                    _selectedValue.value =
                        _dictOptions.value.first().value
                    fetchKnowledgeList()
                }
            } catch (e: Throwable) {
                _errorFlow.emit(
                    e.message ?: "字典加载失败"
                )
            }
        }
    }

    /**
     * Example: {"value":"cat","dictLabel":""} yields DictOption("cat","cat"); non-object entries
     * and entries whose dictValue and value are both blank are dropped.
     */
    private fun parseDictOptions(
        data: JsonArray?
    ): List<DictOption> {
        if (data == null) return emptyList()

        return data.mapNotNull { node ->
            val obj = node as? JsonObject ?: return@mapNotNull null

            var value =
                JsonUtils.stringOrDefault("", JsonUtils.element(obj, "dictValue"))
            if (value.isBlank())
                value = JsonUtils.stringOrDefault("", JsonUtils.element(obj, "value"))

            var label =
                JsonUtils.stringOrDefault("", JsonUtils.element(obj, "dictLabel"))
            if (label.isBlank())
                label = JsonUtils.stringOrDefault("", JsonUtils.element(obj, "label"))

            if (value.isBlank())
                return@mapNotNull null

            DictOption(value, if (label.isBlank()) value else label)
        }
    }

    /**
     * Groups keep the order in which their initial first appears, and items keep list order within
     * a group; nothing is sorted.
     */
    fun groupByPinyinInitial()
            : LinkedHashMap<String, MutableList<JsonObject>> {

        val groups =
            linkedMapOf<String, MutableList<JsonObject>>()

        _knowledgeItems.value.forEach { item ->
            val name = JsonUtils.stringOrDefault("", JsonUtils.element(item, "knowledgeNamePinyin"))
            val ch = name.firstOrNull()
            // 非英文字母开头的归入 "#"
            var first = "#"
            // The range alone also admits [ \ ] ^ _ and the backtick, which isLetter rules out, so
            // only ASCII letters get a group: "maomi" goes to "M", while "3d", an accented letter
            // or an empty name go to "#".
            if (ch != null && ch.isLetter() && ch in 'A'..'z') {
                first = ch.uppercaseChar().toString()
            }
            groups.getOrPut(first) { mutableListOf() }
                .add(item)
        }

        return groups
    }

    /**
     * Returns the launched Job so a caller can wait for or cancel the load; a blank selection or
     * search text is left out of the request.
     */
    fun fetchKnowledgeList(): Job {
        return viewModelScope.launch {
            runCatching {
                val params = linkedMapOf<String, Any?>()

                if (_selectedValue.value.isNotBlank()) {
                    params["type"] =
                        _selectedValue.value
                }

                if (_searchText.value.isNotBlank()) {
                    params["searchContent"] =
                        _searchText.value.trim()
                }

                val response = PageRepository.fetchPageByMap(params)
                _knowledgeItems.value = response.rows
            }.onFailure { error ->
                _knowledgeItems.value = emptyList()
                _errorFlow.emit(
                    error.message ?: "加载失败"
                )
            }
        }
    }
}
