package shop

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.tencent.imsdk.v2.V2TIMManager
import com.torvevel.babyfriend.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.RunningApp
import stubs.backend.BackendServer

/**
 * shop/readdress in the running app after a new user's log-in (consent, typing, log-in), as the start command does it:
 * the address form settles, takes its province, city and district from the picker, and the saved address is listed;
 * the IM log-in follows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp") // the start command's screen
class AddressAfterLogInTest {
    @get:Rule val compose = createEmptyComposeRule()

    companion object {
        @JvmStatic @BeforeClass fun backEnd() {
            BackendServer.start()
        }
    }

    private val app by lazy { RunningApp(compose, deviceEffects = true) }

    @After fun close() = app.close()

    private fun step(action: RunningApp.() -> Any) {
        app.action()
        app.settle()
    }

    private fun logIn(phone: String) {
        app.launch(MainActivity::class.java, Intent(Intent.ACTION_MAIN))
        app.settle()
        step { tap("同意") }
        step { type("手机号", phone) }
        step { tap("获取验证码") }
        step { type("验证码", BackendServer.api.smsCode(phone)!!) }
        step { check("我已阅读并同意") }
        step { tap("登录") }
    }

    /** The IM log-in follows the app's log-in (AuthService saves user_name first), with no chat page opened. */
    @Test
    fun theImLogInFollowsTheLogIn() {
        logIn("13800000011")
        assertEquals("13800000011", V2TIMManager.getInstance().loginUser)
    }

    @Test
    fun anAddressIsAddedAfterTheLogIn() {
        logIn("13800000007")
        step { open("shop/readdress") }
        step { tap("新增地址") }
        step { type("收货人", "张三") }
        step { type("手机号", "13912345678") }
        step { pickRegion("请选择省市区", "浙江省", "杭州市", "西湖区") }
        step { type("详细地址", "文三路1号") }
        step { tap("保存") }
        assertTrue(app.text(), app.text().contains("浙江省杭州市西湖区文三路1号"))
    }
}
