/*
 * Robolectric Compose tests that render ReceiveAddressScreen and LogisticsDetailScreen straight
 * into a bare ComponentActivity, without the navigation graph, after logging in against
 * BackendServer. logIn sets up the server, session storage and API client, then goes through the
 * SMS login and returns the user id. Each test seeds its data through the app's API or the
 * server's store before composing, so the first load lists it. Every check waits up to five
 * seconds for text to appear or disappear, because the screens load asynchronously.
 */
package shop

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.address.LogisticsDetailScreen
import app.address.ReceiveAddressScreen
import app.api.ApiRequests
import app.api.AuthService
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** shop/readdress and shop/express on the stand-in back end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShopScreensTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * An exact match, not a substring one. So "浙江省杭州市西湖区" matches only the form's region text, not
     * a listed full address that starts with it.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Logs a phone number in as the app does; returns the back end's user id. */
    private fun logIn(phone: String): Long {
        val app = RuntimeEnvironment.getApplication()
        // The server is started and session storage is set before the client is initialised and
        // the login calls go out.
        BackendServer.start()
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(app)
        runBlocking {
            AuthService.sendSmsCode(phone)
            // The code is read back from the server for this number; !! fails the test if none was
            // sent.
            AuthService.loginWithPhone(phone, BackendServer.api.smsCode(phone)!!)
        }
        // !! fails the test when the saved token maps to no user.
        return BackendServer.api.userFor(SessionManager.sp.getString(SessionManager.TOKEN_KEY, null))!!
    }

    /** shop/readdress: an address is listed, edited through the form and deleted. */
    @Test
    fun anAddressIsEditedAndDeleted() {
        logIn("13500008888")
        // Created as the logged-in user before the screen is composed, so its first load holds
        // this address.
        runBlocking {
            ApiRequests.createAddress(buildJsonObject {
                put("receiverName", "李四"); put("receiverPhone", "13912345678"); put("province", "浙江省")
                put("city", "杭州市"); put("district", "西湖区"); put("address", "文三路1号"); put("isDefault", 0)
            })
        }
        // The back callback is a no-op; the screen is shown on its own.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { ReceiveAddressScreen({}) }
        // The listed line joins province, city, district and address: 浙江省 + 杭州市 + 西湖区 + 文三路1号.
        compose.waitUntil(5_000) { shows("浙江省杭州市西湖区文三路1号") }

        compose.onNodeWithText("编辑").performClick()
        // The edit form's field is found by the text it was filled with.
        compose.onNode(hasSetTextAction() and hasText("文三路1号")).performTextReplacement("文三路2号")
        compose.onNodeWithText("保存").performClick()
        // The list must show the saved edit, with 2号 in place of 1号.
        compose.waitUntil(5_000) { shows("浙江省杭州市西湖区文三路2号") }

        compose.onNodeWithText("删除").performClick()
        // Deletion is checked by the receiver's name vanishing.
        compose.waitUntil(5_000) { !shows("李四") }
    }

    /** shop/readdress: a new address takes its province, city and district from the regions the back end holds (its data file's). */
    @Test
    fun aNewAddressTakesItsRegionFromThePicker() {
        logIn("13500006666")
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { ReceiveAddressScreen({}) }
        compose.waitUntil(5_000) { shows("新增地址") }

        compose.onNodeWithText("新增地址").performClick()
        compose.onNode(hasSetTextAction() and hasText("收货人")).performTextReplacement("赵六")
        compose.onNode(hasSetTextAction() and hasText("手机号")).performTextReplacement("13712345678")
        compose.onNode(hasSetTextAction() and hasText("详细地址")).performTextReplacement("湖滨路5号")
        compose.onNodeWithText("请选择省市区").performClick()
        // Each level is picked in turn. The wait is needed because a level's names show only after
        // the previous pick.
        for (name in listOf("浙江省", "杭州市", "西湖区")) {
            compose.waitUntil(5_000) { shows(name) }
            compose.onNodeWithText(name).performClick()
        }
        compose.onNodeWithText("确定").performClick()
        // The chosen region joins its three names into the form's region field.
        compose.waitUntil(5_000) { shows("浙江省杭州市西湖区") }
        compose.onNodeWithText("保存").performClick()
        // The saved address joins the picked region with the typed street.
        compose.waitUntil(5_000) { shows("浙江省杭州市西湖区湖滨路5号") }
    }

    /** shop/express: the user's order is listed; opening its logistics fetches the tracking (none here) once. */
    @Test
    fun anOrdersLogisticsOpensAndCloses() {
        val user = logIn("13500009999")
        // Added straight to the store for this user with no tracking data, so the logistics view
        // has nothing to show.
        BackendServer.store.add("productorder", mapOf("orderNo" to JsonPrimitive("NO2026"), "productName" to JsonPrimitive("猫粮"),
            "statusText" to JsonPrimitive("待收货")), user)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { LogisticsDetailScreen({}) }
        compose.waitUntil(5_000) { shows("猫粮") }
        compose.onNodeWithText("查看物流详情").performClick()
        compose.waitUntil(5_000) { shows("暂无物流信息") }
        compose.onNodeWithText("收起物流详情").performClick()
        // Both must hold: the button reads 查看物流详情 again and the empty message is gone, so the
        // details have collapsed.
        compose.waitUntil(5_000) { shows("查看物流详情") && !shows("暂无物流信息") }
    }
}
