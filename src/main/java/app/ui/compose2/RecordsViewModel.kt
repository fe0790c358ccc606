package app.ui.compose2

import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * This class holds the month navigation, the date and sub-type filters, and the paged record list.
 * Loading starts as soon as it is created.
 */
internal class RecordsViewModel : ActionViewModel() {

    /** Set while a page of records is being loaded. */
    var loadingPage = false

    /** Set while an edited record is being saved. */
    var saving = false

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    fun getTodayString(): String = dateFormat.format(Calendar.getInstance().time)

    private val yearState = MutableStateFlow(Calendar.getInstance().get(Calendar.YEAR))
    val yearFlow: StateFlow<Int> = yearState.asStateFlow()

    /**
     * Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
     */
    private val monthState = MutableStateFlow(Calendar.getInstance().get(Calendar.MONTH) + 1)
    val monthFlow: StateFlow<Int> = monthState.asStateFlow()

    private val dateLabelState = MutableStateFlow(getTodayString())
    val dateLabelFlow: StateFlow<String> = dateLabelState.asStateFlow()

    private val listState = MutableStateFlow<List<Any>>(emptyList())
    val listFlow: StateFlow<List<Any>> = listState.asStateFlow()

    private val statsState = MutableStateFlow<Set<String>>(emptySet())
    val statsFlow: StateFlow<Set<String>> = statsState.asStateFlow()

    private val categoryListState = MutableStateFlow<List<Any>>(emptyList())
    val categoryListFlow: StateFlow<List<Any>> = categoryListState.asStateFlow()
    private val categoryState = MutableStateFlow("all")
    val categoryFlow: StateFlow<String> = categoryState.asStateFlow()

    val startDateState = MutableStateFlow("")
    val startDateFlow: StateFlow<String> = startDateState.asStateFlow()
    val endDateState = MutableStateFlow("")
    val endDateFlow: StateFlow<String> = endDateState.asStateFlow()

    val subTypeState = MutableStateFlow("")
    val subTypeFlow: StateFlow<String> = subTypeState.asStateFlow()

    val recordsState = MutableStateFlow<List<Any>>(emptyList())
    val recordsFlow: StateFlow<List<Any>> = recordsState.asStateFlow()
    private val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()
    /**
     * LoadRecordsPage requests the page after this one.
     */
    val pageState = MutableStateFlow(1)

    /** Whether more record pages remain to be loaded. */
    val savingState = MutableStateFlow(false)
    val savingFlow: StateFlow<Boolean> = savingState.asStateFlow()

    init {
        // Each launch returns at once, so these loads run side by side. They do not wait for one
        // another.
        viewModelScope.launch { ValueStateRequest().invoke() }
        loadPets()
        loadStats()
        loadRecords()
        viewModelScope.launch { CollectStateCoroutine(this@RecordsViewModel).invoke() }
        viewModelScope.launch { CollectEventsCoroutine(this@RecordsViewModel).invoke() }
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
        // Setting a date filter clears the category to an empty string, not to "all".
        categoryState.value = ""
        loadRecords()
    }

    fun shiftMonth(delta: Int) {
        val cal = Calendar.getInstance().apply {
            set(Calendar.YEAR, yearState.value)
            set(Calendar.MONTH, monthState.value - 1)
            set(Calendar.DAY_OF_MONTH, 1)
            add(Calendar.MONTH, delta)
        }
        val newYear = cal.get(Calendar.YEAR)
        val newMonth = cal.get(Calendar.MONTH) + 1
        yearState.value = newYear
        monthState.value = newMonth
        val now = Calendar.getInstance()
        val isCurrent = newYear == now.get(Calendar.YEAR) && newMonth == now.get(Calendar.MONTH) + 1
        // The current month shows today's date, and any other month shows its first day. %02d pads
        // month 3 to "03".
        dateLabelState.value = if (isCurrent) {
            getTodayString()
        } else {
            String.format("%04d-%02d-01", newYear, newMonth)
        }
        // Only the month-bound data is reloaded here. The record list follows the date filters
        // instead.
        loadPets()
        loadStats()
    }
}
