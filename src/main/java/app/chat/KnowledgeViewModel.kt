package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import util.JsonUtils
import kotlin.math.max

/**
 * Vote state is kept on the client, so counts and the user's choice change at once, before any
 * network call is made.
 */
class KnowledgeViewModel(
    internal val userId: String,
    internal val type: String
) : ViewModel() {

    private val _knowledgeList =
        MutableStateFlow<List<JsonObject>>(emptyList())
    val knowledgeList = _knowledgeList.asStateFlow()
    internal val knowledgeListState get() = _knowledgeList

    private val _feedbackCounts =
        MutableStateFlow<Map<String, JsonObject>>(emptyMap())
    val feedbackCounts = _feedbackCounts.asStateFlow()

    private val _selectedIndex = MutableStateFlow(0)
    val selectedIndex = _selectedIndex.asStateFlow()
    internal val selectedIndexState get() = _selectedIndex

    private val _userVotes =
        MutableStateFlow<Map<String, String>>(emptyMap())
    val userVotes = _userVotes.asStateFlow()
    internal val userVotesState get() = _userVotes

    /** Details fetched so far, by knowledgeId. */
    internal val knowledgeDetailsState = MutableStateFlow<Map<String, JsonObject>>(emptyMap())
    val knowledgeDetails = knowledgeDetailsState.asStateFlow()

    /**
     * With no collector, an error message is dropped. With collectors, up to four messages can
     * wait before emit suspends.
     */
    private val _errorFlow =
        MutableSharedFlow<String>(extraBufferCapacity = 4)
    val errorFlow = _errorFlow.asSharedFlow()
    internal val errorEvents get() = _errorFlow

    init {
        viewModelScope.launch {
            KnowledgeListLoader(this@KnowledgeViewModel).load()
        }
    }

    /**
     * 增加点赞或点踩，再次点击同一项则取消
     */
    fun toggleVote(action: String) {
        val list = _knowledgeList.value
        // If the selected index is past the end of the list, for example while the list is still
        // empty, the tap is ignored.
        val knowledgeItem = list.getOrNull(_selectedIndex.value) ?: return

        val knowledgeId = JsonUtils.stringOrDefault("", JsonUtils.element(knowledgeItem, "knowledgeId"))
        if (knowledgeId.isBlank()) return

        val current = _userVotes.value[knowledgeId]

        // Tapping the choice already made removes it: its count drops by one and the vote entry is
        // cleared.
        if (current == action) {
            adjustCount(-1, knowledgeId, action)
            _userVotes.value = _userVotes.value - knowledgeId
            viewModelScope.launch {
                KnowledgeViewRecorder(knowledgeId, this@KnowledgeViewModel, action).record()
            }
        } else {
            // When switching sides, the earlier vote is taken back first. For example, going from
            // helpful to unhelpful lowers usefulCount and raises uselessCount by one each.
            if (current == "helpful")
                adjustCount(-1, knowledgeId, "helpful")
            else if (current == "unhelpful")
                adjustCount(-1, knowledgeId, "unhelpful")

            adjustCount(1, knowledgeId, action)

            _userVotes.value =
                _userVotes.value.plus(knowledgeId to action)

            viewModelScope.launch {
                KnowledgeFeedbackSubmitter(
                    knowledgeId,
                    if (action == "helpful") "1" else "2",
                    this@KnowledgeViewModel,
                    current, action
                ).submit()
            }
        }
    }

    internal fun adjustCount(
        delta: Int,
        knowledgeId: String,
        action: String
    ) {
        // An item with no counts yet starts from an empty object, so the old value reads as 0.
        // Other fields in the object are kept.
        val current = _feedbackCounts.value[knowledgeId] ?: JsonObject(emptyMap())
        val field =
            if (action == "helpful") "usefulCount" else "uselessCount"
        val oldVal = JsonUtils.intOrDefault(JsonUtils.element(current, field), 0)
        // Clamped at zero: 0 + (-1) stays 0.
        val newVal = max(0, oldVal + delta)

        _feedbackCounts.value =
            _feedbackCounts.value.plus(
                knowledgeId to JsonObject(
                    current.toMutableMap().apply {
                        put(field, JsonPrimitive(newVal))
                    }
                )
            )
    }
}
