/*
 * Drives the kit's composables and activities in bare ComponentActivity instances under
 * Robolectric, and switches the IM user with LoginStore between steps so that one test plays both
 * sides of a chat. Each test first seeds data through the core stores by sending, fetching,
 * forwarding or creating a group, and calls idle() after every store call. It then works the UI by
 * its visible labels. It asserts either on text on screen or on state read back from a store
 * created afresh. A random tag keeps the user IDs of one test instance apart from those of others.
 */
package imscreens

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import io.trtc.tuikit.atomicx.chatsetting.ui.GroupChatSetting
import io.trtc.tuikit.atomicx.messageinput.ui.MessageInput
import io.trtc.tuikit.atomicx.messagelist.MergedMessageDetailActivity
import io.trtc.tuikit.atomicx.messagelist.ui.MessageList
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo
import io.trtc.tuikit.atomicxcore.api.contact.ContactListStore
import io.trtc.tuikit.atomicxcore.api.contact.GroupJoinOption
import io.trtc.tuikit.atomicxcore.api.contact.GroupSettingStore
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.message.MergedForwardInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageBody
import io.trtc.tuikit.atomicxcore.api.message.MessageFetchOption
import io.trtc.tuikit.atomicxcore.api.message.MessageForwardOption
import io.trtc.tuikit.atomicxcore.api.message.MessageForwardType
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.message.MessageListStore
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.UUID

/** A forwarded chat record's page, a group message's readers, the @ member picker and the group's name and notice, on the in-memory IM stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImDetailPagesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Holds the activity last built by show(), so a test can tear it down before it builds another
     * one.
     */
    private var shown: ActivityController<out ComponentActivity>? = null
    /**
     * Six characters of a random UUID. They are appended to alice's and bob's IDs, so users and
     * conversations left in the stores by other tests do not match this instance's.
     */
    private val tag = UUID.randomUUID().toString().take(6)
    private val alice = "alice-$tag"
    private val bob = "bob-$tag"

    /**
     * Runs every task queued on Robolectric's main looper. Tests call it after each store call
     * before they read that store's state.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds, sets up and composes a new activity and waits for Compose to settle. The activity
     * shown before is left running, so callers close shown themselves when they need only one
     * screen.
     */
    private fun show(content: @Composable () -> Unit) {
        shown = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { it.get().setContent(content = content) }
        compose.waitForIdle()
    }

    private fun login(userID: String) {
        // Logs the shared login store in as userID with the fixed app id 1400000001 and signature
        // "sig". Tests call it again to act as another user.
        LoginStore.shared.login(ApplicationProvider.getApplicationContext(), 1400000001, userID, "sig", null)
        idle()
    }

    private fun send(conversationID: String, text: String, needReadReceipt: Boolean = false) {
        // Creates a new input store per call. Conversation IDs here are "c2c_" plus a user ID for
        // one-to-one chats and "group_" plus a group ID for groups. needReadReceipt is copied onto
        // the sent message.
        MessageInputStore.create(conversationID)
            .sendMessage(MessageInfo(messageType = MessageType.TEXT, messageBody = MessageBody(text = text), needReadReceipt = needReadReceipt), null)
        idle()
    }

    /** A group of alice's with bob in it, alice logged in. */
    private fun aliceGroupWithBob(): String {
        // bob logs in before alice, so alice is the current user when the group is created and the
        // caller continues as her.
        login(bob)
        login(alice)
        val contacts = ContactListStore.create()
        // Creates the group with type "Work", name "Dog walkers" and bob as its one listed member.
        // createdGroupID is read only after idle(), and !! fails the test if no ID was set.
        contacts.createGroup("Work", "Dog walkers", null, null, listOf(ContactInfo(bob)), null)
        idle()
        return contacts.contactListState.createdGroupID!!
    }

    @Test
    fun aForwardedChatRecordOpensOnTheMessagesItHolds() {
        login(bob)
        login(alice)
        // alice sends two lines to bob. They are fetched back and forwarded together as one merged
        // record.
        send("c2c_$bob", "record line one")
        send("c2c_$bob", "record line two")
        val list = MessageListStore.create("c2c_$bob")
        list.fetchMessageList(MessageFetchOption(), null)
        idle()
        // Forwards every fetched message as one MERGED message titled "Walk plans", with a single
        // abstract line, into the same conversation with bob.
        list.forwardMessages(
            list.getMessageListState().messageList.value,
            MessageForwardOption(MessageForwardType.MERGED, MergedForwardInfo(title = "Walk plans", abstractList = listOf("$alice: record line one"))),
            "c2c_$bob", null,
        )
        idle()

        // As bob, the same chat is "c2c_" followed by alice's ID.
        login(bob)
        show { MessageList("c2c_$alice", Modifier.fillMaxSize()) }
        // Tapping the record's title starts the detail activity. Robolectric records that start
        // instead of running it, so the intent is taken from nextStartedActivity and the activity
        // is built from it by hand.
        compose.onNodeWithText("Walk plans").performClick()
        compose.waitForIdle()
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        // The list's activity is closed first. Otherwise "Walk plans" would match on both screens,
        // and onNodeWithText fails when more than one node matches.
        shown?.pause()?.stop()?.destroy()
        shown = Robolectric.buildActivity(MergedMessageDetailActivity::class.java, started).setup()
        compose.waitForIdle()
        // The detail page must show the record's title and both forwarded lines.
        compose.onNodeWithText("Walk plans").assertExists()
        compose.onNodeWithText("record line one").assertExists()
        compose.onNodeWithText("record line two").assertExists()
    }

    @Test
    fun aGroupMessagesDetailListsWhoHasReadIt() {
        val groupID = aliceGroupWithBob()
        // alice is the current user after aliceGroupWithBob, so she sends this message, with read
        // receipts asked for.
        send("group_$groupID", "who walks rex", needReadReceipt = true)

        login(bob)
        val bobsList = MessageListStore.create("group_$groupID")
        bobsList.fetchMessageList(MessageFetchOption(), null)
        idle()
        // bob sends read receipts for every message he fetched, and these include alice's.
        bobsList.sendMessageReadReceipts(bobsList.getMessageListState().messageList.value, null)
        idle()

        login(alice)
        show { MessageList("group_$groupID", Modifier.fillMaxSize()) }
        // A long press opens the message's menu. Its "详情" entry opens the read detail, which must
        // count one reader ("已读 1") and list bob.
        compose.onNodeWithText("who walks rex").performTouchInput { longClick() }
        compose.waitForIdle()
        compose.onNodeWithText("详情").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("已读 1").assertExists()
        compose.onNodeWithText(bob).assertExists()
    }

    @Test
    fun anAtTypedInAGroupChatMentionsTheMembersPicked() {
        val groupID = aliceGroupWithBob()
        show { MessageInput("group_$groupID") }
        // The only node with a set-text action is the input field. Typing a trailing @ in a group
        // chat must open the picker titled "选择提醒的人".
        compose.onNode(hasSetTextAction()).performTextInput("hi @")
        compose.waitForIdle()
        compose.onNodeWithText("选择提醒的人").assertExists()
        compose.onNodeWithText(alice).assertDoesNotExist()
        // alice, the sender, must not be offered in the picker. Picking bob and confirming must
        // turn the text into "hi @" plus bob's ID and a trailing space.
        compose.onNodeWithText(bob).performClick()
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        compose.onNode(hasSetTextAction()).assert(hasText("hi @$bob "))
    }

    @Test
    fun theGroupsNameAndNoticeAreChangedFromItsSettings() {
        val groupID = aliceGroupWithBob()
        show { GroupChatSetting(groupID) }
        // Each entry opens a dialog with one text field. performTextReplacement clears that field
        // before it types the new value.
        compose.onNodeWithText("修改群名称").performClick()
        compose.waitForIdle()
        compose.onNode(hasSetTextAction()).performTextReplacement("Rex walkers")
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        // idle() after waitForIdle lets work queued on the main looper run before the new name is
        // looked for on screen.
        idle()
        compose.onNodeWithText("Rex walkers").assertExists()

        compose.onNodeWithText("群公告").performClick()
        compose.waitForIdle()
        compose.onNode(hasSetTextAction()).performTextReplacement("Walks at seven")
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        idle()
        compose.onNodeWithText("Walks at seven").assertExists()
    }

    @Test
    fun allAreMutedAndJoiningIsForbiddenFromGroupManagement() {
        login(bob)
        login(alice)
        val contacts = ContactListStore.create()
        // This group is created as "Public" and named "Rex club"; the rest of the test then
        // changes its mute and join settings.
        contacts.createGroup("Public", "Rex club", null, null, listOf(ContactInfo(bob)), null)
        idle()
        val groupID = contacts.contactListState.createdGroupID!!
        show { GroupChatSetting(groupID) }
        idle()
        // "群管理" and "主动加群方式" sit further down the settings screen. The scrollable node is scrolled
        // to each one before it is clicked.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("群管理"))
        compose.onNodeWithText("群管理").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("全员禁言").performClick()
        compose.waitForIdle()
        idle()
        // More than one "返回" node may be on screen. onLast takes the last match, where
        // onNodeWithText would fail on several.
        compose.onAllNodesWithText("返回").onLast().performClick()
        compose.waitForIdle()
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("主动加群方式"))
        compose.onNodeWithText("主动加群方式").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("禁止加群").performClick()
        compose.waitForIdle()
        idle()

        // A new settings store fetches the group again, so the asserts read what was saved rather
        // than what the screen holds.
        val settings = GroupSettingStore.create(groupID)
        settings.fetchGroupInfo()
        idle()
        assertTrue(settings.groupSettingState.isAllMuted.value)
        assertEquals(GroupJoinOption.FORBID, settings.groupSettingState.joinGroupApprovalType.value)
    }
}
