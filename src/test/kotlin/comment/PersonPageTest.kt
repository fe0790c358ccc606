/*
 * Tests the person page's loads at the view-model level, with no screen. Each test starts the
 * backend, points SessionManager at a shared-preferences file and initialises ApiClient. It then
 * logs in by SMS, using the code the backend reports it sent. PerIndexLoadLambda(vm, userId) fills
 * vm.title and vm.selection, a JsonObject holding isFollow. FollowToggleJob flips a follow,
 * reports a message on vm.stringEvents and passes the new state to its callback. The main looper
 * is idled so that posted updates land before the asserts.
 */
package comment

import android.app.Application
import android.content.Context
import android.os.Looper
import app.api.AuthService
import app.comment.FollowToggleJob
import app.comment.PerIndexLoadLambda
import app.comment.ScreenViewModel
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** A person's page: its loads fill the view model with the person's name and follow state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonPageTest {
    @Test
    fun personPageLoadsTheName() {
        BackendServer.start()
        // This must be set before login, because the test afterwards reads user_id from these same
        // preferences.
        SessionManager.sp = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(RuntimeEnvironment.getApplication())
        runBlocking {
            AuthService.sendSmsCode("13600007777")
            // smsCode gives the code the backend issued for the number. The !! fails the test at
            // once if none was sent.
            AuthService.loginWithPhone("13600007777", BackendServer.api.smsCode("13600007777")!!)
        }
        val userId = SessionManager.sp.getString("user_id", "")!!
        val vm = ScreenViewModel()
        runBlocking { PerIndexLoadLambda(vm, userId)() }
        shadowOf(Looper.getMainLooper()).idle()
        // The expected title ends with the phone number's last four digits. isFollow is compared
        // as its JSON text, so the string "false" and not a Boolean.
        assertEquals("用户7777", vm.title.value)
        assertEquals("false", (vm.selection.value as kotlinx.serialization.json.JsonObject)["isFollow"].toString())
    }

    @Test
    fun followThenUnfollowFromThePersonPage() {
        BackendServer.start()
        SessionManager.sp = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(RuntimeEnvironment.getApplication())
        runBlocking {
            AuthService.sendSmsCode("13600008888")
            AuthService.loginWithPhone("13600008888", BackendServer.api.smsCode("13600008888")!!)
        }
        // The first account's id is kept as the person to view. The second login replaces the
        // session, so the second account is the one that follows.
        val other = SessionManager.sp.getString("user_id", "")!!
        runBlocking {
            AuthService.sendSmsCode("13600009999")
            AuthService.loginWithPhone("13600009999", BackendServer.api.smsCode("13600009999")!!)
        }
        val vm = ScreenViewModel()
        val messages = mutableListOf<String>()
        // With Dispatchers.Unconfined the collector runs each emission immediately. Because it is
        // started before the first toggle, messages fills in emission order while the runBlocking
        // calls below run.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch { vm.stringEvents.collect { messages += it } }
        var followed = false

        // Trace: followed starts false, so this call follows and the callback sets followed to
        // true. The second call then passes true and unfollows, setting it back to false. That
        // yields the messages 关注成功 then 已取消关注.
        runBlocking { FollowToggleJob(followed, other, vm) { followed = it }(this) }
        runBlocking { PerIndexLoadLambda(vm, other)() }
        // Read between the two toggles, this captures the server's isFollow while the follow
        // stands.
        val afterFollow = (vm.selection.value as kotlinx.serialization.json.JsonObject)["isFollow"].toString()
        runBlocking { FollowToggleJob(followed, other, vm) { followed = it }(this) }
        runBlocking { PerIndexLoadLambda(vm, other)() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("关注成功", "已取消关注"), messages)
        assertEquals("true", afterFollow)
        assertEquals(false, followed)
        assertEquals("false", (vm.selection.value as kotlinx.serialization.json.JsonObject)["isFollow"].toString())
    }
}
