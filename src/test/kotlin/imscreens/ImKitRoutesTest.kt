/*
 * Opens the whole app through RunningApp on IM routes and checks that the kit's contacts, search,
 * new-chat and group-settings screens reach the expected routes and leave the expected store
 * state. Each test seeds its data inside openSignedIn. There it logs the IM service in as bob or
 * carol to send requests, messages or groups, then logs back in as the app's own user, whose ID is
 * the session's user_name preference. The lambda's last expression is the route to open. After the
 * UI steps, new core stores are fetched to check what was saved, and the app is closed after each
 * test.
 */
package imscreens

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import app.im2.ImLoginManager
import app.session.SessionManager
import comment.openSignedIn
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo
import io.trtc.tuikit.atomicxcore.api.contact.ContactListStore
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationFetchOption
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationListStore
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.message.MessageBody
import io.trtc.tuikit.atomicxcore.api.message.MessageFetchOption
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.message.MessageListStore
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.RunningApp
import java.util.UUID

/** The IM kit's contacts, search and chat settings, opened from im/index and im/conversation in the running app. */
@RunWith(RobolectricTestRunner::class)
class ImKitRoutesTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val app by lazy { RunningApp(compose) }
    /**
     * bob's ID carries a random six-character suffix. carol's ID and the app user's ID reuse that
     * suffix.
     */
    private val bob = "bob-" + UUID.randomUUID().toString().take(6)

    @After fun close() = app.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The signed-in user's IM ID, kept as the app's login keeps it (user_name). */
    private fun me(): String {
        // When no user_name is stored, it is set to "me-" plus bob's suffix, for example
        // "bob-a1b2c3" gives "me-a1b2c3". commit() writes it before the read below. A name that is
        // already stored is kept.
        if (SessionManager.sp.getString("user_name", "").isNullOrEmpty()) {
            SessionManager.sp.edit().putString("user_name", "me-" + bob.removePrefix("bob-")).commit()
        }
        return SessionManager.sp.getString("user_name", "")!!
    }

    /** Logs the IM service in as [userID]; the app's IM session counts as logged in while it is the app's user. */
    private fun imLogin(userID: String) {
        // Logs in with the app's SDK_APP_ID. isLoggedIn is true only when userID is the app's
        // user, so seeding as bob or carol marks the app's IM session logged out until
        // imLogin(me()) runs again.
        LoginStore.shared.login(RuntimeEnvironment.getApplication(), ImLoginManager.SDK_APP_ID, userID, "sig", null)
        idle()
        ImLoginManager.isLoggedIn.value = userID == me()
    }

    private fun send(conversationID: String, text: String) {
        MessageInputStore.create(conversationID).sendMessage(MessageInfo(messageType = MessageType.TEXT, messageBody = MessageBody(text = text)), null)
        idle()
    }

    @Test
    fun contactsAcceptBobsRequestAndAskCarol() {
        // carol shares bob's suffix, so both IDs are fresh for this test.
        val carol = "carol-" + bob.removePrefix("bob-")
        // During setup carol and bob are logged in, bob asks the app user to be friends, and the
        // app user is logged back in last.
        app.openSignedIn { _ ->
            imLogin(carol)
            imLogin(bob)
            ContactListStore.create().addFriend(me(), null, null)
            idle()
            imLogin(me())
            "im/index"
        }
        app.tap("通讯录")
        app.settle()
        app.tap("+")
        app.settle()
        // Types carol's ID, with "" as the first argument, then searches for it and sends her a
        // friend request from the result.
        app.type("", carol)
        app.tap("搜索")
        app.settle()
        app.tap("添加好友")
        app.settle()
        app.tap("发送")
        app.settle()
        // the request waits for carol to accept it: sent, so the sheet closes
        assertTrue(app.text(), !app.text().contains("填写验证信息"))
        // "新的联系人" lists bob's request. Accepting it must put bob in the app user's friend list,
        // which is fetched afresh below.
        app.tap("新的联系人")
        app.settle()
        app.tap(bob)
        app.settle()
        app.tap("同意")
        app.settle()
        val friends = ContactListStore.create()
        friends.fetchFriendList(null)
        idle()
        assertTrue(friends.contactListState.friendList.value.any { it.contactID == bob })

        // The app user's ID is read before the switch to carol. Carol's applications must include
        // one whose applicationID is that ID, which is the request sent from the search above.
        val user = me()
        imLogin(carol)
        val carolsContacts = ContactListStore.create()
        carolsContacts.fetchFriendApplicationList(null)
        idle()
        assertTrue(carolsContacts.contactListState.friendApplications.value.any { it.applicationID == user })
    }

    @Test
    fun searchFindsAMessageAndOpensItsChat() {
        app.openSignedIn { _ ->
            imLogin(me())
            // The message is sent as the app user before the app opens, so searching for "pumpkin"
            // lists it under "聊天记录".
            send("c2c_$bob", "pumpkin pie at noon")
            "im/index"
        }
        app.tap("搜索")
        app.settle()
        app.type("", "pumpkin")
        app.tap("搜索")
        app.settle()
        assertTrue(app.text(), app.text().contains("聊天记录"))
        app.tap(bob)
        app.settle()
        // route() is compared with the route pattern and its placeholders, so this checks the
        // destination and not the filled-in conversation ID.
        assertEquals("im/conversation/{conversationId}?reportedUserId={reportedUserId}", app.route())
    }

    @Test
    fun groupChatSettingsListMembersMutePinAndClearHistory() {
        // Declared lateinit because it is assigned inside the openSignedIn lambda and read after
        // it returns.
        lateinit var groupID: String
        app.openSignedIn { _ ->
            imLogin(bob)
            val contacts = ContactListStore.create()
            // bob creates the group with the app user as a member. The member list checked below
            // must therefore show bob together with "群主".
            contacts.createGroup("Work", "遛狗群", null, null, listOf(ContactInfo(me())), null)
            idle()
            groupID = contacts.contactListState.createdGroupID!!
            send("group_$groupID", "明早七点")
            // The app user logs in last, after bob's message, so the chat opens on "明早七点".
            imLogin(me())
            "im/conversation/group_$groupID?reportedUserId="
        }
        assertTrue(app.text(), app.text().contains("明早七点"))
        app.tap("设置")
        app.settle()
        app.tap("群成员")
        app.settle()
        assertTrue(app.text(), app.text().contains(bob) && app.text().contains("群主"))
        // Leaves the member list. onLast picks the last of the "返回" nodes, since more than one may
        // match.
        compose.onAllNodesWithText("返回").onLast().performClick()
        app.settle()
        // Each tap toggles a setting. Do-not-disturb and pin are checked below through the
        // conversation store.
        app.tap("消息免打扰")
        app.settle()
        app.tap("置顶聊天")
        app.settle()
        // "清空聊天记录" lies below the screen's first view, so the list is scrolled to it before it is
        // tapped and confirmed with "确定".
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("清空聊天记录"))
        app.tap("清空聊天记录")
        app.settle()
        app.tap("确定")
        app.settle()

        val conversations = ConversationListStore.create()
        conversations.fetchConversationList(ConversationFetchOption(), null)
        idle()
        // single fails unless exactly one conversation has this ID. It must be pinned, set to
        // NOT_NOTIFY, and hold no messages after the clear.
        val chat = conversations.conversationListState.conversationList.value.single { it.conversationID == "group_$groupID" }
        assertTrue(chat.isPinned)
        assertEquals(io.trtc.tuikit.atomicxcore.api.contact.ReceiveMessageOpt.NOT_NOTIFY, chat.receiveOption)
        val messages = MessageListStore.create("group_$groupID")
        messages.fetchMessageList(MessageFetchOption(), null)
        idle()
        assertTrue(messages.getMessageListState().messageList.value.isEmpty())
    }

    /** Each of [users] asks the app's user to be friends, who asks back (the second request makes them friends). */
    private fun befriend(vararg users: String) {
        // For example, befriend(bob, carol) has bob ask the app user, then carol ask. Then the app
        // user logs in and asks both back, with one idle() after all of those requests.
        users.forEach {
            imLogin(it)
            ContactListStore.create().addFriend(me(), null, null)
            idle()
        }
        imLogin(me())
        users.forEach { ContactListStore.create().addFriend(it, null, null) }
        idle()
    }

    @Test
    fun aFriendPickedForANewChatOpensTheirChat() {
        app.openSignedIn { _ ->
            befriend(bob)
            "im/index"
        }
        // "发起单聊" lists the friends made in setup. Picking bob must open the conversation route
        // with conversationId "c2c_" plus bob's ID, read from the back stack entry's arguments.
        app.tap("发起单聊")
        app.settle()
        app.tap(bob)
        app.settle()
        assertEquals("im/conversation/{conversationId}?reportedUserId={reportedUserId}", app.route())
        assertEquals("c2c_$bob", app.navController().currentBackStackEntry?.arguments?.getString("conversationId"))
    }

    @Test
    fun aGroupIsCreatedWithTheFriendsTickedAndItsChatOpens() {
        val carol = "carol-" + bob.removePrefix("bob-")
        app.openSignedIn { _ ->
            befriend(bob, carol)
            "im/index"
        }
        app.tap("创建群聊")
        app.settle()
        app.tap(bob)
        app.tap(carol)
        app.settle()
        // The button's label carries the number of ticked friends, here "下一步(2)".
        app.tap("下一步(2)")
        app.settle()
        // The proposed group name is the ticked IDs joined by "、", for example bob's ID, "、", then
        // carol's ID.
        assertTrue(app.text(), app.text().contains("$bob、$carol"))
        app.tap("创建")
        app.settle()
        assertEquals(app.text(), "im/conversation/{conversationId}?reportedUserId={reportedUserId}", app.route())
        val contacts = ContactListStore.create()
        contacts.fetchJoinedGroupList(null)
        idle()
        // The new group is found by that joined title. The opened conversation must be "group_"
        // plus its contactID.
        val group = contacts.contactListState.joinedGroupList.value.single { it.title == "$bob、$carol" }
        assertEquals("group_${group.contactID}", app.navController().currentBackStackEntry?.arguments?.getString("conversationId"))
    }
}
