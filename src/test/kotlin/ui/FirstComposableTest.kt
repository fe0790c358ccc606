/*
 * Renders ItemList twice in one activity, once with no items and once with two, to check that the
 * empty text shows only when there is nothing to list. Each render goes through setContent, so the
 * second replaces the first.
 */
package ui

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.ui.compose.ItemList
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Renders the app's shared ItemList composable: its empty placeholder, then its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirstComposableTest {
    /**
     * The empty rule opens no activity; each test builds its own with Robolectric, and the rule
     * only finds nodes in it.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun itemListShowsPlaceholderWhenEmptyAndRowsOtherwise() {
        // setup() drives the activity to resumed so setContent has a window to draw into.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ItemList(emptyList(), "暂无记录") { Text(it.toString()) } }
        compose.onNodeWithText("暂无记录").assertExists()

        activity.setContent { ItemList(listOf("第一条", "第二条"), "暂无记录") { Text(it.toString()) } }
        compose.onNodeWithText("第二条").assertExists()
        // The placeholder must be gone once rows exist, not drawn alongside them.
        compose.onNodeWithText("暂无记录").assertDoesNotExist()
    }
}
