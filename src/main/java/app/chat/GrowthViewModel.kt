/*
 * Holds the state for a pet-age page: a list of JSON items, the selected index, the entered age in
 * years and months, and the computed growth result, each exposed as a read-only flow over a
 * mutable one. Selecting an item copies its stored age into the year and month state. Every change
 * to selection, year or month goes through restartLoading, which cancels any pending request,
 * waits briefly, asks the server for the result and falls back to local estimates on failure.
 * knowledgeListState and messageEvents are internal so other code in the module can write them,
 * and the init block passes this view model to loadCalculated.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService2
import kotlinx.serialization.json.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import util.JsonUtils

class GrowthViewModel : ViewModel() {

    /**
     * Internal so code elsewhere in the module can replace the list; this class only reads it.
     */
    internal val knowledgeListState = MutableStateFlow<List<JsonObject>>(emptyList())
    val knowledgeList: StateFlow<List<JsonObject>> = knowledgeListState.asStateFlow()

    private val selectedIndexState = MutableStateFlow(0)
    val selectedIndex: StateFlow<Int> = selectedIndexState.asStateFlow()

    private val ageYearState = MutableStateFlow(1)
    val ageYear: StateFlow<Int> = ageYearState.asStateFlow()

    private val ageMonthState = MutableStateFlow(0)
    val ageMonth: StateFlow<Int> = ageMonthState.asStateFlow()

    /**
     * Placeholder of zero and empty strings, shown until the first load finishes.
     */
    private val growthInfoState = MutableStateFlow(PetAgeResult(0, "", "", "", "", ""))
    val growthInfo: StateFlow<PetAgeResult> = growthInfoState.asStateFlow()

    /**
     * With no replay, a message emitted while nobody collects is lost; the extra buffer of 4 lets
     * emitters go on without suspending while collectors lag.
     */
    internal val messageEvents = MutableSharedFlow<String>(extraBufferCapacity = 4)
    val messages: SharedFlow<String> = messageEvents.asSharedFlow()

    /**
     * The pending request from restartLoading, kept so the next call can cancel it.
     */
    private var loadJob: Job? = null

    init {
        viewModelScope.launch {
            // Any exception from the initial load is swallowed here and nothing is reported.
            runCatching { loadCalculated(this@GrowthViewModel) }
        }
    }

    fun selectChild(index: Int) {
        // Indices outside the current list are ignored, which includes every index while the list
        // is empty.
        if (index !in knowledgeListState.value.indices) return
        selectedIndexState.value = index
        val knowledge = knowledgeListState.value[index]
        // The item's stored age replaces the inputs, with 1 year and 0 months as the defaults
        // passed to JsonUtils.getInt.
        ageYearState.value = JsonUtils.getInt(JsonUtils.getField(knowledge, "ageYear"), 1)
        ageMonthState.value = JsonUtils.getInt(JsonUtils.getField(knowledge, "ageMonth"), 0)
        restartLoading()
    }

    /** The pet-age page's year input (PetActivityContent kind 2): the age to compute from, then a reload. */
    fun setAgeYear(year: Int) {
        ageYearState.value = year
        restartLoading()
    }

    /** The pet-age page's month input. */
    fun setAgeMonth(month: Int) {
        ageMonthState.value = month
        restartLoading()
    }

    fun restartLoading() {
        // Cancelling the previous job and waiting 300 ms turns a burst of input changes into one
        // request; a cancelled job stops at the delay or the fetch.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            delay(300)
            // State is read after the delay, so the latest selection and age are used; with no
            // item at the selected index nothing is requested.
            val knowledge = knowledgeListState.value.getOrNull(selectedIndexState.value) ?: return@launch
            val year = ageYearState.value
            val month = ageMonthState.value
            // A blank petType or gender on the item is sent as "1".
            val params = mapOf(
                "ageYear" to year.toString(),
                "ageMonth" to month.toString(),
                "petType" to JsonUtils.getString("", JsonUtils.getField(knowledge, "petType")).ifBlank { "1" },
                "gender" to JsonUtils.getString("", JsonUtils.getField(knowledge, "gender")).ifBlank { "1" },
            )
            // For example, 2 years 6 months gives 30 total months.
            val totalMonth = year * 12 + month
            // Local estimate of the human-equivalent age, used when the server gives none
            val fallbackHumanAge = when {
                totalMonth <= 0 -> 0
                // The first year scales to 15 with integer division: 7 months gives 105 / 12,
                // truncated to 8.
                totalMonth <= 12 -> totalMonth * 15 / 12
                // The second year adds 9 over 12 months, so 24 months gives 24; after that each
                // year adds 4, so 30 months gives 24 + 6 * 4 / 12 = 26.
                totalMonth <= 24 -> 15 + (totalMonth - 12) * 9 / 12
                else -> 24 + (totalMonth - 24) * 4 / 12
            }
            // 30 months falls in the branch up to 72; a negative total lands in the 6-month
            // branch, since only exactly zero takes the first one.
            val fallbackLifeCycle = when {
                totalMonth == 0 -> "新生儿期"
                totalMonth <= 6 -> "婴儿期"
                totalMonth <= 12 -> "儿童期"
                totalMonth <= 24 -> "青少年期"
                totalMonth <= 72 -> "成年期"
                totalMonth <= 120 -> "中年期"
                else -> "老年期"
            }

            // Server values win field by field; a blank string from JsonUtils falls back to the
            // local estimate or a fixed text, and constellationName stays empty.
            runCatching {
                ApiService2.fetchDataOrEmptyByMap(params)
            }.onSuccess { data ->
                growthInfoState.value = PetAgeResult(
                    humanAge = JsonUtils.getInt(JsonUtils.getField(data, "humanAge"), fallbackHumanAge),
                    dietAdvice = JsonUtils.getString("", JsonUtils.getField(data, "dietAdvice")).ifBlank { "发育期注意补充营养" },
                    keyPoints = JsonUtils.getString("", JsonUtils.getField(data, "keyPoints")).ifBlank { "考虑绝育事宜" },
                    lifeCycle = JsonUtils.getString("", JsonUtils.getField(data, "lifeCycle")).ifBlank { fallbackLifeCycle },
                    constellationName = JsonUtils.getString("", JsonUtils.getField(data, "constellationName")),
                    catAgeText = "${ageYearState.value}岁${ageMonthState.value}月",
                )
            }.onFailure { e ->
                if (e is CancellationException) throw e
                // Rethrowing cancellation just above keeps a superseded job from overwriting the
                // result; any other failure shows the local estimates with the same fixed texts.
                growthInfoState.value = PetAgeResult(
                    humanAge = fallbackHumanAge,
                    dietAdvice = "发育期注意补充营养",
                    keyPoints = "考虑绝育事宜",
                    lifeCycle = fallbackLifeCycle,
                    constellationName = "",
                    catAgeText = "${ageYearState.value}岁${ageMonthState.value}月",
                )
            }
        }
    }
}
