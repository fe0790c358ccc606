/*
 * Covers the post's ⋯ menu from both sides. work() adds a titled work under the given author and
 * returns its unquoted workId. In the first test the signed-in user writes two works. Deleting one
 * returns to main and removes only that row. In the second test another user writes the work: 删除
 * is absent, and 屏蔽作者 with 确定 stores a userBlock row pointing at the author. 举报, filled in through
 * fillReport, stores a report with targetType 1 that names the author. The report sheet's own
 * block leaves exactly one block row.
 */
package comment

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.session.SessionManager
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.RunningApp
import stubs.backend.BackendServer

/** comment/index/{workId}: the post's ⋯ (its header's) opens its menu: 删除 on one's own post, 举报 and 屏蔽作者 on another's. */
@RunWith(RobolectricTestRunner::class)
class PostMenuRouteTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose) }
    @After fun close() = app.close()

    /**
     * A null author adds the work with no owner. The workId comes back quoted and is trimmed so it
     * can go straight into routes and lookups.
     */
    private fun work(title: String, author: Long?) = BackendServer.store.add("work", mapOf("title" to JsonPrimitive(title)), author)["workId"].toString().trim('"')

    @Test
    fun oneDeletesOnesOwnPost() {
        var kept = ""
        var deleted = ""
        app.openSignedIn { user ->
            SessionManager.sp.edit().putString("user_id", user.toString()).commit()
            kept = work("遛狗", user)
            deleted = work("晒猫", user)
            "comment/index/$deleted"
        }
        assertTrue(app.tap("⋯"))
        app.settle()
        // lines().contains matches a whole line only, so 屏蔽作者 appearing inside some longer text
        // would not count.
        assertFalse(app.text(), app.text().lines().contains("屏蔽作者"))
        assertTrue(app.text(), app.tap("删除"))
        app.settle()
        assertTrue(app.text(), app.tap("确定删除"))
        app.settle()
        // DispatchAction 5: the work's DELETE, then back to the page before
        assertEquals("main", app.route())
        // A null from store.get means the work's row is gone.
        assertTrue(BackendServer.store.get("work", deleted) == null)
        // The other work by the same user must survive, which shows the delete hit only the post
        // that was open.
        assertNotNull(BackendServer.store.get("work", kept))
    }

    @Test
    fun anotherUsersPostIsReportedAndItsAuthorBlocked() {
        var author = ""
        var workId = ""
        app.openSignedIn {
            author = BackendServer.store.add("user", mapOf("nickName" to JsonPrimitive("小黑")), null)["userId"].toString().trim('"')
            // The author id is kept as a String for later comparisons and turned to Long only
            // where store.add needs it.
            workId = work("遛狗", author.toLong())
            "comment/index/$workId"
        }
        assertTrue(app.tap("⋯"))
        app.settle()
        assertFalse(app.text(), app.text().lines().contains("删除"))
        assertTrue(app.tap("屏蔽作者"))
        app.settle()
        assertTrue(app.tap("确定"))
        app.settle()
        // targets lists the ids a row points at, so this finds any block row aimed at the author.
        assertTrue(BackendServer.store.rows("userBlock").any { author in BackendServer.store.targets("userBlock", it) })

        assertTrue(app.tap("⋯"))
        app.settle()
        assertTrue(app.tap("举报"))
        app.settle()
        app.fillReport("虐待动物", "虐猫")
        val row = BackendServer.store.rows("report").single { it["targetId"].toString().trim('"') == workId }
        assertEquals("1", row["targetType"].toString().trim('"'))
        assertEquals(author, row["reportedUserId"].toString().trim('"'))
        // the sheet's 同时屏蔽该用户 blocks the author again: still one block
        assertEquals(1, BackendServer.store.rows("userBlock").count { author in BackendServer.store.targets("userBlock", it) })
    }
}
