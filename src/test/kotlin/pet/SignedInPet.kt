package pet

import android.content.Context
import app.care.PetListRepository
import app.common.AppContext
import app.remote.AccountApi
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/**
 * Starts the back-end stand-in, signs a new phone number in as the app does and gives that user one
 * cat; returns the cat's petId.
 */
fun signInWithPet(): String = runBlocking {
    val app = RuntimeEnvironment.getApplication()
    BackendServer.start()
    AppContext.init(app)
    SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
    ApiClient.init(app)
    // The remainder lies in 0..89999998, so adding 10000000 always gives eight digits: a remainder
    // of 5 gives "13910000005", eleven digits in all, and the number varies with the clock.
    val phone = "139" + (10000000 + (System.nanoTime() % 89999999)).toString()
    val account = ApiClient.create<AccountApi>()
    ApiClient.callApi { account.sendSmsCode(phone) }
    val token = ApiClient.callApi { account.phoneLogin(phone, BackendServer.api.smsCode(phone)!!, null, null) }.token!!
    // commit writes synchronously, so the token is in the preferences before saveSession runs and
    // before tests read TOKEN_KEY.
    SessionManager.sp.edit().putString(SessionManager.TOKEN_KEY, token).commit()
    SessionManager.saveSession()
    val pet = BackendServer.store.add("pet", mapOf("petName" to JsonPrimitive("咪咪"), "petType" to JsonPrimitive(1)), BackendServer.api.userFor(token))
    PetListRepository.petList.value = null
    // trim('"') strips the quotes a JSON string prints with and leaves a bare number unchanged.
    pet["petId"].toString().trim('"')
}
