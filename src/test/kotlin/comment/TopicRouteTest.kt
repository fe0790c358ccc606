/*
 * Two tests open the page for topic 77. The first seeds two works by the signed-in user, on topics
 * 77 and 78, and checks that only 77's work is listed. It likes that work from its row, where 点赞 0
 * must become 已赞 1 and a like row carrying its workId must be stored. Tapping the work's
 * description must then land on the comments route with that workId as its argument. The second
 * test wraps openSignedIn in httpLog and checks for a 200 answer on the configKey path ending in
 * 77.
 */
package comment

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp
import start.httpLog
import stubs.backend.BackendServer

/** A topic's page (comment/topDetail/{topicId}) opened in the running app lists the topic's works, a work is liked from its row and opens its comments. */
@RunWith(RobolectricTestRunner::class)
class TopicRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aTopicListsItsWorksAndAWorkOpensItsComments() {
        // lateinit lets the seed lambda, which runs inside openSignedIn, assign the work that the
        // assertions read afterwards.
        lateinit var work: kotlinx.serialization.json.JsonObject
        app.openSignedIn { user ->
            work = BackendServer.store.add("work", mapOf("description" to JsonPrimitive("周末遛狗"), "topicId" to JsonPrimitive("77")), user)
            BackendServer.store.add("work", mapOf("description" to JsonPrimitive("别的话题"), "topicId" to JsonPrimitive("78")), user)
            "comment/topDetail/77"
        }

        assertTrue(app.text(), app.text().contains("周末遛狗"))
        assertFalse(app.text(), app.text().contains("别的话题"))
        // The label carries the count, so the tap finds the row only while it still reads zero
        // likes.
        assertTrue(app.tap("点赞 0"))
        app.settle()
        assertTrue(app.text(), app.text().contains("已赞 1"))
        assertTrue(BackendServer.store.rows("like").any { it["workId"]?.jsonPrimitive?.content == work["workId"]!!.jsonPrimitive.content })
        assertTrue(app.tap("周末遛狗"))
        app.settle()
        // route() gives the registered pattern, not the filled path, so the workId is checked
        // separately from the back stack's arguments.
        assertEquals("comment/index/{workId}?currentType={currentType}", app.route())
        assertEquals(work["workId"]!!.jsonPrimitive.content, app.navController().currentBackStackEntry?.arguments?.getString("workId"))
    }

    @Test
    fun openingATopicSendsItsView() {
        // the app's HTTP log names each answer the stand-in gave
        val answered = httpLog { app.openSignedIn { "comment/topDetail/77" } }
        // The trailing space after 77 keeps a longer key, such as one for topic 770, from
        // matching.
        assertTrue(answered.toString(), answered.any { it.startsWith("<-- 200") && "/system/config/configKey/77 " in it })
    }
}
