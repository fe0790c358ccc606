/*
 * Checks PhoneInputViewModel's local refusals by collecting its events while submit and
 * sendSmsCode are called with the fields filled step by step, so each call meets the next missing
 * input.
 */
package profile

import android.app.Application
import app.login.PhoneInputEvent
import app.login.PhoneInputViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The login page's view model: what it refuses before any request is sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginTest {

    private fun PhoneInputViewModel.collected(): MutableList<PhoneInputEvent> {
        val events = mutableListOf<PhoneInputEvent>()
        // The Unconfined dispatcher starts the collector at once on the calling thread, so events
        // emitted by the later calls are appended before those calls return, with no scheduler to
        // advance.
        CoroutineScope(Dispatchers.Unconfined).launch { this@collected.events.collect { events += it } }
        return events
    }

    @Test
    fun submitRefusesEmptyPhoneThenEmptyCodeThenUncheckedAgreement() {
        val vm = PhoneInputViewModel()
        val events = vm.collected()

        // Expected sequence: empty phone gives 请输入手机号, phone only gives 请输入验证码, and phone and code
        // with no agreement give 请阅读协议.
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
        // None of the refusals may leave the model flagged as submitting.
        assertFalse(vm.state.value.submitting)
    }

    @Test
    fun sendCodeRefusesEmptyPhone() {
        val vm = PhoneInputViewModel()
        val events = vm.collected()

        vm.sendSmsCode()

        assertEquals(listOf(PhoneInputEvent.ToastEvent("请输入手机号")), events)
        // A refused send must not start the countdown.
        assertFalse(vm.state.value.countingDown)
    }
}
