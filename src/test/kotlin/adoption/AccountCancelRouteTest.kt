/*
 * Signs in on the account cancel page and picks 其他原因. Confirming with no reason typed must keep
 * the page open; once a reason is typed, confirming shows the 账号已注销 toast and lands on login.
 */
package adoption

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.RunningApp

/** mine/pwd/logout is the reasons page (PetPageLambda kind 5): 其他原因 needs its text; a reason given cancels the account and goes to login. */
@RunWith(RobolectricTestRunner::class)
class AccountCancelRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun aReasonCancelsTheAccount() {
        app.openSignedIn { "mine/pwd/logout" }
        assertTrue(app.tap("其他原因"))
        app.settle()
        // The result of this tap is not asserted; only the route check below matters.
        app.tap("确认注销")
        app.settle()
        // An unchanged route shows that the empty reason was refused.
        assertEquals("mine/pwd/logout", app.route())
        assertTrue(app.type("请输入注销原因", "不再养宠物"))
        app.tap("确认注销")
        app.settle()
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast())
        assertEquals("login", app.route())
    }
}
