/*
 * Drives a full battle through BattleStore. alice logs in through RoomEngine and opens live_b1,
 * while bob is a second TUIRoomEngineJni in live_b2 that observes battle requests. alice's request
 * reaches bob and bob accepts; the test then checks the store's listener events and battleState
 * before alice exits and the battle ends. The store listener and bob's observer record into lists
 * that the assertions compare in order.
 */
package calls

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.room.ErrorCode
import app.util.ResultCallback
import app.util.RoomEngine
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni
import io.trtc.tuikit.atomicxcore.api.CompletionHandler
import io.trtc.tuikit.atomicxcore.api.live.BattleConfig
import io.trtc.tuikit.atomicxcore.api.live.BattleEndedReason
import io.trtc.tuikit.atomicxcore.api.live.BattleInfo
import io.trtc.tuikit.atomicxcore.api.live.BattleListener
import io.trtc.tuikit.atomicxcore.api.live.BattleRequestCallback
import io.trtc.tuikit.atomicxcore.api.live.BattleStore
import io.trtc.tuikit.atomicxcore.api.live.LiveInfo
import io.trtc.tuikit.atomicxcore.api.live.LiveListStore
import io.trtc.tuikit.atomicxcore.api.live.SeatUserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Battles through the battle store on the battle stand-in: a host challenges another host, who accepts; the battle runs until one leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BattleTest {
    /**
     * Runs every task queued on the main looper, so work posted by login or by live creation has
     * run before the next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun twoHostsBattleUntilOneLeaves() {
        RoomEngine.login(ApplicationProvider.getApplicationContext(), 1400000001, "alice", "sig", null)
        idle()
        // Uses the same live id that createLive is given below.
        val battles = BattleStore.create("live_b1")
        val events = mutableListOf<String>()
        battles.addBattleListener(object : BattleListener {
            override fun onBattleRequestAccept(battleID: String, inviter: SeatUserInfo, invitee: SeatUserInfo) { events += "accepted by ${invitee.userID}" }
            override fun onBattleStarted(battleInfo: BattleInfo, inviter: SeatUserInfo, invitees: List<SeatUserInfo>) { events += "started by ${inviter.userID}" }
            override fun onBattleEnded(battleInfo: BattleInfo, reason: BattleEndedReason?) { events += "ended $reason" }
        })
        LiveListStore.shared().createLive(LiveInfo(liveID = "live_b1"), null)
        idle()

        val bob = TUIRoomEngineJni()
        // bob logs in with the same app id as alice and enters a room of his own.
        bob.login(1400000001, "bob", "sig", null)
        bob.enterRoom("live_b2", 4)
        val asked = mutableListOf<String>()
        bob.u().addObserver(object : TUILiveBattleManager.Observer() {
            override fun onBattleRequestReceived(battleInfo: TUILiveBattleManager.BattleInfo, inviter: TUILiveBattleManager.BattleUser, invitee: TUILiveBattleManager.BattleUser) { asked += battleInfo.battleId }
        })

        var battleID = ""
        var results = emptyMap<String, Int>()
        // The assertions right after this call come with no idle, so the callback must have run
        // during requestBattle. resultMap gives each invitee a code, 0 for bob.
        battles.requestBattle(BattleConfig(duration = 60), listOf("bob"), 10, object : BattleRequestCallback {
            override fun onSuccess(battleInfo: BattleInfo, resultMap: Map<String, Int>) { battleID = battleInfo.battleID; results = resultMap }
            override fun onError(code: Int, desc: String) {}
        })
        assertEquals(mapOf("bob" to 0), results)
        assertEquals(listOf(battleID), asked)

        // Accepting through bob's manager must make the store report the accept and then the
        // start, in that order. It must also fill battleUsers with alice's and bob's user and live
        // ids.
        bob.u().acceptBattle(battleID, object : ResultCallback {
            override fun onSuccess() {}
            override fun onError(error: ErrorCode, message: String) {}
        })
        assertEquals(listOf("accepted by bob", "started by alice"), events)
        assertEquals(battleID, battles.battleState.currentBattleInfo.value?.battleID)
        assertEquals(60, battles.battleState.currentBattleInfo.value?.config?.duration)
        assertEquals(listOf("alice" to "live_b1", "bob" to "live_b2"), battles.battleState.battleUsers.value.map { it.userID to it.liveID })

        var left: Boolean? = null
        // The exit succeeds through the callback, ends the battle with ALL_MEMBER_EXIT, and
        // empties battleUsers.
        battles.exitBattle(battleID, object : CompletionHandler {
            override fun onSuccess() { left = true }
            override fun onFailure(code: Int, desc: String) { left = false }
        })
        assertEquals(true, left)
        assertEquals("ended ${BattleEndedReason.ALL_MEMBER_EXIT}", events.last())
        assertEquals(emptyList<SeatUserInfo>(), battles.battleState.battleUsers.value)
        // Tears down bob's room and alice's live, with a last idle to run what these calls queue.
        bob.exitRoom()
        LiveListStore.shared().endLive(null)
        idle()
    }
}
