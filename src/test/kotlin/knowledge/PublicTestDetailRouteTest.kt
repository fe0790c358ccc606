package knowledge

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp
import stubs.backend.BackendServer

/** A public test's detail (publictest/detail/{testId}, SignupEventCard) in the running app: kept as a favourite, and a contact shown. */
@RunWith(RobolectricTestRunner::class)
class PublicTestDetailRouteTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose) }
    @After fun close() = app.close()

    @Test
    fun theTestIsKeptAndItsContactShown() {
        app.openSignedIn {
            BackendServer.store.add("statistics", mapOf("name" to JsonPrimitive("mengchong_kf")), null)
            val test = BackendServer.store.add("testing", mapOf("title" to JsonPrimitive("猫砂试用"), "applyEndTime" to JsonPrimitive("2030-01-01 00:00:00")), null)
            "publictest/detail/" + test["testingId"].toString().trim('"')
        }
        assertTrue(app.text(), app.text().contains("猫砂试用"))
        assertTrue(app.text(), app.text().contains("参与报名"))
        assertTrue(app.tap("收藏"))
        app.settle()
        assertTrue(app.text(), app.text().contains("★"))
        assertTrue(app.tap("联系"))
        app.settle()
        assertTrue(app.text(), app.text().contains("微信号：mengchong_kf"))
    }

    /** A test whose sign-up ends later today still takes sign-ups: its started day is counted. */
    @Test
    fun aTestEndingLaterTodayStillTakesSignUps() {
        app.openSignedIn {
            val test = BackendServer.store.add("testing", mapOf("title" to JsonPrimitive("猫砂试用"),
                "applyEndTime" to JsonPrimitive("${java.time.LocalDate.now()} 23:59:59")), null)
            "publictest/detail/" + test["testingId"].toString().trim('"')
        }
        assertTrue(app.text(), app.text().contains("参与报名"))
    }

    /** Two banner pictures move on by themselves (CarouselListAutoSwitch): the carousel leaves its first page within 2.5 s and a turn. */
    @Test
    fun theBannersMoveOnByThemselves() {
        app.openSignedIn {
            val test = BackendServer.store.add("testing", mapOf("title" to JsonPrimitive("猫砂试用"),
                "bannerUrlList" to JsonArray(listOf(JsonPrimitive("a.png"), JsonPrimitive("b.png")))), null)
            "publictest/detail/" + test["testingId"].toString().trim('"')
        }
        assertTrue(compose.bannerMovesOn())
    }

    /** A test's rules (publictest/rule?testId=, OrderScreenSlots.activityRules): its requirements under 本期众测, no 活动说明 card without a description. */
    @Test
    fun theRulesShowTheTestsRequirements() {
        app.openSignedIn {
            val test = BackendServer.store.add("testing", mapOf("title" to JsonPrimitive("猫砂试用"), "requirements" to JsonPrimitive("家有猫咪")), null)
            "publictest/rule?testId=" + test["testingId"].toString().trim('"')
        }
        assertTrue(app.text(), app.text().contains("本期众测\n家有猫咪"))
        assertFalse(app.text(), app.text().contains("活动说明"))
    }
}
