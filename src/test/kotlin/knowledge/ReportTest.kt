/*
 * Drives ReportViewModel directly against the back-end server, with no UI. The set-up runs in
 * order: start the server, initialise AppContext, the session preferences and ApiClient, sign in
 * by SMS code, then store the token. A submit with a reason but no description must store nothing.
 * A second submit with a padded description must succeed, store the trimmed text and the reason,
 * and add a block row for the target.
 */
package knowledge

import android.app.Application
import android.content.Context
import android.os.Looper
import app.common.AppContext
import app.remote.AccountApi
import app.report.ReportViewModel
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** Reporting a person: a blank description is refused, a filled one is stored with its reason and the person is blocked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportTest {
    @Test
    fun aReportNeedsADescriptionThenIsStoredAndBlocksThePerson() {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start()
        AppContext.init(app)
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(app)
        // The suffix is 10000000 plus nanoTime modulo 89999999, which gives eight digits. For
        // example, a remainder of 5 gives 13610000005, so the phone number changes from run to
        // run.
        val phone = "136" + (10000000 + (System.nanoTime() % 89999999)).toString()
        val account = ApiClient.create<AccountApi>()
        val token = runBlocking {
            ApiClient.callApi { account.sendSmsCode(phone) }
            // The login needs the code just sent, which the server's api returns for that phone;
            // !! fails if none was issued.
            ApiClient.callApi { account.phoneLogin(phone, BackendServer.api.smsCode(phone)!!, null, null) }.token!!
        }
        // commit writes synchronously, so the token is already in the preferences when saveSession
        // runs.
        SessionManager.sp.edit().putString(SessionManager.TOKEN_KEY, token).commit()
        SessionManager.saveSession()

        val vm = ReportViewModel(2, "90077", "90077")
        fun reports() = BackendServer.store.rows("report").filter { it["targetId"].toString().trim('"') == "90077" }
        // Idles the main looper every 10 ms until done holds or 10 s pass; a timeout returns
        // silently and leaves the failure to the assertions that follow.
        fun idleUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        vm.selectReason("spam")
        vm.submitReport()
        idleUntil { !vm.submitting.value }
        shadowOf(Looper.getMainLooper()).idle()
        // The blank description is refused before any report row reaches the back end.
        assertTrue(reports().isEmpty())

        vm.setDescription("  sends ads  ")
        assertTrue(vm.canBlockUser())
        vm.submitReport()
        idleUntil { vm.succeeded.value }
        assertTrue(vm.succeeded.value)
        val row = reports().single()
        // The description was sent with its surrounding spaces removed: "  sends ads  " becomes
        // "sends ads".
        assertEquals("sends ads", row["reportDescription"].toString().trim('"'))
        assertEquals("spam", row["reportReason"].toString().trim('"'))
        assertTrue(BackendServer.store.rows("userBlock").any { it.toString().contains("90077") })
    }
}
