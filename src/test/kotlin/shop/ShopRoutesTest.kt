package shop

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.api.AuthService
import app.cart.ShortcutRepository
import app.comment.navGraph
import app.common.AppContext
import app.session.LoginState
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** The shop, addresses, search, home tab and shortcuts routes, opened in the app's graph on the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopRoutesTest {
    @get:Rule val compose = createEmptyComposeRule()
    private lateinit var nav: NavHostController

    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String) = compose.waitUntil(10_000) { shows(text) }
    private fun tap(text: String) = compose.onAllNodesWithText(text).onFirst().performClick()
    // Toasts are posted to the main looper.
    private fun waitForToast(text: String) = compose.waitUntil(10_000) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        ShadowToast.showedToast(text)
    }

    private fun logIn(phone: String): Long {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start()
        AppContext.init(app)
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ShortcutRepository.sp = app.getSharedPreferences("sat_shortcuts", Context.MODE_PRIVATE)
        guide.AppGuide.sp = app.getSharedPreferences("app_guide", Context.MODE_PRIVATE)
        settings.AppSettings.sp = app.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        ApiClient.init(app)
        runBlocking {
            AuthService.sendSmsCode(phone)
            AuthService.loginWithPhone(phone, BackendServer.api.smsCode(phone)!!)
        }
        return BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))!!
    }

    /** Opens [route] of the app's graph, as the app's navigation does. */
    private var activity: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    private fun open(route: String) {
        activity?.pause()?.stop()?.destroy()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity!!.get().setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = route) {
                navGraph(this, nav, mutableStateOf(LoginState.LoggedIn), { r: Any? -> nav.navigate(r as String) }, { nav.popBackStack() })
            }
        }
    }

    /**
     * Closes the last page as open() closes the one before, so a load of it still in flight stops with it, then runs what
     * is left on the main looper. A page's state written after the test's last wait has Compose's main dispatcher post
     * its apply run and post no other until that one runs: dropped by the looper's reset between tests, it would leave
     * Compose's later state changes unapplied and no later page would get idle.
     */
    @org.junit.After
    fun closeActivity() {
        activity?.pause()?.stop()?.destroy()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun route() = compose.runOnIdle { nav.currentBackStackEntry?.destination?.route }

    /** shop/index: the exchange rules are read, goods are browsed, one opens its page and is bought with money: WeChat Pay answers unpaid; the order is made. */
    @Test
    fun goodsAreBoughtAndTheOrderIsListedUnpaid() {
        val uid = logIn("13500007001")
        BackendServer.store.add("userAddress", mapOf("receiverName" to JsonPrimitive("王五"), "receiverPhone" to JsonPrimitive("13912345678"),
            "address" to JsonPrimitive("宁波市中山路8号")), uid)
        BackendServer.store.rows("lotteryPrize").forEach { BackendServer.store.update("lotteryPrize", it["id"].toString().trim('"'), mapOf("prizeQuantity" to JsonPrimitive(0))) }
        BackendServer.store.add("lotteryPrize", mapOf("prizeName" to JsonPrimitive("猫爬架"), "prizeQuantity" to JsonPrimitive(2),
            "exchangePointsValue" to JsonPrimitive(0), "exchangeMoneyValue" to JsonPrimitive("9.9")), null)
        open("shop/index")
        waitFor("猫爬架")
        // 兑换说明 shows the mall's exchange rules (PointsRulesContent).
        tap("兑换说明")
        waitFor("三、兑换流程")
        tap("我知道了")
        tap("猫爬架")
        waitFor("立即兑换")
        assertEquals("point/goodsDetail/{skuId}/{prizeId}", route())
        tap("立即兑换")
        // the exchange sheet: the saved address is picked; its 立即兑换 (the page's own is first)
        waitFor("宁波市中山路8号")
        compose.onAllNodesWithText("立即兑换").onLast().performClick()
        // the order is paid through WeChat Pay, whose stand-in answers unpaid
        waitForToast("支付失败或已取消")
        compose.waitUntil(10_000) { BackendServer.store.rows("productorder").any { it["userId"].toString().trim('"') == uid.toString() } }
        // shop/express shows the order's goods, number and shop; a tap opens its card alone
        val orderNo = BackendServer.store.rows("productorder").first { it["userId"].toString().trim('"') == uid.toString() }["orderNo"].toString().trim('"')
        BackendServer.store.add("productorder", mapOf("orderNo" to JsonPrimitive("NO1"), "productName" to JsonPrimitive("猫砂")), uid)
        open("shop/express")
        waitFor("订单编号：$orderNo")
        assertEquals(true, shows("店铺名称:积分商城") && shows("猫爬架"))
        compose.onAllNodesWithText("查看物流详情").onFirst().performClick()
        compose.waitUntil(5_000) { shows("收起物流详情") }
        assertEquals(1, compose.onAllNodesWithText("查看物流详情").fetchSemanticsNodes().size)
    }

    /** shop/orders: an unpaid order's card cancels it (PayItemAction), and it is unpaid no more; a shipped one's card shows its tracking (ClickAction 4), whose number 复制 copies. */
    @Test
    fun anOrderIsCancelledAndAShippedOneTracked() {
        val uid = logIn("13500007010")
        BackendServer.store.add("productorder", mapOf("prizeName" to JsonPrimitive("猫砂盆"), "orderStatus" to JsonPrimitive(0)), uid)
        BackendServer.store.add("productorder", mapOf("prizeName" to JsonPrimitive("牵引绳"), "orderStatus" to JsonPrimitive(2),
            "com" to JsonPrimitive("顺丰速运"), "nu" to JsonPrimitive("SF1234567"),
            "data" to kotlinx.serialization.json.JsonArray(listOf(kotlinx.serialization.json.JsonObject(mapOf("time" to JsonPrimitive("2026-12-16 10:00"), "context" to JsonPrimitive("已签收")))))), uid)
        open("shop/orders")
        waitFor("猫砂盆")
        // The cards may lie below this small window: their click actions are run.
        compose.onAllNodesWithText("取消订单").onFirst().performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        waitForToast("已取消")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("取消订单").fetchSemanticsNodes().isEmpty() }
        compose.onAllNodesWithText("查看物流").onFirst().performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        waitFor("物流详情")
        // The carrier, its number and the steps (ScreenContentLambda2's tracking kind); 复制 copies the number.
        waitFor("SF1234567")
        waitFor("已签收")
        tap("复制")
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(android.content.ClipboardManager::class.java)!!
        assertEquals("SF1234567", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /** shop/address: an empty name, phone or address is refused with its message; an address is added, listed and deleted. */
    @Test
    fun anAddressIsCheckedAddedAndDeleted() {
        logIn("13500007002")
        open("shop/address")
        waitFor("保存地址")
        tap("保存地址")
        waitForToast("请填写姓名")
        compose.onNode(hasSetTextAction() and hasText("姓名")).performTextReplacement("孙七")
        tap("保存地址")
        waitForToast("请填写电话")
        compose.onNode(hasSetTextAction() and hasText("电话")).performTextReplacement("13612345678")
        tap("保存地址")
        waitForToast("请填写详细地址")
        compose.onNode(hasSetTextAction() and hasText("详细地址")).performTextReplacement("中山路9号")
        tap("保存地址")
        waitFor("删除")
        compose.onNodeWithText("删除").performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        compose.waitUntil(10_000) { !shows("删除") }
    }

    /** search: a word typed shows the matching users in the 用户 tab, a user is followed, and a row opens its page. */
    @Test
    fun aSearchShowsTheMatchingUsersByTab() {
        logIn("13500007003")
        open("search?tab=1")
        compose.onNode(hasSetTextAction()).performTextReplacement("7003")
        tap("用户")
        waitFor("用户7003")
        compose.onNodeWithText("关注").performClick()
        waitForToast("关注成功")
        waitFor("已关注")
        tap("用户7003")
        compose.waitUntil(5_000) { route() == "comment/perIndex/{userId}" }
    }

    /** search: a post search finds the published posts that hold the word, not a draft, and stores nothing. */
    @Test
    fun aPostSearchFindsPublishedPostsOnly() {
        val uid = logIn("13500007005")
        BackendServer.store.add("work", mapOf("title" to JsonPrimitive("橘猫晒太阳"), "status" to JsonPrimitive(1)), uid)
        BackendServer.store.add("work", mapOf("title" to JsonPrimitive("橘猫草稿"), "status" to JsonPrimitive(0)), uid)
        val works = BackendServer.store.rows("work").size
        open("search?tab=2")
        compose.onNode(hasSetTextAction()).performTextReplacement("橘猫")
        compose.onNode(hasText("搜索") and hasClickAction()).performClick()
        waitFor("橘猫晒太阳")
        assertEquals(false, shows("橘猫草稿"))
        assertEquals(works, BackendServer.store.rows("work").size)
    }

    /** shortcut/manager: a shortcut is moved up, a removed one is told and is added again by a tap on its chip; the header (ShortcutPanel) counts them. */
    @Test
    fun shortcutsAreOrderedRemovedAndAdded() {
        logIn("13500007004")
        ShortcutRepository.shortcuts.value = ShortcutRepository.defaults
        open("shortcut/manager")
        waitFor("外驱")
        compose.onAllNodesWithText("上移")[1].performClick()
        compose.waitUntil(5_000) { ShortcutRepository.shortcuts.value.first().label == "外驱" }
        compose.onAllNodesWithText("移除")[0].performClick()
        waitForToast("\ud83d\uddd1\ufe0f 已移除「外驱」")
        assertEquals(listOf("记异常", "剪指甲", "添加物品", "发帖"), ShortcutRepository.shortcuts.value.map { it.label })
        compose.onNodeWithText("（自定义 3/4，共 4/5）").assertExists()
        compose.onNodeWithText("驱虫").performScrollTo().performClick()
        compose.waitUntil(5_000) { ShortcutRepository.shortcuts.value.last().label == "驱虫" }
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("（自定义 4/4，共 5/5）"))
    }

    /** shortcut/manager's quick-add section (quickAddShortcutItem): at 5 shortcuts it is full (⚠️ 已达上限, a chip not chosen disabled); one removed, a 记账 category is added. */
    @Test
    fun quickAddStopsAtTheCap() {
        logIn("13500007014")
        ShortcutRepository.shortcuts.value = ShortcutRepository.defaults
        open("shortcut/manager")
        waitFor("⚠️ 已达上限")
        compose.onNodeWithText("✓ 记异常").assertExists()
        compose.onNodeWithText("🛁 洗澡").assertIsNotEnabled()
        compose.onAllNodesWithText("移除")[0].performClick()
        compose.waitUntil(5_000) { !shows("⚠️ 已达上限") }
        compose.onNodeWithText("🛁 洗澡").performScrollTo().performClick()
        compose.waitUntil(5_000) { ShortcutRepository.shortcuts.value.last().let { it.kind == "account" && it.cat == "洗澡" } }
        waitFor("⚠️ 已达上限")
    }

    /** tab_home (the main route's first tab): a pet card, the bell and a work of the feed open their pages (a video's card, with the play badge, the video feed); pulled down, the feed and pets reload. */
    @Test
    fun homeCardsAndEntriesOpenTheirPages() {
        val uid = logIn("13500007005")
        BackendServer.store.add("pet", mapOf("petName" to JsonPrimitive("豆豆")), uid)
        BackendServer.store.add("work", mapOf("title" to JsonPrimitive("柯基日常"), "workType" to JsonPrimitive("2"),
            "coverImage" to JsonPrimitive("kj.jpg")), uid)
        // The home guide was seen.
        settings.AppSettings.sp.edit().putBoolean("home_guide_v1_shown", true).commit()
        open("main")
        waitFor("豆豆")
        compose.onAllNodesWithText("豆豆").onLast().performClick()
        compose.waitUntil(5_000) { route() == "pet/detail/{petId}" }
        compose.runOnIdle { nav.popBackStack() }
        compose.onNode(androidx.compose.ui.test.SemanticsMatcher("the bell") { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick)?.label == "通知" }).performClick()
        compose.waitUntil(5_000) { route() == "mine/notice" }
        compose.runOnIdle { nav.popBackStack() }
        // The home list (its bill section at the top, its search row pinned once scrolled), scrolled to a text as a swipe does.
        val home = hasScrollToNodeAction() and (hasAnyChild(hasText("账单")) or hasAnyChild(hasText("搜索")))
        fun scrollTo(text: String) = compose.waitUntil(10_000) { runCatching { compose.onNode(home).performScrollToNode(hasText(text)) }.isSuccess }
        scrollTo("柯基日常")
        // a video's card carries the play badge, and opens the video feed (DeferredAction kind 1)
        assertTrue(shows("▶"))
        compose.onAllNodesWithText("柯基日常").onLast().performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        compose.waitUntil(5_000) { route() == "video/feed/{workId}" }
        compose.runOnIdle { nav.popBackStack() }
        // Pulled down, the feed shows a work posted since, and the pets one added since (LaunchAction, LocationRefresh).
        BackendServer.store.add("work", mapOf("title" to JsonPrimitive("泰迪洗澡")), uid)
        BackendServer.store.add("pet", mapOf("petName" to JsonPrimitive("团团")), uid)
        scrollTo("豆豆")
        compose.onNode(home).performTouchInput { swipeDown() }
        waitFor("团团")
        scrollTo("泰迪洗澡")
        // The feed's card lies under the bottom bar of this small window: its click action is run.
        compose.onAllNodesWithText("泰迪洗澡").onLast().performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        compose.waitUntil(5_000) { route()?.startsWith("comment/index/") == true }
    }

    /** tab_home with notifications off: the prompt asks once, and 去开启 asks for the permission (API 33 and up) and closes it. */
    @Test
    fun theHomeTabAsksForNotifications() {
        logIn("13500007011")
        settings.AppSettings.sp.edit().putBoolean("home_guide_v1_shown", true).commit()
        val notifications = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java)
        org.robolectric.Shadows.shadowOf(notifications).setNotificationsEnabled(false)
        open("main")
        waitFor("开启通知")
        tap("去开启")
        compose.waitUntil(5_000) { !shows("及时收到提醒") }
        assertEquals(true, SessionManager.sp.getBoolean("notify_system_asked", false))
    }

    /** tab_home: the function entries (积分商城, 我的订单, 积分中心) open their pages. */
    @Test
    fun homeEntriesOpenTheirPages() {
        logIn("13500007006")
        settings.AppSettings.sp.edit().putBoolean("home_guide_v1_shown", true).commit()
        for ((entry, page) in listOf("积分商城" to "shop/index", "我的订单" to "shop/orders", "积分中心" to "point/index")) {
            open("main")
            waitFor(entry)
            tap(entry)
            compose.waitUntil(5_000) { compose.runOnUiThread { nav.currentBackStackEntry?.destination?.route } == page }
        }
    }
}
