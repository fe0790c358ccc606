/*
 * Robolectric Compose tests that sign in with a pet, add rows for that user to BackendServer's
 * store, launch MainActivity through RunningApp and read the home tab's text before and after a
 * change on the pet's reminders page. Rows are added before launch so the tab's first load already
 * sees them. Each change is made on the reminders route, opened on the UI thread. The test then
 * pops back instead of relaunching, so the last assertion checks that the home tab refreshes on
 * return.
 */
package shop

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.session.SessionManager
import com.torvevel.babyfriend.MainActivity
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import pet.signInWithPet
import start.RunningApp
import stubs.backend.BackendServer

/** tab_home: the user's two pets, and a reminder added on a pet after the tab was first shown listed under 待办提醒 on return. */
@RunWith(RobolectricTestRunner::class)
class HomeTodosTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Built on first use, inside the test, after the compose rule is in place.
     */
    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aReminderAddedOnAPetIsListedOnReturn() {
        val petId = signInWithPet()
        // The token saved by the sign-in maps to the back end's user id, so rows added below
        // belong to the signed-in user.
        val user = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))
        // A second pet. 咪咪 is expected from signInWithPet, so the tab should list both names.
        BackendServer.store.add("pet", mapOf("petName" to JsonPrimitive("旺财"), "petType" to JsonPrimitive(2)), user)
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.passGuide()
        // Passing the whole screen text as the message makes a failure print what was shown.
        assertTrue(app.text(), app.text().contains("咪咪") && app.text().contains("旺财"))
        // The reminder is absent at first, so its presence after returning proves the refresh.
        assertFalse(app.text(), app.text().contains("喂药"))
        // the pet's reminders, where one is added
        compose.runOnUiThread { app.open("pet/reminders/$petId") }
        app.settle()
        app.tap("添加")
        app.type("请输入提醒名称", "喂药")
        app.tap("确认添加")
        app.settle()
        // Popping the back stack returns to the home tab already shown, rather than opening it
        // again.
        compose.runOnUiThread { app.navController().popBackStack() }
        app.settle()
        assertTrue(app.text(), app.text().contains("喂药"))
    }

    /** A reminder paused on the pet's reminders (RuleQueryTask) leaves the home tab's 待办提醒 on return. */
    @Test
    fun aReminderPausedLeavesTheTodosOnReturn() {
        val petId = signInWithPet()
        val user = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))
        BackendServer.store.add("remindRule", mapOf("petId" to JsonPrimitive(petId), "ruleName" to JsonPrimitive("洗澡"),
            "subType" to JsonPrimitive("custom"), "frequencyType" to JsonPrimitive("daily"), "startDate" to JsonPrimitive(LocalDate.now().toString())), user)
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.passGuide()
        assertTrue(app.text(), app.text().contains("洗澡"))
        compose.runOnUiThread { app.open("pet/reminders/$petId") }
        app.settle()
        app.tap("⏸")
        app.settle()
        compose.runOnUiThread { app.navController().popBackStack() }
        app.settle()
        // The same text must be gone after the pause, with no relaunch in between.
        assertFalse(app.text(), app.text().contains("洗澡"))
    }
}
