/*
 * Exercises ChatViewModel and KnowledgeViewModel directly against BackendServer, after setUp signs
 * a new phone number in and stores its token in SessionManager. Work the view models start
 * finishes later, so tests pump the main looper and poll a flow or the store, with a ten-second
 * limit, instead of awaiting it. The assertions rely on the back end answering each question with
 * its running number in the session, which makes the text sent and the question count checkable.
 */
package chat

import android.app.Application
import android.content.Context
import android.os.Looper
import app.api.SseEvent
import app.chat.ChatViewModel
import app.chat.ImagePickedHandler
import app.chat.KnowledgeViewModel
import app.chat.LoadChatHistory
import app.chat.petConsultSuspend
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.File
import app.common.AppContext
import app.remote.AccountApi
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** The knowledge chat (knowledge/aidiagnosis): a question sent, the answer streamed from the back end's server-sent events; and a knowledge item's votes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KnowledgeChatTest {
    /**
     * Kept for the vote test, which maps it back to the user id to find that user's stored vote.
     */
    private lateinit var token: String

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        BackendServer.start()
        AppContext.init(app)
        SessionManager.sp = app.getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(app)
        // 139 plus eight digits: nanoTime mod 89999999 added to 10000000 gives 10000000 to
        // 99999998 for a non-negative nanoTime, so a run usually gets a user of its own.
        val phone = "139" + (10000000 + (System.nanoTime() % 89999999)).toString()
        val account = ApiClient.create<AccountApi>()
        token = runBlocking {
            ApiClient.callApi { account.sendSmsCode(phone) }
            ApiClient.callApi { account.phoneLogin(phone, BackendServer.api.smsCode(phone)!!, null, null) }.token!!
        }
        // commit writes synchronously, so the token is in the preferences before saveSession runs
        // and before any view model is built.
        SessionManager.sp.edit().putString(SessionManager.TOKEN_KEY, token).commit()
        SessionManager.saveSession()
    }

    /**
     * Pumps the main looper every 10 ms until done holds or ten seconds pass; it returns quietly
     * on timeout, so the asserts after it report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun questionGetsTheStreamedAnswer() {
        val vm = ChatViewModel()
        // Lets whatever the constructor posted to the main looper run before the question is sent.
        shadowOf(Looper.getMainLooper()).idle()
        vm.sendMessage("狗狗呕吐怎么办")
        idleUntil { !vm.isLoadingFlow.value }
        val messages = vm.messagesFlow.value
        assertEquals(listOf("user", "assistant"), messages.map { it.role })
        assertEquals("狗狗呕吐怎么办", messages[0].content)
        assertEquals("已收到您的第1个问题：狗狗呕吐怎么办", messages[1].content)
        assertFalse(vm.isNewChatFlow.value)
    }

    /** A question holding & and = reaches the back end whole (SseChatFlow encodes the query). */
    @Test
    fun aQuestionWithAnAmpersandArrivesWhole() {
        val vm = ChatViewModel()
        shadowOf(Looper.getMainLooper()).idle()
        vm.sessionId.value = "amp"
        vm.sendMessage("猫粮&罐头=哪个好")
        idleUntil { !vm.isLoadingFlow.value }
        // Both & and = survive in the echoed reply, which holds only if the query reached the back
        // end unsplit.
        assertEquals("已收到您的第1个问题：猫粮&罐头=哪个好", vm.messagesFlow.value.last().content)
    }

    @Test
    fun streamChunksDropTagsAndEndMarkersAndKeepReasoningApart() {
        val vm = ChatViewModel()
        shadowOf(Looper.getMainLooper()).idle()
        // An empty assistant reply supplies the message whose id the chunks below are appended to.
        vm.appendAssistantReply("")
        val id = vm.messagesFlow.value.last().id
        // Worked case: the think tags go but their word stays, and the escaped \n becomes a
        // newline, giving 想多喝水\n. The reasoning event fills reasoning only, a chunk of " [DONE] "
        // adds nothing, and the chunk flagged done (last argument true) adds nothing either.
        ChatViewModel.appendStreamChunk(vm, id, SseEvent("message", "<think>想</think>多喝水\\n", false))
        ChatViewModel.appendStreamChunk(vm, id, SseEvent("reasoning", "先看精神", false))
        ChatViewModel.appendStreamChunk(vm, id, SseEvent("message", " [DONE] ", false))
        ChatViewModel.appendStreamChunk(vm, id, SseEvent("message", "不加", true))
        val msg = vm.messagesFlow.value.last()
        assertEquals("想多喝水\n", msg.content)
        assertEquals("先看精神", msg.reasoning)
        // Marking the reply failed keeps the text already streamed.
        vm.markSendFailed(id)
        assertEquals("想多喝水\n", vm.messagesFlow.value.last().content)
    }

    @Test
    fun pickedPhotoIsUploadedForTheQuestion() {
        val app = RuntimeEnvironment.getApplication()
        val vm = ChatViewModel()
        val photo = File(app.cacheDir, "picked.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The handler works on Dispatchers.IO, so the test polls the selected list until the file
        // is done or failed instead of joining it.
        ImagePickedHandler(CoroutineScope(Dispatchers.IO), app, vm, 0).invoke(Uri.fromFile(photo))
        idleUntil { vm.selectedSymptomFlow.value.any { it.status == "done" || it.status == "error" } }
        val file = vm.selectedSymptomFlow.value.single()
        assertEquals("done", file.status)
        assertFalse(file.url.isBlank() || file.fileId.isBlank())
        assertFalse(vm.showSymptomPickerFlow.value)
    }

    @Test
    fun consultationOpensASessionForTheChosenPetAndSendsItsDetails() {
        val vm = ChatViewModel()
        shadowOf(Looper.getMainLooper()).idle()
        // With no pet in uiState the consultation adds only the 请先选择宠物 prompt, as single() checks.
        runBlocking { petConsultSuspend(vm, this) }
        assertEquals("请先选择宠物", vm.messagesFlow.value.single().content)

        // petType 2 comes out as 狗狗 in the details sent, as the assertion below expects.
        vm.uiState.value = listOf(JsonObject(mapOf("petName" to JsonPrimitive("豆豆"), "petType" to JsonPrimitive(2))))
        runBlocking { petConsultSuspend(vm, this) }
        idleUntil { !vm.isLoadingFlow.value }
        assertFalse(vm.sessionIdFlow.value.isBlank() || vm.isNewChatFlow.value)
        val sent = "当前咨询的宠物信息：名称：豆豆，类型：狗狗"
        // drop(1) skips the earlier prompt, which stays first in the list.
        assertEquals(listOf(sent, "已收到您的第1个问题：$sent"), vm.messagesFlow.value.drop(1).map { it.content })

        // The session reopens later with its turns.
        val again = ChatViewModel()
        // Invoking LoadChatHistory fills a fresh view model from the session's stored turns; the
        // prompt, never sent, is not among them.
        runBlocking { LoadChatHistory(JsonObject(mapOf("sessionId" to JsonPrimitive(vm.sessionIdFlow.value))), again)() }
        assertEquals(vm.messagesFlow.value.drop(1).map { it.role to it.content }, again.messagesFlow.value.map { it.role to it.content })
    }

    /** Votes on a knowledge item count at once on the client, a switch takes the earlier vote back, the back end keeps the last. */
    @Test
    fun switchingAKnowledgeVoteMovesTheCountAndTheBackEndKeepsTheLast() {
        // userFor maps this test's token back to its user id.
        val uid = BackendServer.api.userFor(token).toString()
        // Status of the first knowledgeAction row for this user, with JSON string quotes trimmed;
        // null while no row exists.
        fun stored() = BackendServer.store.rows("knowledgeAction")
            .firstOrNull { it["userId"].toString().trim('"') == uid }?.get("status")?.toString()?.trim('"')
        fun idleUntilStored(status: String) {
            val end = System.currentTimeMillis() + 10_000
            while (stored() != status && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }

        // Each vote is made with k1 in knowledgeListState, which is set again before the second
        // vote.
        val vm = KnowledgeViewModel("k1", "")
        vm.knowledgeListState.value = listOf(JsonObject(mapOf("knowledgeId" to JsonPrimitive("k1"))))
        vm.toggleVote("helpful")
        // Waiting for status 1 before switching keeps the two requests apart, so the last status
        // stored comes from the second vote.
        idleUntilStored("1")
        vm.knowledgeListState.value = listOf(JsonObject(mapOf("knowledgeId" to JsonPrimitive("k1"))))
        vm.toggleVote("unhelpful")
        // Read right after the toggle, before the back end answers: the switch moves the vote from
        // usefulCount to uselessCount, 0 and 1.
        val counts = vm.feedbackCounts.value["k1"]!!
        assertEquals(0, counts["usefulCount"].toString().toInt())
        assertEquals(1, counts["uselessCount"].toString().toInt())
        idleUntilStored("2")
        assertEquals("2", stored())
        assertEquals("unhelpful", vm.userVotes.value["k1"])
    }
}
