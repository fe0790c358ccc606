package profile

import android.graphics.BitmapFactory
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.session.SessionManager
import comment.openSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.RunningApp
import stubs.backend.BackendServer
import stubs.backend.text

/** The Mine tab changes the user's avatar: a photo taken (拍照, ImagePickResultHandler) is cropped square, confirmed in the dialog, then uploaded. */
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
        app.tap("拍照")
        app.settle()
        assertTrue(app.pick(80, 40))
        app.settle()
        assertTrue(app.text(), app.text().contains("确认更换头像"))
        app.tap("确认更换")
        app.settle()
        val avatar = BackendServer.store.get("user", me.toString())!!["avatar"].text()!!
        val bytes = BackendServer.files[avatar.substringAfter("/cdn/")]!!.bytes
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeByteArray(bytes, 0, bytes.size, it) }
        assertEquals(40 to 40, size.outWidth to size.outHeight)
    }
}
