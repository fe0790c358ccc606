/*
 * Signs in, seeds a public test whose applied-user list holds one nickname, and opens its enroll
 * route with 2030-01-01 as the time segment. It then checks that the page text carries the
 * qualified heading, that closing time and the nickname.
 */
package knowledge

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp
import stubs.backend.BackendServer

/** The enroll page of a public test (publictest/enroll/{testId}/{time}) shows who qualified and the closing time (ChatPanel kind 1). */
@RunWith(RobolectricTestRunner::class)
class PublicTestEnrollRouteTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose) }
    @After fun close() = app.close()

    @Test
    fun theEnrollPageShowsWhoQualified() {
        app.openSignedIn {
            // add returns the stored row; its testingId is a JSON string, so toString keeps the
            // quotes and trim('"') strips them before the id goes into the route.
            val test = BackendServer.store.add("testing", mapOf("testingName" to JsonPrimitive("狗粮试吃"),
                "appliedUserList" to kotlinx.serialization.json.buildJsonArray { add(kotlinx.serialization.json.buildJsonObject { put("nickName", JsonPrimitive("小花")) }) }), null)
            "publictest/enroll/" + test["testingId"].toString().trim('"') + "/2030-01-01"
        }
        assertTrue(app.text(), app.text().contains("恭喜以下小主获得众测资格"))
        // The seeded row has no time field, so this date can only come from the route's last
        // segment.
        assertTrue(app.text(), app.text().contains("报名截止时间：2030-01-01"))
        assertTrue(app.text(), app.text().contains("小花"))
    }
}
