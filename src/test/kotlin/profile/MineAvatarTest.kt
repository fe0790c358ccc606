package profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.session.SessionManager
import comment.openSignedIn
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.RunningApp
import stubs.backend.BackendServer

/** The Mine tab changes the user's avatar: a picked image is confirmed in the dialog, then uploaded. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MineAvatarTest {
    @get:Rule val compose = createEmptyComposeRule()
    // the upload's toast comes after a network call: its coroutine resumes on the main thread, as on a device
    private val app by lazy { RunningApp(compose, deviceEffects = true) }
    @After fun close() = app.close()

    @Test
    fun theAvatarIsChangedFromTheMineTab() {
        var me: Long? = null
        app.openSignedIn { user ->
            me = user
            SessionManager.sp.edit().putString("user_id", user.toString()).commit()
            "mine/settings"
        }
        app.navController().popBackStack()
        app.settle()
        app.passGuide()
        app.tap("我的")
        app.settle()

        app.tap("头像")
        app.settle()
        assertTrue(app.pick(8, 8))
        app.settle()
        assertTrue(app.text(), app.text().contains("确认更换头像"))
        app.tap("确认更换")
        app.settle()
        val avatar = BackendServer.store.get("user", me.toString())!!["avatar"] as? JsonPrimitive
        assertTrue(avatar.toString(), avatar?.content.orEmpty().isNotBlank())
    }
}
