package pet

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.session.SessionManager
import com.torvevel.babyfriend.MainActivity
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp
import stubs.backend.BackendServer
import java.time.LocalDate

/** The pet pages as the running app opens them by route (signed in, one cat, the back-end stand-in). */
@RunWith(RobolectricTestRunner::class)
class PetRoutesTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    private fun openSignedIn(route: String) {
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.open(route)
        app.settle()
    }

    /** pet/reminders: a custom reminder is added, listed, then paused. */
    @Test
    fun remindersRouteAddsAndPausesAReminder() {
        val petId = signInWithPet()
        openSignedIn("pet/reminders/$petId")
        assertTrue(app.route()!!, app.route()!!.startsWith("pet/reminders/"))

        app.tap("添加")
        app.type("请输入提醒名称", "喂药")
        app.tap("确认添加")
        app.settle()
        assertTrue(app.text(), app.text().contains("喂药"))
        assertFalse(app.text(), app.text().contains("添加自定义提醒"))

        app.tap("⏸")
        app.settle()
        assertTrue(app.text(), app.text().lines().contains("▶"))
    }

    /** pet/reminders' list body (reminderListContent): 多选暂停 pauses the rules checked together, 一键恢复 resumes them all. */
    @Test
    fun remindersArePausedTogetherAndResumedAll() {
        val petId = signInWithPet()
        val user = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))
        for (name in listOf("洗澡", "喂药")) BackendServer.store.add("remindRule", mapOf("petId" to JsonPrimitive(petId), "ruleName" to JsonPrimitive(name),
            "subType" to JsonPrimitive("custom"), "frequencyType" to JsonPrimitive("daily"), "startDate" to JsonPrimitive(LocalDate.now().toString())), user)
        openSignedIn("pet/reminders/$petId")
        app.tap("☑ 多选暂停")
        app.tap("洗澡")
        app.tap("喂药")
        assertTrue(app.text(), app.text().contains("已选 2 条"))
        app.tap("⏸ 暂停选中")
        app.settle()
        assertTrue(app.text(), app.text().contains("▶ 一键恢复") && !app.text().contains("已选"))
        assertEquals(2, BackendServer.store.rows("remindRule").count { it["paused"]?.toString() == "1" })
        app.tap("▶ 一键恢复")
        app.settle()
        assertFalse(app.text(), app.text().contains("▶ 一键恢复"))
    }

    /** pet/remind/todo: today's entry of a daily rule is completed and leaves the overdue/today list; back on pet/reminders the rule reads 上次 today, 下次 tomorrow. */
    @Test
    fun todoRouteCompletesTodaysEntry() {
        val petId = signInWithPet()
        val user = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))
        BackendServer.store.add("remindRule", mapOf("petId" to JsonPrimitive(petId), "ruleName" to JsonPrimitive("洗澡"),
            "subType" to JsonPrimitive("custom"), "frequencyType" to JsonPrimitive("daily"), "startDate" to JsonPrimitive(LocalDate.now().toString())), user)
        openSignedIn("pet/reminders/$petId")
        app.open("pet/remind/todo?petId=$petId")
        app.settle()
        assertTrue(app.text(), app.text().contains("今日到期"))

        app.tap("完成")
        app.settle()
        assertFalse(app.text(), app.text().contains("今日到期"))
        assertTrue(app.text(), app.text().contains("洗澡"))
        app.tap("返回")
        app.settle()
        val today = LocalDate.now()
        assertTrue(app.text(), app.text().contains("上次 $today") && app.text().contains("下次 ${today.plusDays(1)}"))
    }

    /** pet/abnormal: an abnormality is recorded for the pet and joins the list below the form. */
    @Test
    fun abnormalRouteRecordsAnEntry() {
        val petId = signInWithPet()
        openSignedIn("pet/abnormal/$petId")
        assertTrue(app.route()!!, app.route()!!.startsWith("pet/abnormal/"))

        app.tap("腹泻")
        app.type("腹泻", "中午")
        // the start command's type: replaces the field's text
        app.type("腹泻", "早上吐了两次")
        // the page title and the submit button both read 记录异常: a tap goes to the button
        app.tap("记录异常")
        app.settle()
        assertEquals(app.text(), 2, app.text().lines().count { it == "腹泻" })
        assertTrue(app.text(), app.text().contains("早上吐了两次") && !app.text().contains("中午"))
        // once saved the form is reset to the first type (ScreenActions kind 4), which a second save records
        app.tap("记录异常")
        app.settle()
        assertEquals(app.text(), 2, app.text().lines().count { it == "呕吐" })
    }

    /** pet/abnormal lists the pet's abnormal records only: the stand-in's pet/record/pageList answers by recordType and petIds. */
    @Test
    fun abnormalRouteListsThePetsAbnormalRecordsOnly() {
        val petId = signInWithPet()
        val user = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))
        for ((pet, type, subType) in listOf(Triple("0", "3", "打喷嚏"), Triple(petId, "2", "零食"), Triple(petId, "3", "流鼻涕"))) {
            BackendServer.store.add("record", mapOf("petIds" to kotlinx.serialization.json.JsonArray(listOf(JsonPrimitive(pet))),
                "recordType" to JsonPrimitive(type), "subType" to JsonPrimitive(subType)), user)
        }
        openSignedIn("pet/abnormal/$petId")
        assertTrue(app.text(), app.text().contains("流鼻涕") && !app.text().contains("零食") && !app.text().contains("打喷嚏"))
    }

    /** pet/abnormal: the record's pets are chosen through ItemRowLambda kind 0, which keeps the last one (至少保留 1 只宠物). */
    @Test
    fun abnormalRecordKeepsItsLastPet() {
        val petId = signInWithPet()
        BackendServer.store.add("pet", mapOf("petName" to JsonPrimitive("旺财"), "petType" to JsonPrimitive(1)),
            BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null)))
        openSignedIn("pet/abnormal/$petId")
        app.tap("咪咪")
        app.settle()
        assertEquals("至少保留 1 只宠物", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        app.tap("记录异常")
        app.settle()
        assertEquals(petId, (BackendServer.store.rows("record").last()["petId"] as JsonPrimitive).content)
    }
}
