/*
 * Drives the pet-adding flow through a real photo pick and crop. After signing in with an existing
 * pet, it fills in a name, answers the gallery request with a 400×200 PNG, runs the crop activity
 * the app starts next and hands its result back, then saves. The new pet is the one named 小白 whose
 * id differs from the existing pet. Its avatar bytes are looked up in the file store by the part
 * after /cdn/ and must decode to 200×200.
 */
package crop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.torvevel.babyfriend.MainActivity
import com.yalantis.ucrop.UCropActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pet.signInWithPet
import start.RunningApp
import stubs.backend.BackendServer
import stubs.backend.text
import java.io.File

/** pet/add in the running app: a photo picked for the pet's avatar is cropped square before it is uploaded. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real bitmaps: the crop cuts a decoded picture
class AvatarCropTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose, deviceEffects = true) }
    @After fun close() = app.close()

    /**
     * Depth-first search of the view tree for a TextView showing exactly this text. It returns
     * null when no view matches.
     */
    private fun View.withText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }

    @Test
    fun aPickedAvatarIsCroppedSquareAndSavedWithThePet() {
        val petId = signInWithPet()
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        app.open("pet/add")
        app.settle()
        app.type("请输入爱宠姓名", "小白")
        app.tap("下一步")
        app.settle()
        app.tap("从相册选择")
        val picture = File(app.activity.cacheDir, "wide.png")
        // The picture is twice as wide as it is tall, so a square crop has to cut it. Its shorter
        // side, 200, is the size checked at the end.
        picture.outputStream().use { Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(app.activity).nextStartedActivityForResult
        shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        app.settle()

        // the crop screen the picker opened: its frame is square, 完成 cuts it out
        val cropRequest = shadowOf(app.activity).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, cropRequest.intent.component?.className)
        // The crop activity is built from the very intent the app sent. The main looper is then
        // idled so the activity's setup runs before 完成 is looked up.
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropRequest.intent).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        crop.window.decorView.withText("完成")!!.performClick()
        // The crop activity's own result code and intent are handed back to the app as the answer
        // to its request.
        shadowOf(app.activity).receiveResult(cropRequest.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        app.settle()
        app.tap("新增宠物资料")
        app.settle()

        val saved = BackendServer.store.rows("pet").single { it["petName"].text() == "小白" && it["petId"].text() != petId }
        val avatar = BackendServer.files[saved["avatar"].text()!!.substringAfter("/cdn/")]!!.bytes
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeByteArray(avatar, 0, avatar.size, it) }
        assertEquals(200 to 200, size.outWidth to size.outHeight)
    }
}
