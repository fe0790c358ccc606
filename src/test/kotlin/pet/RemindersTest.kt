package pet

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollTo
import app.pet.petRemindersScreen
import app.pet.todoLandingScreen
import app.pet.toFrequencyPair
import app.pet.toFrequencyType
import app.session.SessionManager
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The pet reminders page against the back-end stand-in: add a reminder, then pause it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemindersTest {
    @get:Rule val compose = createEmptyComposeRule()

    private var petId = ""

    @Before
    fun setUp() {
        petId = signInWithPet()
    }

    @Test
    fun addedReminderIsListedAndPauses() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { petRemindersScreen(petId, "", {}, {}) }

        compose.onNodeWithText("添加").performClick()
        compose.onNode(hasSetTextAction() and hasText("请输入提醒名称")).performTextInput("喂药")
        compose.onNodeWithText("确认添加").performScrollTo().performClick()
        // The dialog closes once the rule is saved, and the reloaded list shows it.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("添加自定义提醒").fetchSemanticsNodes().isEmpty() }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("喂药").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("⏸").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("▶").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun todoOfADueReminderIsCompleted() {
        val userId = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))
        val today = java.time.LocalDate.now().toString()
        BackendServer.store.add("remindRule", mapOf("petId" to JsonPrimitive(petId), "ruleName" to JsonPrimitive("洗澡"),
            "subType" to JsonPrimitive("custom"), "frequencyType" to JsonPrimitive("daily"), "startDate" to JsonPrimitive(today)), userId)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { todoLandingScreen(petId, "", {}, {}) }

        compose.waitUntil(5_000) { compose.onAllNodesWithText("今日到期").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("洗澡").assertExists()
        // Completing today's entry leaves the rule's next date as the open one.
        compose.onNodeWithText("完成").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("今日到期").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("洗澡").assertExists()
    }

    /** The cycle chosen in the dialogs is stored as a frequency type and read back the same way. */
    @Test
    fun cyclesMapToStoredFrequencyAndBack() {
        assertEquals("monthly" to 0, toFrequencyType("month", 1.0))
        assertEquals("custom" to 45, toFrequencyType("month", 1.5))
        assertEquals("custom" to 1, toFrequencyType("day", 0.01))
        assertEquals("once" to 0, toFrequencyType("once", 5.0))
        assertEquals(45.0 to "day", toFrequencyPair(45, "custom"))
        assertEquals(1.0 to "week", toFrequencyPair(0, "weekly"))
    }
}
