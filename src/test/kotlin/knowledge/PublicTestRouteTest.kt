package knowledge

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import comment.openSignedIn
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.RunningApp
import stubs.backend.BackendServer
import java.io.File

/**
 * The public tests in the running app: browsed, opened, applied for (a missing field refused), then the report written and published from my
 * tests; the square's banner, its recruiting cards and its next page.
 */
@RunWith(RobolectricTestRunner::class)
class PublicTestRouteTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose) }
    @After fun close() = app.close()

    @Test
    fun aTestIsAppliedForAndItsReportPublished() {
        app.openSignedIn { user ->
            BackendServer.store.add("testing", mapOf("testingName" to JsonPrimitive("猫粮试吃"), "testingContent" to JsonPrimitive("新口味猫粮免费试吃"),
                "applyEndTime" to JsonPrimitive("2030-01-01 00:00:00")), null)
            BackendServer.store.add("userAddress", mapOf("receiverName" to JsonPrimitive("张三"), "detailAddress" to JsonPrimitive("西湖区1号")), user)
            "publictest/square"
        }
        app.tap("猫粮试吃")
        app.settle()
        assertTrue(app.text(), app.text().contains("新口味猫粮免费试吃"))
        app.tap("参与报名")
        app.settle()
        app.tap("咪咪")
        app.type("申请理由", "家里三只猫")
        app.tap("提交申请")
        app.settle()
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast())
        app.tap("张三")
        app.tap("1-3年")
        app.tap("提交申请")
        app.settle()
        val apply = BackendServer.store.rows("apply").single()
        assertEquals("家里三只猫", apply["applyReason"].toString().trim('"'))
        // the card offers 写报告 once the test's goods are received (status 3)
        BackendServer.store.update("apply", apply["applyId"].toString().trim('"'), mapOf("status" to JsonPrimitive(3)))

        app.open("publictest/my")
        app.settle()
        app.tap("写报告")
        app.settle()
        app.type("报告标题", "猫咪很爱吃")
        app.type("报告内容", "三只都吃光了")
        app.tap("添加图片")
        val picture = File(app.activity.cacheDir, "bowl.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val pick = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        app.settle()
        app.tap("发布报告")
        app.settle()
        val report = BackendServer.store.rows("article").single()
        assertEquals("猫咪很爱吃", report["articleTitle"].toString().trim('"'))
        assertEquals(apply["applyId"].toString().trim('"'), report["applyId"].toString().trim('"'))

        app.open("publictest/list")
        app.settle()
        app.tap("猫咪很爱吃")
        app.settle()
        // the report's HTML body in its web view (ScreenFactory kind 14), as the start prints it
        assertEquals(listOf("三只都吃光了"), app.webPages())
    }

    /** The featured tests (showType 1) are the square's banner (ScreenContentLambda 6), which moves on by itself (CarouselListAutoSwitch). */
    @Test
    fun theFeaturedTestsAreItsBanner() {
        app.openSignedIn {
            listOf("猫砂试用", "狗粮试吃").forEach { BackendServer.store.add("testing", mapOf("title" to JsonPrimitive(it), "showType" to JsonPrimitive(1)), null) }
            "publictest/square"
        }
        assertTrue(app.text(), app.text().contains("PUBLIC TESTING\n狗粮试吃"))
        assertTrue(compose.bannerMovesOn())
    }

    /** With no test to feature, the banner shows its three PUBLIC TESTING pages (ScreenContentLambda 5), moved on every 3 s (CarouselAutoSwitch). */
    @Test
    fun withNoTestTheBannerShowsItsThreePages() {
        app.openSignedIn {
            BackendServer.store.delete("testing", BackendServer.store.rows("testing").map { it["id"].toString().trim('"') })
            "publictest/square"
        }
        assertTrue(app.text(), app.text().contains("PUBLIC TESTING\n新品免费试用") && "真实体验分享" !in app.text())
        compose.mainClock.advanceTimeBy(3_500)
        assertTrue(app.text(), app.text().contains("PUBLIC TESTING\n真实体验分享"))
    }

    /** The 众测 panel (PetActivityContent 4) shows a featured test as its recruiting card (PetPageLambda 11); 报名参与 opens the test. */
    @Test
    fun aFeaturedTestIsARecruitingCard() {
        app.openSignedIn {
            BackendServer.store.add("testing", mapOf("title" to JsonPrimitive("猫砂试用"), "showType" to JsonPrimitive(1), "marketPrice" to JsonPrimitive(99),
                "quantity" to JsonPrimitive(5), "appliedCount" to JsonPrimitive(3)), null)
            "publictest/square"
        }
        val text = app.text()
        assertTrue(text, listOf("产品众测 · 真实体验", "搜索感兴趣的众测活动", "HOT · 火热招募", "市场价\n￥99\n库存\n5", "+ 3 人已获取资格").all { it in text })
        assertTrue(app.tap("报名参与"))
        app.settle()
        assertEquals("publictest/detail/{testId}", app.route())
    }

    /** The square's next page of tests comes when the end of its list is reached (loadMoreComments). */
    @Test
    fun theNextPageComesAtTheListsEnd() {
        app.openSignedIn {
            (1..11).forEach { BackendServer.store.add("testing", mapOf("testingName" to JsonPrimitive("第${it}号")), null) }
            "publictest/square"
        }
        // newest first, ten a page: 第1号 is on the second
        assertTrue(app.text(), "第2号" in app.text() && "第1号" !in app.text())
        compose.onNode(hasScrollAction() and hasAnyDescendant(hasText("第2号"))).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 1e6f) }
        app.settle()
        assertTrue(app.text(), "第1号" in app.text())
    }
}

/** Whether the first pager shown (a banner) stands on its first page and has left it 3.5 s later, moved on by itself. */
internal fun ComposeTestRule.bannerMovesOn(): Boolean {
    val banner = onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))[0]
    fun offset() = banner.fetchSemanticsNode().config[SemanticsProperties.HorizontalScrollAxisRange].value()
    val first = offset()
    mainClock.advanceTimeBy(3_500)
    return first == 0f && offset() > 0f
}
