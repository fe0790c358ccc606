/*
 * Holds the records screen's state in MutableStateFlow fields, most of them also exposed read-only
 * through a paired StateFlow, and launches coroutine tasks on viewModelScope that read and write
 * those fields through the instance passed to them. Month navigation updates year, month and the
 * date label, then reruns loadPets and loadStats. The start date, end date and sub-type filters
 * each rerun loadRecords, while loadMore appends the next page through LoadRecordsPage. The plain
 * loadingPage and saving flags are checked and set by LoadRecordsPage and SaveRecordTask so that
 * an overlapping run returns at once.
 */
package app.ui.compose2

import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RecordsViewModel : ActionViewModel() {

    /** Set while a page of records is being loaded. */
    var loadingPage = false

    /** Set while an edited record is being saved. */
    var saving = false

    internal val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    fun getTodayString(): String = dateFormat.format(Calendar.getInstance().time)

    internal val yearState = MutableStateFlow(Calendar.getInstance().get(Calendar.YEAR))
    val yearFlow: StateFlow<Int> = yearState.asStateFlow()

    /**
     * Month is stored 1-based (Calendar.MONTH is 0-based, so January becomes 1); shiftMonth
     * subtracts 1 again before handing it back to Calendar.
     */
    internal val monthState = MutableStateFlow(Calendar.getInstance().get(Calendar.MONTH) + 1)
    val monthFlow: StateFlow<Int> = monthState.asStateFlow()

    private val dateLabelState = MutableStateFlow(getTodayString())
    val dateLabelFlow: StateFlow<String> = dateLabelState.asStateFlow()

    internal val listState = MutableStateFlow<List<JsonObject>>(emptyList())
    val listFlow: StateFlow<List<JsonObject>> = listState.asStateFlow()

    internal val statsState = MutableStateFlow<Set<String>>(emptySet())
    val statsFlow: StateFlow<Set<String>> = statsState.asStateFlow()

    internal val categoryListState = MutableStateFlow<List<JsonObject>>(emptyList())
    val categoryListFlow: StateFlow<List<JsonObject>> = categoryListState.asStateFlow()
    /**
     * Starts as "all" and is exposed as timeRange; setDateFilter clears it to an empty string.
     */
    internal val categoryState = MutableStateFlow("all")
    val timeRange: StateFlow<String> = categoryState.asStateFlow()

    val startDateState = MutableStateFlow("")
    val startDate: StateFlow<String> = startDateState.asStateFlow()
    val endDateState = MutableStateFlow("")
    val endDate: StateFlow<String> = endDateState.asStateFlow()

    val subTypeState = MutableStateFlow("")
    val categoryFilter: StateFlow<String> = subTypeState.asStateFlow()

    val recordsState = MutableStateFlow<List<JsonObject>>(emptyList())
    val records: StateFlow<List<JsonObject>> = recordsState.asStateFlow()
    internal val loadingState = MutableStateFlow(false)
    val loaded: StateFlow<Boolean> = loadingState.asStateFlow()
    /**
     * Last loaded page; LoadRecordsPage requests pageState + 1 and stores it only on success, so
     * the first loadMore asks for page 2.
     */
    val pageState = MutableStateFlow(1)

    /** Whether more record pages remain to be loaded. */
    val savingState = MutableStateFlow(false)
    /**
     * Written by LoadRecordsPage: with 150 records loaded and a total of 230 it becomes true.
     */
    val hasMore: StateFlow<Boolean> = savingState.asStateFlow()

    init {
        viewModelScope.launch { WarmUpCoroutine().invoke(this) }
        loadPets()
        loadStats()
        loadRecords()
        viewModelScope.launch { CollectStateCoroutine(this@RecordsViewModel).invoke(this) }
        viewModelScope.launch { CollectEventsCoroutine(this@RecordsViewModel).invoke(this) }
    }

    fun loadPets() {
        viewModelScope.launch { LoadMonthRecordsCoroutine(this@RecordsViewModel).invoke() }
    }

    fun loadStats() {
        viewModelScope.launch { LoadRemindDatesCoroutine(this@RecordsViewModel).invoke() }
    }

    fun loadRecords() {
        viewModelScope.launch { RefreshRecordsCoroutine(this@RecordsViewModel).invoke() }
    }

    /** @param isStart true → 起始日期, false → 结束日期 */
    fun setDateFilter(value: String, isStart: Boolean) {
        if (isStart) startDateState.value = value else endDateState.value = value
        categoryState.value = ""
        loadRecords()
    }

    fun shiftMonth(delta: Int) {
        // Day is set to 1 so that a current day such as the 31st cannot roll the shifted date into
        // the following month when the target month is shorter.
        val cal = Calendar.getInstance().apply {
            set(Calendar.YEAR, yearState.value)
            set(Calendar.MONTH, monthState.value - 1)
            set(Calendar.DAY_OF_MONTH, 1)
            // Crosses year boundaries: month 1 with delta -1 gives month 12 of the previous year.
            add(Calendar.MONTH, delta)
        }
        val newYear = cal.get(Calendar.YEAR)
        val newMonth = cal.get(Calendar.MONTH) + 1
        yearState.value = newYear
        monthState.value = newMonth
        val now = Calendar.getInstance()
        val isCurrent = newYear == now.get(Calendar.YEAR) && newMonth == now.get(Calendar.MONTH) + 1
        // The current month shows today's date; any other month shows day 01 of that month,
        // zero-padded to yyyy-MM-dd.
        dateLabelState.value = if (isCurrent) {
            getTodayString()
        } else {
            String.format("%04d-%02d-01", newYear, newMonth)
        }
        loadPets()
        loadStats()
    }

    // What the calendar and timeline tabs call.

    /** Shows the records of one day on the calendar tab (yyyy-MM-dd). */
    fun selectDate(date: String) {
        dateLabelState.value = date
    }

    fun setStartDate(date: String) = setDateFilter(date, true)

    fun setEndDate(date: String) = setDateFilter(date, false)

    fun setCategoryFilter(subType: String) {
        subTypeState.value = subType
        loadRecords()
    }

    fun clearCategoryFilter() = setCategoryFilter("")

    /**
     * Each call launches a fresh LoadRecordsPage; overlapping calls are skipped by its loadingPage
     * check.
     */
    fun loadMore() {
        viewModelScope.launch { LoadRecordsPage(this@RecordsViewModel).invoke() }
    }

    fun deleteRecord(record: JsonObject) {
        // The callback passed along reruns loadRecords and loadPets.
        viewModelScope.launch { DeleteRecordCoroutine(record, this@RecordsViewModel) { loadRecords(); loadPets() }.invoke(this) }
    }
}
