/*
 * Exercises the app's session, API-call, JSON-reading, upload and analytics code against one
 * MockWebServer, whose dispatcher records every request and answers from a path-keyed reply table.
 * setUp empties that table and the request queue, points the api, upload and cdn base-URL
 * properties at the server, gives SessionManager fresh preferences and initialises ApiClient. Each
 * test therefore starts with no stored token and no custom replies. Tests set the replies they
 * need before calling app code, then read the queued requests to check headers and bodies. Where a
 * call should emit a flow event, the collector is started UNDISPATCHED before the call.
 */
package foundations

import android.app.Application
import android.content.Context
import app.analytics.EventTracker
import app.analytics.batchUpload
import app.api.AuthService
import app.remote.CommonApi
import app.session.LoginState
import app.session.SessionManager
import app.upload.QiniuUploader
import app.util.CommonUtils
import com.torvevel.babyfriend.core.network.ApiClient
import com.torvevel.babyfriend.core.network.ApiException
import com.torvevel.babyfriend.core.network.PointAward
import com.torvevel.babyfriend.core.network.PointNotifier
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import util.JsonUtils
import java.io.File
import java.net.SocketTimeoutException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The shared foundations' jobs, through the app's own classes against a local HTTP server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FoundationsTest {

    companion object {
        /** Path (without query, or a prefix ending in *) -> reply; unknown paths answer {"code":200}. */
        val replies = HashMap<String, () -> MockResponse>()
        /**
         * Every request lands here in arrival order. Tests poll it with a timeout, and a null poll
         * ends a generateSequence scan.
         */
        val received = LinkedBlockingQueue<RecordedRequest>()

        // One server for the whole class: the app's services are created once, against one address.
        val server: MockWebServer by lazy {
            MockWebServer().apply {
                dispatcher = object : Dispatcher() {
                    override fun dispatch(request: RecordedRequest): MockResponse {
                        received.add(request)
                        val path = request.requestUrl!!.encodedPath
                        val reply = replies[path] ?: replies.entries.firstOrNull { it.key.endsWith("*") && path.startsWith(it.key.dropLast(1)) }?.value
                        // Unmatched paths get a bare success body, so calls a test does not care
                        // about still succeed.
                        return reply?.invoke() ?: json("""{"code":200}""")
                    }
                }
                // Started on the first access to server, which setUp makes before any test body
                // runs.
                start()
            }
        }

        fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        replies.clear()
        received.clear()
        // The three addresses are set before ApiClient.init is called and differ only in path on
        // the same server.
        System.setProperty("api.base.url", server.url("/prod-api/").toString())
        System.setProperty("upload.base.url", server.url("/qiniu").toString())
        System.setProperty("cdn.base.url", server.url("/cdn/").toString())
        // Clearing the preferences means no token or user id carries over from an earlier test.
        SessionManager.sp = app.getSharedPreferences("foundations_session", Context.MODE_PRIVATE).also { it.edit().clear().commit() }
        ApiClient.init(app)
    }

    private fun common() = ApiClient.create<CommonApi>()

    // ---- session ----

    @Test
    fun logInIsRememberedAndA401LogsOut() = runBlocking {
        replies["/prod-api/phone/login"] = { json("""{"code":200,"msg":"登录成功","token":"tok-7"}""") }
        replies["/prod-api/getInfo"] = { json("""{"code":200,"user":{"userId":7,"userName":"u7","nickName":"Seven"}}""") }
        // Both replies are needed: the token comes from the phone-login reply and the user id 7
        // from the getInfo reply.
        AuthService.loginWithPhone("13800000000", "1234")

        assertEquals("tok-7", SessionManager.sp.getString("App-Token", null))
        assertEquals("7", SessionManager.sp.getString("user_id", null))
        assertEquals(LoginState.LoggedIn, SessionManager.loginState.value)
        // Later calls carry the stored token.
        received.clear()
        ApiClient.callApi { common().fetchDetail("1") }
        // The queue was cleared just before, so the first request polled is the one this call
        // made.
        assertEquals("Bearer tok-7", received.poll(5, TimeUnit.SECONDS)!!.getHeader("Authorization"))

        // A restart reads the stored token back.
        SessionManager.loginState.value = LoginState.LoggedOut
        // Assigning sp again acts as a restart: with the state forced to LoggedOut, reading the
        // same preferences must restore LoggedIn.
        SessionManager.sp = app.getSharedPreferences("foundations_session", Context.MODE_PRIVATE)
        assertEquals(LoginState.LoggedIn, SessionManager.loginState.value)

        // A 401 logs out: token gone, state LoggedOut, the login screen asked for.
        replies["/prod-api/ugc/article/detail/2"] = { json("""{"code":401,"msg":"expired"}""") }
        // UNDISPATCHED runs the collector up to its first suspension right away, so the login
        // request emitted during the 401 call is not missed. The 5 s timeout turns a missing
        // emission into a failure at await.
        val loginAsked = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5000) { SessionManager.loginRequests.first() } }
        val e = expectApiException { ApiClient.callApi { common().fetchDetail("2") } }
        assertEquals(401, e.code)
        // The server's own msg, expired, is replaced by the fixed text for 401.
        assertEquals("认证失败，无法访问系统资源", e.message)
        assertNull(SessionManager.sp.getString("App-Token", null))
        assertEquals(LoginState.LoggedOut, SessionManager.loginState.value)
        loginAsked.await()
    }

    @Test
    fun aRelativeAvatarIsStoredUnderTheApiAddress() = runBlocking {
        replies["/prod-api/getInfo"] = { json("""{"code":200,"user":{"userId":7,"avatar":"/profile/avatar/7.png"}}""") }
        AuthService.fetchUserInfo()
        assertEquals(server.url("/prod-api/profile/avatar/7.png").toString(), SessionManager.sp.getString("user_avatar", null))
    }

    // ---- ApiClient.callApi ----

    @Test
    fun callApiAnnouncesAPositivePointsAward() = runBlocking {
        // points arrives as the string "5", yet the announced award must hold the number 5.
        replies["/prod-api/ugc/work/add"] = { json("""{"code":200,"data":{"pointAward":{"points":"5","remark":"发布"}}}""") }
        val award = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5000) { PointNotifier.events.first() } }
        val body = ApiClient.callApi { common().postJson(JsonObject(emptyMap())) }
        assertEquals(200, body.code)
        assertEquals(PointAward(5, "发布"), award.await())
    }

    @Test
    fun callApiTurnsFailuresIntoApiExceptions() = runBlocking {
        // A business code keeps the server's message; the bind-phone text also asks for the bind screen.
        replies["/prod-api/ugc/work/add"] = { json("""{"code":500,"msg":"请先绑定手机号"}""") }
        val bindAsked = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5000) { SessionManager.bindPhoneRequests.first() } }
        // Each case posts to the same path; only its reply is swapped before the call.
        var e = expectApiException { ApiClient.callApi { common().postJson(JsonObject(emptyMap())) } }
        assertEquals(500, e.code)
        assertEquals("请先绑定手机号", e.message)
        bindAsked.await()
        // A known code gets its fixed text.
        replies["/prod-api/ugc/work/add"] = { json("""{"code":403,"msg":"no"}""") }
        e = expectApiException { ApiClient.callApi { common().postJson(JsonObject(emptyMap())) } }
        // For 403 the server's msg, no, is not used.
        assertEquals("当前操作没有权限", e.message)
        // An HTTP error status.
        replies["/prod-api/ugc/work/add"] = { MockResponse().setResponseCode(502) }
        e = expectApiException { ApiClient.callApi { common().postJson(JsonObject(emptyMap())) } }
        assertEquals(502, e.code)
        // A 502 status with no JSON body still becomes an ApiException whose code is the status.
        assertEquals("系统接口502异常", e.message)
        // A time-out, and any other transport failure.
        e = expectApiException { ApiClient.callApi<JsonObject> { throw SocketTimeoutException() } }
        assertEquals(-1, e.code)
        assertEquals("系统接口请求超时", e.message)
        e = expectApiException { ApiClient.callApi<JsonObject> { throw java.io.IOException("reset") } }
        // Any other IOException gets the connection text; its code is not checked here.
        assertEquals("后端接口连接异常", e.message)
    }

    // ---- JSON field reads ----

    @Test
    fun jsonFieldReadsFallBackToTheirDefaults() {
        // One row covers each case read below: a string, a number, a numeric string, an explicit
        // null, a 1 flag and an array holding a null.
        val row = Json.parseToJsonElement("""{"name":"Mimi","age":3,"weight":"4.5","gone":null,"isUser":1,"tags":["a",null,"b"]}""").jsonObject
        assertEquals("Mimi", JsonUtils.stringOr("x", JsonUtils.field(row, "name")))
        assertEquals("3", JsonUtils.getString("", JsonUtils.getElement(row, "age")))
        assertEquals("未知", JsonUtils.getString("未知", JsonUtils.getElement(row, "gone")))
        assertEquals("未知", JsonUtils.getString("未知", JsonUtils.getElement(row, "missing")))
        assertEquals("", JsonUtils.getString("", JsonUtils.getElement(JsonPrimitive("not an object"), "name")))
        assertEquals(3, JsonUtils.toInt(JsonUtils.getElement(row, "age"), 0))
        // The numeric string 4.5 reads as 4.
        assertEquals(4, JsonUtils.toInt(JsonUtils.getElement(row, "weight"), 0))
        // A non-numeric value falls back to the given default, 9.
        assertEquals(9, JsonUtils.toInt(JsonUtils.getElement(row, "name"), 9))
        assertTrue(JsonUtils.isTrue(JsonUtils.field(row, "isUser")))
        assertFalse(JsonUtils.isTrue(JsonNull))
        // The null array element is dropped, leaving a and b.
        assertEquals(listOf("a", "b"), CommonUtils.toStringList(row["tags"]!!.jsonArray))
        // An unparsable setting gives null, while a missing key parses the fallback "0" into 0.
        assertEquals(null, CommonUtils.parseIntSetting(row, "name", "0"))
        assertEquals(0, CommonUtils.parseIntSetting(row, "missing", "0"))
    }

    // ---- upload ----

    @Test
    fun anImageIsUploadedWithTheFetchedTokenAndServedFromTheCdn() = runBlocking {
        // Here the token sits at data.token; the large-file test sends data as the bare token
        // string, so both shapes are covered.
        replies["/prod-api/common/qiniu/token"] = { json("""{"code":200,"data":{"token":"up-1"}}""") }
        replies["/qiniu"] = { json("""{"key":"post_1.jpg","hash":"h"}""") }
        val file = File.createTempFile("pet", ".jpg").apply { writeBytes(ByteArray(1000) { it.toByte() }) }

        val url = QiniuUploader.uploadImage(file, "post")

        // The url is the cdn base plus the key from the upload reply. The post kind appends
        // -babyfriend, while the avatar upload below gets no suffix.
        assertEquals(server.url("/cdn/").toString() + "post_1.jpg-babyfriend", url)
        // Earlier requests, such as the token fetch, are passed over until the upload to /qiniu
        // turns up.
        val upload = generateSequence { received.poll(1, TimeUnit.SECONDS) }.first { it.path == "/qiniu" }
        val form = upload.body.readUtf8()
        assertTrue(form.contains("up-1"))
        // The form must carry the fetched token and a key named after the kind: post_ followed by
        // digits.
        assertTrue(form.contains(Regex("post_\\d+\\.jpg")))
        // Avatars keep the bare address.
        replies["/qiniu"] = { json("""{"key":"avatar_2.jpg"}""") }
        assertEquals(server.url("/cdn/").toString() + "avatar_2.jpg", QiniuUploader.uploadImage(file, "avatar"))
    }

    @Test
    fun aLargeFileGoesUpInBlocksJoinedByMkfile() = runBlocking {
        // blocks counts the mkblk calls, so the replies return c1 and then c2. mkfile must send
        // these back in order.
        replies["/prod-api/common/qiniu/token"] = { json("""{"code":200,"data":"up-2"}""") }
        var blocks = 0
        replies["/qiniu/mkblk/*"] = { blocks++; json("""{"ctx":"c$blocks"}""") }
        replies["/qiniu/mkfile/*"] = { json("""{"key":"video_1.mp4"}""") }
        // With 4194304 + 10 bytes, the blocks checked below are one of 4194304 bytes and one of
        // 10.
        val file = File.createTempFile("video", ".mp4").apply { writeBytes(ByteArray(4194304 + 10)) }

        val url = QiniuUploader.uploadFile(file, "video/mp4", "mp4", "video", null)

        assertEquals(server.url("/cdn/").toString() + "video_1.mp4", url)
        // Drains the queue until it stays empty for one second, collecting every request the
        // upload made.
        val requests = generateSequence { received.poll(1, TimeUnit.SECONDS) }.toList()
        assertEquals(listOf("/qiniu/mkblk/4194304", "/qiniu/mkblk/10"), requests.map { it.path }.filter { it!!.startsWith("/qiniu/mkblk/") })
        // The mkfile path starts with the full file length followed by /key/.
        val mkfile = requests.single { it.path!!.startsWith("/qiniu/mkfile/${file.length()}/key/") }
        // The block contexts are joined by commas in block order.
        assertEquals("c1,c2", mkfile.body.readUtf8())
        assertEquals("UpToken up-2", mkfile.getHeader("Authorization"))
    }

    // ---- analytics queue ----

    @Test
    fun trackedEventsAreUploadedInOneBatch() = runBlocking {
        // Drops events left in the channel by earlier tests, so the batch holds only the ten
        // queued here.
        while (EventTracker.eventChannel.tryReceive().isSuccess) Unit
        EventTracker.enabled = true
        EventTracker.sp = app.getSharedPreferences("foundations_track", Context.MODE_PRIVATE).also {
            it.edit().clear().putString("device_id", "dev-1").commit()
        }
        // A signed-in session is needed because a guest only queues whitelisted events; user_id 42
        // is what each event must carry.
        SessionManager.sp.edit().putString("App-Token", "t").putString("user_id", "42").commit()
        SessionManager.loginState.value = LoginState.LoggedIn

        // batchUpload runs on Default so this runBlocking thread stays free to enqueue and poll.
        // It is cancelled in finally whether or not the checks pass.
        val uploader = launch(Dispatchers.Default) { batchUpload() }
        try {
            // Each event also carries a null-valued skip entry, which must be missing from params,
            // as the check on the first event shows.
            repeat(10) { EventTracker.enqueue("tap", mapOf("n" to it, "skip" to null)) }
            // Each poll waits up to 10 s, and other requests are passed over until the batch
            // upload arrives. All ten events must be in that one request.
            val batch = generateSequence { received.poll(10, TimeUnit.SECONDS) }.first { it.path == "/prod-api/track/event/batch" }
            val body = Json.parseToJsonElement(batch.body.readUtf8()).jsonObject
            assertEquals("dev-1", body["common"]!!.jsonObject["deviceId"]!!.jsonPrimitive.content)
            val events = body["events"]!!.jsonArray
            assertEquals(10, events.size)
            assertEquals("tap", events[0].jsonObject["eventKey"]!!.jsonPrimitive.content)
            assertEquals(42L, events[0].jsonObject["userId"]!!.jsonPrimitive.content.toLong())
            assertEquals("""{"n":0}""", events[0].jsonObject["params"].toString())
        } finally {
            uploader.cancel()
        }
    }

    @Test
    fun aGuestOnlyQueuesWhitelistedEvents() {
        while (EventTracker.eventChannel.tryReceive().isSuccess) Unit
        EventTracker.enabled = true
        EventTracker.sp = app.getSharedPreferences("foundations_track", Context.MODE_PRIVATE)
        // logout leaves the session signed out, so the tracker sees a guest.
        SessionManager.logout()

        EventTracker.enqueue("tap")
        EventTracker.enqueue("app_launch", mapOf("launchType" to "cold"))

        // Only app_launch is queued: tap is dropped, and the channel is empty after app_launch.
        val queued = EventTracker.eventChannel.tryReceive().getOrNull()
        assertEquals("app_launch", queued!!["eventKey"]!!.jsonPrimitive.content)
        assertTrue(EventTracker.eventChannel.tryReceive().isFailure)
    }

    /**
     * Returns the ApiException the block throws. A block that returns normally fails the test, and
     * the throw after fail only satisfies the return type.
     */
    private suspend fun expectApiException(block: suspend () -> Unit): ApiException {
        try {
            block()
        } catch (e: ApiException) {
            return e
        }
        fail("no ApiException")
        throw IllegalStateException()
    }
}
