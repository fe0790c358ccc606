package app.pet

import app.ui.compose.DispatchAction
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.session.SessionManager
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class HomeViewModel(id: String) : ActionViewModel() {
    val itemsState = MutableStateFlow<List<JsonObject>>(emptyList())
    val items = itemsState.asStateFlow()
    val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow<Boolean>()
    val queryState = MutableStateFlow("")
    val query = queryState.asStateFlow<String>()
    val createdAt: Long = System.currentTimeMillis()

    /** Emitted once a save, pause or switch has gone through, so the screen closes its dialogs. */
    private val _dialogEvents = MutableSharedFlow<JsonObject?>(extraBufferCapacity = 4)
    val dialogEvents: SharedFlow<JsonObject?> = _dialogEvents.asSharedFlow()

    init {
        // The initial load runs in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch { PetNameResolver(id, this@HomeViewModel).resolve() }
        // A change of the user's data elsewhere (a to-do completed on pet/remind/todo) reloads the rules.
        viewModelScope.launch { SessionManager.events.drop(1).collect { refresh() } }
    }

    /**
     * The Job is returned so a caller can join or cancel this reload.
     */
    fun refresh(): Job {
        loadingState.value = true
        return viewModelScope.launch { LoadRowsTask(this@HomeViewModel).run() }
    }

    suspend fun emitAction(action: JsonObject?) {
        _dialogEvents.emit(action)
    }

    /** Switches the list to another pet and reloads its rules. */
    fun selectPet(petId: String) {
        viewModelScope.launch { PetNameResolver(petId, this@HomeViewModel).resolve() }
    }

    /** Pauses an active rule, or resumes a paused one. */
    fun togglePause(rule: JsonObject) {
        val ruleId = (rule["ruleId"] as? JsonPrimitive)?.content ?: ""
        val paused = (rule["paused"] as? JsonPrimitive)?.content == "1"
        // DispatchAction kind 2: a paused rule resumed (FetchRuleCoroutine), an active one paused (RuleQueryTask).
        DispatchAction(2, this, ruleId, paused).invoke()
    }

    /** The reminder list's pet chips: another pet's rules. */
    fun selectGroup(petId: String) = selectPet(petId)

    /** 一键恢复: every paused rule of the list resumed at once. */
    fun resumeAll() {
        val paused = itemsState.value.filter { (it["paused"] as? JsonPrimitive)?.content == "1" }
            .map { (it["ruleId"] as? JsonPrimitive)?.content ?: "" }
        if (paused.isNotEmpty()) viewModelScope.launch(block = FetchRuleCoroutine(paused, this))
    }

    /** 暂停选中: the rules chosen in multi-select paused at once (none chosen is refused). */
    fun pauseSelected(context: Context, ruleIds: List<String>) {
        if (ruleIds.isEmpty()) toast(context, "请选择要暂停的提醒") else viewModelScope.launch(block = RuleQueryTask(ruleIds, this))
    }

    fun addCustomReminder(name: String, frequencyType: String, frequencyValue: Int, startDate: String) {
        viewModelScope.launch {
            RecordSubmitter3(this@HomeViewModel, name, "custom", frequencyType, frequencyValue, startDate).submit()
        }
    }

    fun updateReminder(rule: JsonObject, frequencyType: String, frequencyValue: Int, lastDate: String?) {
        val ruleId = (rule["ruleId"] as? JsonPrimitive)?.content ?: ""
        viewModelScope.launch { UpdateRemindRuleCoroutine(ruleId, frequencyType, frequencyValue, lastDate, this@HomeViewModel).run() }
    }

    /** Sends each rule's on/off switch from the manage dialog. */
    fun updateOpenStates(states: Map<String, Boolean>) {
        viewModelScope.launch { syncRules(states, this@HomeViewModel) }
    }
}
