/*
 * Drives RecordsViewModel directly. Paging back one month more than the current zero-based month
 * index must land on December of the previous year, with a matching date label. TaskRunner calls
 * with "week" and "all" then set and clear the timeline's start and end dates.
 */
package ui

import app.dispatch.TaskRunner
import android.app.Application
import androidx.activity.ComponentActivity
import app.ui.compose2.RecordsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The calendar view model's rules: month paging and the timeline's time-range tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarRulesTest {
    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /** Month paging wraps the year; the time-range tabs set the start and end dates. */
    @Test
    fun monthShiftAndRangeFilters() {
        // An activity is set up before the view model is created.
        Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val vm = RecordsViewModel()
        val now = Calendar.getInstance()
        // For example, in March MONTH is 2, so three steps back go through February and January to
        // December of the previous year.
        repeat(now.get(Calendar.MONTH) + 1) { vm.shiftMonth(-1) }
        assertEquals(now.get(Calendar.YEAR) - 1, vm.yearFlow.value)
        assertEquals(12, vm.monthFlow.value)
        // The label is the first of the month, with the year padded to four digits.
        assertEquals("%04d-12-01".format(now.get(Calendar.YEAR) - 1), vm.dateLabelFlow.value)

        // "week" must set the start to seven days before today and the end to today.
        TaskRunner(4, vm, "week")()
        val weekAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -7) }
        assertEquals(day.format(weekAgo.time), vm.startDate.value)
        assertEquals(day.format(now.time), vm.endDate.value)
        TaskRunner(4, vm, "all")()
        // "all" leaves both dates as empty strings.
        assertEquals("", vm.startDate.value)
        assertEquals("", vm.endDate.value)
    }
}
