/*
 * Exercises RoomStore and RoomParticipantStore against the room engine under Robolectric. Each
 * test starts signed in as alice. A second TUIRoomEngineJni, logged in as bob, acts as the other
 * member, and its actions reach alice's stores once the looper is idled. Each asynchronous store
 * call reports into a Result handler. done idles the main looper before returning that handler, so
 * its fields hold the outcome. State flows such as currentRoom and participantList are read
 * straight after such an idle.
 */
package room

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.room.ErrorCode
import app.util.RoomEngine
import app.util.SeatInfo2
import com.tencent.cloud.tuikit.engine.extension.TUIConferenceInvitationManager
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.ListResultCompletionHandler
import io.trtc.tuikit.atomicxcore.api.device.DeviceStatus
import io.trtc.tuikit.atomicxcore.api.device.DeviceType
import io.trtc.tuikit.atomicxcore.api.room.CallUserToRoomCompletionHandler
import io.trtc.tuikit.atomicxcore.api.room.CreateRoomOptions
import io.trtc.tuikit.atomicxcore.api.room.GetRoomInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.room.ParticipantRole
import io.trtc.tuikit.atomicxcore.api.room.RoomCall
import io.trtc.tuikit.atomicxcore.api.room.RoomCallResult
import io.trtc.tuikit.atomicxcore.api.room.RoomCallStatus
import io.trtc.tuikit.atomicxcore.api.room.RoomInfo
import io.trtc.tuikit.atomicxcore.api.room.RoomListener
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipant
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantListener
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantStatus
import io.trtc.tuikit.atomicxcore.api.room.RoomParticipantStore
import io.trtc.tuikit.atomicxcore.api.room.RoomStatus
import io.trtc.tuikit.atomicxcore.api.room.RoomStore
import io.trtc.tuikit.atomicxcore.api.room.RoomUser
import io.trtc.tuikit.atomicxcore.api.room.ScheduleRoomOptions
import io.trtc.tuikit.atomicxcore.api.room.UpdateRoomOptions
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Conference rooms through the room stores, on the room engine stand-in (another member is a second engine). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomStoreTest {
    /**
     * One handler for every completion type used here. ok stays null until a callback runs, then
     * is true on any success and false on failure. code, room and list keep what the matching
     * callback delivered.
     */
    private class Result : CompletionHandler, GetRoomInfoCompletionHandler, ListResultCompletionHandler<RoomParticipant> {
        var ok: Boolean? = null
        /**
         * Stays 0 unless onFailure ran, so comparing it with an ErrorCode only proves something
         * when the call failed.
         */
        var code = 0
        var room: RoomInfo? = null
        var list: List<RoomParticipant> = emptyList()
        override fun onSuccess() { ok = true }
        override fun onSuccess(roomInfo: RoomInfo) { ok = true; room = roomInfo }
        /**
         * The cursor is ignored; each success replaces list with the delivered result.
         */
        override fun onSuccess(result: List<RoomParticipant>, cursor: String) { ok = true; list = result }
        override fun onFailure(code: Int, desc: String) { ok = false; this.code = code }
    }

    /**
     * The shared RoomStore, whose state and listeners are the same object across all calls in a
     * test.
     */
    private val rooms = RoomStore.shared()

    /**
     * Drains the main looper so queued callbacks and state updates have run before they are read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Takes a handler already passed to a call, idles, and returns that same handler, so a call
     * and its outcome fit in one expression.
     */
    private fun <T : Result> done(result: T): T {
        idle()
        return result
    }

    /**
     * Each test begins logged in as alice, which makes her the owner of rooms she creates and the
     * caller of calls she makes.
     */
    @Before
    fun logIn() {
        RoomEngine.login(ApplicationProvider.getApplicationContext(), 1400000001, "alice", "sig", null)
        idle()
    }

    @Test
    fun createJoinLeaveAndEndRoom() {
        // Result().also passes the new handler to the store call and still yields it to done.
        val created = done(Result().also { rooms.createAndJoinRoom("room_a", CreateRoomOptions(roomName = "Standup"), it) })
        assertEquals(true, created.ok)
        // The !! holds because the successful create and join has just set currentRoom.
        val current = rooms.state.currentRoom.value!!
        assertEquals("room_a", current.roomID)
        assertEquals("Standup", current.roomName)
        assertEquals("alice", current.roomOwner.userID)
        assertEquals(RoomStatus.RUNNING, current.roomStatus)

        // Creating an ID that already exists fails with ROOM_ID_OCCUPIED, even for the owner who
        // is still inside it.
        val again = done(Result().also { rooms.createAndJoinRoom("room_a", CreateRoomOptions(), it) })
        assertEquals(ErrorCode.ROOM_ID_OCCUPIED.code, again.code)

        val info = done(Result().also { rooms.getRoomInfo("room_a", it) })
        assertEquals("Standup", info.room!!.roomName)

        // After leaving, currentRoom holds a RoomInfo with an empty roomID rather than null.
        assertEquals(true, done(Result().also { rooms.leaveRoom(it) }).ok)
        assertEquals("", rooms.state.currentRoom.value!!.roomID)

        // The room outlives its owner's leave, so joining it again with an empty second argument
        // succeeds.
        assertEquals(true, done(Result().also { rooms.joinRoom("room_a", "", it) }).ok)
        assertEquals("room_a", rooms.state.currentRoom.value!!.roomID)
        // Ending the room removes it: a later lookup and a later join both fail with
        // ROOM_ID_NOT_EXIST.
        assertEquals(true, done(Result().also { rooms.endRoom(it) }).ok)
        assertEquals(ErrorCode.ROOM_ID_NOT_EXIST.code, done(Result().also { rooms.getRoomInfo("room_a", it) }).code)
        assertEquals(ErrorCode.ROOM_ID_NOT_EXIST.code, done(Result().also { rooms.joinRoom("room_a", "", it) }).code)
    }

    @Test
    fun membersAreListedAndTheirDevicesFollowed() {
        assertEquals(true, done(Result().also { rooms.createAndJoinRoom("room_b", CreateRoomOptions(roomName = "Vet call"), it) }).ok)
        // The listener is added after alice is already in room_b, so the only events it records
        // are bob's join and leave.
        val members = RoomParticipantStore.create("room_b")
        val events = mutableListOf<String>()
        members.addRoomParticipantListener(object : RoomParticipantListener() {
            override fun onParticipantJoined(participant: RoomUser) { events += "joined ${participant.userID}" }
            override fun onParticipantLeft(participant: RoomUser) { events += "left ${participant.userID}" }
        })

        // bob's engine runs in the same process; his enterRoom reaches alice's participant store
        // once the looper is idled.
        val bob = TUIRoomEngineJni()
        bob.login(1400000001, "bob", "sig", null)
        bob.enterRoom("room_b", 4, null)
        idle()
        assertEquals(listOf("joined bob"), events)

        // The listing holds both members, and alice, as the creator, has the OWNER role.
        val listed = done(Result().also { members.getParticipantList("", it) })
        assertEquals(true, listed.ok)
        assertEquals(setOf("alice", "bob"), listed.list.map { it.userID }.toSet())
        assertEquals(ParticipantRole.OWNER, listed.list.first { it.userID == "alice" }.role)

        bob.openLocalMicrophone(null)
        idle()
        // A local function, so every call reads participantList afresh after the latest idle.
        fun bobsMicrophone() = members.state.participantList.value.first { it.userID == "bob" }.microphoneStatus
        assertEquals(DeviceStatus.ON, bobsMicrophone())

        // As owner, alice closing bob's microphone turns off his engine's microphone and sets his
        // status to OFF in her list.
        val closed = done(Result().also { members.closeParticipantDevice("bob", DeviceType.MICROPHONE, it) })
        assertEquals(true, closed.ok)
        assertEquals(false, bob.microphoneOpened)
        assertEquals(DeviceStatus.OFF, bobsMicrophone())

        // bob's exit raises onParticipantLeft and drops him from participantList, leaving only
        // alice.
        bob.exitRoom(null)
        idle()
        assertEquals(listOf("joined bob", "left bob"), events)
        assertEquals(listOf("alice"), members.state.participantList.value.map { it.userID })
    }

    @Test
    fun callsToARoomAreListedUntilCancelled() {
        assertEquals(true, done(Result().also { rooms.createAndJoinRoom("room_c", CreateRoomOptions(), it) }).ok)
        var results: Map<String, RoomCallResult> = emptyMap()
        // Calling a user who is already in the room is not a failure: alice gets ALREADY_IN_ROOM
        // and bob gets SUCCESS in the result map.
        rooms.callUserToRoom("room_c", listOf("bob", "alice"), 30, null, object : CallUserToRoomCompletionHandler {
            override fun onSuccess(result: Map<String, RoomCallResult>) { results = result }
            override fun onFailure(code: Int, desc: String) {}
        })
        idle()
        assertEquals(mapOf("bob" to RoomCallResult.SUCCESS, "alice" to RoomCallResult.ALREADY_IN_ROOM), results)

        var pending: List<RoomCall?> = emptyList()
        // One handler serves both reads, and each success overwrites pending; the second read must
        // therefore come back empty rather than keep the old call.
        val calls = object : ListResultCompletionHandler<RoomCall?> {
            override fun onSuccess(result: List<RoomCall?>, cursor: String) { pending = result }
            override fun onFailure(code: Int, desc: String) {}
        }
        rooms.getPendingCalls("room_c", "", calls)
        idle()
        // Only bob's call is pending, with alice as caller; her own ALREADY_IN_ROOM entry never
        // became a call.
        assertEquals(listOf("alice" to "bob"), pending.map { it!!.caller.userID to it.callee.userID })
        assertEquals(RoomCallStatus.CALLING, pending.single()!!.status)

        // Cancelling bob's call empties the room's pending list.
        assertEquals(true, done(Result().also { rooms.cancelCall("room_c", listOf("bob"), it) }).ok)
        rooms.getPendingCalls("room_c", "", calls)
        idle()
        assertEquals(emptyList<RoomCall?>(), pending)
    }

    @Test
    fun anAttendeeAddedToAScheduledRoomShowsInItsEntryAndAmongItsMembers() {
        // The room is scheduled first, then created and joined under the same ID, before attendees
        // are added to it.
        assertEquals(true, done(Result().also { rooms.scheduleRoom("room_f", ScheduleRoomOptions(roomName = "Walk club"), it) }).ok)
        assertEquals(true, done(Result().also { rooms.createAndJoinRoom("room_f", CreateRoomOptions(roomName = "Walk club"), it) }).ok)
        assertEquals(true, done(Result().also { rooms.addScheduledAttendees("room_f", listOf("bob"), it) }).ok)
        // bob is the sole attendee in room_f's scheduledRoomList entry.
        assertEquals(listOf("bob"), rooms.state.scheduledRoomList.value.single { it.roomID == "room_f" }.scheduleAttendees.map { it.userID })
        // A participant store created only now already lists bob in participantsWithRequest, with
        // status SCHEDULED.
        val requested = RoomParticipantStore.create("room_f").state.participantsWithRequest.value
        assertEquals(listOf("bob" to RoomParticipantStatus.SCHEDULED), requested.map { it.userID to it.status })
    }

    @Test
    fun aCalledUserAddedAsAnAttendeeStaysBeingCalled() {
        // Same setup as the previous test, except that bob is called before he is added as an
        // attendee.
        assertEquals(true, done(Result().also { rooms.scheduleRoom("room_g", ScheduleRoomOptions(roomName = "Vet rota"), it) }).ok)
        assertEquals(true, done(Result().also { rooms.createAndJoinRoom("room_g", CreateRoomOptions(roomName = "Vet rota"), it) }).ok)
        val members = RoomParticipantStore.create("room_g")
        rooms.callUserToRoom("room_g", listOf("bob"), 30, null, object : CallUserToRoomCompletionHandler {
            override fun onSuccess(result: Map<String, RoomCallResult>) {}
            override fun onFailure(code: Int, desc: String) {}
        })
        idle()
        assertEquals(true, done(Result().also { rooms.addScheduledAttendees("room_g", listOf("bob"), it) }).ok)
        // The later attendee status does not replace the call: bob stays IN_CALLING rather than
        // becoming SCHEDULED.
        assertEquals(listOf("bob" to RoomParticipantStatus.IN_CALLING), members.state.participantsWithRequest.value.map { it.userID to it.status })
    }

    @Test
    fun aCallToARoomIsReceivedAndAccepted() {
        val heard = mutableListOf<String>()
        // Records each received call as caller, callee, room name and extension info, so a single
        // string compare checks all four.
        val listener = object : RoomListener() {
            override fun onCallReceived(roomInfo: RoomInfo, call: RoomCall, extensionInfo: String) {
                heard += "${call.caller.userID} calls ${call.callee.userID} to ${roomInfo.roomName}: $extensionInfo"
            }
        }
        rooms.addRoomListener(listener)
        val bob = TUIRoomEngineJni()
        bob.login(1400000001, "bob", "sig", null)
        // SeatInfo2's seatId becomes the room ID and its extra becomes the room name alice sees,
        // which is why the line reads Walk plan.
        bob.createRoom(SeatInfo2().apply { seatId = "room_e"; extra = "Walk plan" }, null)
        bob.enterRoom("room_e", 4, null)
        (bob.r() as TUIConferenceInvitationManager).inviteUsers("room_e", listOf("alice"), 30, "join us", null)
        // After the idle, alice's listener holds bob's invitation with its extension info, join
        // us.
        idle()
        assertEquals(listOf("bob calls alice to Walk plan: join us"), heard)

        // The first accept succeeds; a second accept of the same call fails.
        assertEquals(true, done(Result().also { rooms.acceptCall("room_e", it) }).ok)
        assertEquals(false, done(Result().also { rooms.acceptCall("room_e", it) }).ok)
        // Joining after the accept succeeds, and currentRoom shows bob as the owner.
        assertEquals(true, done(Result().also { rooms.joinRoom("room_e", "", it) }).ok)
        assertEquals("bob", rooms.state.currentRoom.value!!.roomOwner.userID)
        // Removed so the shared RoomStore stops calling this listener.
        rooms.removeRoomListener(listener)
    }

    @Test
    fun theStoresRefuseWhatTheyCannotHandOn() {
        // A store made before any room is entered: listing its participants fails with
        // OPERATION_INVALID_BEFORE_ENTER_ROOM.
        val members = RoomParticipantStore.create("room_d")
        assertEquals(ErrorCode.OPERATION_INVALID_BEFORE_ENTER_ROOM.code, done(Result().also { members.getParticipantList("", it) }).code)
        assertEquals(true, done(Result().also { rooms.createAndJoinRoom("room_d", CreateRoomOptions(), it) }).ok)

        // An empty flag list and a list of two flags are both refused with INVALID_PARAMETER.
        val noFlag = done(Result().also { rooms.updateRoomInfo("room_d", UpdateRoomOptions(roomName = "x"), emptyList(), it) })
        assertEquals(ErrorCode.INVALID_PARAMETER.code, noFlag.code)
        val twoFlags = listOf(UpdateRoomOptions.ModifyFlag.ROOM_NAME, UpdateRoomOptions.ModifyFlag.PASSWORD)
        assertEquals(ErrorCode.INVALID_PARAMETER.code, done(Result().also { rooms.updateRoomInfo("room_d", UpdateRoomOptions(), twoFlags, it) }).code)

        // With no invitation or request outstanding in room_d, the cancel and approve calls each
        // fail with ErrorCode.FAILED.
        assertEquals(ErrorCode.FAILED.code, done(Result().also { members.cancelOpenDeviceInvitation("bob", DeviceType.CAMERA, it) }).code)
        assertEquals(ErrorCode.FAILED.code, done(Result().also { members.cancelOpenDeviceRequest(DeviceType.MICROPHONE, it) }).code)
        assertEquals(ErrorCode.FAILED.code, done(Result().also { members.approveOpenDeviceRequest(DeviceType.CAMERA, "bob", it) }).code)
    }
}
