/*
 * Covers the lost-pet clue form in the running app. An emergency record is seeded for the
 * signed-in user, and its detail page is opened. The form is filled through its text fields and
 * through the platform date and time dialogs. The first test checks the toast for a missing place
 * and then the stored and listed clue time. The second attaches a picture and checks the stored
 * images value.
 */
package shop

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.RunningApp
import stubs.backend.BackendServer

/** lostpet/detail/{workId}: a clue is uploaded through the clue form (place, date, time, note) and listed under the lost pet. */
@RunWith(RobolectricTestRunner::class)
class ClueUploadTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose, deviceEffects = true) }

    @After fun close() = app.close()

    /**
     * Adds the emergency record owned by the signed-in user and returns its id, which both the
     * route and the later record lookup use.
     */
    private fun openTheForm(): String {
        var workId = ""
        app.openSignedIn { user ->
            workId = BackendServer.store.add("emergency", mapOf("title" to JsonPrimitive("走失橘猫"), "description" to JsonPrimitive("戴蓝色项圈")), user)["id"]!!
                .jsonPrimitive.content
            "lostpet/detail/$workId"
        }
        return workId
    }

    private fun fill() {
        app.type("请填写地点", "西湖公园北门")
        // The year field opens a platform DatePickerDialog rather than a Compose node, so it is
        // reached through ShadowDialog.
        app.tap("年")
        // updateDate takes a zero-based month, so 4 is the fifth month. With day 3 and the time
        // 18:05 set next, clueTime is stored with month 05, day 03 and 18:05:00.
        app.settle(2)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, 4, 3); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        app.settle(2)
        app.tap("时")
        app.settle(2)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(18, 5); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        app.settle(2)
    }

    @Test
    fun aClueIsUploadedAndListed() {
        val workId = openTheForm()
        // the list: the pet's header, 线索记录 and, with no clue yet, 暂无线索
        assertTrue(app.text(), app.text().contains("戴蓝色项圈") && app.text().contains("线索记录") && app.text().contains("暂无线索"))
        assertTrue(app.tap("上传寻宠线索"))
        app.settle()
        // With no place typed, submitting fails locally with the 请填写出现地点 toast; fill supplies the
        // place afterwards.
        assertTrue(app.tap("提交"))
        app.settle(2)
        assertTrue(ShadowToast.showedToast("请填写出现地点"))
        fill()
        app.type("请输入补充线索", "躲在长椅下面")
        app.tap("提交")
        app.settle()

        // The last record row carrying this workId is taken as the clue just submitted.
        val clue = BackendServer.store.rows("record").last { it["workId"]?.jsonPrimitive?.content == workId }
        assertEquals("2026-05-03 18:05:00", clue["clueTime"]!!.jsonPrimitive.content)
        // The listed line joins time, place and note with single spaces.
        assertTrue(app.text(), app.text().contains("2026-05-03 18:05:00 西湖公园北门 躲在长椅下面"))
    }

    /** The clue form's picture goes up through PhotoResultHandler kind 3 (uploadImages), as "clue". */
    @Test
    fun aCluesPictureIsUploadedAsClue() {
        val workId = openTheForm()
        app.tap("上传寻宠线索")
        app.settle()
        app.tap("添加图片")
        app.settle()
        // pick must report true, meaning an image went to the chooser that 添加图片 opened.
        assertTrue(app.pick(40, 30))
        app.settle()
        fill()
        app.tap("提交")
        app.settle()
        val clue = BackendServer.store.rows("record").last { it["workId"]?.jsonPrimitive?.content == workId }
        // Only checks that the images value contains clue_, not the full stored name.
        assertTrue(clue["images"].toString(), clue["images"]!!.jsonPrimitive.content.contains("clue_"))
    }
}
