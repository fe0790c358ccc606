package profile

import android.app.Application
import android.content.Context
import android.os.Looper
import app.login.PhoneInputEvent
import app.login.PhoneInputViewModel
import app.session.LoginState
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The login page's view model: a phone and code sign in on the stand-in; empty fields are refused first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginTest {

    private fun PhoneInputViewModel.collected(): MutableList<PhoneInputEvent> {
        val events = mutableListOf<PhoneInputEvent>()
        CoroutineScope(Dispatchers.Unconfined).launch { this@collected.events.collect { events += it } }
        return events
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun phoneAndCodeSignIn() {
        BackendServer.start()
        SessionManager.sp = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(RuntimeEnvironment.getApplication())
        val vm = PhoneInputViewModel()
        val events = vm.collected()

        vm.onPhoneChange("13900001111")
        vm.toggleAgreement()
        vm.sendSmsCode()
        waitFor { PhoneInputEvent.ToastEvent("发送成功") in events }
        assertTrue(events.toString(), vm.state.value.countingDown)
        vm.onCodeChange(BackendServer.api.smsCode("13900001111")!!)
        vm.submit()
        waitFor { PhoneInputEvent.LoginSuccess in events }

        assertTrue(events.toString(), PhoneInputEvent.LoginSuccess in events)
        assertEquals(LoginState.LoggedIn, SessionManager.loginState.value)
        assertFalse(vm.state.value.submitting)
    }

    @Test
    fun submitRefusesEmptyPhoneThenEmptyCodeThenUncheckedAgreement() {
        val vm = PhoneInputViewModel()
        val events = vm.collected()

        vm.submit()
        vm.onPhoneChange("13800000000")
        vm.submit()
        vm.onCodeChange("123456")
        vm.submit()

        assertEquals(
            listOf(
                PhoneInputEvent.ToastEvent("请输入手机号"),
                PhoneInputEvent.ToastEvent("请输入验证码"),
                PhoneInputEvent.ToastEvent("请阅读协议"),
            ),
            events,
        )
        assertFalse(vm.state.value.submitting)
    }

    @Test
    fun sendCodeRefusesEmptyPhone() {
        val vm = PhoneInputViewModel()
        val events = vm.collected()

        vm.sendSmsCode()

        assertEquals(listOf(PhoneInputEvent.ToastEvent("请输入手机号")), events)
        assertFalse(vm.state.value.countingDown)
    }
}
