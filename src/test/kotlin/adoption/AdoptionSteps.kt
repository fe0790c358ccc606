package adoption

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.adoption.AdoptionSubmitter
import app.adoption.AdoptionViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import start.RunningApp
import stubs.backend.BackendServer
import java.io.File

/** The stand-in's last [kind] row whose [key] is [value]. */
internal fun stored(kind: String, key: String, value: String): JsonObject? =
    BackendServer.store.rows(kind).lastOrNull { it[key]?.jsonPrimitive?.content == value }

internal fun idOf(row: JsonObject?) = row!!["id"]!!.jsonPrimitive.content

/** Taps the album tile and answers the picker with one image, which the page uploads. */
internal fun RunningApp.pickPhoto() {
    assertTrue(tap("相册"))
    settle(2)
    val shadow = shadowOf(activity)
    val request = shadow.nextStartedActivityForResult
    val file = File(activity.cacheDir, "picked.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
    shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    settle()
    assertTrue(text(), text().contains("已上传 1 张"))
}

/** Taps the 拍照 tile and answers the camera with a photo written where the app's FileProvider address points; the page uploads it. */
internal fun RunningApp.takePhoto() {
    assertTrue(tap("拍照"))
    settle(2)
    val shadow = shadowOf(activity)
    val request = shadow.nextStartedActivityForResult
    assertTrue(request.intent.action == MediaStore.ACTION_IMAGE_CAPTURE)
    val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
    assertEquals("com.torvevel.babyfriend.fileprovider", output.authority)
    File(activity.cacheDir, output.lastPathSegment!!).writeBytes(ByteArray(64) { it.toByte() })
    shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent())
    settle()
    assertTrue(text(), text().contains("已上传 1 张"))
}

/** Puts a pet named [name] up for adoption as the signed-in user; returns its workId. */
internal fun seedAdoption(name: String) = runBlocking {
    AdoptionSubmitter(AdoptionViewModel(), listOf("http://127.0.0.1/cdn/a.jpg"), name, 1, 1, "浙江省", "杭州市", "西湖区", "",
        "1号", "", "橘猫", "2024-01-01", 1, 1, "健康", "亲人", "").submit()
    idOf(stored("adoption", "petName", name))
}
