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
import app.address.ReceiveAddressScreen
import app.api.ApiRequests
import app.api.AuthService
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.runBlocking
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

/** shop/readdress: an address is listed, edited through the form and deleted (stand-in back end). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReceiveAddressTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun anAddressIsEditedAndDeleted() {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start()
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(app)
        runBlocking {
            AuthService.sendSmsCode("13500008888")
            AuthService.loginWithPhone("13500008888", BackendServer.api.smsCode("13500008888")!!)
            ApiRequests.createAddress(buildJsonObject {
                put("receiverName", "李四"); put("receiverPhone", "13912345678"); put("province", "浙江省")
                put("city", "杭州市"); put("district", "西湖区"); put("address", "文三路1号"); put("isDefault", 0)
            })
        }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { ReceiveAddressScreen({}) }
        compose.waitUntil(5_000) { shows("浙江省杭州市西湖区文三路1号") }

        compose.onNodeWithText("编辑").performClick()
        compose.onNode(hasSetTextAction() and hasText("文三路1号")).performTextReplacement("文三路2号")
        compose.onNodeWithText("保存").performClick()
        compose.waitUntil(5_000) { shows("浙江省杭州市西湖区文三路2号") }

        compose.onNodeWithText("删除").performClick()
        compose.waitUntil(5_000) { !shows("李四") }
    }
}
