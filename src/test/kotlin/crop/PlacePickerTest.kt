package crop

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.RunningApp
import stubs.backend.BackendServer
import stubs.backend.text
import java.io.File

/**
 * publish/new in the running app: 添加位置 lists the places near the device (nearest first, from the
 * back-end stand-in's place search); a keyword narrows them; the place tapped is published with the post.
 */
@RunWith(RobolectricTestRunner::class)
class PlacePickerTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose, deviceEffects = true) }
    @After fun close() = app.close()

    @Test
    fun aNearbyPlaceFoundByKeywordIsPublishedWithThePost() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        app.openSignedIn { "publish/new" }
        app.type("标题", "遛弯")
        app.tap("添加图片")
        val pick = shadowOf(app.activity).nextStartedActivityForResult
        val picture = File(app.activity.cacheDir, "walk.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        app.settle()
        app.tap("添加位置")
        // the picker's effect asks for location updates first; a fix sent before that is only the last known one
        app.settle()
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 30.2741; longitude = 120.1391; time = System.currentTimeMillis()
        })
        app.settle()
        val nearby = app.text()
        // within 1 km, nearest first; 西溪湿地公园 (7 km) and the other cities' places are not
        assertTrue(nearby, nearby.indexOf("西湖宠物医院") in 0 until nearby.indexOf("黄龙体育中心") &&
            nearby.indexOf("黄龙体育中心") < nearby.indexOf("萌宠之家宠物店") && !nearby.contains("西溪湿地公园"))

        app.type("搜索地点", "宠物店")
        // the search waits for the typing to pause 300 ms (from when the main thread sees the new text)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(400)
        app.settle()
        assertTrue(app.text(), !app.text().contains("西湖宠物医院"))
        app.tap("萌宠之家宠物店")
        app.settle()
        assertTrue(app.text(), app.text().contains("位置：浙江省杭州市西湖区学院路28号萌宠之家宠物店"))
        app.tap("发布")
        app.settle()

        val work = BackendServer.store.rows("work").single { it["title"].text() == "遛弯" }
        assertEquals("浙江省杭州市西湖区学院路28号萌宠之家宠物店", work["locationName"].text())
        assertEquals("30.2786", work["latitude"].text())
    }
}
