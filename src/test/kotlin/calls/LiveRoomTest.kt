/*
 * Takes live rooms through the stores after a login that runs before every test. The tests cover
 * create, duplicate create, leave, join, end and join after end, then seats, seat locks and camera
 * closing, barrage, likes, gifts, audience moderation and the summary. Most steps call a store,
 * drain the main looper, and then read the outcome from a Result or from the store's state. Some
 * steps change the engine held by RoomEngineManager directly, to act out a remote user entering,
 * chatting or sitting. One test logs in a second engine as bob to host a room that alice joins.
 * Every test uses its own room ID.
 */
package calls

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.room.ErrorCode
import app.room.engine.RoomEngineManager
import app.room.engine.StringCallbackTask
import app.util.ResultCallback
import app.util.RoomEngine
import app.util.RoomEventListener
import app.util.SeatTakeMode
import com.tencent.cloud.tuikit.engine.extension.TUILiveListManager
import com.tencent.cloud.tuikit.engine.extension.internal.TUILiveGiftManagerImpl
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.barrage.BarrageStore
import io.trtc.tuikit.atomicxcore.api.gift.Gift
import io.trtc.tuikit.atomicxcore.api.gift.GiftListener
import io.trtc.tuikit.atomicxcore.api.gift.GiftStore
import io.trtc.tuikit.atomicxcore.api.live.LikeStore
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveInfoCompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import io.trtc.tuikit.atomicxcore.api.live.LiveAudienceStore
import io.trtc.tuikit.atomicxcore.api.live.LiveSeatStore
import io.trtc.tuikit.atomicxcore.api.live.LiveSummaryStore
import io.trtc.tuikit.atomicxcore.api.live.LiveUserInfo
import io.trtc.tuikit.atomicxcore.api.live.StopLiveCompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.SuspendStatus
import io.trtc.tuikit.atomicxcore.impl.common.CompletionAdapter
import live.conference.GiftInfo
import live.conference.LiveRoomInfo
import live.conference.RoomInfoCallback
import live.conference.StopLiveStatistics
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Live rooms through the stores, on the room engine stand-in: create, enter, leave, end; seats; barrage, like, gift; audience and summary. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveRoomTest {
    /**
     * Implements all three completion interfaces, so one type fits every store call here. ok is
     * null until a callback fires, code stays 0 on success, and live is set only by the LiveInfo
     * success overload.
     */
    private class Result : CompletionHandler, LiveInfoCompletionHandler, StopLiveCompletionHandler {
        var ok: Boolean? = null
        var code = 0
        var live: LiveInfo? = null
        override fun onSuccess() { ok = true }
        override fun onSuccess(liveInfo: LiveInfo) { ok = true; live = liveInfo }
        override fun onSuccess(statistics: StopLiveStatistics) { ok = true }
        override fun onFailure(code: Int, desc: String) { ok = false; this.code = code }
    }

    /**
     * Every test below uses this store for create, join, leave and end.
     */
    private val lives = LiveListStore.shared()

    /**
     * Runs everything queued on the main looper, so posted callbacks and state updates have
     * happened before the next assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun logIn() {
        RoomEngine.login(ApplicationProvider.getApplicationContext(), 1400000001, "alice", "sig", null)
        idle()
    }

    @Test
    fun createEnterLeaveAndEndLive() {
        val created = Result()
        lives.createLive(LiveInfo(liveID = "live_a", liveName = "Evening walk"), created)
        idle()
        assertEquals(true, created.ok)
        // The creator becomes liveOwner, which here is alice from the login in logIn.
        assertEquals("alice", created.live!!.liveOwner.userID)
        assertEquals("Evening walk", lives.liveState.currentLive.value.liveName)

        val again = Result()
        // Creating live_a again while it still exists fails with ROOM_ID_OCCUPIED.
        lives.createLive(LiveInfo(liveID = "live_a"), again)
        idle()
        assertEquals(ErrorCode.ROOM_ID_OCCUPIED.code, again.code)

        val left = Result()
        // Leaving resets currentLive to an empty liveID, while the room stays open and can be
        // joined again below.
        lives.leaveLive(left)
        idle()
        assertEquals(true, left.ok)
        assertEquals("", lives.liveState.currentLive.value.liveID)

        val joined = Result()
        lives.joinLive("live_a", joined)
        idle()
        assertEquals(true, joined.ok)
        assertEquals("live_a", lives.liveState.currentLive.value.liveID)

        val ended = Result()
        lives.endLive(ended)
        idle()
        assertEquals(true, ended.ok)
        val gone = Result()
        // After endLive the room no longer exists, so joining it fails with ROOM_ID_NOT_EXIST.
        lives.joinLive("live_a", gone)
        idle()
        assertEquals(ErrorCode.ROOM_ID_NOT_EXIST.code, gone.code)
    }

    @Test
    fun barrageLikeAndGiftInTheRoom() {
        // The three stores and the gift listener exist before live_b is created.
        val barrage = BarrageStore.create("live_b")
        val likes = LikeStore.create("live_b")
        val gifts = GiftStore.create("live_b")
        val received = mutableListOf<Pair<String, Int>>()
        gifts.addGiftListener(object : GiftListener {
            override fun onReceiveGift(liveID: String, gift: Gift, count: Int, sender: LiveUserInfo) {
                received += gift.name to count
            }
        })
        lives.createLive(LiveInfo(liveID = "live_b"), Result())
        idle()

        val sent = Result()
        barrage.sendTextMessage("hello", null, sent)
        idle()
        assertEquals(true, sent.ok)
        // A message from bob injected into the engine appears without draining the looper. The
        // list holds only bob's message, not the hello alice sent.
        RoomEngineManager.getInstance().engine.receiveTextMessage("bob", "hi alice")
        assertEquals(listOf("hi alice"), barrage.barrageState.messageList.value.map { it.textContent })
        assertEquals("bob", barrage.barrageState.messageList.value[0].sender!!.userID)

        // Like counts add up: 2 plus 1 gives a totalLikeCount of 3.
        likes.sendLike(2, null)
        likes.sendLike(1, null)
        idle()
        assertEquals(3L, likes.likeState.totalLikeCount.value)

        // A rose gift is put into the gift manager's static table, and refreshUsableGifts then
        // makes it the only usable gift.
        TUILiveGiftManagerImpl.GIFTS["rose"] = GiftInfo().apply { giftId = "rose"; name = "Rose"; coins = 10 }
        gifts.refreshUsableGifts(null)
        idle()
        assertEquals(listOf("rose"), gifts.getGiftState().usableGifts.value.map { it.giftID })
        val given = Result()
        // Sending 2 roses makes the listener receive the name Rose with count 2. A gift ID missing
        // from the table fails with GIFT_NOT_EXIST.
        gifts.sendGift("rose", 2, given)
        idle()
        assertEquals(true, given.ok)
        assertEquals(listOf("Rose" to 2), received)
        val unknown = Result()
        gifts.sendGift("tulip", 1, unknown)
        idle()
        assertEquals(ErrorCode.GIFT_NOT_EXIST.code, unknown.code)

        lives.endLive(Result())
        idle()
        val late = Result()
        // Once the live has ended, sending a barrage message fails.
        barrage.sendTextMessage("anyone?", null, late)
        idle()
        assertEquals(false, late.ok)
    }

    @Test
    fun takeAndLeaveASeat() {
        val seats = LiveSeatStore.create("live_c")
        lives.createLive(LiveInfo(liveID = "live_c"), Result())
        idle()
        // A new live has 9 seats here, since the LiveInfo sets no seat count.
        assertEquals(9, seats.liveSeatState.seatList.value.size)

        val taken = Result()
        seats.takeSeat(2, taken)
        idle()
        assertEquals(true, taken.ok)
        // After taking seat 2, that is the only seat holding alice.
        assertEquals(listOf(2), seats.liveSeatState.seatList.value.filter { it.userInfo.userID == "alice" }.map { it.index })

        val second = Result()
        // Alice already sits on seat 2, so asking for seat 3 fails with ALREADY_IN_SEAT.
        seats.takeSeat(3, second)
        idle()
        assertEquals(ErrorCode.ALREADY_IN_SEAT.code, second.code)

        val left = Result()
        seats.leaveSeat(left)
        idle()
        assertEquals(true, left.ok)
        // After she leaves, no seat holds any user.
        assertEquals(emptyList<Int>(), seats.liveSeatState.seatList.value.filter { it.userInfo.userID.isNotEmpty() }.map { it.index })
    }

    @Test
    fun unlockingASeatAndClosingACameraLockOnlyWhatTheyName() {
        val seats = LiveSeatStore.create("live_l")
        lives.createLive(LiveInfo(liveID = "live_l"), Result())
        idle()
        // The engine's seatLocks entries are read by seat index after the calls below.
        val locks = RoomEngineManager.getInstance().engine.seatLocks
        seats.lockSeat(1, Result())
        seats.unlockSeat(1, Result())
        idle()
        // Locking and then unlocking seat 1 leaves its entry at 0.
        assertEquals(0, locks[1])
        seats.takeSeat(2, Result())
        idle()
        seats.closeRemoteCamera("alice", Result())
        idle()
        // Closing the camera of alice, who sits on seat 2, sets that seat's entry to 2.
        assertEquals(2, locks[2])
        lives.endLive(Result())
        idle()
    }

    @Test
    fun aSeatedUserWithTheCameraOffIsNotSuspended() {
        val seats = LiveSeatStore.create("live_s")
        lives.createLive(LiveInfo(liveID = "live_s"), Result())
        idle()
        seats.takeSeat(0, Result())
        idle()
        assertEquals("alice", seats.liveSeatState.seatList.value[0].userInfo.userID)
        // Alice sits on seat 0, and nothing here opens her camera. Her suspendStatus still stays
        // NONE.
        assertEquals(SuspendStatus.NONE, seats.liveSeatState.seatList.value[0].userInfo.suspendStatus)
        lives.endLive(Result())
        idle()
    }

    @Test
    fun aSeatRequestTheHostRejectsFails() {
        // bob hosts live_r on an engine of his own; there a seat is taken on the host's consent
        val bob = TUIRoomEngineJni()
        bob.login(1400000001, "bob", "sig", null)
        // Uses 4 seats in APPLY_TO_TAKE mode, so a seat in live_r depends on bob's answer to the
        // request.
        val room = LiveRoomInfo().apply { roomId = "live_r"; maxSeatCount = 4; seatMode = SeatTakeMode.APPLY_TO_TAKE }
        (bob.y() as TUILiveListManager).startLive(room, object : RoomInfoCallback {
            override fun onSuccess(roomInfo: LiveRoomInfo) {}
            override fun onError(error: ErrorCode, message: String) {}
        })
        val requests = mutableListOf<String>()
        // Each request reaching bob's engine is recorded by its ID. requests.single() below
        // requires exactly one.
        bob.c.add(object : RoomEventListener() {
            override fun onRequestReceived(request: TUIRoomDefine.Request) { requests += request.requestId }
        })
        val seats = LiveSeatStore.create("live_r")
        lives.joinLive("live_r", Result())
        idle()

        val taken = Result()
        seats.takeSeat(1, taken)
        idle()
        // bob rejects alice's seat request. Her taken handler reports the failure without another
        // idle.
        bob.responseRemoteRequest(requests.single(), false, object : ResultCallback {
            override fun onSuccess() {}
            override fun onError(error: ErrorCode, message: String) {}
        })
        assertEquals(false, taken.ok)
        lives.leaveLive(Result())
        idle()
    }

    @Test
    fun anAdminKicksAGuestOffASeatAndHearsTheAnswer() {
        lives.createLive(LiveInfo(liveID = "live_k"), Result())
        idle()
        val manager = RoomEngineManager.getInstance()
        manager.engine.remoteEnterRoom("bob")
        // bob is put on seat 1 by writing straight into the engine's seats map.
        manager.engine.seats[1] = "bob"
        val kicked = Result()
        // Runs a StringCallbackTask for bob, with the number 2, on the main thread through
        // RoomEngineManager. kicked is wrapped in a CompletionAdapter. Success is reported, and
        // bob no longer appears in any seat.
        RoomEngineManager.runOnMainThread(StringCallbackTask(manager, "bob", CompletionAdapter(kicked), 2))
        idle()
        assertEquals(true, kicked.ok)
        assertEquals(false, manager.engine.seats.containsValue("bob"))
        lives.endLive(Result())
        idle()
    }

    @Test
    fun audienceComesAndIsMutedAndTheSummaryCounts() {
        val audience = LiveAudienceStore.create("live_d")
        val likes = LikeStore.create("live_d")
        lives.createLive(LiveInfo(liveID = "live_d"), Result())
        idle()
        val engine = RoomEngineManager.getInstance().engine
        // bob's entry becomes the last audience entry, and the audience count becomes 1.
        engine.remoteEnterRoom("bob")
        assertEquals("bob", audience.liveAudienceState.audienceList.value.last().userID)
        assertEquals(1, audience.liveAudienceState.audienceCount.value)

        val muted = Result()
        audience.disableSendMessage("bob", true, muted)
        idle()
        assertEquals(true, muted.ok)
        assertEquals(listOf("bob"), audience.liveAudienceState.messageBannedUserList.value.map { it.userID })
        val unknown = Result()
        // carol never entered, so both kicking her and muting her fail with USER_NOT_EXIST.
        audience.kickUserOutOfRoom("carol", unknown)
        idle()
        assertEquals(ErrorCode.USER_NOT_EXIST.code, unknown.code)
        val nobody = Result()
        audience.disableSendMessage("carol", true, nobody)
        idle()
        assertEquals(ErrorCode.USER_NOT_EXIST.code, nobody.code)

        likes.sendLike(4, null)
        idle()
        lives.leaveLive(Result())
        idle()
        // The summary store is created after alice leaves and is filled by her rejoin. It counts
        // the 4 likes sent earlier and 2 viewers.
        val summary = LiveSummaryStore.create("live_d")
        lives.joinLive("live_d", Result())
        idle()
        assertEquals(4, summary.liveSummaryState.summaryData.value.totalLikesReceived)
        assertEquals(2, summary.liveSummaryState.summaryData.value.totalViewers)
        lives.endLive(Result())
        idle()
    }
}
