/*
 * Drives the address view model against the backend server with no UI. A user logs in with the SMS
 * code the server issued. A form whose receiver name is a single space must emit only 请输入姓名. The
 * full form must then emit 保存成功 and leave exactly one listed row with the given name and address.
 * Messages are collected on the main dispatcher, so the test idles the main looper while it waits
 * for them.
 */
package shop

import android.app.Application
import android.content.Context
import android.os.Looper
import app.address.AddressFormState
import app.address.AddressViewModel3
import app.api.AuthService
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import util.JsonUtils

/** shop/address: the form's checks refuse a blank name with its message; a full form is saved and listed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddressTest {
    /**
     * Polls for up to 10,000 ms, idling the main looper and sleeping 20 ms between checks. On
     * timeout it returns without failing, so the assert that follows reports the problem.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun addressIsCheckedSavedAndListed() {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start()
        // The session preferences and ApiClient are set up before the log-in, which runs through
        // them.
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(app)
        runBlocking {
            AuthService.sendSmsCode("13500007777")
            AuthService.loginWithPhone("13500007777", BackendServer.api.smsCode("13500007777")!!)
        }
        val vm = AddressViewModel3()
        val messages = mutableListOf<String>()
        val scope = CoroutineScope(Dispatchers.Main)
        // Started before any save and idled at once, so the collector is running before the first
        // message can be emitted.
        scope.launch { vm.stringEvents.collect { messages += it } }
        shadowOf(Looper.getMainLooper()).idle()

        val full = AddressFormState("", "张三", "13912345678", "广东省", "深圳市", "南山区", "科技园1号", true)
        // A receiver name of one space counts as blank; the single message emitted is 请输入姓名.
        vm.saveAddress(full.copy(receiverName = " "))
        waitFor { messages.isNotEmpty() }
        assertEquals(listOf("请输入姓名"), messages)

        vm.saveAddress(full)
        // Waits for the row rather than the message, because the list has to be loaded after the
        // save.
        waitFor { vm.rows.value.isNotEmpty() }
        assertEquals("保存成功", messages.last())
        val row = vm.rows.value.single() as JsonObject
        assertEquals("张三", JsonUtils.getString("", JsonUtils.getElement(row, "receiverName")))
        assertTrue(JsonUtils.getString("", JsonUtils.getElement(row, "address")).contains("科技园"))
        scope.cancel()
    }
}
