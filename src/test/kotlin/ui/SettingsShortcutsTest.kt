package ui

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.torvevel.babyfriend.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.RunningApp
import stubs.backend.BackendServer

/** mine/settings' first card (the rows) and its second card (app.ui.compose.SettingsScreenContent kind 2): 快捷设置 opens the shortcuts' manager. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsShortcutsTest {
    @get:Rule val compose = createEmptyComposeRule()

    companion object {
        @JvmStatic @BeforeClass fun backEnd() {
            // Started once for the class, before any test launches the app.
            BackendServer.start()
        }
    }

    private val app by lazy { RunningApp(compose) }

    @After fun close() = app.close()

    @Test
    fun quickSettingsOpensTheShortcutManager() {
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        // Navigates straight to the settings route instead of tapping through the mine tab.
        app.open("mine/settings")
        app.settle()
        app.tap("快捷设置")
        app.settle()
        // The shortcuts card entry leads to the shortcut manager route.
        assertEquals("shortcut/manager", app.route())
    }

    /** The first card is the rows (SettingsScreenRenderer kind 2): 帮助 opens the help page. */
    @Test
    fun helpRowOpensTheHelpPage() {
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.open("mine/settings")
        app.settle()
        app.tap("帮助")
        app.settle()
        // The help row on the first card leads to the help route.
        assertEquals("mine/help", app.route())
    }
}
