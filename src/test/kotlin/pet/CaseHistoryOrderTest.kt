/*
 * Seeds three medical records (recordType 3) for the signed-in user's pet, with times not in
 * order. It then opens pet/caseHistory and checks that the page text lists them from the latest
 * time to the earliest.
 */
package pet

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
import start.RunningApp
import stubs.backend.BackendServer

/** pet/caseHistory lists a pet's medical records newest first (DescendingTimeComparator). */
@RunWith(RobolectricTestRunner::class)
class CaseHistoryOrderTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun medicalRecordsAreListedNewestFirst() {
        val petId = signInWithPet()
        // userFor maps the saved token to its user, so the seeded records belong to the signed-in
        // account.
        val user = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))
        // Inserted January, March, February; the expected order is 咳嗽 (March), 呕吐 (February), 打喷嚏
        // (January), which differs from insertion order.
        for ((symptom, time) in listOf("打喷嚏" to "2024-01-05 08:00:00", "咳嗽" to "2024-03-02 09:30:00", "呕吐" to "2024-02-10 18:00:00")) {
            BackendServer.store.add("record", mapOf("petId" to JsonPrimitive(petId), "recordType" to JsonPrimitive("3"),
                "symptom" to JsonPrimitive(symptom), "recordTime" to JsonPrimitive(time)), user)
        }
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.open("pet/caseHistory/$petId")
        app.settle()
        val text = app.text()
        // The range 0 until also fails when 咳嗽 is missing, since indexOf then returns -1.
        assertTrue(text, text.indexOf("咳嗽") in 0 until text.indexOf("呕吐") && text.indexOf("呕吐") < text.indexOf("打喷嚏"))
    }
}
