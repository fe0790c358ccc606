/*
 * Serves two screens from one class: built with a user id it backs a single knowledge item page,
 * and built with blank arguments it backs the knowledge search list. The item side keeps the list,
 * a selected index, per-item feedback counts and the user's own vote. toggleVote changes counts
 * and vote locally at once, then launches a request. The search side loads two dictionaries and
 * picks a default type and pet type. It then calls loadPage, which fetches one page of rows and
 * ignores replies from superseded requests.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.serialization.json.JsonArray
import app.api.ApiService2
import app.api.RequestType
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import util.JsonUtils
import kotlin.math.max

/**
 * userId decides which init work runs: a non-blank value starts KnowledgeListLoader, and a blank
 * one starts loadDictionaries.
 */
class KnowledgeViewModel(
    internal val userId: String,
    internal val type: String
) : ViewModel() {
    /** The knowledge search list (knowledge/index): no item, the type and pet-type filters and a keyword. */
    constructor() : this("", "")

    private val _knowledgeList =
        MutableStateFlow<List<JsonObject>>(emptyList())
    val knowledgeList = _knowledgeList.asStateFlow()
    internal val knowledgeListState get() = _knowledgeList

    /**
     * Written in this class only through adjustCount, so each entry holds only usefulCount and
     * uselessCount, each created at zero on its first change.
     */
    private val _feedbackCounts =
        MutableStateFlow<Map<String, JsonObject>>(emptyMap())
    val feedbackCounts = _feedbackCounts.asStateFlow()

    private val _selectedIndex = MutableStateFlow(0)
    val selectedIndex = _selectedIndex.asStateFlow()
    internal val selectedIndexState get() = _selectedIndex

    /**
     * Maps knowledgeId to the last action toggled on for it; having no entry means no vote.
     */
    private val _userVotes =
        MutableStateFlow<Map<String, String>>(emptyMap())
    val userVotes = _userVotes.asStateFlow()
    internal val userVotesState get() = _userVotes

    /** Details fetched so far, by knowledgeId. */
    internal val knowledgeDetailsState = MutableStateFlow<Map<String, JsonObject>>(emptyMap())
    val knowledgeDetails = knowledgeDetailsState.asStateFlow()

    private val _errorFlow =
        MutableSharedFlow<String>(extraBufferCapacity = 4)
    val errorFlow = _errorFlow.asSharedFlow()
    internal val errorEvents get() = _errorFlow

    init {
        // An item's page loads its list and detail; the search list (no item) loads its dictionaries below.
        if (userId.isNotBlank()) viewModelScope.launch {
            KnowledgeListLoader(this@KnowledgeViewModel).load()
        }
    }

    /**
     * 增加点赞或点踩，再次点击同一项则取消
     */
    fun toggleVote(action: String) {
        val list = _knowledgeList.value
        // Acts on the item at selectedIndex; an index outside the list, or an item without
        // knowledgeId, does nothing.
        val knowledgeItem = list.getOrNull(_selectedIndex.value) ?: return

        val knowledgeId = JsonUtils.stringOrDefault("", JsonUtils.element(knowledgeItem, "knowledgeId"))
        if (knowledgeId.isBlank()) return

        val current = _userVotes.value[knowledgeId]

        // Worked case: with a stored vote of "helpful", action "unhelpful" lowers usefulCount by
        // one, raises uselessCount by one, stores "unhelpful" and submits type "2"; action
        // "helpful" instead lowers usefulCount and removes the vote.
        if (current == action) {
            adjustCount(-1, knowledgeId, action)
            _userVotes.value = _userVotes.value - knowledgeId
            viewModelScope.launch {
                KnowledgeViewRecorder(knowledgeId, this@KnowledgeViewModel, action).record()
            }
        } else {
            // Withdraws the earlier opposite vote first, so the user's previous choice is not
            // counted alongside the new one.
            if (current == "helpful")
                adjustCount(-1, knowledgeId, "helpful")
            else if (current == "unhelpful")
                adjustCount(-1, knowledgeId, "unhelpful")

            // Counts and vote change before any request is launched, so the screen updates without
            // waiting for the server.
            adjustCount(1, knowledgeId, action)

            _userVotes.value =
                _userVotes.value.plus(knowledgeId to action)

            viewModelScope.launch {
                // The submitter gets both the previous and the new vote, plus request type "1" for
                // helpful and "2" for any other action.
                KnowledgeFeedbackSubmitter(
                    knowledgeId,
                    if (action == "helpful") "1" else "2",
                    this@KnowledgeViewModel,
                    current, action
                ).submit()
            }
        }
    }

    /**
     * Any action other than "helpful" updates uselessCount. The result is clamped at zero, so a
     * delta of -1 on a missing or zero count stays 0, and the entry's other fields are copied
     * over.
     */
    internal fun adjustCount(
        delta: Int,
        knowledgeId: String,
        action: String
    ) {
        val current = _feedbackCounts.value[knowledgeId] ?: JsonObject(emptyMap())
        val field =
            if (action == "helpful") "usefulCount" else "uselessCount"
        val oldVal = JsonUtils.intOrDefault(JsonUtils.element(current, field), 0)
        val newVal = max(0, oldVal + delta)

        // A new map is assigned rather than changed in place, so the StateFlow sees an unequal
        // value and emits.
        _feedbackCounts.value =
            _feedbackCounts.value.plus(
                knowledgeId to JsonObject(
                    current.toMutableMap().apply {
                        put(field, JsonPrimitive(newVal))
                    }
                )
            )
    }

    // ─── the knowledge search list (knowledge/index) ───
    private var requestCount = 0
    private val mutableKnowledgeTypes = MutableStateFlow<List<DictOption>>(emptyList())
    private val mutablePetTypes = MutableStateFlow<List<DictOption>>(emptyList())
    /**
     * These are writable so the screen can change filters; no write here triggers loadPage by
     * itself.
     */
    internal val mutableSelectedType = MutableStateFlow("")
    internal val mutableSelectedPetType = MutableStateFlow("")
    internal val mutableKeyword = MutableStateFlow("")
    private val mutableRows = MutableStateFlow<List<Any>>(emptyList())
    private val mutableLoading = MutableStateFlow(false)
    val knowledgeTypes: StateFlow<List<DictOption>> = mutableKnowledgeTypes.asStateFlow()
    val petTypes: StateFlow<List<DictOption>> = mutablePetTypes.asStateFlow()
    val selectedType: StateFlow<String> = mutableSelectedType.asStateFlow()
    val selectedPetType: StateFlow<String> = mutableSelectedPetType.asStateFlow()
    val keyword: StateFlow<String> = mutableKeyword.asStateFlow()
    val rows: StateFlow<List<Any>> = mutableRows.asStateFlow()
    val isLoading: StateFlow<Boolean> = mutableLoading.asStateFlow()
    private val toastEvents: MutableSharedFlow<String> =
        MutableSharedFlow<String>(extraBufferCapacity = 4)
    val toastFlow: SharedFlow<String> = toastEvents.asSharedFlow()

    /**
     * Sits after the search-list fields because init blocks and property initializers run in
     * declaration order, and loadDictionaries writes to those flows.
     */
    init {
        if (userId.isBlank()) loadDictionaries()
    }

    private fun loadDictionaries() {
        viewModelScope.launch {
            // Each failed dictionary request becomes null here, which gives an empty option list
            // instead of reaching the catch below.
            val metadata = runCatching { RequestType.KIND_THREE.fetchDict("knowledge_type") }.getOrNull()
            val kind = runCatching { RequestType.KIND_THREE.fetchDict("knowlege_pet_type") }.getOrNull()
            try {
                mutableKnowledgeTypes.value = toDictOptions(optionsOf(metadata))
                mutablePetTypes.value = toDictOptions(optionsOf(kind))
                // Defaults are set only when no selection exists yet, so a value set before the
                // dictionaries arrive is kept.
                if (mutableKnowledgeTypes.value.isNotEmpty() && mutableSelectedType.value.isEmpty()) {
                    mutableSelectedType.value = mutableKnowledgeTypes.value.first().value
                }
                if (mutablePetTypes.value.isNotEmpty() && mutableSelectedPetType.value.isEmpty()) {
                    mutableSelectedPetType.value = mutablePetTypes.value.first().value
                }
                // Runs even when both dictionaries came back empty, and then fetches without type
                // filters.
                loadPage()
            } catch (throwable: Throwable) {
                toastEvents.emit(throwable.message ?: "字典加载失败")
            }
        }
    }

    companion object {
        private fun optionsOf(response: JsonObject?): JsonArray? =
            response?.let { JsonUtils.asArray(JsonUtils.getChild(it, "data")) ?: JsonUtils.asArray(JsonUtils.getChild(it, "rows")) }

        /**
         * Example: {"dictValue":"1","label":"Dog"} gives DictOption("1","Dog"); dictValue is
         * preferred over value, dictLabel over label, and the label falls back to the value.
         */
        private fun toDictOptions(rows: JsonArray?): List<DictOption> {
            if (rows == null) return emptyList()
            return buildList {
                rows.forEach { element ->
                    val obj = element as? JsonObject ?: return@forEach
                    val value = JsonUtils.getString("", JsonUtils.getChild(obj, "dictValue"))
                        .ifBlank { JsonUtils.getString("", JsonUtils.getChild(obj, "value")) }
                    val label = JsonUtils.getString("", JsonUtils.getChild(obj, "dictLabel"))
                        .ifBlank { JsonUtils.getString("", JsonUtils.getChild(obj, "label")) }
                    if (value.isNotBlank()) add(DictOption(value, label.ifBlank { value }))
                }
            }
        }
    }

    fun loadPage(): Job = viewModelScope.launch {
        // 只有最新一次请求的结果会被应用
        val thisRequest = ++requestCount
        mutableLoading.value = true
        try {
            // Only page 1 with page size 60 is requested, and no later pages; the keyword is sent
            // untrimmed.
            val params = linkedMapOf<String, Any?>("pageNum" to "1", "pageSize" to "60")
            if (selectedType.value.isNotBlank()) params["type"] = selectedType.value
            if (selectedPetType.value.isNotBlank()) params["petType"] = selectedPetType.value
            if (keyword.value.isNotBlank()) params["keyword"] = keyword.value
            val page = ApiService2.fetchPageByMap(params)
            if (thisRequest == requestCount) mutableRows.value = page.rows
        } catch (throwable: Throwable) {
            if (thisRequest == requestCount) toastEvents.emit(throwable.message ?: "加载失败")
        }
        if (thisRequest == requestCount) mutableLoading.value = false
    }
}
