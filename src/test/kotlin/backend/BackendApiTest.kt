/*
 * Runs the app's back-end clients against BackendServer, one test per group of endpoints. setUp
 * starts the server and sets up SessionManager and ApiClient before any call is made. logIn then
 * signs a phone in, so the calls that follow run as that user, and calling it again with an
 * earlier phone switches back to that user. Results are read as JsonObject fields through text,
 * and failures are checked through the ApiException code that failure extracts. Some tests seed
 * rows straight into BackendServer.store so they can skip endpoints they are not about.
 */
package backend

import android.app.Application
import android.content.Context
import app.api.ApiRepository
import app.api.ApiRequests
import app.api.ApiRequests2
import app.api.ApiService
import app.api.ApiService2
import app.api.AuthService
import app.remote.ServiceLocator
import app.api.RequestType
import app.api.SseChatFlow
import app.api.SseEvent
import app.session.LoginState
import app.session.SessionManager
import app.upload.QiniuUploader
import com.torvevel.babyfriend.core.network.ApiClient
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.io.File
import java.time.LocalDate

/** The app's back-end calls (app/api) against the back-end stand-in: one job per group of endpoints. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendApiTest {

    /**
     * SessionManager.sp is set here because logIn and loginAndSession read the stored user id and
     * nick name from these preferences.
     */
    @Before
    fun setUp() {
        BackendServer.start()
        SessionManager.sp = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(RuntimeEnvironment.getApplication())
    }

    /** Logs a new phone number in with the code the stand-in sent; returns the user id the app stored. */
    private suspend fun logIn(phone: String): String {
        AuthService.sendSmsCode(phone)
        AuthService.loginWithPhone(phone, BackendServer.api.smsCode(phone)!!)
        return SessionManager.sp.getString("user_id", "")!!
    }

    /**
     * Builds a JsonObject from pairs. Number values stay numeric primitives; everything else,
     * including a LocalDate, is sent as its toString text.
     */
    private fun obj(vararg pairs: Pair<String, Any>) = JsonObject(pairs.associate { (k, v) ->
        k to if (v is Number) JsonPrimitive(v) else JsonPrimitive(v.toString())
    })

    /**
     * Returns a field's primitive content as a String, so numbers and booleans compare as text
     * such as "1" and "true". A missing key throws.
     */
    private fun JsonObject.text(key: String) = this[key]!!.jsonPrimitive.content

    /**
     * Runs the block to completion and returns the code of the ApiException it threw. If the block
     * succeeds or throws another type, the cast throws and the test errors.
     */
    private fun failure(block: suspend () -> Any?): Int =
        (runCatching { runBlocking { block() } }.exceptionOrNull() as ApiException).code

    @Test
    fun loginAndSession() = runBlocking {
        AuthService.sendSmsCode("13800000001")
        // Even after a code was sent, a wrong code is refused with code 500.
        assertEquals(500, failure { AuthService.loginWithPhone("13800000001", "wrong") })

        val userId = logIn("13800000001")
        assertTrue(userId.isNotBlank())
        assertEquals(LoginState.LoggedIn, SessionManager.loginState.value)
        assertEquals("用户0001", SessionManager.sp.getString("user_nick_name", ""))

        // The server ends the session; the next call answers 401 and the app logs out.
        AuthService.refreshState()
        assertEquals(401, failure { AuthService.fetchUserInfo() })
        assertEquals(LoginState.LoggedOut, SessionManager.loginState.value)
    }

    @Test
    fun community() = runBlocking {
        val author = logIn("13800000011")
        // Uploads a three-byte file, then fetches the returned URL with a plain OkHttpClient to
        // prove the same bytes are served back.
        val image = File.createTempFile("post", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val url = QiniuUploader.uploadImage(image, "post")
        assertArrayEquals(byteArrayOf(1, 2, 3), OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes())
        // The work is created as the author, and its workId is read back as text from the response
        // data.
        val workId = ServiceLocator.apiService().postJson(obj("title" to "晒猫", "imageUrl" to url)).data!!.text("workId")

        // Logging in as a second phone makes the like, the comment and the follows below come from
        // the reader.
        val reader = logIn("13800000012")
        RequestType.CLAIM.likeWork(workId, reader)
        RequestType.CLAIM.submitPlain(obj("workId" to workId, "content" to "好可爱"))
        val work = ServiceLocator.apiService().fetch(workId).data!!
        // Each count reads "1" after one like and one comment. isLike is "true" because the fetch
        // runs as the reader who liked.
        assertEquals("1", work.text("likeCount"))
        assertEquals("true", work.text("isLike"))
        assertEquals("1", work.text("commentCount"))
        assertEquals(listOf("好可爱"), ApiRepository.pageComment(mapOf("workId" to workId)).rows.map { it.text("content") })
        // the reader's 赞过 row carries the work's counts
        assertEquals("1", ApiRepository.fetchPageItems(emptyMap()).rows.single().text("likeCount"))
        // The assertions show that fetchUserInfo(author) follows and requestSilently unfollows,
        // taking fansCount back to "0". The second fetchUserInfo follows again, so the author ends
        // with one fan but two follow messages.
        RequestType.CLAIM.fetchUserInfo(author)
        assertEquals("true", ApiRepository.fetchUserData(author).text("isFollow"))
        RequestType.CLAIM.requestSilently(author)
        assertEquals("0", ApiRepository.fetchUserData(author).text("fansCount"))
        RequestType.CLAIM.fetchUserInfo(author)

        // Back as the author, requestMap lists that single follower by userId.
        logIn("13800000011")
        assertEquals(author, (RequestType.CLAIM.requestMap(emptyMap()).rows.single() as JsonObject).text("userId"))
        assertEquals("1", ApiRepository.fetchUserData(author).text("fansCount"))
        // A like, a comment and two follows each left the author a message.
        assertEquals(4, ApiRepository.fetchUnreadCount(emptyMap()))
    }

    @Test
    fun petReminders() = runBlocking {
        logIn("13800000002")
        val today = LocalDate.now()
        // A weekly rule that started seven days ago makes last week's date the first open to-do
        // and today the next one, seven days later.
        val rule = RequestType.KIND_5.postPayload(obj("petId" to 7, "ruleName" to "驱虫", "frequencyType" to "weekly",
            "startDate" to today.minusDays(7))).data as JsonObject
        // Reads the single row of pet 7's to-do list from the response data. single() fails if the
        // list holds any other number of entries.
        suspend fun todo() = ((RequestType.KIND_5.postMap2(mapOf("petId" to "7")) as BaseResponse<*>).data as JsonObject)
            .getValue("rows").jsonArray.single().jsonObject

        // The to-do entry is the rule's first date not done: last week's, overdue; once done, today's.
        val first = todo()
        assertEquals(today.minusDays(7).toString(), first.text("remindDate"))
        assertEquals("overdue", first.text("status"))
        RequestType.KIND_5.postForm(obj("todoId" to first.text("todoId")))
        assertEquals(today.toString(), todo().text("remindDate"))
        // The month query uses today's year and month, so its rows must include today's to-do.
        val month = (RequestType.KIND_5.postForm(linkedMapOf<String, Any?>("year" to today.year, "month" to today.monthValue)) as BaseResponse<*>)
        assertTrue((month.data as JsonObject).getValue("rows").jsonArray.any { it.jsonObject.text("remindDate") == today.toString() })

        // Pauses the rule by its id. The rule list must then be asked with includePaused to still
        // show it, and its paused field reads "1".
        RequestType.KIND_5.postQuery(JsonObject(mapOf("ruleIds" to JsonArray(listOf(JsonPrimitive(rule.text("ruleId")))))))
        val rules = (RequestType.KIND_5.postMap(mapOf("petId" to "7", "includePaused" to "true")) as BaseResponse<*>).data as JsonObject
        assertEquals("1", rules.getValue("rows").jsonArray.single().jsonObject.text("paused"))
    }

    /** A pet's records (pet/petRecord/list): one row a day, the latest first, that day's records of the pet as its "child". */
    @Test
    fun petRecordDays() = runBlocking {
        logIn("13800000016")
        // Four records: pet 5 once on the first day and twice on the second, and pet 6 once on the
        // second day. Pet 6's record must not appear among pet 5's days.
        for ((pet, time) in listOf(5 to "2026-12-01 08:00", 5 to "2026-12-02 09:00", 6 to "2026-12-02 10:00", 5 to "2026-12-02 11:00")) {
            ApiClient.callApi { ServiceLocator.recordApi.addRecord(JsonObject(mapOf("petIds" to JsonArray(listOf(JsonPrimitive(pet))), "recordTime" to JsonPrimitive(time)))) }
        }
        val days = ApiService2.fetchPetRows("5").map { it.jsonObject }
        assertEquals(listOf("2026-12-02", "2026-12-01"), days.map { it.text("recordDate") })
        // The second day's child holds only pet 5's two records, latest first. The 10:00 record
        // belongs to pet 6 and is left out.
        assertEquals(listOf("2026-12-02 11:00", "2026-12-02 09:00"), days[0].getValue("child").jsonArray.map { it.jsonObject.text("recordTime") })
    }

    @Test
    fun adoption() = runBlocking {
        logIn("13800000003")
        // patchAwardForm creates an adoption post and submitAward then edits it, so the detail
        // reads the new name 圆圆.
        val workId = (ApiService.patchAwardForm(obj("petName" to "团团", "city" to "杭州")).data as JsonObject).text("workId")
        ApiService.submitAward(obj("workId" to workId, "petName" to "圆圆"))

        // total is a Long, hence 1L. The city filter matches the post created above.
        assertEquals(1L, ApiService.fetchPage(mapOf("city" to "杭州")).total)
        assertEquals("圆圆", ApiService.queryData(workId).text("petName"))

        ApiService.fetchByName(workId)
        assertEquals(0L, ApiService.listPage(emptyMap()).total)

        // A completed adoption leaves the square and its pet passes to the adopter.
        val adopter = logIn("13800000013")
        logIn("13800000003")
        val other = (ApiService.patchAwardForm(obj("petName" to "年糕", "city" to "杭州")).data as JsonObject).text("workId")
        ApiService.deleteAwardForm(obj("userId" to adopter, "adoptionId" to other))
        assertEquals(0L, ApiService.fetchPage(mapOf("city" to "杭州")).total)
        logIn("13800000013")
        // Listing pets as the adopter proves the transfer: the only pet listed is 年糕.
        assertEquals(listOf("年糕"), ServiceLocator.petApi.list(emptyMap()).rows.map { it.text("petName") })
    }

    @Test
    fun footprints() = runBlocking {
        logIn("13800000014")
        // Both works are added straight into the store, so the views below need no author. Each
        // workId is read back as text.
        val (cat, dog) = listOf("晒猫", "遛狗").map { BackendServer.store.add("work", mapOf("title" to JsonPrimitive(it)), null).text("workId") }
        // a feed page's view record and a page-view event naming a work: the latest view first, each work once
        RequestType.CLAIM.submitWorkRecord(cat, "")
        // The page-view event carries the workId as a number, hence toLong.
        RequestType.AWARD_TYPE.submitAndNotify(obj("pageType" to "work", "actionType" to "view", "workId" to dog.toLong()))
        // This second view of the cat comes after the dog's event, which is why 晒猫 is expected
        // ahead of 遛狗.
        RequestType.CLAIM.submitWorkRecord(cat, "")
        assertEquals(listOf("晒猫", "遛狗"), ApiRepository.fetchPageFromMap(emptyMap()).rows.map { it.text("title") })
    }

    @Test
    fun knowledgeAndInquiry() = runBlocking {
        logIn("13800000006")
        val article = BackendServer.store.add("knowledge", mapOf("title" to JsonPrimitive("猫咪换牙")), null)
        // Status is set to 0 and then to 1. The detail then shows userActionStatus "1" with
        // viewCount and usefulCount each at "1".
        ApiService2.updateKnowledgeStatus(article.text("knowledgeId"), "0")
        ApiService2.updateKnowledgeStatus(article.text("knowledgeId"), "1")
        val read = ApiService2.fetchKnowledgeDetail(mapOf("knowledgeId" to article.text("knowledgeId")))
        assertEquals(listOf("1", "1", "1"), listOf("userActionStatus", "viewCount", "usefulCount").map { read.text(it) })

        val sessionId = ApiRequests2.postForSessionId(obj("title" to "咨询"))
        val events = mutableListOf<SseEvent>()
        // collectTo feeds every SseEvent into the list. The stream ends with an event marked done,
        // and the answer is the other events' data joined in order.
        SseChatFlow(mapOf("userContent" to "猫咪不吃饭", "sessionId" to sessionId)).collectTo(FlowCollector { events += it })
        assertTrue(events.last().done)
        val answer = events.filter { !it.done }.joinToString("") { it.data!! }
        assertTrue(answer.contains("猫咪不吃饭"))

        // The session's messageList holds the user's question followed by the assistant's reply,
        // whose content must equal the streamed text joined above.
        val history = ApiRequests2.fetchObject(mapOf("sessionId" to sessionId))["messageList"]!!.jsonArray
        assertEquals(listOf("user", "assistant"), history.map { it.jsonObject.text("role") })
        assertEquals(answer, history[1].jsonObject.text("content"))
        // the history lists the session by its first question, with when it started
        val session = ApiRequests2.fetchRecordList(emptyMap()).single()
        assertEquals("猫咪不吃饭", session.text("mainSymptom"))
        assertTrue(session.text("startTime").toLong() > 0)
    }

    @Test
    fun pointsAndShop() = runBlocking {
        val userId = logIn("13800000004")
        // The first submitAction earns points. Repeating it for the same user is refused with 500.
        RequestType.CLAIM.submitAction(JsonObject(emptyMap()))
        assertEquals(500, failure { RequestType.CLAIM.submitAction(JsonObject(emptyMap())) })
        val earned = RequestType.CLAIM.requestWithAward(emptyMap()).text("points").toInt()
        assertTrue(earned > 0)

        // The prize costs exactly the points earned and has 5 in stock. One exchange therefore
        // leaves 0 points and 4 in stock, and a second exchange is refused.
        val prize = BackendServer.store.add("sku", mapOf("prizeName" to JsonPrimitive("猫粮"),
            "exchangePointsValue" to JsonPrimitive(earned), "prizeQuantity" to JsonPrimitive(5)), null)
        val order = RequestType.CLAIM.submitExchange(prize.text("id"), "1", 1, "")
        assertEquals(0, RequestType.CLAIM.requestWithAward(emptyMap()).text("points").toInt())
        assertEquals(500, failure { RequestType.CLAIM.submitExchange(prize.text("id"), "1", 1, "") })
        assertEquals("4", BackendServer.store.get("sku", prize.text("id"))!!.text("prizeQuantity"))

        // The order list holds only the one order made above.
        assertEquals(listOf(order.orderId), ApiRequests.queryPage(emptyMap()).rows.map { it.text("orderId") })

        // A draw takes the configured cost off and keeps the drawn prize as a record to exchange once.
        BackendServer.store.add("config", mapOf("configKey" to JsonPrimitive("lottery.consume.points"), "configValue" to JsonPrimitive("5")), null)
        // The stand-in's own prizes out of stock: the draw can only give this one.
        BackendServer.store.rows("lotteryPrize").forEach { BackendServer.store.update("lotteryPrize", it["id"].toString(), mapOf("prizeQuantity" to JsonPrimitive(0))) }
        val bowl = BackendServer.store.add("lotteryPrize", mapOf("prizeName" to JsonPrimitive("食盆"), "prizeQuantity" to JsonPrimitive(1)), null)
        // With 5 points configured per draw and 0 points held, the first draw fails with 500. The
        // 5-point record seeded next for this user pays for exactly one draw.
        assertEquals(500, failure { RequestType.CLAIM.claimPrize(bowl.text("prizeId")) })
        BackendServer.store.add("pointsRecord", mapOf("points" to JsonPrimitive(5), "remark" to JsonPrimitive("任务")), userId.toLong())
        // The draw returns the bowl, the only prize left in stock, with a pointsCost of 5. This
        // leaves 0 points and puts 抽奖消耗 first in the points history.
        val drawn = RequestType.CLAIM.claimPrize(bowl.text("prizeId")).data as JsonObject
        assertEquals(listOf(bowl.text("prizeId"), "5"), listOf(drawn.text("prizeId"), drawn.text("pointsCost")))
        assertEquals(0, RequestType.CLAIM.requestWithAward(emptyMap()).text("points").toInt())
        assertEquals("抽奖消耗", RequestType.CLAIM.requestPagedList(emptyMap()).rows.first().text("title"))
        // The type 1 page lists the drawn prize record. Exchanging it with an address empties the
        // page, and exchanging the same record again fails with 500.
        val record = RequestType.CLAIM.requestPage(mapOf("type" to "1")).rows.single()
        RequestType.CLAIM.sendMapWithAward(mapOf("recordId" to record.text("recordId"), "addressId" to "1"))
        assertEquals(0L, RequestType.CLAIM.requestPage(mapOf("type" to "1")).total)
        assertEquals(500, failure { RequestType.CLAIM.sendMapWithAward(mapOf("recordId" to record.text("recordId"), "addressId" to "1")) })
    }

    @Test
    fun mine() = runBlocking {
        val userId = logIn("13800000005")
        // The profile edit is checked through fetchUserData, and the feedback through the store's
        // feedback rows filtered by this user id.
        ApiRepository.postAndAward(obj("nickName" to "豆豆妈"))
        assertEquals("豆豆妈", ApiRepository.fetchUserData(userId).text("nickName"))
        ApiRepository.postWithAward(obj("content" to "希望增加夜间模式"))
        assertEquals(1, BackendServer.store.rows("feedback").count { it.text("userId") == userId })

        // One address is created, read back as the only row, and deleted by its addressId, after
        // which the page total drops to 0.
        ApiRequests.createAddress(obj("receiverName" to "王", "city" to "北京"))
        val address = ApiRequests.requestPage(emptyMap()).rows.single()
        assertEquals("王", address.text("receiverName"))
        ApiRequests.deleteAddress(address.text("addressId"))
        assertEquals(0L, ApiRequests.requestPage(emptyMap()).total)
    }
}
