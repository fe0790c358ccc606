/*
 * Listener base for room events in which every callback has an empty default body, so a subclass
 * overrides only the events it handles. Callbacks cover requests, users entering and leaving, room
 * and seat changes, media, volume and network state, messages, kicks and errors.
 */
package app.util;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

import app.room.ErrorCode;

import java.util.List;
import java.util.Map;

public abstract class RoomEventListener {
    public void onRequestReceived(TUIRoomDefine.Request request) {}
    public void onRequestCancelled(TUIRoomDefine.Request request, UserInfo2 operatedUser) {}
    public void onRequestProcessed(TUIRoomDefine.Request request, UserInfo2 operatedUser) {}
    public void onRemoteUserEnterRoom(String roomId, UserInfo2 userInfo) {}
    public void onRemoteUserLeaveRoom(String roomId, UserInfo2 userInfo) {}
    public void onRoomDismissed(String roomId, DismissReason reason) {}
    public void onRoomNameChanged(String roomId, String roomName) {}
    /**
     * The deprecated seat-list overload is a separate no-op, so overriding only one overload
     * leaves the other empty.
     */
    @Deprecated
    public void onSeatListChanged(List<SeatUser> seatList, List<SeatUser> seatedList, List<SeatUser> leftList) {}
    public void onSeatListChanged(String roomId, List<SeatItem> seatList, List<UserInfo2> seatedUsers, List<UserInfo2> leftUsers) {}
    /**
     * The same applies to onKickedOffSeat: the three-argument form adds the target room id and is
     * a distinct method.
     */
    @Deprecated
    public void onKickedOffSeat(int seatIndex, UserInfo2 operatedUser) {}
    public void onKickedOffSeat(int seatIndex, UserInfo2 operatedUser, String targetRoomId) {}
    public void onRoomMetadataChanged(String roomId, String metadataJson) {}
    public void onAllUserCameraDisableChanged(String roomId, boolean isDisable) {}
    public void onAllUserMicrophoneDisableChanged(String roomId, boolean isDisable) {}
    public void onSendMessageForAllUserDisableChanged(String roomId, boolean isDisable) {}
    public void onScreenShareForAllUserDisableChanged(String roomId, boolean isDisable) {}
    public void onSendMessageForUserDisableChanged(String roomId, String userId, boolean isDisable) {}
    /**
     * reason is an OperatorType, telling whether the user or an admin made the change.
     */
    public void onUserAudioStateChanged(String roomId, boolean isOn, OperatorType reason) {}
    public void onUserVideoStateChanged(String roomId, StreamType streamType, boolean isOn, OperatorType reason) {}
    public void onUserVideoSizeChanged(String userId, String roomId, StreamType streamType, int width, int height) {}
    /**
     * Volumes arrive as one map per call rather than one call per user.
     */
    public void onUserVoiceVolumeChanged(Map<String, Integer> volumeMap) {}
    /**
     * Network quality values are untyped Objects and must be cast by the handler.
     */
    public void onUserNetworkQualityChanged(Map<String, Object> networkQualityMap) {}
    public void onUserSigExpired() {}
    public void onUserScreenCaptureStopped(int reason) {}
    /**
     * Kick reasons come from KickedReason, while onKickedOffLine carries only a message.
     */
    public void onKickedOutOfRoom(String roomId, KickedReason reason, String message) {}
    public void onKickedOffLine(String message) {}
    public void onRoomUserCountChanged(String roomId, int userCount) {}
    public void onRoomSeatModeChanged(String roomId, SeatTakeMode seatMode) {}
    public void onUserInfoChanged(UserInfo2 userInfo, List<UserInfoField> modifiedFlags) {}
    public void onReceiveTextMessage(TextMessage message) {}
    public void onReceiveCustomMessage(CustomMessage message) {}
    public void onError(ErrorCode error, String message) {}
}
