package backend

import android.app.Application
import android.content.Context
import app.remote.AccountApi
import app.remote.AdoptionApi
import app.remote.OrderApi
import app.remote.PointsApi
import app.remote.ProfileApi
import app.remote.RemindApi
import app.remote.UserApi
import app.session.LoginState
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import com.torvevel.babyfriend.core.network.ApiException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The app's Retrofit services, through ApiClient, against the back-end stand-in: one job per group of endpoints. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendApiTest {

    @Before
    fun setUp() {
        BackendServer.start()
        SessionManager.sp = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(RuntimeEnvironment.getApplication())
    }

    /** Logs a new phone number in with the code the stand-in sent, storing the token as the app does. */
    private suspend fun logIn(phone: String) {
        val account = ApiClient.create<AccountApi>()
        ApiClient.callApi { account.sendSmsCode(phone) }
        val code = BackendServer.api.smsCode(phone)!!
        val token = ApiClient.callApi { account.phoneLogin(phone, code, null, null) }.token!!
        SessionManager.sp.edit().putString(SessionManager.TOKEN_KEY, token).commit()
        SessionManager.saveSession()
    }

    private fun obj(vararg pairs: Pair<String, Any>) = JsonObject(pairs.associate { (k, v) ->
        k to if (v is Number) JsonPrimitive(v) else JsonPrimitive(v.toString())
    })

    @Test
    fun loginAndSession() = runBlocking {
        val account = ApiClient.create<AccountApi>()
        ApiClient.callApi { account.sendSmsCode("13800000001") }
        val wrong = runCatching { ApiClient.callApi { account.phoneLogin("13800000001", "000000x", null, null) } }
        assertEquals(500, (wrong.exceptionOrNull() as ApiException).code)

        logIn("13800000001")
        val info = account.getInfo()
        assertEquals("13800000001", info.user!!.phonenumber)

        ApiClient.callApi { account.logout() }
        val after = runCatching { ApiClient.callApi { ApiClient.create<ProfileApi>().getProfile() } }
        assertEquals(401, (after.exceptionOrNull() as ApiException).code)
        assertEquals(LoginState.LoggedOut, SessionManager.loginState.value)
    }

    @Test
    fun petReminders() = runBlocking {
        logIn("13800000002")
        val remind = ApiClient.create<RemindApi>()
        val rule = ApiClient.callApi { remind.addRemindRule(obj("petId" to 7, "title" to "驱虫")) }.data!!.jsonObject
        val ruleId = rule["ruleId"]!!.jsonPrimitive.content
        ApiClient.callApi { remind.pauseRemindRule(obj("ruleId" to ruleId)) }

        val rules = ApiClient.callApi { remind.listRemindRules(mapOf("petId" to "7")) }.data!!.jsonArray
        assertEquals(listOf("驱虫"), rules.map { it.jsonObject["title"]!!.jsonPrimitive.content })
        assertEquals("pause", rules[0].jsonObject["status"]!!.jsonPrimitive.content)
        assertTrue(ApiClient.callApi { remind.listRemindRules(mapOf("petId" to "8")) }.data!!.jsonArray.isEmpty())
    }

    @Test
    fun adoption() = runBlocking {
        logIn("13800000003")
        val adoption = ApiClient.create<AdoptionApi>()
        val added = ApiClient.callApi { adoption.addPetAdoption(obj("petName" to "团团", "city" to "杭州")) }.data!!.jsonObject
        val workId = added["workId"]!!.jsonPrimitive.content
        ApiClient.callApi { adoption.updateAdoption(obj("workId" to workId, "petName" to "圆圆")) }

        val page = ApiClient.callPage { adoption.listAdoptions(mapOf("city" to "杭州", "pageNum" to "1", "pageSize" to "10")) }
        assertEquals(1L, page.total)
        val detail = ApiClient.callApi { adoption.getPetAdoptionDetail(workId) }.data!!
        assertEquals("圆圆", detail["petName"]!!.jsonPrimitive.content)

        ApiClient.callApi { adoption.deletePublishedAdoption(workId) }
        assertEquals(0L, ApiClient.callPage { adoption.listMyAdoptionReleases(emptyMap()) }.total)
    }

    @Test
    fun pointsAndShop() = runBlocking {
        logIn("13800000004")
        val points = ApiClient.create<PointsApi>()
        val award = ApiClient.callApi { points.signIn(JsonObject(emptyMap())) }.data!!["pointAward"]!!.jsonObject
        val earned = award["points"]!!.jsonPrimitive.content.toInt()
        assertTrue(earned > 0)
        val again = runCatching { ApiClient.callApi { points.signIn(JsonObject(emptyMap())) } }
        assertEquals(500, (again.exceptionOrNull() as ApiException).code)

        val sku = BackendServer.store.add("sku", mapOf("skuName" to JsonPrimitive("猫粮"), "points" to JsonPrimitive(earned)), null)
        val skuId = sku["id"]!!.jsonPrimitive.content
        val order = ApiClient.callApi { points.exchangeBuyAndCreateOrder(mapOf("skuId" to skuId), obj("addressId" to 1)) }
        val detail = ApiClient.callApi { points.getPointsDetail(emptyMap()) }.data!!
        assertEquals(0, detail["points"]!!.jsonPrimitive.content.toInt())
        val poor = runCatching { ApiClient.callApi { points.exchangeBuyAndCreateOrder(mapOf("skuId" to skuId), obj("addressId" to 1)) } }
        assertEquals(500, (poor.exceptionOrNull() as ApiException).code)

        val orders = ApiClient.callPage { ApiClient.create<OrderApi>().listOrders(emptyMap()) }.rows
        assertEquals(listOf(order.orderId), orders.map { it["orderId"]!!.jsonPrimitive.content })
    }

    @Test
    fun mine() = runBlocking {
        logIn("13800000005")
        val user = ApiClient.create<UserApi>()
        ApiClient.callApi { user.updateUserExtend(obj("nickName" to "豆豆妈")) }
        val uid = ApiClient.create<AccountApi>().getInfo().user!!.userId.toString()
        assertEquals("豆豆妈", ApiClient.callApi { user.getUserExtend(uid) }.data!!["nickName"]!!.jsonPrimitive.content)

        val orders = ApiClient.create<OrderApi>()
        ApiClient.callApi { orders.addAddress(obj("receiverName" to "王", "city" to "北京")) }
        val addresses = ApiClient.callPage { orders.listAddresses(emptyMap()) }.rows
        assertEquals("王", addresses.single()["receiverName"]!!.jsonPrimitive.content)
        ApiClient.callApi { orders.deleteAddress(addresses.single()["addressId"]!!.jsonPrimitive.content) }
        assertEquals(0L, ApiClient.callPage { orders.listAddresses(emptyMap()) }.total)

        val image = byteArrayOf(9, 8, 7)
        val part = MultipartBody.Part.createFormData("avatarfile", "a.png", image.toRequestBody("image/png".toMediaType()))
        val url = ApiClient.callApi { ApiClient.create<ProfileApi>().uploadAvatar(part) }.data!!["imgUrl"]!!.jsonPrimitive.content
        assertArrayEquals(image, OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes())
    }
}
