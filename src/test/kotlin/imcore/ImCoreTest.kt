/*
 * Drives the IM stores through login, one-to-one and group messaging, friends and blacklist, group
 * settings, search and per-message member lists, checking both completion callbacks and the state
 * each store exposes. Every test builds its user IDs with user(), which appends this instance's
 * random tag, so IDs made in one test differ from those of every other test that shares
 * LoginStore.shared. The helpers wrap one store call with a Result, then drain the main looper
 * with idle() so posted callbacks have run before a test reads ok or any state. A test switches
 * users by calling login again, and the order matters: it acts as one user, logs in as another and
 * then observes.
 */
package imcore

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.contact.C2CSettingStore
import io.trtc.tuikit.atomicxcore.api.contact.ContactInfo
import io.trtc.tuikit.atomicxcore.api.contact.ContactListStore
import io.trtc.tuikit.atomicxcore.api.contact.GroupMemberRole
import io.trtc.tuikit.atomicxcore.api.contact.GroupSettingStore
import io.trtc.tuikit.atomicxcore.api.contact.ReceiveMessageOpt
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationFetchOption
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationListStore
import io.trtc.tuikit.atomicxcore.api.login.LoginStatus
import io.trtc.tuikit.atomicxcore.api.login.LoginStore
import io.trtc.tuikit.atomicxcore.api.message.MergedForwardInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageActionStore
import io.trtc.tuikit.atomicxcore.api.message.MessageBody
import io.trtc.tuikit.atomicxcore.api.message.MessageFetchDirection
import io.trtc.tuikit.atomicxcore.api.message.MessageFetchOption
import io.trtc.tuikit.atomicxcore.api.message.MessageForwardOption
import io.trtc.tuikit.atomicxcore.api.message.MessageForwardType
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageInputStore
import io.trtc.tuikit.atomicxcore.api.message.MessageListStore
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus
import io.trtc.tuikit.atomicxcore.api.message.MessageType
import io.trtc.tuikit.atomicxcore.api.search.KeywordListMatchType
import io.trtc.tuikit.atomicxcore.api.search.SearchOption
import io.trtc.tuikit.atomicxcore.api.search.SearchStore
import io.trtc.tuikit.atomicxcore.api.search.SearchType
import io.trtc.tuikit.atomicxcore.hybridapi.api.LoginAPI
import io.trtc.tuikit.atomicxcore.impl.contact.GroupSettingImpl
import io.trtc.tuikit.atomicxcore.impl.contact.LoadGroupInfoCoroutine
import io.trtc.tuikit.atomicxcore.impl.contact.LoadGroupMemberNameCardAction
import io.trtc.tuikit.atomicxcore.impl.message._MessageUserListStore
import io.trtc.tuikit.atomicxcore.impl.message.awaitFetchResults
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridListenerKey
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridRequest
import io.trtc.tuikit.atomicxcore.hybridapi.bridge.HybridResponse
import io.trtc.tuikit.atomicxcore.hybridapi.json.sharedGson
import io.trtc.tuikit.atomicxcore.hybridapi.dispatcher.LoginDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking

/** The IM stores as the app calls them, on the in-memory IM service stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImCoreTest {
    /**
     * Records the outcome of one completion. ok stays null until a callback runs, so `ok!!` in a
     * test throws a NullPointerException when the store never answered, for example when work is
     * still queued on the looper. code keeps the failure code and stays 0 after a success;
     * onSuccess does not reset it, so each call gets a fresh Result.
     */
    private class Result : CompletionHandler {
        var ok: Boolean? = null
        var code = 0
        override fun onSuccess() { ok = true }
        /**
         * desc is dropped. Tests compare only the code, for example 30539, 20007 or 6017 further
         * down.
         */
        override fun onFailure(code: Int, desc: String) { ok = false; this.code = code }
    }

    /**
     * JUnit makes a new instance for each test method, so each test gets its own six characters
     * from the start of a random UUID. With a tag of 3f2a9c, user("bob") becomes "bob-3f2a9c", and
     * group names and search keywords that embed the tag only match groups made in this test.
     */
    private val tag = UUID.randomUUID().toString().take(6)
    private fun user(name: String) = "$name-$tag"
    /**
     * Runs every task already queued on Robolectric's main looper. It does not wait for work on
     * other threads, which is why the neighbour-fetch test polls in a loop.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Logs in with a fixed app ID and user signature. Calling it again with another ID is how
     * tests switch the current user. The returned Result is already settled because idle() runs
     * first.
     */
    private fun login(userID: String): Result {
        val r = Result()
        LoginStore.shared.login(ApplicationProvider.getApplicationContext(), 1400000001, userID, "sig", r)
        idle()
        return r
    }

    /**
     * Only the type and the text body are set, and every other MessageInfo field keeps its
     * default. A MessageInfo with no body at all is what the send-refusal check uses.
     */
    private fun text(s: String) = MessageInfo(messageType = MessageType.TEXT, messageBody = MessageBody(text = s))

    /**
     * Creates a new MessageInputStore for each send. Conversation IDs in these tests are "c2c_"
     * plus the peer's user ID, or "group_" plus the group ID.
     */
    private fun send(conversationID: String, message: MessageInfo): Result {
        val r = Result()
        MessageInputStore.create(conversationID).sendMessage(message, r)
        idle()
        return r
    }

    /**
     * Creates a group as the current user. "Work" is the first createGroup argument and the
     * optional arguments are null. Each member ID is wrapped in a ContactInfo. The new ID is read
     * from contactListState after idle(); `!!` throws if creation did not set it.
     */
    private fun createGroup(name: String, vararg members: String): String {
        val contacts = ContactListStore.create()
        contacts.createGroup("Work", name, null, null, members.map { ContactInfo(it) }, null)
        idle()
        return contacts.contactListState.createdGroupID!!
    }

    /**
     * Fetches up to 50 older messages into a fresh list store and returns them without a
     * completion check. Tests use it to get a message as the store holds it, so they can pass it
     * to the action store and the user-list store.
     */
    private fun history(conversationID: String): List<MessageInfo> {
        val list = MessageListStore.create(conversationID)
        list.fetchMessageList(MessageFetchOption(direction = MessageFetchDirection.OLDER, pageCount = 50), null)
        idle()
        return list.getMessageListState().messageList.value
    }

    @Test
    fun logInToIm() {
        // Alice's login must succeed, and the shared state must then show her as logged in. A
        // later login with an empty user ID must call onFailure.
        val alice = user("alice")
        assertTrue(login(alice).ok!!)
        assertEquals(LoginStatus.LOGINED, LoginStore.shared.loginState.loginStatus.value)
        assertEquals(alice, LoginStore.shared.loginState.loginUserInfo.value?.userID)
        assertFalse(login("").ok!!)
    }

    @Test
    fun hybridLoginListenerHearsTheLoginStore() {
        // Collects each (key, params) pair the dispatcher pushes. The listener is installed before
        // the logout/login cycle so it sees every status change.
        val events = mutableListOf<Pair<String, String>>()
        val dispatcher = LoginDispatcher { key, params -> events += key to params }
        // Listens to the loginStatus state of LoginStore; the two trailing fields are null.
        val key = HybridListenerKey("state", "LoginStore", "loginStatus", null, null)
        dispatcher.addListener(key)
        idle()
        // The logout and the login that follows make the status change at least twice. The test
        // expects a payload with 3 somewhere among the events and a payload with 1 as the last
        // event.
        LoginStore.shared.logout(null)
        idle()
        login(user("alice"))
        // Every event must be addressed with the serialized form of the key it was registered
        // under.
        assertTrue(events.all { it.first == key.toJson() })
        assertEquals("{\"loginStatus\":1}", events.last().second)
        assertTrue(events.any { it.second == "{\"loginStatus\":3}" })
        // Removing the only registered key must leave the dispatcher with no listeners.
        dispatcher.removeListener(key)
        assertFalse(dispatcher.hasListeners())
    }

    @Test
    fun hybridJsonLoginReachesTheLoginStoreAndAnswers() {
        val api = LoginAPI(ApplicationProvider.getApplicationContext())
        // Parses the JSON into a HybridRequest with sharedGson, invokes the given LoginAPI member
        // on it as an extension, and captures the reply through the callback. The result is null
        // if no reply came before idle() returned.
        fun call(json: String, run: LoginAPI.(HybridRequest, (HybridResponse) -> Unit) -> Unit): HybridResponse? {
            var answer: HybridResponse? = null
            api.run(sharedGson.fromJson(json, HybridRequest::class.java)) { answer = it }
            idle()
            return answer
        }
        val alice = user("alice")
        // A complete login request must answer with exactly HybridResponse.success("login") and
        // leave the shared LoginStore logged in as alice.
        val ok = call("{\"api\":\"login\",\"params\":{\"sdkAppID\":1400000001,\"userID\":\"$alice\",\"userSig\":\"sig\"}}", LoginAPI::login)
        assertEquals(HybridResponse.success("login"), ok)
        assertEquals(LoginStatus.LOGINED, LoginStore.shared.loginState.loginStatus.value)
        assertEquals(alice, LoginStore.shared.loginState.loginUserInfo.value?.userID)

        // setSelfInfo through the bridge must answer with code 0 and update the nickname in
        // loginUserInfo.
        val named = call("{\"api\":\"setSelfInfo\",\"params\":{\"userProfile\":{\"userID\":\"$alice\",\"nickname\":\"Ali\"}}}", LoginAPI::setSelfInfo)
        assertEquals(0, named?.code)
        assertEquals("Ali", LoginStore.shared.loginState.loginUserInfo.value?.nickname)

        // With userID and userSig missing, the reply still names the "login" api but carries a
        // nonzero code.
        val refused = call("{\"api\":\"login\",\"params\":{\"sdkAppID\":1400000001}}", LoginAPI::login)
        assertEquals("login", refused?.api)
        assertTrue(refused!!.code != 0)
    }

    @Test
    fun conversationListShowsMessagesAndUnreadCountsRiseAndFall() {
        // Alice sends two messages to bob. Seen from bob's login, the same conversation is keyed
        // "c2c_" plus alice's ID.
        val alice = user("alice")
        val bob = user("bob")
        login(alice)
        assertTrue(send("c2c_$bob", text("hello bob")).ok!!)
        assertTrue(send("c2c_$bob", text("are you there")).ok!!)

        login(bob)
        val store = ConversationListStore.create()
        val r = Result()
        store.fetchConversationList(ConversationFetchOption(), r)
        // Checked without idle(), so the test expects fetchConversationList to call its completion
        // before it returns.
        assertTrue(r.ok!!)
        val conversation = store.conversationListState.conversationList.value.single { it.conversationID == "c2c_$alice" }
        // Both unread messages are counted, and lastMessage is the later of the two sends.
        assertEquals(2L, conversation.unreadCount)
        assertEquals("are you there", conversation.lastMessage?.messageBody?.text)
        // totalUnreadCount is only asserted after this call. With one conversation holding 2
        // unread messages, the total is 2.
        store.getConversationTotalUnreadCount(null)
        assertEquals(2L, store.conversationListState.totalUnreadCount.value)

        // Clearing must set both the conversation's unreadCount and the total to 0 on the same
        // store, with no refetch.
        store.clearConversationUnreadCount("c2c_$alice", null)
        assertEquals(0L, store.conversationListState.conversationList.value.single { it.conversationID == "c2c_$alice" }.unreadCount)
        assertEquals(0L, store.conversationListState.totalUnreadCount.value)
    }

    @Test
    fun openingAConversationReadsItsMessagesWithSenderAndTime() {
        // Alice sends "first" and then "second" to bob. Bob then opens c2c_alice and fetches one
        // older page of up to 20.
        val alice = user("alice")
        val bob = user("bob")
        login(alice)
        send("c2c_$bob", text("first"))
        send("c2c_$bob", text("second"))

        login(bob)
        val list = MessageListStore.create("c2c_$alice")
        val r = Result()
        list.fetchMessageList(MessageFetchOption(direction = MessageFetchDirection.OLDER, pageCount = 20), r)
        idle()
        assertTrue(r.ok!!)
        val messages = list.getMessageListState().messageList.value
        // Messages come oldest first. Each one must name alice as sender, must not be marked as
        // bob's own, and must carry a positive timestamp.
        assertEquals(listOf("first", "second"), messages.map { it.messageBody?.text })
        assertTrue(messages.all { it.sender?.userID == alice && !it.isSelf && it.timestamp > 0 })
        // Timestamps must strictly increase between the two sends.
        assertTrue(messages[0].timestamp < messages[1].timestamp)
    }

    @Test
    fun sentTextImageFileAndVoiceShowInTheOpenConversation() {
        // The list store is created before anything is sent. The test expects each successful send
        // to appear in its state with no fetch.
        val alice = user("alice")
        val bob = user("bob")
        login(alice)
        val list = MessageListStore.create("c2c_$bob")
        // Files go into a temp directory that includes the tag. Their contents are arbitrary, 3,
        // 10 and 5 bytes; only the paths, the name and the duration are checked.
        val dir = File(System.getProperty("java.io.tmpdir"), "imcore-$tag").apply { mkdirs() }
        val image = File(dir, "cat.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val doc = File(dir, "vaccines.pdf").apply { writeBytes(ByteArray(10)) }
        val voice = File(dir, "bark.m4a").apply { writeBytes(ByteArray(5)) }

        assertTrue(send("c2c_$bob", text("look")).ok!!)
        assertTrue(send("c2c_$bob", MessageInfo(messageType = MessageType.IMAGE, messageBody = MessageBody(originalImagePath = image.path))).ok!!)
        assertTrue(send("c2c_$bob", MessageInfo(messageType = MessageType.FILE, messageBody = MessageBody(filePath = doc.path, fileName = "vaccines.pdf"))).ok!!)
        assertTrue(send("c2c_$bob", MessageInfo(messageType = MessageType.SOUND, messageBody = MessageBody(soundPath = voice.path, soundDuration = 3))).ok!!)

        val messages = list.getMessageListState().messageList.value
        // Messages are in send order. Each must report SEND_SUCCESS and isSelf, and must keep the
        // path, file name or duration it was sent with.
        assertEquals(listOf(MessageType.TEXT, MessageType.IMAGE, MessageType.FILE, MessageType.SOUND), messages.map { it.messageType })
        assertTrue(messages.all { it.status == MessageStatus.SEND_SUCCESS && it.isSelf })
        assertEquals(image.path, messages[1].messageBody?.originalImagePath)
        assertEquals("vaccines.pdf", messages[2].messageBody?.fileName)
        assertEquals(3, messages[3].messageBody?.soundDuration)
        // A message without a body is refused.
        assertFalse(send("c2c_$bob", MessageInfo(messageType = MessageType.TEXT)).ok!!)
    }

    @Test
    fun messagesAreDeletedRecalledAndForwardedMerged() {
        // Alice sends "one", "two" and "three" to bob and snapshots the list. Indices below refer
        // to that snapshot until it is reread.
        val alice = user("alice")
        val bob = user("bob")
        val carol = user("carol")
        login(alice)
        val list = MessageListStore.create("c2c_$bob")
        send("c2c_$bob", text("one"))
        send("c2c_$bob", text("two"))
        send("c2c_$bob", text("three"))
        var messages = list.getMessageListState().messageList.value

        val deleted = Result()
        // Deletes "one", then recalls "two" through a MessageActionStore built for that message,
        // with no completion.
        list.deleteMessages(listOf(messages[0]), deleted)
        assertTrue(deleted.ok!!)
        MessageActionStore.create(messages[1]).recallMessage(null)
        // After the reread, the list is ["two", "three"], so messages[0] is the recalled "two" and
        // messages[1] is "three". Text is read from rawMessage.textElem.
        messages = list.getMessageListState().messageList.value
        assertEquals(listOf("two", "three"), messages.map { it.rawMessage?.textElem?.text })
        assertEquals(MessageStatus.RECALLED, messages[0].status)

        // Forwards "three" merged into carol's conversation under a title. Alice is still the
        // logged-in user, so the check reads carol's conversation from alice's side.
        val forwarded = Result()
        list.forwardMessages(listOf(messages[1]), MessageForwardOption(MessageForwardType.MERGED, MergedForwardInfo(title = "chat with bob")),
            "c2c_$carol", forwarded)
        assertTrue(forwarded.ok!!)
        val carolList = MessageListStore.create("c2c_$carol")
        carolList.fetchMessageList(MessageFetchOption(), null)
        // single() requires exactly one message: one MERGED message whose mergedMessage carries
        // the title given to the forward.
        val merged = carolList.getMessageListState().messageList.value.single()
        assertEquals(MessageType.MERGED, merged.messageType)
        assertEquals("chat with bob", merged.messageBody?.mergedMessage?.title)
        // A recalled message cannot be forwarded.
        val refused = Result()
        // messages[0] is the recalled "two". Forwarding it with default options must fail.
        list.forwardMessages(listOf(messages[0]), MessageForwardOption(), "c2c_$carol", refused)
        assertFalse(refused.ok!!)
    }

    @Test
    fun aFetchThatFailsWithoutAnApiErrorIsReportedAsAFailure() {
        // Builds a Deferred that is already completed with a Result.failure wrapping a
        // TimeoutException, which is not an API error. awaitFetchResults must still call onFailure
        // on the handler.
        val r = Result()
        val timedOut = CompletableDeferred(kotlin.Result.failure<Any?>(TimeoutException("fetch timed out")))
        runBlocking { awaitFetchResults(arrayListOf<Deferred<kotlin.Result<Any?>>>(timedOut), r) }
        assertFalse(r.ok!!)
    }

    @Test
    fun friendRequestIsAnsweredAndABlockedUserCannotSend() {
        // Bob logs in once before alice, the same order that precedes each addFriend in these
        // tests. Alice then asks to add bob with remark "Bobby".
        val alice = user("alice")
        val bob = user("bob")
        login(bob)
        login(alice)
        val aliceContacts = ContactListStore.create()
        val add = Result()
        aliceContacts.addFriend(bob, "Bobby", "hi, it's alice", add)
        // Bob must confirm, so the request is pending.
        assertFalse(add.ok!!)
        // The test pins this exact failure code for a request that now waits for bob.
        assertEquals(30539, add.code)

        login(bob)
        val bobContacts = ContactListStore.create()
        bobContacts.fetchFriendApplicationList(null)
        // Bob must see exactly one pending application, and its applicationID is the requester,
        // alice.
        val application = bobContacts.contactListState.friendApplications.value.single()
        assertEquals(alice, application.applicationID)
        val accept = Result()
        bobContacts.acceptFriendApplication(application, accept)
        assertTrue(accept.ok!!)
        // After accepting, bob's refreshed friend list holds only alice.
        bobContacts.fetchFriendList(null)
        assertEquals(listOf(alice), bobContacts.contactListState.friendList.value.map { it.contactID })
        login(alice)
        // Back as alice, bob's settings must show the remark given in the request and mark him as
        // a contact.
        val bobSettings = C2CSettingStore.create(bob)
        bobSettings.fetchUserInfo(null)
        idle()
        assertEquals("Bobby", bobSettings.c2cSettingState.remark.value)
        assertEquals(true, bobSettings.c2cSettingState.isContact.value)
        login(bob)

        // This conversation store is created before bob's send and stays in use for the rest of
        // the test. After the fetch, its only conversation is c2c_alice.
        val conversations = ConversationListStore.create()
        send("c2c_$alice", text("welcome"))
        conversations.fetchConversationList(ConversationFetchOption(), null)
        assertEquals(listOf("c2c_$alice"), conversations.conversationListState.conversationList.value.map { it.conversationID })

        // Bob's settings store for alice. Deleting the friend must empty bob's refreshed friend
        // list, and it must also empty the conversation store from above with no refetch.
        val settings = C2CSettingStore.create(alice)
        settings.deleteFriend(null)
        idle()
        bobContacts.fetchFriendList(null)
        assertTrue(bobContacts.contactListState.friendList.value.isEmpty())
        // The deleted friend's conversation leaves the list.
        assertTrue(conversations.conversationListState.conversationList.value.isEmpty())

        // Blocking alice must succeed. checkBlacklistStatus then sets isInBlacklist, and
        // fetchBlackList lists only alice.
        val block = Result()
        settings.addToBlacklist(block)
        idle()
        assertTrue(block.ok!!)
        settings.checkBlacklistStatus(null)
        assertEquals(true, settings.c2cSettingState.isInBlacklist.value)
        bobContacts.fetchBlackList(null)
        assertEquals(listOf(alice), bobContacts.contactListState.blackList.value.map { it.contactID })

        // As alice, sending to bob, who blocked her, must fail with this pinned code.
        login(alice)
        val refused = send("c2c_$bob", text("hello?"))
        assertFalse(refused.ok!!)
        assertEquals(20007, refused.code)
    }

    @Test
    fun aBlockedUserJoinsTheBlacklistAtOnceAndNotTheFriends() {
        // Blocks bob, who is not a friend. A contact store created before the block must list him
        // in blackList with no fetch, and friendList must stay empty.
        val bob = user("bob")
        login(user("alice"))
        val contacts = ContactListStore.create()
        C2CSettingStore.create(bob).addToBlacklist(null)
        idle()
        assertEquals(listOf(bob), contacts.contactListState.blackList.value.map { it.contactID })
        assertTrue(contacts.contactListState.friendList.value.isEmpty())
    }

    @Test
    fun anUnblockedUserLeavesTheBlacklistAtOnce() {
        // Blocks bob and then unblocks him, with idle() after each step. The contact store created
        // first must show an empty blackList with no fetch.
        val bob = user("bob")
        login(user("alice"))
        val contacts = ContactListStore.create()
        val settings = C2CSettingStore.create(bob)
        settings.addToBlacklist(null)
        idle()
        settings.removeFromBlacklist(null)
        idle()
        assertTrue(contacts.contactListState.blackList.value.isEmpty())
    }

    @Test
    fun aFriendJoinsChangesAndLeavesTheFriendListAtOnce() {
        // Alice requests bob with no remark or message. Bob accepts on a fresh store, and that
        // same store must show alice as a friend at once.
        val alice = user("alice")
        val bob = user("bob")
        login(bob)
        login(alice)
        ContactListStore.create().addFriend(bob, null, null, null)
        login(bob)
        val contacts = ContactListStore.create()
        contacts.fetchFriendApplicationList(null)
        contacts.acceptFriendApplication(contacts.contactListState.friendApplications.value.single(), null)
        assertEquals(listOf(alice), contacts.contactListState.friendList.value.map { it.contactID })
        assertTrue(contacts.contactListState.blackList.value.isEmpty())
        // Bob changes alice's remark to "Ally". The friend entry's title in the earlier store must
        // follow it, and deleting the friend must empty that list.
        val settings = C2CSettingStore.create(alice)
        settings.setUserRemark("Ally", null)
        idle()
        assertEquals("Ally", contacts.contactListState.friendList.value.single().title)
        settings.deleteFriend(null)
        idle()
        assertTrue(contacts.contactListState.friendList.value.isEmpty())
    }

    @Test
    fun groupIsCreatedAndItsMembersAndSettingsChange() {
        // Alice creates a group with bob and carol. The fetched member list must hold three users,
        // because the creator counts as a member.
        val alice = user("alice")
        val bob = user("bob")
        val carol = user("carol")
        login(alice)
        val contacts = ContactListStore.create()
        val created = Result()
        contacts.createGroup("Work", "Dog walkers", null, null, listOf(ContactInfo(bob), ContactInfo(carol)), created)
        assertTrue(created.ok!!)
        val groupID = contacts.contactListState.createdGroupID
        assertNotNull(groupID)

        val group = GroupSettingStore.create(groupID!!)
        group.fetchGroupMemberList(GroupMemberRole.ALL, null)
        idle()
        assertEquals(setOf(alice, bob, carol), group.groupSettingState.allMembers.value.map { it.userID }.toSet())

        val removed = Result()
        // Passes carol's member entry taken from the fetched state, not just her user ID. After a
        // refetch only alice and bob remain.
        group.deleteGroupMember(group.groupSettingState.allMembers.value.filter { it.userID == carol }, removed)
        idle()
        assertTrue(removed.ok!!)
        group.fetchGroupMemberList(GroupMemberRole.ALL, null)
        idle()
        assertEquals(setOf(alice, bob), group.groupSettingState.allMembers.value.map { it.userID }.toSet())

        // Re-adding carol, renaming the group and muting all members are queued together and
        // drained by one idle(). fetchGroupInfo must then show the new name, the mute and
        // memberCount 3.
        group.addGroupMember(listOf(carol), null)
        group.updateGroupProfile(groupName = "Pack walkers", completion = null)
        group.setMuteAllMembers(true, null)
        idle()
        group.fetchGroupInfo(null)
        idle()
        assertEquals("Pack walkers", group.groupSettingState.groupName.value)
        assertTrue(group.groupSettingState.isAllMuted.value)
        assertEquals(3, group.groupSettingState.memberCount.value)

        // A muted group refuses a plain member's message.
        login(bob)
        // Bob is a plain member of the muted group, so his send must fail.
        assertFalse(send("group_$groupID", text("woof")).ok!!)

        // Dismissing the group takes its conversation off the owner's list.
        login(alice)
        // Alice's conversation store must list the group before dismissal. After dismissGroup
        // succeeds, the same store must drop it with no refetch.
        val conversations = ConversationListStore.create()
        conversations.fetchConversationList(ConversationFetchOption(), null)
        assertTrue(conversations.conversationListState.conversationList.value.any { it.conversationID == "group_$groupID" })
        val dismissed = Result()
        group.dismissGroup(dismissed)
        idle()
        assertTrue(dismissed.ok!!)
        assertFalse(conversations.conversationListState.conversationList.value.any { it.conversationID == "group_$groupID" })
    }

    @Test
    fun searchFindsSentMessagesAndContacts() {
        // Alice requests bob as a friend and sends two texts. Bob accepts, and alice logs in again
        // so the searches run as her.
        val alice = user("alice")
        val bob = user("bob")
        login(alice)
        ContactListStore.create().addFriend(bob, null, null, null)
        send("c2c_$bob", text("the vet opens at nine"))
        send("c2c_$bob", text("see you at the park"))
        login(bob)
        val bobContacts = ContactListStore.create()
        bobContacts.fetchFriendApplicationList(null)
        bobContacts.acceptFriendApplication(bobContacts.contactListState.friendApplications.value.single(), null)
        login(alice)

        val search = SearchStore.create()
        val r = Result()
        // Searching messages for "vet" must give one conversation, c2c_bob, holding only the
        // matching message.
        search.search(listOf("vet"), SearchOption(searchType = SearchType.Message), r)
        idle()
        assertTrue(r.ok!!)
        val found = search.searchState.messageSearchResults.value.single()
        assertEquals("c2c_$bob", found.conversationID)
        assertEquals(listOf("the vet opens at nine"), found.messageList.map { it.messageBody?.text })

        // A friend search by bob's full user ID must return bob, who is alice's friend after the
        // accept.
        search.search(listOf(bob), SearchOption(searchType = SearchType.Friend), null)
        idle()
        assertEquals(listOf(bob), search.searchState.friendSearchResults.value.map { it.friendInfo.userID })

        val empty = Result()
        // An empty keyword list must fail.
        search.search(emptyList(), SearchOption(), empty)
        assertFalse(empty.ok!!)
    }

    @Test
    fun searchFindsUsersGroupsAndMembersAndPagesCloudGroups() {
        // Alice creates two groups whose names contain the tag, each with bob as a member.
        val alice = user("alice")
        val bob = user("bob")
        login(bob)
        login(alice)
        val walkers = createGroup("Walkers $tag", bob)
        val groomers = createGroup("Groomers $tag", bob)
        val search = SearchStore.create()

        val r = Result()
        // The two search types are combined with `or`. User results must hold only bob.
        search.search(listOf(bob), SearchOption(searchType = SearchType.User.or(SearchType.GroupMember)), r)
        idle()
        assertTrue(r.ok!!)
        assertEquals(listOf(bob), search.searchState.userSearchResults.value.map { it.userProfile.userID })
        // Members are keyed by user: bob, found in both groups, stands once.
        assertEquals(setOf(bob), search.searchState.groupMemberSearchResults.value.keys)
        // Bob's single entry points at one of the two groups; the test does not fix which.
        assertTrue(search.searchState.groupMemberSearchResults.value.getValue(bob).groupID in setOf(walkers, groomers))

        // A local group search by the full name "Walkers <tag>" must match only walkers and report
        // no more results.
        search.search(listOf("Walkers $tag"), SearchOption(searchType = SearchType.Group), null)
        idle()
        assertEquals(listOf(walkers), search.searchState.groupSearchResults.value.map { it.groupID })
        assertFalse(search.searchState.groupHasMoreResult.value)

        // A cloud search a page of one at a time: the second page is added to the first.
        search.search(listOf(tag), SearchOption(searchType = SearchType.Group, isCloudSearch = true, searchCount = 1), null)
        idle()
        assertEquals(1, search.searchState.groupSearchResults.value.size)
        assertEquals(2, search.searchState.groupSearchResultCount.value)
        assertTrue(search.searchState.groupHasMoreResult.value)
        val more = Result()
        search.searchMore(SearchType.Group, more)
        idle()
        assertTrue(more.ok!!)
        assertEquals(setOf(walkers, groomers), search.searchState.groupSearchResults.value.map { it.groupID }.toSet())
        assertFalse(search.searchState.groupHasMoreResult.value)
    }

    @Test
    fun aMessageSearchStartedRightAfterAnotherShowsOnlyItsOwnResults() {
        // Alice sends to three peers; two texts contain "walk" and one contains "park".
        val alice = user("alice")
        login(alice)
        send("c2c_${user("bob")}", text("walk at nine"))
        send("c2c_${user("carol")}", text("walk at ten"))
        send("c2c_${user("dave")}", text("the park is open"))
        val search = SearchStore.create()
        // Runs the same check for cloud and local search on one store. The "park" search starts
        // before the "walk" search has been drained, and only dave's conversation may remain once
        // idle() runs.
        for (cloud in listOf(true, false)) {
            search.search(listOf("walk"), SearchOption(searchType = SearchType.Message, isCloudSearch = cloud, searchCount = 1), null)
            search.search(listOf("park"), SearchOption(searchType = SearchType.Message, isCloudSearch = cloud, searchCount = 1), null)
            idle()
            assertEquals(listOf("c2c_${user("dave")}"), search.searchState.messageSearchResults.value.map { it.conversationID })
        }
    }

    @Test
    fun aMessageSearchForAllItsKeywordsFindsOnlyMessagesHoldingEach() {
        login(user("alice"))
        send("c2c_${user("bob")}", text("walk at nine"))
        send("c2c_${user("carol")}", text("walk at ten"))
        val search = SearchStore.create()
        // With KeywordListMatchType.AND, a message must contain both "walk" and "nine", so only
        // bob's conversation matches; carol's "walk at ten" does not.
        search.search(listOf("walk", "nine"), SearchOption(KeywordListMatchType.AND, searchType = SearchType.Message), null)
        idle()
        assertEquals(listOf("c2c_${user("bob")}"), search.searchState.messageSearchResults.value.map { it.conversationID })
    }

    @Test
    fun searchReportsTheServiceErrorWhenNoTypeSucceeds() {
        // Logs in, then logs out before searching. The group search must fail with a nonzero code.
        login(user("alice"))
        val logout = Result()
        LoginStore.shared.logout(logout)
        idle()
        val r = Result()
        SearchStore.create().search(listOf("walk"), SearchOption(searchType = SearchType.Group), r)
        idle()
        assertFalse(r.ok!!)
        assertTrue(r.code != 0)
    }

    @Test
    fun groupMembersAdminsAndOwnNameCard() {
        val alice = user("alice")
        val bob = user("bob")
        val carol = user("carol")
        login(alice)
        // Alice creates a group with bob and carol; selfMemberInfo must then be alice.
        val groupID = createGroup("Vets $tag", bob, carol)
        val group = GroupSettingStore.create(groupID)
        group.fetchGroupMemberList(GroupMemberRole.ALL, null)
        idle()
        assertEquals(alice, group.groupSettingState.selfMemberInfo.value?.userID)
        // Every member came on the first page, so there is no next one.
        val more = Result()
        group.fetchMoreGroupMemberList(more)
        idle()
        assertFalse(more.ok!!)
        // The test pins this code for asking for a page past the last one.
        assertEquals(6017, more.code)

        // Bob is made admin. The admin list is read after fetchGroupInfo, where it must hold only
        // bob.
        group.setGroupMemberRole(bob, GroupMemberRole.ADMIN, null)
        idle()
        group.fetchGroupInfo(null)
        idle()
        assertEquals(listOf(bob), group.groupSettingState.adminMembers.value.map { it.userID })

        val named = Result()
        // Setting alice's own name card must update both her entry in allMembers and
        // selfMemberInfo, with no refetch.
        group.setSelfGroupNameCard("Doctor", named)
        idle()
        assertTrue(named.ok!!)
        assertEquals("Doctor", group.groupSettingState.allMembers.value.single { it.userID == alice }.nameCard)
        assertEquals("Doctor", group.groupSettingState.selfMemberInfo.value?.nameCard)
    }

    @Test
    fun pinningAGroupConversationDoesNotMuteTheUser() {
        // The group store is created before the group conversation is pinned. Pinning must leave
        // isSelfMuted false.
        login(user("alice"))
        val groupID = createGroup("Walkers $tag", user("bob"))
        val group = GroupSettingStore.create(groupID)
        ConversationListStore.create().pinConversation("group_$groupID", true, null)
        idle()
        assertFalse(group.groupSettingState.isSelfMuted.value)
    }

    @Test
    fun loadingAPinnedGroupsInfoDoesNotMuteTheUser() {
        login(user("alice"))
        val groupID = createGroup("Walkers $tag", user("bob"))
        ConversationListStore.create().pinConversation("group_$groupID", true, null)
        idle()
        // The cast throws a ClassCastException if create returns another type. The cast is needed
        // to pass the store to LoadGroupInfoCoroutine, which runs directly under runBlocking after
        // the pin; isSelfMuted must stay false.
        val group = GroupSettingStore.create(groupID) as GroupSettingImpl
        runBlocking { LoadGroupInfoCoroutine(group, null).execute() }
        assertFalse(group.groupSettingState.isSelfMuted.value)
    }

    @Test
    fun aConversationOpenedAtAMessageShowsItBetweenItsNeighbours() {
        // Alice sends "one" through "five". history() supplies the stored "three" that the fetch
        // is anchored on.
        val alice = user("alice")
        val bob = user("bob")
        login(alice)
        listOf("one", "two", "three", "four", "five").forEach { send("c2c_$bob", text(it)) }
        val three = history("c2c_$bob").single { it.messageBody?.text == "three" }

        val list = MessageListStore.create("c2c_$bob")
        val r = Result()
        // BOTH with pageCount 1 asks for one message on each side of "three", giving ["two",
        // "three", "four"]. Each side still has more messages, so both flags must be true.
        list.fetchMessageList(MessageFetchOption(message = three, direction = MessageFetchDirection.BOTH, pageCount = 1), r)
        // Both pages are fetched off the main thread, then applied on it.
        val deadline = System.currentTimeMillis() + 5000
        // Alternates idle() with 10 ms sleeps until the completion runs or 5 seconds pass. On
        // timeout ok is still null, and r.ok!! throws.
        while (r.ok == null && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(10) }
        assertTrue(r.ok!!)
        assertEquals(listOf("two", "three", "four"), list.getMessageListState().messageList.value.map { it.messageBody?.text })
        assertTrue(list.getMessageListState().hasOlderMessages.value)
        assertTrue(list.getMessageListState().hasNewerMessages.value)
    }

    @Test
    fun readAndUnreadMembersOfAGroupMessageComeAPageAtATime() {
        // Alice creates a group with three other members and sends one message, which makes three
        // possible readers.
        val alice = user("alice")
        val bob = user("bob")
        val carol = user("carol")
        val dave = user("dave")
        login(alice)
        val conversationID = "group_" + createGroup("Walkers $tag", bob, carol, dave)
        send(conversationID, text("walk at six"))

        // Bob fetches the group's messages and sends read receipts for all of them, so bob is the
        // only reader.
        login(bob)
        val bobList = MessageListStore.create(conversationID)
        bobList.fetchMessageList(MessageFetchOption(direction = MessageFetchDirection.OLDER), null)
        bobList.sendMessageReadReceipts(bobList.getMessageListState().messageList.value, null)
        idle()

        login(alice)
        val message = history(conversationID).single()
        // Back as alice, a store built from the stored message must list bob as the only reader,
        // with no further page.
        val readers = _MessageUserListStore(message)
        readers.fetchReadMembers(null)
        idle()
        assertEquals(listOf(bob), readers.memberList.value.map { it.userID })
        assertFalse(readers.hasMoreMembers.value)

        // With pageCount 1, the first page of unread members is carol. fetchMoreUnreadMembers
        // appends dave to backwardMembers, and the list is then complete.
        val unread = _MessageUserListStore(message, pageCount = 1)
        unread.fetchUnreadMembers(null)
        idle()
        assertEquals(listOf(carol), unread.backwardMembers.value.map { it.userID })
        assertTrue(unread.backwardHasMore.value)
        unread.fetchMoreUnreadMembers(null)
        idle()
        assertEquals(listOf(carol, dave), unread.backwardMembers.value.map { it.userID })
        assertFalse(unread.backwardHasMore.value)
    }

    @Test
    fun theUsersOfAReactionComeAPageAtATime() {
        // Alice reacts "like" on her own message. Bob then reacts on the same message, seen from
        // his side as c2c_alice.
        val alice = user("alice")
        val bob = user("bob")
        login(alice)
        send("c2c_$bob", text("new collar"))
        MessageActionStore.create(history("c2c_$bob").single()).addMessageReaction("like", null)
        login(bob)
        MessageActionStore.create(history("c2c_$alice").single()).addMessageReaction("like", null)
        idle()

        // Pages one user at a time, while still logged in as bob. The first page is alice; the
        // next page appends bob, and no more users are reported.
        val users = _MessageUserListStore(history("c2c_$alice").single(), pageCount = 1)
        users.fetchReactionUsers("like", null)
        idle()
        assertEquals(listOf(alice), users.userList.value.map { it.userID })
        assertTrue(users.hasMoreUsers.value)
        users.fetchMoreReactionUsers("like", null)
        idle()
        assertEquals(listOf(alice, bob), users.userList.value.map { it.userID })
        assertFalse(users.hasMoreUsers.value)
    }

    @Test
    fun loadingOnesOwnNameCardLeavesTheGroupOwner() {
        // The name-card change and fetchGroupInfo are queued together and drained by one idle().
        // Running LoadGroupMemberNameCardAction directly afterwards must keep alice as groupOwner
        // and "Doctor" as her own name card.
        val alice = user("alice")
        login(alice)
        val group = GroupSettingStore.create(createGroup("Groomers $tag", user("bob"))) as GroupSettingImpl
        group.setSelfGroupNameCard("Doctor", null)
        group.fetchGroupInfo(null)
        idle()
        runBlocking { LoadGroupMemberNameCardAction(group, null).execute() }
        assertEquals(alice, group.groupSettingState.groupOwner.value)
        assertEquals("Doctor", group.groupSettingState.selfMemberInfo.value?.nameCard)
    }

    @Test
    fun aGroupsDoNotDisturbIsShownWhenItsSettingsOpenAgain() {
        // Sets NOT_NOTIFY through one store. A second store, created afterwards for the same
        // group, must report isNotDisturb after fetchGroupInfo.
        login(user("alice"))
        val groupID = createGroup("Walkers $tag", user("bob"))
        GroupSettingStore.create(groupID).setReceiveMessageOpt(ReceiveMessageOpt.NOT_NOTIFY, null)
        idle()
        val reopened = GroupSettingStore.create(groupID)
        reopened.fetchGroupInfo(null)
        idle()
        assertTrue(reopened.groupSettingState.isNotDisturb.value)
    }
}
