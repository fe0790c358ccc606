/*
 * Sums type 3 spending records into four category slices and a total, from the start of the
 * current week, month or year up to today. refresh builds the date range from period, fetches one
 * page of rows, and publishes records and total. A request counter lets only the newest call write
 * them. The init block runs the first refresh and collects SessionManager events through an
 * ActionCollector tagged 2.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.api.ApiService2
import app.lifecycle.ActionCollector
import app.session.SessionManager
import app.theme.ColorPalette
import app.util.CommonUtils
import kotlinx.serialization.json.JsonObject
import util.JsonUtils
import com.torvevel.babyfriend.core.network.PageResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class StatsViewModel : app.ui.compose.ActionViewModel() {
    private val mutableRecords = MutableStateFlow<List<Slice>>(emptyList())
    val records: kotlinx.coroutines.flow.StateFlow<List<Slice>> = mutableRecords.asStateFlow()
    private val mutableTotal = MutableStateFlow(0.0)
    val total: kotlinx.coroutines.flow.StateFlow<Double> = mutableTotal.asStateFlow()
    /**
     * The default of 2 selects the year-to-date range. A changed value takes effect only on the
     * next refresh.
     */
    internal val mutablePeriod = MutableStateFlow(2)
    val period: StateFlow<Int> = mutablePeriod.asStateFlow()
    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()
    private var requestCount = 0

    init {
        refresh()
        viewModelScope.launch {
            SessionManager.events.collect(ActionCollector(2, this@StatsViewModel))
        }
    }

    fun refresh(): kotlinx.coroutines.Job = viewModelScope.launch {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val instance = Calendar.getInstance()
        val s = format.format(instance.time)
        val calendar = instance.clone() as Calendar
        // 2 is Calendar.MONDAY, so setting DAY_OF_WEEK (field 7) moves back to this week's Monday,
        // even on a Sunday.
        calendar.firstDayOfWeek = 2
        // 0：本周一起；1：本月一日起；其他：本年一月一日起
        val s1 = when (mutablePeriod.value) {
            0 -> format.format(calendar.apply { set(7, 2) }.time)
            // Field 5 is DAY_OF_MONTH, and the else branch also sets MONTH (field 2) to 0, which
            // is January.
            1 -> format.format(calendar.apply { set(5, 1) }.time)
            else -> format.format(calendar.apply {
                set(2, 0)
                set(5, 1)
            }.time)
        }
        // 请求序号，用于丢弃过期的结果
        val requestSeq = ++requestCount
        
        // 分页请求起止日期内的记录
        val result: Result<PageResponse<JsonObject>> = runCatching {
            // Only page 1 of size 100 is requested, so the sums cover at most 100 rows.
            ApiService2.instance.fetchPage(
                mapOf(
                    "pageNum" to "1",
                    "pageSize" to "100",
                    "type" to "3",
                    "startDate" to s1,
                    "endDate" to s,
                )
            )
        }
        
        val error = result.exceptionOrNull()
        if (error == null) {
            val response: PageResponse<JsonObject> = result.getOrThrow()
            // A superseded response is dropped. If calls 1 and 2 overlap and call 1 returns last,
            // requestSeq is 1 while requestCount is 2, so it writes nothing. Errors are emitted
            // regardless.
            if (requestSeq == requestCount) {
                var d = 0.0
                var d1 = 0.0
                var d2 = 0.0
                var d3 = 0.0
                for (x in response.rows) {
                    val d4 = JsonUtils.orDefault("0", JsonUtils.getElement(x, "amount")).toDoubleOrNull() ?: 0.0
                    val integer = CommonUtils.parseIntSetting(x, "accountingCategory", "")
                    // A null category, like any value outside 1 to 3, goes to the last bucket.
                    // Example: rows (10, category 1), (5, category 7) and (2.5, no category) give
                    // food 10, other 7.5 and a total of 17.5.
                    when (integer ?: 5) {
                        1 -> d += d4
                        2 -> d1 += d4
                        3 -> d2 += d4
                        else -> d3 += d4
                    }
                }
                val sum = d + d1 + d2 + d3
                mutableTotal.value = sum
                val iterable = listOf<Slice>(
                    Slice(color = ColorPalette.FoodColor, name = "宠物食品", amount = d),
                    Slice(color = ColorPalette.MedicalColor, name = "医疗健康", amount = d1),
                    Slice(color = ColorPalette.GroomingColor, name = "美容洗护", amount = d2),
                    Slice(color = ColorPalette.DailyColor, name = "日常与服务", amount = d3),
                )
                // The total counts every bucket, but slices of zero or less are dropped.
                mutableRecords.value = iterable.filter { it.amount > 0.0 }
                mutableLoading.value = true
            }
        }
        if (error != null) {
            val message = error.message
            emitString(message ?: "加载失败")
            mutableLoading.value = true
        }
    }
}
