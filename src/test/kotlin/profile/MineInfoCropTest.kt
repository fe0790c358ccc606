package profile

import android.graphics.BitmapFactory
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.session.SessionManager
import comment.openSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import start.RunningApp
import stubs.backend.BackendServer
import stubs.backend.text

/** mine/info: a photo taken for the avatar (拍照, ImagePickResultHandler) is cropped square (its crop answer InputActionLambda uploads it) and saved with the profile. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real bitmaps: the crop cuts a decoded picture
class MineInfoCropTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose, deviceEffects = true) }
    @After fun close() = app.close()

    @Test
    fun aTakenAvatarIsCroppedSquareAndSaved() {
        var me: Long? = null
        app.openSignedIn { user ->
            me = user
            SessionManager.sp.edit().putString("user_id", user.toString()).commit()
            "mine/info"
        }
        app.tap("点击上传")
        app.settle()
        app.tap("拍照")
        app.settle()
        app.pick(400, 200)
        app.settle()
        // the crop screen, done, is gone with its window: the start's PNG draws the app's page
        val windows = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        assertEquals(1, windows.count { it.isShown && (it.layoutParams as WindowManager.LayoutParams).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION })
        app.tap("提交保存")
        app.settle()

        val avatar = BackendServer.store.get("user", me.toString())!!["avatar"].text()!!
        val bytes = BackendServer.files[avatar.substringAfter("/cdn/")]!!.bytes
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeByteArray(bytes, 0, bytes.size, it) }
        assertEquals(200 to 200, size.outWidth to size.outHeight)
    }
}
