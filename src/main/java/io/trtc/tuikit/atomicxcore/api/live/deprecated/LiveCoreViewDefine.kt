/*
 * Gathers the deprecated view's state into one CoreState built from six nested holders. Every
 * field is declared as LiveData but created as MutableLiveData with a starting value, so outside
 * code can only read it, and a writer must hold it as MutableLiveData to post updates. The
 * observer interfaces use engine types such as ConnectionUser and TUILiveBattleManager.BattleUser
 * instead of this package's SeatUserInfo.
 */
package io.trtc.tuikit.atomicxcore.api.live.deprecated

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.room.ErrorCode
import app.util.SeatUser
import app.util.UserInfo2
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager
import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager.ConnectionUser

/**
 * The deprecated live view's definitions, written from their callers: the room state it publishes as
 * LiveData (filled from the live stores by LiveStoreBinder's collectors), the observers it tells of
 * co-guest, cross-room connection and battle events, and the callback of a battle request.
 */
object LiveCoreViewDefine {
    /**
     * Each CoreState builds its own holders, so no LiveData is shared between two CoreState
     * objects.
     */
    class CoreState {
        val roomState = RoomState()
        val userState = UserState()
        val mediaState = MediaState()
        val coGuestState = CoGuestState()
        val coHostState = CoHostState()
        val battleState = BattleState()
    }

    /**
     * Starts with an empty roomId, a default UserInfo2 owner and a count of 0 until values are
     * posted.
     */
    class RoomState {
        val roomId: LiveData<String> = MutableLiveData("")
        val ownerInfo: LiveData<UserInfo2> = MutableLiveData(UserInfo2())
        val maxCoGuestCount: LiveData<Int> = MutableLiveData(0)
    }

    /**
     * These sets hold user ids; a set keeps each id once no matter how often it is added.
     */
    class UserState {
        val hasAudioStreamUserList: LiveData<Set<String>> = MutableLiveData(emptySet())
        val hasVideoStreamUserList: LiveData<Set<String>> = MutableLiveData(emptySet())
    }

    class MediaState {
        val isCameraOpened: LiveData<Boolean> = MutableLiveData(false)
        val isMicrophoneOpened: LiveData<Boolean> = MutableLiveData(false)
        /**
         * Starts as muted (true) while isMicrophoneOpened starts as false, so a fresh state reads
         * as closed and muted.
         */
        val isMicrophoneMuted: LiveData<Boolean> = MutableLiveData(true)
        /**
         * The front camera and mirroring off are the defaults until the binder posts real values.
         */
        val isFrontCamera: LiveData<Boolean> = MutableLiveData(true)
        val isMirrorEnabled: LiveData<Boolean> = MutableLiveData(false)
    }

    class CoGuestState {
        /**
         * Seats and connected users are ordered lists, while applicants and invitees are sets
         * whose duplicate check rests on UserInfo2's equals.
         */
        val seatList: LiveData<List<SeatUser>> = MutableLiveData(emptyList())
        val applicantList: LiveData<Set<UserInfo2>> = MutableLiveData(emptySet())
        val inviteeList: LiveData<Set<UserInfo2>> = MutableLiveData(emptySet())
        val connectedUserList: LiveData<List<UserInfo2>> = MutableLiveData(emptyList())
    }

    class CoHostState {
        val connectedUserList: LiveData<List<ConnectionUser>> = MutableLiveData(emptyList())
        val sentConnectionRequestList: LiveData<List<ConnectionUser>> = MutableLiveData(emptyList())
        /**
         * Holds at most one incoming cross-room request; it is nullable and starts as null.
         */
        val receivedConnectionRequest: LiveData<ConnectionUser?> = MutableLiveData(null)
    }

    class BattleState {
        /**
         * Holds an empty string while no battle id has been posted.
         */
        val battleId: LiveData<String> = MutableLiveData("")
        val battlingUserList: LiveData<List<TUILiveBattleManager.BattleUser>> = MutableLiveData(emptyList())
    }

    /** Co-guest (same room) and cross-room connection events; each defaults to nothing. */
    interface ConnectionObserver {
        /**
         * Gets the full connected list along with who joined and who left, so a handler can act on
         * the change alone.
         */
        fun onConnectedUsersUpdated(userList: List<UserInfo2>, joinList: List<UserInfo2>, leaveList: List<UserInfo2>) {}
        fun onUserConnectionRequest(inviterUser: UserInfo2) {}
        fun onUserConnectionCancelled(inviterUser: UserInfo2) {}
        fun onUserConnectionAccepted(userInfo: UserInfo2) {}
        fun onUserConnectionRejected(userInfo: UserInfo2) {}
        fun onUserConnectionTimeout(userInfo: UserInfo2) {}
        fun onUserConnectionTerminated() {}
        fun onUserConnectionExited(userInfo: UserInfo2) {}
        fun onRoomDismissed(roomId: String?) {}
        /**
         * From here on the callbacks concern cross-room connections; several of them take a
         * nullable ConnectionUser, which handlers must check.
         */
        fun onConnectedRoomsUpdated(roomList: List<ConnectionUser>?) {}
        fun onCrossRoomConnectionRequest(roomInfo: ConnectionUser?) {}
        fun onCrossRoomConnectionCancelled(roomInfo: ConnectionUser?) {}
        fun onCrossRoomConnectionAccepted(roomInfo: ConnectionUser) {}
        fun onCrossRoomConnectionRejected(roomInfo: ConnectionUser) {}
        /**
         * Gives both sides of the timed-out request, and only the invitee may be null.
         */
        fun onCrossRoomConnectionTimeout(inviter: ConnectionUser, invitee: ConnectionUser?) {}
        fun onCrossRoomConnectionExited(roomInfo: ConnectionUser) {}
    }

    /** Battle events; each defaults to nothing. */
    interface BattleObserver {
        fun onBattleStarted(battleInfo: TUILiveBattleManager.BattleInfo) {}
        /**
         * Unlike onBattleStarted, the battleInfo here may be null.
         */
        fun onBattleEnded(battleInfo: TUILiveBattleManager.BattleInfo?) {}
        /**
         * Both the battle id and the user list may be null.
         */
        fun onBattleScoreChanged(battleId: String?, battleUserList: List<TUILiveBattleManager.BattleUser>?) {}
        fun onUserJoinBattle(battleId: String?, battleUser: TUILiveBattleManager.BattleUser?) {}
        fun onUserExitBattle(battleId: String?, battleUser: TUILiveBattleManager.BattleUser?) {}
        /**
         * Request callbacks always get a non-null battleInfo, but the inviter and invitee may each
         * be null.
         */
        fun onBattleRequestReceived(battleInfo: TUILiveBattleManager.BattleInfo, inviter: TUILiveBattleManager.BattleUser?, invitee: TUILiveBattleManager.BattleUser?) {}
        fun onBattleRequestCancelled(battleInfo: TUILiveBattleManager.BattleInfo, inviter: TUILiveBattleManager.BattleUser?, invitee: TUILiveBattleManager.BattleUser?) {}
        fun onBattleRequestAccept(battleInfo: TUILiveBattleManager.BattleInfo, inviter: TUILiveBattleManager.BattleUser?, invitee: TUILiveBattleManager.BattleUser?) {}
        fun onBattleRequestReject(battleInfo: TUILiveBattleManager.BattleInfo, inviter: TUILiveBattleManager.BattleUser?, invitee: TUILiveBattleManager.BattleUser?) {}
        fun onBattleRequestTimeout(battleInfo: TUILiveBattleManager.BattleInfo, inviter: TUILiveBattleManager.BattleUser?, invitee: TUILiveBattleManager.BattleUser?) {}
    }

    /** A battle request's result: its battle ID and the users it reached. */
    interface BattleRequestCallback {
        fun onSuccess(battleId: String, requestedUserIdList: List<String>)
        /**
         * Failure gives an ErrorCode, whereas api.live.BattleRequestCallback takes an Int code and
         * returns a BattleInfo with a result map on success.
         */
        fun onError(error: ErrorCode, message: String)
    }
}
