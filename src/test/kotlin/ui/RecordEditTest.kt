package ui

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.session.SessionManager
import com.torvevel.babyfriend.MainActivity
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pet.signInWithPet
import start.RunningApp
import stubs.backend.BackendServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A record edited on the calendar tab (EntryHandler kind 0): saved, the editor closes and the day shows the new remark. */
@RunWith(RobolectricTestRunner::class)
class RecordEditTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose, deviceEffects = true) }

    @After fun close() = app.close()

    @Test
    fun anEditedRemarkIsSavedAndShown() {
        val petId = signInWithPet()
        // The record must belong to the signed-in user, found from the token the session keeps.
        val user = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))
        // Today's date, in the format recordTime uses, so the record falls on the day the calendar
        // shows.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        BackendServer.store.add("record", mapOf("petId" to JsonPrimitive(petId), "recordType" to JsonPrimitive(0),
            "subType" to JsonPrimitive("驱虫"), "remark" to JsonPrimitive("喂了驱虫药"), "recordTime" to JsonPrimitive("$today 09:30:00")), user)
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.passGuide()
        app.tap("日历")
        app.settle()
        // Fails with the screen's text if no edit button was found.
        assertTrue(app.text(), app.tap("编辑"))
        app.settle()
        // recordType 0 hides the amount: the first field after the title is the remark
        assertTrue(app.type("编辑记录", "和体外驱虫"))
        app.tap("保存")
        app.settle()
        val text = app.text()
        // The editor's title being gone shows it closed; the new remark shows the save reached the
        // day's list.
        assertTrue(text, "编辑记录" !in text && "和体外驱虫" in text)
    }
}
