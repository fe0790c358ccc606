package start

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.session.SessionManager
import comment.openSignedIn
import com.torvevel.babyfriend.MainActivity
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import pet.signInWithPet
import stubs.backend.BackendServer
import java.time.LocalDate

/** The app's start, as the start command runs it: BabyFriendApp, then MainActivity on the splash. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val compose = createEmptyComposeRule()

    companion object {
        @JvmStatic @BeforeClass fun backEnd() {
            BackendServer.start()
        }
    }

    private val app by lazy { RunningApp(compose) }

    /** The app as the start command runs it: its effects as on a device. */
    private val started by lazy { RunningApp(compose, deviceEffects = true) }

    @After fun close() {
        app.close()
        started.close()
    }

    /** A clean install shows the splash first, then the login page. */
    @Test
    fun startsOnTheSplashThenLogin() {
        val first = app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        // the splash shows the app's name
        assertEquals("BabyFriend", first.lines().first())
        app.settle()
        assertEquals("login", app.route())
        assertTrue(app.text(), app.text().contains("手机号登录"))
    }

    /** A reminder's notification, tapped while signed in, opens that pet's to-do list. */
    @Test
    fun pushIntentOpensItsRoute() {
        val petId = signInWithPet()
        val user = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))
        val rule = BackendServer.store.add("remindRule", mapOf("petId" to JsonPrimitive(petId), "ruleName" to JsonPrimitive("洗澡"),
            "subType" to JsonPrimitive("custom"), "frequencyType" to JsonPrimitive("daily"), "startDate" to JsonPrimitive(LocalDate.now().toString())), user)
        val ruleId = rule["id"].toString().trim('"')
        val payload = """{"type":"remind","route":"pet/remind/todo","petId":"$petId","remindId":"$ruleId","pushId":"p1"}"""

        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN).putExtra("payload", payload))
        app.settle()

        assertTrue(app.route()!!, app.route()!!.startsWith("pet/remind/todo"))
        assertTrue(app.text(), app.text().contains("洗澡"))
    }

    /** tap: takes the top window's text first: the goods sheet's own 立即兑换 over the page's, which asks for an address. */
    @Test
    fun tapTakesTheTopWindowFirst() {
        started.openSignedIn {
            val id = BackendServer.store.rows("lotteryPrize").first { it["prizeName"] == JsonPrimitive("逗猫棒") }["id"].toString().trim('"')
            "point/goodsDetail/$id/$id"
        }
        listOf("tap:立即兑换", "tap:立即兑换").forEach { started.step(it); started.settle() }
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast())
    }

    /** A points award shows its toast, "+N 积分 · remark", on the page that earned it (the root's ToastCollector): point/index's check-in. */
    @Test
    fun aPointsAwardShowsItsToast() {
        started.openSignedIn { "point/index" }
        started.tap("立即签到")
        started.settle()
        assertEquals("+10 积分 · 每日签到", ShadowToast.getTextOfLatestToast())
    }

    /** check: takes the switch of the row that holds its text, not the first of the group (置顶聊天's). */
    @Test
    fun checkTakesTheSwitchOfItsRow() {
        started.openSignedIn { "mine/pwd/chatset/1001" }
        started.step("check:消息免打扰")
        started.settle()
        assertTrue(started.text(), started.text().contains("置顶聊天\n[ ]\n消息免打扰\n[x]"))
    }

    /** hold: presses a text long: a comment's menu opens. */
    @Test
    fun holdPressesLong() {
        started.openSignedIn { user ->
            BackendServer.store.add("comment", mapOf("workId" to JsonPrimitive("w1"), "content" to JsonPrimitive("路过")), user)
            "comment/index/w1"
        }
        // on its row off its words (its words take a tap on a mention)
        started.step("hold:回复")
        started.settle()
        assertTrue(started.text(), started.text().contains("举报"))
    }
}
