/*
 * Exercises the kit's IM screens one at a time in bare ComponentActivity instances under
 * Robolectric: the conversation list, the message list and input, contacts, search, chat and group
 * settings, and voice, file, album and video sending. A test logs users in turn with LoginStore to
 * play each side, seeds data through the core stores, and pumps the main looper with idle(). It
 * works the UI by label or content description and reads results back through new stores or view
 * models. Activities the kit starts are rebuilt by hand from their recorded intents.
 * OneMediaProvider gives the album page one media row.
 */
package imscreens

import android.app.Application
import android.os.Looper
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.test.core.app.ApplicationProvider
import io.trtc.tuikit.atomicx.chatsetting.ui.C2CChatSetting
import io.trtc.tuikit.atomicx.contactlist.ui.ContactList
import io.trtc.tuikit.atomicx.conversationlist.ui.ConversationList
import io.trtc.tuikit.atomicx.messageinput.ui.MessageInput
import io.trtc.tuikit.atomicx.messagelist.ui.MessageList
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModelFactory
import io.trtc.tuikit.atomicx.basecomponent.utils.ContextProvider
import io.trtc.tuikit.atomicx.search.ui.SearchScreen
import io.trtc.tuikit.atomicxcore.api.search.MessageSearchResultItem
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationFetchOption
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationListStore
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationMarkType
import io.trtc.tuikit.atomicxcore.api.contact.ReceiveMessageOpt
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.message.MessageBody
import io.trtc.tuikit.atomicxcore.api.message.MessageFetchOption
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.message.MessageListStore
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID

/** The IM screens as the app shows them, on the in-memory IM stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Holds the activity on screen. show() closes it before building the next, so text matches
     * only find nodes of the current screen.
     */
    private var shown: ActivityController<ComponentActivity>? = null

    /** Shows [content] in a new activity, closing the one shown before. */
    private fun show(content: @Composable () -> Unit) {
        shown?.pause()?.stop()?.destroy()
        shown = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { it.get().setContent(content = content) }
        compose.waitForIdle()
    }

    /**
     * A random six-character suffix that keeps each test instance's user and group IDs apart.
     */
    private val tag = UUID.randomUUID().toString().take(6)
    private val alice = "alice-$tag"
    private val bob = "bob-$tag"

    /**
     * Runs every task queued on the main looper. Tests call it after store calls before they read
     * the stores' state.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Taps [item] in the input's "more" panel; returns the picker bridge activity it starts and the system picker request it sends. */
    private fun pickFromMorePanel(item: String, bridgeClass: Class<out android.app.Activity>): Pair<android.app.Activity, android.content.Intent> {
        compose.onNodeWithContentDescription("更多").performClick()
        compose.waitForIdle()
        compose.onNodeWithText(item).performClick()
        compose.waitForIdle()
        // Robolectric records the bridge activity's start instead of running it, so the activity
        // is built from the recorded intent. The bridge's own startActivityForResult request is
        // then read back, for the caller to answer with receiveResult.
        val bridgeIntent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        val bridge = Robolectric.buildActivity(bridgeClass, bridgeIntent).setup().get()
        return bridge to shadowOf(bridge).nextStartedActivityForResult.intent
    }

    /**
     * Taps [item] in the input's "more" panel; on the album page it opens (its title [album]), the one item of the
     * device's media ([file], [mime]) is ticked and sent (on the grid, or [throughPreviewer], there sent unticked unless
     * [ticked]), and the page closes.
     */
    private fun pickOnAlbumPage(item: String, album: String, file: java.io.File, mime: String, throughPreviewer: Boolean = false, ticked: Boolean = true) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The provider's companion fields are set before it is registered, and query reads them on
        // every call.
        OneMediaProvider.file = file
        OneMediaProvider.mime = mime
        // Registers OneMediaProvider under the authority "media", which MediaStore's content URIs
        // use, so the album page's queries reach it.
        Robolectric.setupContentProvider(OneMediaProvider::class.java, "media")
        // A MIME type starting with "video/" picks the video collection and anything else picks
        // images. id 1 matches the _id of the provider's one row.
        val media = if (mime.startsWith("video/")) android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI else android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // Opening that item's URI streams the real file.
        shadowOf(app.contentResolver).registerInputStreamSupplier(android.content.ContentUris.withAppendedId(media, 1)) { file.inputStream() }
        // Grants the permissions the album page itself lists, so opening it does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(*io.trtc.tuikit.atomicx.albumpicker.ui.picker.AlbumPickerActivity.mediaPermissions())
        compose.onNodeWithContentDescription("更多").performClick()
        compose.waitForIdle()
        compose.onNodeWithText(item).performClick()
        compose.waitForIdle()
        // The album page's start is recorded, not run, so the page is built from
        // nextStartedActivity.
        val page = Robolectric.buildActivity(io.trtc.tuikit.atomicx.albumpicker.ui.picker.AlbumPickerActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        compose.waitForIdle()
        // The title is the album name followed by " ▼": "所有图片和视频 ▼" after "相册" and "所有视频 ▼" after
        // "录像".
        compose.onNodeWithText("$album ▼").assertExists()
        if (throughPreviewer) {
            // The picture tapped opens the previewer, whose 选择 picks it and whose 发送 sends (the picture shown, if none is picked).
            compose.onNodeWithContentDescription("图片").performClick()
            compose.onNodeWithText("1/1").assertExists()
            if (ticked) compose.onNodeWithText("选择").performClick()
            // With one item picked the button reads "发送(1)", otherwise "发送". onLast takes the last
            // match when more than one node carries the label.
            compose.onAllNodesWithText(if (ticked) "发送(1)" else "发送").onLast().performClick()
        } else {
            // On the grid, the item's "选择" box ticks it, and the send button then counts one.
            compose.onNodeWithContentDescription("选择").performClick()
            compose.onNodeWithText("发送(1)").performClick()
        }
        idle()
        // Sending must finish the page. It is then torn down so its nodes leave the compose tree
        // before the chat is checked.
        assertTrue(page.get().isFinishing)
        page.pause().stop().destroy()
        compose.waitForIdle()
    }

    /** Alice (signed in after bob's first log-in) creates the group "Dog walkers" with bob in it; its ID. */
    private fun aliceMakesAGroupWithBob(): String {
        login(bob)
        login(alice)
        val contacts = io.trtc.tuikit.atomicxcore.api.contact.ContactListStore.create()
        // The group is "Dog walkers" of type "Work" with bob as its member. The !! on
        // createdGroupID below fails the test if no group was made.
        contacts.createGroup("Work", "Dog walkers", null, null, listOf(io.trtc.tuikit.atomicxcore.api.contact.ContactInfo(bob)), null)
        idle()
        return contacts.contactListState.createdGroupID!!
    }

    private fun login(userID: String) {
        // Logs the shared store in as userID with the fixed app id 1400000001 and signature "sig".
        // Tests switch users by calling it again.
        LoginStore.shared.login(ApplicationProvider.getApplicationContext(), 1400000001, userID, "sig", null)
        idle()
    }

    /**
     * Creates a new input store for the conversation, sends a text message without read receipts,
     * and lets the looper run.
     */
    private fun send(conversationID: String, text: String) {
        MessageInputStore.create(conversationID)
            .sendMessage(MessageInfo(messageType = MessageType.TEXT, messageBody = MessageBody(text = text)), null)
        idle()
    }

    /** The chat with bob: its messages above the input. */
    private fun showChatWithBob() = show {
        Column(Modifier.fillMaxSize()) {
            MessageList("c2c_$bob", Modifier.weight(1f))
            MessageInput("c2c_$bob")
        }
    }

    /** The text of the last message in the chat with [userID]. */
    private fun lastTextTo(userID: String): String? {
        // Fetches with default options. last() throws when the chat is empty, and the result is
        // null when the last message has no text body.
        val list = MessageListStore.create("c2c_$userID")
        list.fetchMessageList(MessageFetchOption(), null)
        idle()
        return list.getMessageListState().messageList.value.last().messageBody?.text
    }

    /**
     * Reads the current user's conversations through a new store, so pins, marks and deletions are
     * checked as saved and not as shown on screen.
     */
    private fun conversations(): List<ConversationInfo> {
        val store = ConversationListStore.create()
        store.fetchConversationList(ConversationFetchOption(), null)
        idle()
        return store.conversationListState.conversationList.value
    }

    @Test
    fun conversationListOpensPinsAndDeletesAConversation() {
        login(alice)
        // alice sends and bob watches. bob's list shows the chat "c2c_" plus alice's ID with
        // "hello bob" as its preview, so the row is found by that text.
        send("c2c_$bob", "hello bob")
        login(bob)
        var opened: ConversationInfo? = null
        // Taps are captured through onConversationClick, so opening can be checked without another
        // screen.
        show { ConversationList(Modifier.fillMaxSize(), onConversationClick = { opened = it }) }

        compose.onNodeWithText("hello bob").performClick()
        compose.waitForIdle()
        assertEquals("c2c_$alice", opened?.conversationID)

        // A long press opens the row's menu. "置顶" must pin the conversation, and "删除" must remove
        // it from both the store and the screen.
        compose.onNodeWithText("hello bob").performTouchInput { longClick() }
        compose.waitForIdle()
        compose.onNodeWithText("置顶").performClick()
        compose.waitForIdle()
        assertTrue(conversations().single { it.conversationID == "c2c_$alice" }.isPinned)

        compose.onNodeWithText("hello bob").performTouchInput { longClick() }
        compose.waitForIdle()
        compose.onNodeWithText("删除").performClick()
        compose.waitForIdle()
        assertTrue(conversations().none { it.conversationID == "c2c_$alice" })
        compose.onNodeWithText("hello bob").assertDoesNotExist()
    }

    @Test
    fun conversationMenuMarksUnreadMutesAndClearsHistory() {
        login(alice)
        send("c2c_$bob", "hello bob")
        login(bob)
        show { ConversationList(Modifier.fillMaxSize()) }
        // Long-presses the row and picks the given entry. The row stays findable by "hello bob"
        // until its history is cleared.
        fun menu(entry: String) {
            compose.onNodeWithText("hello bob").performTouchInput { longClick() }
            compose.waitForIdle()
            compose.onNodeWithText(entry).performClick()
            compose.waitForIdle()
        }
        fun alice() = conversations().single { it.conversationID == "c2c_$alice" }

        compose.onNodeWithText("hello bob").performClick()
        compose.waitForIdle()
        menu("标为未读")
        assertTrue(ConversationMarkType.UNREAD in alice().markList)
        menu("消息免打扰")
        // Muting only has to leave the option other than RECEIVE; no exact value is required.
        assertTrue(alice().receiveOption != ReceiveMessageOpt.RECEIVE)
        menu("清空消息")
        // Clearing the history removes the preview text, so the row can no longer be found by it.
        compose.onNodeWithText("hello bob").assertDoesNotExist()
    }

    @Test
    fun chatShowsTheMessagesAndSendsTypedText() {
        login(alice)
        send("c2c_$bob", "hello bob")
        login(bob)
        show {
            Column(Modifier.fillMaxSize()) {
                MessageList("c2c_$alice", Modifier.weight(1f))
                MessageInput("c2c_$alice")
            }
        }
        compose.onNodeWithText("hello bob").assertExists()

        // The only node with a set-text action is the input field. "发送" sends what it holds.
        compose.onNode(hasSetTextAction()).performTextInput("hi alice")
        compose.waitForIdle()
        compose.onNodeWithText("发送").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("hi alice").assertExists()

        login(alice)
        val list = MessageListStore.create("c2c_$bob")
        list.fetchMessageList(MessageFetchOption(), null)
        idle()
        // From alice's side the chat must hold both messages, in the order they were sent.
        assertEquals(listOf("hello bob", "hi alice"), list.getMessageListState().messageList.value.map { it.messageBody?.text })
    }
    /** The input's text change (app.comment.ChatScreenLambda kind 1): an @ typed in a group chat opens the members to mention. */
    @Test
    fun anAtTypedInAGroupChatOpensTheMembersToMention() {
        // The group "g-" plus the tag is never created. Only the picker's title is checked after
        // the @.
        login(alice)
        show { MessageInput("group_g-$tag") }
        compose.onNode(hasSetTextAction()).performTextInput("hi @")
        compose.waitForIdle()
        compose.onNodeWithText("选择提醒的人").assertExists()
    }

    /** A member picked from the @ list and sent to is mentioned: the group chat in his conversation list reads [有人@我]. */
    @Test
    fun aMemberMentionedInAGroupChatSeesTheMentionInHisConversationList() {
        val groupID = aliceMakesAGroupWithBob()
        show { MessageInput("group_$groupID") }
        // Typing "@" alone opens the picker. Picking bob, confirming and sending must make bob's
        // conversation row read "[有人@我] @" followed by his ID and a space.
        compose.onNode(hasSetTextAction()).performTextInput("@")
        compose.waitForIdle()
        compose.onNodeWithText(bob).performClick()
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("发送").performClick()
        compose.waitForIdle()

        login(bob)
        show { ConversationList(Modifier.fillMaxSize()) }
        compose.onNodeWithText("[有人@我] @$bob ").assertExists()
    }

    @Test
    fun longPressMenuRecallsReactsAndForwards() {
        // carol messages bob first, so bob has a conversation with carol to pick as the forward
        // target.
        val carol = "carol-$tag"
        login(carol)
        send("c2c_$bob", "hi bob, carol here")
        login(bob)
        send("c2c_$alice", "first to alice")
        send("c2c_$alice", "second to alice")
        show { MessageList("c2c_$alice", Modifier.fillMaxSize()) }

        // React: the quick row's first emoji goes under the message with its count.
        compose.onNodeWithText("first to alice").performTouchInput { longClick() }
        compose.waitForIdle()
        // Tapping "[666]" in the quick row adds a reaction. The message must then show "[666] 1",
        // the emoji followed by its count.
        compose.onNodeWithText("[666]").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("[666] 1").assertExists()

        // Forward: to the conversation with carol, where it arrives as a message of bob's.
        compose.onNodeWithText("first to alice").performTouchInput { longClick() }
        compose.waitForIdle()
        compose.onNodeWithText("转发").performClick()
        compose.waitForIdle()
        // Picking carol sets the forward button's label to "转发(1)", the number of targets picked.
        compose.onNodeWithText(carol).performClick()
        compose.onNodeWithText("转发(1)").performClick()
        compose.waitForIdle()
        val withCarol = MessageListStore.create("c2c_$carol")
        fun lastWithCarol(): String? {
            withCarol.fetchMessageList(MessageFetchOption(), null)
            idle()
            return withCarol.getMessageListState().messageList.value.last().messageBody?.text
        }
        val deadline = System.currentTimeMillis() + 5_000 // the forward is sent on the IO dispatcher
        // Polls every 20 ms for up to 5 s. The assert after the loop fails with the last value
        // fetched if the forward never arrived.
        while (lastWithCarol() != "first to alice" && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("first to alice", lastWithCarol())

        // Recall: the message gives way to the "you recalled a message" tip.
        compose.onNodeWithText("second to alice").performTouchInput { longClick() }
        compose.waitForIdle()
        compose.onNodeWithText("撤回").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("second to alice").assertDoesNotExist()
        compose.onNodeWithText("你撤回了一条消息").assertExists()
    }
    @Test
    fun multiSelectDeletesTheChosenMessages() {
        // "first to delete" enters multi-select through its menu's "多选". Tapping "second to
        // delete" adds it. "kept" is never tapped and must remain after the delete is confirmed.
        login(bob)
        login(alice)
        send("c2c_$bob", "first to delete")
        send("c2c_$bob", "second to delete")
        send("c2c_$bob", "kept")
        show { MessageList("c2c_$bob", Modifier.fillMaxSize()) }
        compose.onNodeWithText("first to delete").performTouchInput { longClick() }
        compose.waitForIdle()
        compose.onNodeWithText("多选").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("second to delete").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("删除").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("first to delete").assertDoesNotExist()
        compose.onNodeWithText("second to delete").assertDoesNotExist()
        compose.onNodeWithText("kept").assertExists()
    }

    @Test
    fun contactsAddAFriendAndAcceptTheRequest() {
        // bob logs in once, then alice searches bob's ID under "+" and sends a friend request.
        login(bob)
        login(alice)
        show { ContactList(Modifier.fillMaxSize()) }
        compose.onNodeWithText("+").performClick()
        compose.waitForIdle()
        compose.onNode(hasSetTextAction()).performTextInput(bob)
        compose.onNodeWithText("搜索").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("添加好友").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("发送").performClick()
        compose.waitForIdle()

        // As bob, "新的联系人" lists alice's request. After "同意" and "返回", alice must be in bob's
        // contact list.
        login(bob)
        show { ContactList(Modifier.fillMaxSize()) }
        compose.onNodeWithText("新的联系人").performClick()
        compose.waitForIdle()
        compose.onNodeWithText(alice).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("同意").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("返回").performClick()
        compose.waitForIdle()
        compose.onNodeWithText(alice).assertExists()
    }
    @Test
    fun contactsAskToJoinAGroupTheOwnerAgreesAndItIsListedUnderMyGroups() {
        login(bob)
        login(alice)
        val contacts = io.trtc.tuikit.atomicxcore.api.contact.ContactListStore.create()
        // A "Public" group whose member list passed in is empty. bob then finds it by its ID under
        // "加入群聊" and applies.
        contacts.createGroup("Public", "Cat club", null, null, emptyList(), null)
        idle()
        val groupID = contacts.contactListState.createdGroupID!!

        login(bob)
        show { ContactList(Modifier.fillMaxSize()) }
        compose.onNodeWithText("+").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("加入群聊").performClick()
        compose.onNode(hasSetTextAction()).performTextInput(groupID)
        compose.onNodeWithText("搜索").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("申请加入群聊").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("发送").performClick()
        compose.waitForIdle()

        login(alice)
        show { ContactList(Modifier.fillMaxSize()) }
        compose.onNodeWithText("入群申请").performClick()
        compose.waitForIdle()
        // substring = true matches a row whose text contains bob's ID among other words.
        compose.onNodeWithText(bob, substring = true).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("同意").performClick()
        compose.waitForIdle()

        login(bob)
        show { ContactList(Modifier.fillMaxSize()) }
        compose.onNodeWithText("我的群聊").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Cat club").assertExists()
    }
    @Test
    fun contactsBlacklistShowsABlockedUser() {
        login(bob)
        login(alice)
        // alice puts bob on her blacklist through the C2C settings store, so "黑名单" must list him.
        io.trtc.tuikit.atomicxcore.api.contact.C2CSettingStore.create(bob).addToBlacklist(null)
        idle()
        show { ContactList(Modifier.fillMaxSize()) }
        compose.onNodeWithText("黑名单").performClick()
        compose.waitForIdle()
        compose.onNodeWithText(bob).assertExists()
    }
    @Test
    fun searchFindsAChatRecordAndAFriendAndOpensThem() {
        login(alice)
        send("c2c_$bob", "pumpkin pie at noon")
        var opened: Any? = null
        // The keyword is passed in directly. Result taps are captured through onResultClick, so
        // each result can be checked by its type.
        show { SearchScreen(keyword = "pumpkin", onResultClick = { opened = it }) }
        compose.onNodeWithText("聊天记录").assertExists()
        compose.onNodeWithText("pumpkin pie at noon").performClick()
        // The tapped result must be a message result of the chat with bob.
        assertEquals("c2c_$bob", (opened as MessageSearchResultItem).conversationID)

        // A friend is found by the user ID: each side asks, and the second request makes them friends.
        login(bob)
        // After bob's request and alice's request back, the two are friends, so searching for
        // bob's ID must list him under "联系人".
        io.trtc.tuikit.atomicxcore.api.contact.ContactListStore.create().addFriend(alice, null, null)
        login(alice)
        io.trtc.tuikit.atomicxcore.api.contact.ContactListStore.create().addFriend(bob, null, null)
        idle()
        show { SearchScreen(keyword = bob, onResultClick = { opened = it }) }
        compose.onNodeWithText("联系人").assertExists()
        // The search field also holds bob's ID, so the match leaves out nodes with a set-text
        // action.
        compose.onNode(hasText(bob) and !hasSetTextAction()).performClick()
        assertEquals(bob, (opened as io.trtc.tuikit.atomicxcore.api.search.FriendSearchResultItem).friendInfo.userID)
    }
    @Test
    fun chatSettingsPinTheChatAndClearItsHistory() {
        login(bob)
        login(alice)
        send("c2c_$bob", "to be cleared")
        // alice opens the settings of her chat with bob. Pinning is checked through the
        // conversation store, and clearing through an empty fetched message list.
        show { C2CChatSetting(bob) }
        compose.onNodeWithText("置顶聊天").performClick()
        compose.waitForIdle()
        assertTrue(conversations().single { it.conversationID == "c2c_$bob" }.isPinned)

        compose.onNodeWithText("清空聊天记录").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        val list = MessageListStore.create("c2c_$bob")
        list.fetchMessageList(MessageFetchOption(), null)
        idle()
        assertTrue(list.getMessageListState().messageList.value.isEmpty())
    }
    @Test
    fun emojiPanelPutsAnEmojiIntoTheTextAndTheListShowsIt() {
        login(bob)
        login(alice)
        showChatWithBob()
        compose.onNodeWithContentDescription("表情").performClick()
        compose.waitForIdle()
        // Tapping "[666]" puts the emoji in the field, and the emoji button closes the panel again
        // before sending. The list shows "[666]", while the stored text must be "[TUIEmoji666]".
        compose.onNodeWithText("[666]").performClick()
        compose.onNodeWithContentDescription("表情").performClick()
        compose.onNodeWithText("发送").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("[666]").assertExists()
        assertEquals("[TUIEmoji666]", lastTextTo(bob))

        // Opened again, the panel shows the emoji just used; its delete takes the last emoji whole, its send sends
        compose.onNodeWithContentDescription("表情").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("最近使用").assertExists()
        // Two taps put "[857]" in twice. One delete must remove the whole last emoji, not a single
        // character, so exactly "[TUIEmoji857]" is sent.
        compose.onNodeWithText("[857]").performClick()
        compose.onNodeWithText("[857]").performClick()
        compose.onNodeWithContentDescription("删除").performClick()
        // The panel has its own "发送". onLast takes the last of the matching send buttons.
        compose.onAllNodesWithText("发送").onLast().performClick()
        compose.waitForIdle()
        assertEquals("[TUIEmoji857]", lastTextTo(bob))
    }

    /** The message list's view model of a conversation, as the kit's screen makes it. */
    private fun messageListViewModel(conversationId: String): MessageListViewModel {
        // The kit's ContextProvider gets the application context before the factory creates the
        // view model.
        ContextProvider.appContext = ApplicationProvider.getApplicationContext()
        return MessageListViewModelFactory(conversationId).create(MessageListViewModel::class.java)
    }

    @Test
    fun tappingAnImageOpensTheImageViewerOnIt() {
        login(bob)
        login(alice)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // An 8×8 PNG written to the cache directory gives the image message a real file path.
        val picture = java.io.File(app.cacheDir, "cat-$tag.png")
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, picture.outputStream())
        MessageInputStore.create("c2c_$bob").sendMessage(
            MessageInfo(messageType = MessageType.IMAGE, messageBody = MessageBody(originalImagePath = picture.path)), null
        )
        idle()
        val viewModel = messageListViewModel("c2c_$bob")
        idle()
        val image = viewModel.messageList.value.first { it.messageType == MessageType.IMAGE }
        // showImage starts the viewer. Its intent is checked by class name, then the viewer is
        // built from that intent and must stay open.
        viewModel.showImage(app, image)
        idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(io.trtc.tuikit.atomicx.imageviewer.ImageViewerActivity::class.java.name, started.component?.className)
        val viewer = Robolectric.buildActivity(io.trtc.tuikit.atomicx.imageviewer.ImageViewerActivity::class.java, started).setup()
        assertTrue(!viewer.get().isFinishing)
        // The viewer's image list must hold exactly one entry, whose data is the sent file's path.
        assertEquals(picture.path, io.trtc.tuikit.atomicx.imageviewer.ImageViewer.images.single().data)
        viewer.pause().stop().destroy()
    }

    @Test
    fun aReactionTakenBackIsRemoved() {
        login(bob)
        login(alice)
        send("c2c_$bob", "walk at six")
        val viewModel = messageListViewModel("c2c_$bob")
        idle()
        // single() needs the chat to hold exactly one message. The reaction "like" must appear
        // after it is added and be gone after it is removed.
        viewModel.addMessageReaction(viewModel.messageList.value.single(), "like")
        idle()
        assertEquals(listOf("like"), viewModel.messageList.value.single().reactionList.map { it.reactionID })
        viewModel.removeMessageReaction(viewModel.messageList.value.single(), "like")
        idle()
        assertEquals(emptyList<String>(), viewModel.messageList.value.single().reactionList.map { it.reactionID })
    }
    @Test
    fun aVoiceMessageShowsItsLengthAndATapPlaysIt() {
        login(bob)
        login(alice)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The sound file only has to exist. Its length is given to ShadowMediaPlayer below.
        val sound = java.io.File(app.filesDir, "bark-$tag.m4a").apply { writeBytes(ByteArray(32)) }
        MessageInputStore.create("c2c_$bob").sendMessage(
            MessageInfo(messageType = MessageType.SOUND, messageBody = MessageBody(soundPath = sound.path, soundDuration = 3)), null
        )
        idle()
        // Registers a 3000 ms duration with no preparation delay for this path. ShadowMediaPlayer
        // rejects a data source it has no media info for.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
            org.robolectric.shadows.util.DataSource.toDataSource(sound.path), org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0)
        )
        val players = mutableListOf<android.media.MediaPlayer>()
        // Collects every MediaPlayer created, so single() below checks that exactly one was made
        // and started.
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        show { MessageList("c2c_$bob", Modifier.fillMaxSize()) }
        // The bubble shows soundDuration in seconds followed by a double quote, so a duration of 3
        // reads 3".
        compose.onNodeWithText("3\"").performClick()
        compose.waitForIdle()
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.STARTED, shadowOf(players.single()).state)
    }
    @Test
    fun aVoiceMessageHeldToRecordIsSentAndPlaysOnTheOtherSide() {
        login(bob)
        login(alice)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Recording needs RECORD_AUDIO, which is granted up front.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        show { MessageInput("c2c_$bob") }
        compose.onNodeWithContentDescription("语音").performClick()
        // Pressing starts recording, and the main looper's clock then moves 2 s. The finger is
        // released on the hint label shown while recording, and a 2-second SOUND message must be
        // sent.
        compose.onNodeWithText("按住 说话").performTouchInput { down(center) }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        compose.onNodeWithText("手指上滑，取消发送").performTouchInput { up() }
        compose.waitForIdle()

        val list = MessageListStore.create("c2c_$bob")
        list.fetchMessageList(MessageFetchOption(), null)
        idle()
        val sent = list.getMessageListState().messageList.value.last()
        assertEquals(MessageType.SOUND, sent.messageType)
        assertEquals(2, sent.messageBody?.soundDuration)
        // The host's MediaRecorder writes no sound: the file gets its bytes here.
        val path = sent.messageBody!!.soundPath!!
        java.io.File(path).writeBytes(ByteArray(32))
        // Registers 2000 ms for the recorded path, so bob's player can take the file.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
            org.robolectric.shadows.util.DataSource.toDataSource(path), org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0)
        )
        val players = mutableListOf<android.media.MediaPlayer>()
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        login(bob)
        show { MessageList("c2c_$alice", Modifier.fillMaxSize()) }
        // As bob, the bubble reads 2" for a 2-second message, and tapping it must leave the single
        // player created in STARTED.
        compose.onNodeWithText("2\"").performClick()
        compose.waitForIdle()
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.STARTED, shadowOf(players.single()).state)
    }
    @Test
    fun filePickedFromTheMorePanelIsSentAsAFileMessage() {
        login(bob)
        login(alice)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val file = java.io.File(app.filesDir, "notes-$tag.txt").apply { writeText("vet at 9") }
        show {
            Column(Modifier.fillMaxSize()) {
                MessageList("c2c_$bob", Modifier.weight(1f))
                MessageInput("c2c_$bob")
            }
        }
        // "文件" starts FilePickerBridgeActivity, which in turn sends a document request to be
        // answered.
        val (bridge, pickRequest) = pickFromMorePanel("文件", io.trtc.tuikit.atomicx.filepicker.impl.FilePickerBridgeActivity::class.java)
        // The system's document picker answers the bridge activity with the chosen file.
        shadowOf(bridge).receiveResult(pickRequest, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        idle()
        compose.waitForIdle()

        // The file's name must show in the list, and the last message must be of type FILE.
        compose.onNodeWithText("notes-$tag.txt").assertExists()
        val list = MessageListStore.create("c2c_$bob")
        list.fetchMessageList(MessageFetchOption(), null)
        idle()
        assertEquals(MessageType.FILE, list.getMessageListState().messageList.value.last().messageType)
    }
    /** Alice sends bob a picture from the album page's previewer, [ticked] there or not; the last message to bob. */
    private fun pictureSentThroughThePreviewer(ticked: Boolean): MessageInfo? {
        login(bob)
        login(alice)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val picture = java.io.File(app.filesDir, "dog-$tag.png")
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, picture.outputStream())
        show { MessageInput("c2c_$bob") }
        // "相册" opens the album "所有图片和视频". The picture is sent from the previewer, ticked or not.
        pickOnAlbumPage("相册", "所有图片和视频", picture, "image/png", throughPreviewer = true, ticked = ticked)

        val list = MessageListStore.create("c2c_$bob")
        list.fetchMessageList(MessageFetchOption(), null)
        idle()
        // lastOrNull returns null on an empty chat, so the caller's assert fails on the value
        // instead of throwing.
        return list.getMessageListState().messageList.value.lastOrNull()
    }
    @Test
    fun pictureFromTheAlbumIsSentAsAnImageMessage() {
        // Ticked with "选择" in the previewer, then sent with "发送(1)".
        assertEquals(MessageType.IMAGE, pictureSentThroughThePreviewer(ticked = true)?.messageType)
    }
    @Test
    fun previewersSendWithNothingPickedSendsThePictureShown() {
        // Not ticked. The previewer's plain "发送" must still send the picture shown.
        assertEquals(MessageType.IMAGE, pictureSentThroughThePreviewer(ticked = false)?.messageType)
    }
    @Test
    fun videoFromTheMorePanelIsSentAndATapOpensIt() {
        login(bob)
        login(alice)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val video = java.io.File(app.filesDir, "walk-$tag.mp4").apply { writeBytes(ByteArray(64)) }
        show {
            Column(Modifier.fillMaxSize()) {
                MessageList("c2c_$bob", Modifier.weight(1f))
                MessageInput("c2c_$bob")
            }
        }
        // "录像" opens the album "所有视频" on the one video row.
        pickOnAlbumPage("录像", "所有视频", video, "video/mp4")

        val list = MessageListStore.create("c2c_$bob")
        list.fetchMessageList(MessageFetchOption(), null)
        idle()
        assertEquals(MessageType.VIDEO, list.getMessageListState().messageList.value.last().messageType)

        // The video's bubble shows its length; a tap hands the file to a video player.
        compose.onNodeWithText("0:00").performClick()
        compose.waitForIdle()
        // The tap's result is read from the recorded intent: ACTION_VIEW with type video/mp4.
        val view = shadowOf(app).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, view.action)
        assertEquals("video/mp4", view.type)
    }
    @Test
    fun groupSettingsListTheMembersAndLeaveTheGroup() {
        val groupID = aliceMakesAGroupWithBob()

        login(bob)
        var left = false
        // bob, a member, opens the settings. onGroupLeft sets left, which is asserted after he
        // leaves.
        show { io.trtc.tuikit.atomicx.chatsetting.ui.GroupChatSetting(groupID, onGroupLeft = { left = true }) }
        compose.onNodeWithText("Dog walkers").assertExists()
        compose.onNodeWithText("群成员").performClick()
        compose.waitForIdle()
        compose.onNodeWithText(alice).assertExists()
        compose.onNodeWithText("群主").assertExists()
        compose.onAllNodesWithText("返回").onLast().performClick()
        compose.waitForIdle()

        // "删除并退出" lies below the screen's first view, so the list is scrolled to it first.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("删除并退出"))
        compose.onNodeWithText("删除并退出").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        idle()
        assertTrue(left)
        // The store is created before the switch to alice, then fetched as alice. Only alice must
        // remain a member.
        val group = io.trtc.tuikit.atomicxcore.api.contact.GroupSettingStore.create(groupID)
        login(alice)
        group.fetchGroupMemberList(io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole.ALL, null)
        idle()
        assertEquals(listOf(alice), group.groupSettingState.allMembers.value.map { it.userID })
    }
    @Test
    fun groupOwnerAddsAFriendToTheMembersAndRemovesHim() {
        login(bob)
        // bob's request and alice's request back make the two friends, so bob is offered under
        // "添加群成员" in the group alice creates with no members.
        io.trtc.tuikit.atomicxcore.api.contact.ContactListStore.create().addFriend(alice, null, null)
        login(alice)
        val contacts = io.trtc.tuikit.atomicxcore.api.contact.ContactListStore.create()
        contacts.addFriend(bob, null, null)
        contacts.createGroup("Work", "Cat sitters", null, null, emptyList(), null)
        idle()
        val groupID = contacts.contactListState.createdGroupID!!
        val group = io.trtc.tuikit.atomicxcore.api.contact.GroupSettingStore.create(groupID)
        fun members(): List<String> {
            group.fetchGroupMemberList(io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole.ALL, null)
            idle()
            return group.groupSettingState.allMembers.value.map { it.userID }
        }

        show { io.trtc.tuikit.atomicx.chatsetting.ui.GroupChatSetting(groupID) }
        compose.onNodeWithText("群成员").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("添加群成员").performClick()
        compose.onNodeWithText(bob).performClick()
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        // After the add, the members must be alice, then bob.
        assertEquals(listOf(alice, bob), members())

        // Tapping bob's row in the member list offers "删除成员". He must then be gone from both the
        // store and the screen.
        compose.onNodeWithText(bob).performClick()
        compose.onNodeWithText("删除成员").performClick()
        compose.waitForIdle()
        assertEquals(listOf(alice), members())
        compose.onNodeWithText(bob).assertDoesNotExist()
    }
    @Test
    fun readingAChatSendsReadReceiptsTheSenderSees() {
        login(bob)
        login(alice)
        show { MessageInput("c2c_$bob") }
        // alice sends from the input. Read receipts are expected on the sent message, which is
        // checked on her side at the end.
        compose.onNode(hasSetTextAction()).performTextInput("did you read this")
        compose.onNodeWithText("发送").performClick()
        compose.waitForIdle()

        login(bob)
        show { MessageList("c2c_$alice", Modifier.fillMaxSize()) }
        compose.onNodeWithText("did you read this").assertExists()
        val withAlice = MessageListStore.create("c2c_$alice")
        // Fetches bob's view again and reports whether its last message is marked isPeerRead.
        fun receipted(): Boolean {
            withAlice.fetchMessageList(MessageFetchOption(), null)
            idle()
            return withAlice.getMessageListState().messageList.value.last().receipt?.isPeerRead == true
        }
        val deadline = System.currentTimeMillis() + 5_000 // the receipts go out on the IO dispatcher
        // Polls every 20 ms for up to 5 s with no assert of its own. The check is made as alice
        // afterwards.
        while (!receipted() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        login(alice)
        val list = MessageListStore.create("c2c_$bob")
        list.fetchMessageList(MessageFetchOption(), null)
        idle()
        val sent = list.getMessageListState().messageList.value.last()
        // The message sent from the input must ask for receipts and be marked read by the peer.
        assertTrue(sent.needReadReceipt)
        assertTrue(sent.receipt?.isPeerRead == true)
    }
}

/** The device's media as the album page lists it: one item, [file] of [mime] (its content is registered with the resolver). */
class OneMediaProvider : android.content.ContentProvider() {
    companion object {
        /**
         * Set by pickOnAlbumPage before registration and shared by every instance. query reads
         * file with !!, so it must be set before any query runs.
         */
        var file: java.io.File? = null
        /**
         * Returned both as the row's mime_type and from getType.
         */
        var mime = "image/png"
    }

    override fun onCreate() = true

    override fun query(uri: android.net.Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): android.database.Cursor {
        // When no projection is given, four columns are returned. Each requested column is filled
        // from values, and one missing from the map gets null; for example ["_id",
        // "bucket_display_name"] gives the row [1, "Camera"].
        val columns = projection ?: arrayOf("_id", "mime_type", "_display_name", "_size")
        // media_type follows MediaStore's file column values, 3 for video and 1 for image, chosen
        // from the MIME prefix.
        val values = mapOf(
            "_id" to 1L, "mime_type" to mime, "bucket_id" to 7L, "bucket_display_name" to "Camera", "duration" to 0L,
            "media_type" to if (mime.startsWith("video/")) 3 else 1, "_display_name" to file!!.name, "_size" to file!!.length(),
        )
        // Returns one row whatever the uri, selection or sort.
        return android.database.MatrixCursor(columns).apply { addRow(columns.map { values[it] }) }
    }

    /**
     * Every uri reports the one configured MIME type.
     */
    override fun getType(uri: android.net.Uri) = mime

    /**
     * Writes change nothing: insert returns null, and delete and update report zero rows.
     */
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?) = null

    override fun delete(uri: android.net.Uri, selection: String?, args: Array<String>?) = 0

    override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0
}
