package shop

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.api.AuthService
import app.comment.navGraph
import app.common.AppContext
import app.session.LoginState
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import stubs.backend.BackendServer

/** The points pages: check-in (point/index), the lottery, its records' exchange, goods for points and the points records. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PointsTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Logs a phone number in as the app does, gives the user [extra] points; returns the user id and balance. */
    private fun logIn(phone: String, extra: Int): Pair<Long, Int> {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start()
        AppContext.init(app)
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(app)
        runBlocking {
            AuthService.sendSmsCode(phone)
            AuthService.loginWithPhone(phone, BackendServer.api.smsCode(phone)!!)
        }
        val uid = BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))!!
        BackendServer.store.add("pointsRecord", mapOf("points" to JsonPrimitive(extra), "type" to JsonPrimitive("task"), "remark" to JsonPrimitive("完成任务")), uid)
        return uid to balance(uid)
    }

    private fun balance(uid: Long) = BackendServer.store.rows("pointsRecord").filter { it["userId"].toString() == uid.toString() }
        .sumOf { it["points"].toString().trim('"').toInt() }

    /** Opens [route] of the app's graph, as the app's navigation does. */
    private lateinit var nav: NavHostController

    private fun open(route: String) {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = route) {
                navGraph(this, nav, mutableStateOf(LoginState.LoggedIn), { r: Any? -> nav.navigate(r as String) }, { nav.popBackStack() })
            }
        }
    }

    /** The one prize in stock: the stand-in's own prizes are taken out of stock first. */
    private fun prize(name: String, fields: Map<String, JsonPrimitive>): kotlinx.serialization.json.JsonObject {
        BackendServer.store.rows("lotteryPrize").forEach { BackendServer.store.update("lotteryPrize", it["id"].toString(), mapOf("prizeQuantity" to JsonPrimitive(0))) }
        return BackendServer.store.add("lotteryPrize", mapOf("prizeName" to JsonPrimitive(name), "prizeQuantity" to JsonPrimitive(1)) + fields, null)
    }

    private fun address(uid: Long, text: String) = BackendServer.store.add("userAddress", mapOf("receiverName" to JsonPrimitive("王五"),
        "receiverPhone" to JsonPrimitive("13912345678"), "address" to JsonPrimitive(text)), uid)

    /** point/index: a check-in adds to the balance shown; 签到规则 shows the rules. */
    @Test
    fun checkInAddsToTheBalanceShown() {
        val (_, points) = logIn("13500008888", 25)
        open("point/index")
        waitForText("我的积分：$points")

        compose.onNodeWithText("立即签到").performClick()
        // The week list starts a new run with today's check-in.
        waitForText("签到成功，已连续签到 1 天")
        waitForText("我的积分：${points + 10}")
        compose.onNodeWithText("确定").performClick()
        // 签到规则 shows the sign-in rules (PointsRulesContent).
        compose.onNodeWithText("签到规则").performClick()
        waitForText("2.连续签到奖励")
    }

    /** point/index: 去完成 opens the app's page for the task's link (ActionLambda kind 17): the data file's first task, a pet task (pet/record/add), opens 记日常 of the current pet. */
    @Test
    fun aTaskOpensItsPage() {
        val (uid, _) = logIn("13500008885", 0)
        val pet = BackendServer.store.add("pet", mapOf("petName" to JsonPrimitive("咪咪")), uid)["petId"].toString().trim('"')
        app.care.PetListRepository.petList.value = null
        open("point/index")
        waitForText("记一次日常")

        compose.onAllNodesWithText("去完成")[0].performClick()
        // the pets load resumes on the main thread's queue
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); compose.runOnUiThread { nav.currentBackStackEntry?.arguments?.getString("petId") } == pet }
        assertEquals("pet/daily/{petId}?preCat={preCat}", compose.runOnUiThread { nav.currentDestination?.route })
    }

    /** point/lottery: a draw takes the configured cost off the balance shown and shows the prize won. */
    @Test
    fun aDrawCostsItsPointsAndShowsThePrize() {
        val (uid, points) = logIn("13500008881", 30)
        BackendServer.store.add("config", mapOf("configKey" to JsonPrimitive("lottery.consume.points"), "configValue" to JsonPrimitive("20")), null)
        prize("猫抓板", mapOf("prizeType" to JsonPrimitive("1")))
        open("point/lottery")
        waitForText("消耗 20 积分")
        waitForText("我的积分：$points")

        compose.onNodeWithText("立即抽奖").performClick()
        waitForText("我的积分：${points - 20}")
        // The highlight runs round the wheel for some seconds before it stops on the prize.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        waitForText("恭喜中奖")
        assertEquals(points - 20, balance(uid))
        assertEquals("1", BackendServer.store.rows("lotteryRecord").single { it["userId"].toString() == "$uid" }["status"].toString().trim('"'))
    }

    /** point/lotteryRecord: a won prize waiting for exchange is sent to the address chosen. */
    @Test
    fun aWonPrizeIsExchangedToTheChosenAddress() {
        val (uid, _) = logIn("13500008882", 0)
        val home = address(uid, "杭州市西湖路1号")
        val record = BackendServer.store.add("lotteryRecord", mapOf("prizeName" to JsonPrimitive("宠物窝"), "status" to JsonPrimitive(1)), uid)
        open("point/lotteryRecord")
        waitForText("宠物窝")

        compose.onNodeWithText("去兑换").performClick()
        waitForText("杭州市西湖路1号")
        compose.onNodeWithText("杭州市西湖路1号").performClick()
        compose.onNodeWithText("确定").performClick()
        val recordId = record["id"].toString()
        compose.waitUntil(10_000) { BackendServer.store.get("lotteryRecord", recordId)!!["status"].toString().trim('"') == "2" }
        val exchanged = BackendServer.store.get("lotteryRecord", recordId)!!
        assertEquals("2", exchanged["status"].toString().trim('"'))
        assertEquals(home["id"].toString().trim('"'), exchanged["addressId"].toString().trim('"'))
    }

    /** point/lotteryRecord: the counters (ShopComposables.renderCounters) show the prizes won and those waiting for exchange. */
    @Test
    fun theCountersShowThePrizesWonAndThoseWaiting() {
        val (uid, _) = logIn("13500008886", 0)
        BackendServer.store.add("lotteryRecord", mapOf("prizeName" to JsonPrimitive("猫砂"), "status" to JsonPrimitive(1)), uid)
        BackendServer.store.add("lotteryRecord", mapOf("prizeName" to JsonPrimitive("逗猫棒"), "status" to JsonPrimitive(2)), uid)
        BackendServer.store.add("lotteryRecord", mapOf("prizeName" to JsonPrimitive("牵引绳"), "status" to JsonPrimitive(2)), uid)
        open("point/lotteryRecord")
        waitForText("总中奖次数")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("3").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, compose.onAllNodesWithText("1").fetchSemanticsNodes().size)
    }

    /** point/goodsDetail: goods are exchanged for points to the chosen address, one saved while the page is open; the balance pays for them. */
    @Test
    fun goodsAreExchangedForPoints() {
        val (uid, points) = logIn("13500008883", 60)
        val goods = prize("狗粮礼包", mapOf("exchangePointsValue" to JsonPrimitive(50), "prizeQuantity" to JsonPrimitive(3)))
        val id = goods["id"].toString().trim('"')
        open("point/goodsDetail/$id/$id")
        waitForText("狗粮礼包")

        compose.onNodeWithText("立即兑换").performClick()
        // Saved as the address page saves it: the session refresh loads the page's addresses again (ImageInterceptor).
        runBlocking { app.address.saveAddressCoroutine(false, kotlinx.serialization.json.buildJsonObject { put("receiverName", "王五")
            put("receiverPhone", "13912345678"); put("address", "宁波市中山路8号") }, app.address.AddressViewModel3()) }
        // The exchange sheet: the address just saved is picked, and its 立即兑换 (the page's own is first).
        waitForText("宁波市中山路8号")
        compose.onAllNodesWithText("立即兑换").onLast().performClick()
        waitForText("兑换成功")
        assertEquals(points - 50, balance(uid))
    }

    /** point/detail: the points records are listed with their titles and amounts. */
    @Test
    fun thePointsRecordsAreListed() {
        logIn("13500008884", 15)
        open("point/detail")
        waitForText("完成任务")
        waitForText("15")
    }
}
