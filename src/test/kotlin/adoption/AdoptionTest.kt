package adoption

import android.app.Application
import android.content.Context
import app.adoption.AdoptionSubmitter
import app.adoption.BooleanStateHolder
import app.adoption.PetListViewModel
import app.api.AuthService
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** Putting a pet up for adoption, then finding it in the adoption list (adopt/addpet, adopt/lists). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdoptionTest {

    @Before
    fun setUp() {
        BackendServer.start()
        SessionManager.sp = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun submittedAdoptionIsListed() = runBlocking {
        val phone = "13800001212"
        AuthService.sendSmsCode(phone)
        AuthService.loginWithPhone(phone, BackendServer.api.smsCode(phone)!!)
        AdoptionSubmitter(BooleanStateHolder(), listOf("http://127.0.0.1/cdn/a.jpg"), "Mimi", 1, 0,
            "Zhejiang", "Hangzhou", "Xihu", "13800001212", "Road 1", "", "tabby", "2024-01-01", 1, 1, "good", "calm", "").submit()
        val list = PetListViewModel()
        list.fetchPage()
        assertTrue(list.rows.value.any { ((it as JsonObject)["name"] ?: it["petName"])?.jsonPrimitive?.content == "Mimi" })
    }
}
