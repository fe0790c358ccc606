/*
 * Calls the comment actions directly, not through the UI: PostCommentAction and
 * CommentLikeCoroutine act on a WorkDetailViewModel, and WorkPageLoader reads a work's comments
 * back into a PerIndexViewModel. Each test signs a different fixed phone number in and uses its
 * own work id, so one test's rows do not show up in another's list. The view model's messages are
 * collected from stringEvents as they are emitted, and the main looper is idled before they are
 * read.
 */
package comment

import android.app.Application
import android.content.Context
import android.os.Looper
import app.api.AuthService
import app.comment.CommentLikeCoroutine
import app.comment.CommentReplyTarget
import app.comment.PerIndexViewModel
import app.comment.PostCommentAction
import app.comment.WorkDetailViewModel
import app.comment.WorkPageLoader
import app.session.SessionManager
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

/** Comments on a post: a comment with a mention is sent to the stand-in and listed under its work; blank input is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentTest {

    /**
     * Dispatchers.Unconfined starts the collection at once inside launch, so it is listening
     * before any action emits.
     */
    private fun WorkDetailViewModel.messages(): MutableList<String> {
        val messages = mutableListOf<String>()
        CoroutineScope(Dispatchers.Unconfined).launch { stringEvents.collect { messages += it } }
        return messages
    }

    /**
     * BackendServer, the session preferences and ApiClient are set up before AuthService logs in
     * with the SMS code the server issued.
     */
    private fun signIn(phone: String) {
        BackendServer.start()
        SessionManager.sp = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
        ApiClient.init(RuntimeEnvironment.getApplication())
        runBlocking {
            AuthService.sendSmsCode(phone)
            AuthService.loginWithPhone(phone, BackendServer.api.smsCode(phone)!!)
        }
    }

    @Test
    fun commentWithMentionIsSentAndListedUnderItsWork() {
        signIn("13600003333")
        val vm = WorkDetailViewModel()
        val messages = vm.messages()
        var done = false
        val ann = JsonObject(mapOf("nickName" to JsonPrimitive("Ann"), "userId" to JsonPrimitive("7"), "avatar" to JsonPrimitive("")))

        // The mention @Ann is stored as {@userId:7}, taken from the mentioned user's object; the
        // trailing callback sets done on success.
        runBlocking { PostCommentAction("hi @Ann", emptyList(), vm, listOf(ann), "w42", null) { done = true }() }
        // Lets events posted to the main looper arrive before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("发送成功"), messages)
        assertTrue(done)
        assertFalse(vm.sending.value)
        val page = PerIndexViewModel()
        runBlocking { WorkPageLoader(page, "w42", "post").load() }
        val listed = page.detailFlow.value
        assertEquals(1, listed.size)
        assertEquals("hi {@userId:7}", listed[0]["content"]!!.jsonPrimitive.content)
        // One comment fits on one page, so the page count is 1.
        assertEquals(1, page.pageCountFlow.value)
    }

    @Test
    fun replyNamesItsTargetAndBlankInputIsRefused() {
        signIn("13600004444")
        val vm = WorkDetailViewModel()
        val messages = vm.messages()

        // Blank input is refused with 请输入评论 and nothing is stored, so the later list holds only
        // the reply, as single() checks.
        runBlocking { PostCommentAction("  ", emptyList(), vm, emptyList(), "w43", null) {}() }
        // The reply target's user id 9 and nickname Bob come back as replyToUserId and
        // replyToNickName.
        runBlocking { PostCommentAction("thanks", emptyList(), vm, emptyList(), "w43", CommentReplyTarget("c1", "9", "Bob")) {}() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("请输入评论", "回复成功"), messages)
        val page = PerIndexViewModel()
        runBlocking { WorkPageLoader(page, "w43", "post").load() }
        val reply = page.detailFlow.value.single()
        assertEquals("9", reply["replyToUserId"]!!.jsonPrimitive.content)
        assertEquals("Bob", reply["replyToNickName"]!!.jsonPrimitive.content)
    }

    @Test
    fun likingACommentFlipsItsStateAndCountAtOnceAndReachesTheStandIn() {
        signIn("13600005555")
        val vm = WorkDetailViewModel()
        val messages = vm.messages()
        runBlocking { PostCommentAction("nice", emptyList(), vm, emptyList(), "w44", null) {}() }
        val page = PerIndexViewModel()
        runBlocking { WorkPageLoader(page, "w44", "post").load() }
        val comment = page.detailFlow.value.single()
        val commentId = comment["commentId"]!!.jsonPrimitive.content

        // The like sets the state to true and the count to 1; messages still hold only the earlier
        // 发送成功, so liking emits no message.
        runBlocking { CommentLikeCoroutine(comment, vm)() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true to 1, vm.commentLikeStates.value[commentId])
        assertEquals(listOf("发送成功"), messages)
        assertTrue(BackendServer.store.rows("like").any { it["targetId"]?.jsonPrimitive?.content == commentId })
    }
}
