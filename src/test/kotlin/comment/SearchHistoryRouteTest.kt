package comment

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.RunningApp

/** search: a word searched goes through the submit (ScreenLambda kind 6): trimmed, kept first in the history, shown. */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aWordSearchedIsKeptFirstInTheHistory() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("search_history", 0)
        app.openSignedIn {
            // This is written inside the seed, so the history is in place before the search route
            // first reads it.
            preferences.edit().putString("SEARCH_HISTORY", "狗粮\u0001橘猫\u0001猫砂").commit()
            "search?tab=2"
        }
        app.type("搜索帖子", "  橘猫 ")
        app.tap("搜索")
        app.settle()
        // Trace: the history starts as 狗粮, 橘猫, 猫砂. The input "  橘猫 " trims to 橘猫, which leaves
        // second place and goes to the front, giving 橘猫, 狗粮, 猫砂.
        assertEquals("橘猫\u0001狗粮\u0001猫砂", preferences.getString("SEARCH_HISTORY", null))
        assertTrue(app.text(), app.text().lines().containsAll(listOf("搜索历史", "橘猫", "狗粮", "猫砂")))
    }
}
