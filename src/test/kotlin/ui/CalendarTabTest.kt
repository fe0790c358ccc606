/*
 * Signs a fresh phone number in through AccountApi's SMS flow on BackendServer, saves the token
 * and adds one record dated today. It then composes CalendarScreen, checking the month heading,
 * the day's record and its count. Finally it searches the timeline for the record's category and
 * expects the count to stay at one under a 分类 heading.
 */
package ui

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.common.AppContext
import app.remote.AccountApi
import app.session.SessionManager
import app.ui.compose2.CalendarScreen
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The calendar tab (tab_calendar) against the back-end stand-in: the month, a day's records, the timeline search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarTabTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    @Before
    fun setUp(): Unit = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start()
        AppContext.init(app)
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(app)
        // For a non-negative nanoTime, the remainder lies between 0 and 89999998. Adding it to
        // 10000000 gives eight digits, so the number has 11 digits: a remainder of 5 gives
        // 13810000005. Each setUp therefore gets an account not used before.
        val phone = "138" + (10000000 + (System.nanoTime() % 89999999)).toString()
        val account = ApiClient.create<AccountApi>()
        ApiClient.callApi { account.sendSmsCode(phone) }
        // The code is read back from BackendServer for that phone. `!!` fails if no code was sent.
        val token = ApiClient.callApi { account.phoneLogin(phone, BackendServer.api.smsCode(phone)!!, null, null) }.token!!
        // commit() stores the token synchronously before saveSession runs.
        SessionManager.sp.edit().putString(SessionManager.TOKEN_KEY, token).commit()
        SessionManager.saveSession()
        val today = day.format(Calendar.getInstance().time)
        // The record is owned by the account behind the token, so the signed-in calendar shows it.
        // It is timed at 09:30 today.
        BackendServer.store.add("record", mapOf(
            "recordTime" to JsonPrimitive("$today 09:30:00"), "remark" to JsonPrimitive("喂了驱虫药"),
            "subType" to JsonPrimitive("驱虫"), "recordType" to JsonPrimitive(1),
        ), BackendServer.api.userFor(token))
        // The lambda ends in Unit so that runBlocking returns Unit, matching setUp's declared
        // type.
        Unit
    }

    @Test
    fun todayShowsItsRecordAndTimelineSearchSuggestsTheCategory() {
        val now = Calendar.getInstance()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { CalendarScreen {} }

        compose.onNodeWithText("${now.get(Calendar.YEAR)}年${now.get(Calendar.MONTH) + 1}月").assertExists()
        // Records load asynchronously, so waitUntil polls for up to 5,000 ms.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("喂了驱虫药").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("1 条记录").assertExists()

        compose.onNodeWithText("时光轴").performClick()
        // The timeline's only text field takes the search.
        compose.onNode(hasSetTextAction()).performTextInput("驱虫")
        // The search matches the record's subType, so the count stays at one, under a 分类 heading.
        compose.onNodeWithText("1 条记录").assertExists()
        compose.onNodeWithText("分类").assertExists()
    }
}
