/*
 * Signs in with a pet, launches MainActivity and opens that pet's new medical record form. It
 * types a symptom, then taps the + tile and answers the pending activity-result request with a
 * small file from the cache directory. Once the × of the picked picture shows, saving must store a
 * record whose images field contains an uploaded url.
 */
package adoption

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.torvevel.babyfriend.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pet.signInWithPet
import start.RunningApp
import stubs.backend.BackendServer
import stubs.backend.text

/** pet/newMedical's form is OrderPageLambda.buildConsultSection: a picked picture is uploaded and sent with the record. */
@RunWith(RobolectricTestRunner::class)
class ConsultPicturesTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aPickedPictureIsSentWithTheMedicalRecord() {
        // Returns the id of the pet created for the signed-in user, which the route below needs.
        val petId = signInWithPet()
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.open("pet/newMedical/$petId")
        app.settle()
        app.type("症状", "流泪")
        // tap returns whether a node was found and clicked, so a missing + tile fails here.
        assertTrue(app.tap("+"))
        app.settle(2)
        val shadow = shadowOf(app.activity)
        // The file holds 64 arbitrary bytes; only its Uri matters to the picker result.
        val file = File(app.activity.cacheDir, "picked.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Answers the request that the + tile started, with the file's Uri as the result data.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        app.settle()
        assertTrue(app.text(), app.text().contains("×"))
        app.tap("保存")
        app.settle()
        // The last record whose symptom is 流泪; last throws if no such record was saved.
        val record = BackendServer.store.rows("record").last { it["symptom"].text() == "流泪" }
        // The record's text is the failure message, so a miss shows what was actually stored.
        assertTrue(record.toString(), record["images"].text().orEmpty().contains("url"))
    }
}
