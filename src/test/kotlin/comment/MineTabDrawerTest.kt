/*
 * Two tests launch MainActivity straight after signInWithPet, pass the guide and open the 我的 tab.
 * The first checks that the drawer's 退出登录 is absent until ☰ is tapped. The second follows the
 * drawer's 消息通知 row into the notification settings. Each tap is followed by settle, so text() and
 * the next tap see the recomposed screen.
 */
package comment

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.torvevel.babyfriend.MainActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pet.signInWithPet
import start.RunningApp

/** The Mine tab (tab_mine, PagerItemContent kind 2) opens the side drawer (设置, 退出登录) from its ☰. */
@RunWith(RobolectricTestRunner::class)
class MineTabDrawerTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun theMineTabsMenuOpensTheDrawer() {
        signInWithPet()
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.passGuide()
        assertTrue(app.text(), app.tap("我的"))
        app.settle()
        // Asserting absence first shows that ☰ opened the drawer, rather than 退出登录 being on the
        // tab all along.
        assertFalse(app.text(), app.text().contains("退出登录"))
        assertTrue(app.text(), app.tap("☰"))
        app.settle()
        assertTrue(app.text(), app.text().contains("退出登录"))
    }

    /** The drawer's 消息通知 (SettingsContent, RouteNavigator 16) opens the notification settings. */
    @Test
    fun theDrawersNoticeRowOpensTheNotificationSettings() {
        signInWithPet()
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.passGuide()
        app.tap("我的")
        app.settle()
        app.tap("☰")
        app.settle()
        assertTrue(app.text(), app.tap("消息通知"))
        app.settle()
        // Both 新消息通知 and 互动通知 must be on screen, which tells the settings page apart from the
        // drawer row that opened it.
        assertTrue(app.text(), app.text().contains("新消息通知") && app.text().contains("互动通知"))
    }
}
