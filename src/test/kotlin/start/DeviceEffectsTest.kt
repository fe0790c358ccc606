package start

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.torvevel.babyfriend.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** The start command's host runs the app's effects on the main thread, as a device does. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceEffectsTest {
    @get:Rule val compose = createEmptyComposeRule()

    companion object {
        @JvmStatic @BeforeClass fun backEnd() {
            BackendServer.start()
        }
    }

    private val app by lazy { RunningApp(compose, deviceEffects = true) }

    @After fun close() = app.close()

    /**
     * 清理缓存 (SettingsScreenRenderer's row) shows the cache's size in its dialog (CacheSettingsContent 21); 确定 clears
     * on Dispatchers.IO and toasts back on the main thread.
     */
    @Test
    fun clearCacheToastsFromTheMainThread() {
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.open("mine/settings")
        app.settle()
        app.tap("清理缓存")
        app.settle()
        assertTrue(app.text().contains("当前缓存大小："))
        app.tap("确定")
        app.settle()
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast())
    }
}
