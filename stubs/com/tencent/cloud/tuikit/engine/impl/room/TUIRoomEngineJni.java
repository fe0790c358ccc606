// Stand-in for the room engine's native side (com.tencent.cloud.tuikit.engine): no audio, video or server.
// It keeps the local devices' state (microphone, camera, screen share, audio route, front/back camera,
// volumes, mirror, video quality) and answers each call to its callback (onSuccess / onError, found by
// name as the native side does). Calls whose effect nothing here reads are answered with success only.
package com.tencent.cloud.tuikit.engine.impl.room;

import com.tencent.cloud.tuikit.engine.common.NativeBridge;
import com.tencent.trtc.TRTCCloudDef;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

public final class TUIRoomEngineJni {
    private static long nextHandle = 1;

    /** Native handle of this engine. */
    public final long a;
    public final NativeBridge b;
    public final CopyOnWriteArrayList<Object> c = new CopyOnWriteArrayList<>();

    public boolean microphoneOpened;
    public boolean cameraOpened;
    public boolean frontCamera = true;
    public boolean screenSharing;
    public int videoQuality;
    public Object localVideoView;
    private final DeviceManager deviceManager = new DeviceManager();
    public final Cloud cloud = new Cloud();

    public TUIRoomEngineJni() {
        synchronized (TUIRoomEngineJni.class) {
            a = nextHandle++;
        }
        b = new NativeBridge(this::handle);
        INSTANCES.put(a, this);
    }

    private Object handle(String method, JSONArray args) {
        return "querySeatList".equals(method) ? seatListJson() : null;
    }

    /** Releases the native engines. */
    public static void C() {
    }

    /** Reports the push token to the native side. */
    public static void K() {
    }

    public void i() {
    }

    public void h() {
    }

    public void L() {
    }

    public void V() {
    }

    public void X() {
    }

    public void b(Object callback) {
        NativeBridge.deliver(callback, 0, "", null);
    }

    public void H(Object callback) {
        NativeBridge.deliver(callback, 0, "", null);
    }

    public void Z(Object callback) {
        NativeBridge.deliver(callback, 0, "", null);
    }

    public void G(String text, Object callback) {
        NativeBridge.deliver(callback, 0, "", null);
    }

    public void a0(String text, Object callback) {
        NativeBridge.deliver(callback, 0, "", null);
    }

    public void b0(String text, Object callback) {
        NativeBridge.deliver(callback, 0, "", null);
    }

    public void o(boolean enabled, Object callback) {
        NativeBridge.deliver(callback, 0, "", null);
    }

    public void P(boolean enabled, Object callback) {
        NativeBridge.deliver(callback, 0, "", null);
    }

    /** Whether the engine can take the call; answers the callback when it cannot. */
    public boolean f(Object callback) {
        return true;
    }

    public boolean g(Object callback) {
        return true;
    }

    public String selfUserId = "";
    public int sdkAppId;

    /** Logs in as userId; the signature is not checked, there is no server. */
    public void login(int sdkAppId, String userId, String userSig, Object callback) {
        if (userId == null || userId.isEmpty()) {
            NativeBridge.deliver(callback, -1001, "userId is empty", null);
            return;
        }
        this.sdkAppId = sdkAppId;
        selfUserId = userId;
        NativeBridge.deliver(callback, 0, "", null);
    }

    /** Seat locks by seat index (bit 1 the seat, 2 its video, 4 its audio). */
    public final java.util.HashMap<Integer, Integer> seatLocks = new java.util.HashMap<>();

    public void lockSeat(int seatIndex, int lockFlags, Object callback) {
        seatLocks.put(seatIndex, lockFlags);
        NativeBridge.deliver(callback, 0, "", null);
    }

    /** Callback holders the native seat calls answer to. */
    public static class ActionCallback {
        public final Object target;

        public ActionCallback(Object target) {
            this.target = target;
        }
    }

    public static class RequestCallback {
        public final Object target;

        public RequestCallback(Object target) {
            this.target = target;
        }
    }

    /** Seat occupants by seat index, of the room the user is in (ROOM_SEATS keeps every room's). */
    public java.util.HashMap<Integer, String> seats = new java.util.HashMap<>();
    public static final java.util.HashMap<String, java.util.HashMap<Integer, String>> ROOM_SEATS = new java.util.HashMap<>();
    public static final java.util.HashMap<String, Integer> SEAT_COUNTS = new java.util.HashMap<>();

    private static TUIRoomEngineJni byHandle(long handle) {
        return INSTANCES.get(handle);
    }

    private static final java.util.HashMap<Long, TUIRoomEngineJni> INSTANCES = new java.util.HashMap<>();

    /** Removes userId from seatIndex, or from whatever seat the user holds when seatIndex is -1. */
    public static void nativeKickUserOffSeatByAdmin(long handle, int seatIndex, String userId, String extra, ActionCallback callback) {
        TUIRoomEngineJni engine = byHandle(handle);
        if (engine == null) return;
        boolean removed = engine.seats.entrySet().removeIf(e -> e.getValue().equals(userId) && (seatIndex == -1 || e.getKey() == seatIndex));
        NativeBridge.deliver(callback, removed ? 0 : app.room.ErrorCode.USER_NOT_IN_SEAT.code, removed ? "" : userId + " is not on a seat", null);
    }

    /** Invites userId to seatIndex: the user's engine is told; the user sits down on accepting. */
    public static com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request nativeTakeUserOnSeatByAdmin(long handle, int seatIndex, String userId, int timeout, String extra, RequestCallback callback) {
        TUIRoomEngineJni engine = byHandle(handle);
        com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request request = engine.request(userId, (app.util.ThreeStringErrorCallback) callback.target);
        SEAT_REQUESTS.put(request.requestId, new Object[] {seatIndex, engine.roomId});
        TUIRoomEngineJni target = engine.engineOf(userId);
        if (target != null) for (Object listener : target.c) if (listener instanceof app.util.RoomEventListener) ((app.util.RoomEventListener) listener).onRequestReceived(request);
        return request;
    }

    /** Seat requests (applications and invitations) by request id: the seat and the room. */
    private static final java.util.HashMap<String, Object[]> SEAT_REQUESTS = new java.util.HashMap<>();

    /** The user applies for seatIndex: the room owner's engine is told; the user sits down when the owner accepts. */
    public com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request applyForSeat(int seatIndex, int timeout, app.util.ThreeStringErrorCallback callback) {
        // As in takeSeat, the timeout is ignored here, so the application stays in REQUESTS and
        // SEAT_REQUESTS until the owner answers it or it is cancelled.
        com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request request = request(selfUserId, callback);
        SEAT_REQUESTS.put(request.requestId, new Object[] {seatIndex, roomId});
        for (TUIRoomEngineJni other : roomEngines()) {
            if (users().get(other.selfUserId) != app.util.UserRole.ROOM_OWNER) continue;
            for (Object listener : other.c) if (listener instanceof app.util.RoomEventListener) ((app.util.RoomEventListener) listener).onRequestReceived(request);
        }
        return request;
    }

    /** A user with no engine here (a remote viewer) applies for seatIndex of this engine's room. */
    public com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request remoteApplyForSeat(String userId, int seatIndex, app.util.ThreeStringErrorCallback callback) {
        com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request request = request(userId, callback);
        SEAT_REQUESTS.put(request.requestId, new Object[] {seatIndex, roomId});
        for (Object listener : c) if (listener instanceof app.util.RoomEventListener) ((app.util.RoomEventListener) listener).onRequestReceived(request);
        return request;
    }

    /** The seat applications still waiting in this engine's room. */
    public void getSeatApplicationList(Object callback) {
        java.util.List<com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request> list = new java.util.ArrayList<>();
        for (java.util.Map.Entry<String, Object[]> e : SEAT_REQUESTS.entrySet()) {
            Object[] pending = REQUESTS.get(e.getKey());
            if (pending != null && roomId.equals(e.getValue()[1]) && !roomId.isEmpty()) list.add((com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request) pending[0]);
        }
        NativeBridge.deliver(callback, 0, "", list);
    }

    /** Streams being played, by user id; nothing is decoded. */
    public final java.util.HashMap<String, Object> playingViews = new java.util.HashMap<>();

    public void startPlayStream(String userId, int streamType, Object view) {
        playingViews.put(userId + "#" + streamType, view);
    }

    /** Remote streams pulled, as "userId#streamType"; nothing is decoded. */
    public final java.util.HashSet<String> playingStreams = new java.util.HashSet<>();

    /** Pulls a member's stream: the member must be in the room with that video on. */
    public void startPlayRemoteVideo(String userId, int streamType, app.util.PlayErrorCallback callback) {
        TUIRoomEngineJni member = engineOf(userId);
        boolean on = member != null && (streamType == app.util.StreamType.SCREEN_STREAM.value ? member.screenSharing : member.cameraOpened);
        if (!on) {
            callback.onPlayError(userId, app.room.ErrorCode.FAILED, userId + " has no video on");
            return;
        }
        playingStreams.add(userId + "#" + streamType);
    }

    public void stopPlayRemoteVideo(String userId, int streamType) {
        playingStreams.remove(userId + "#" + streamType);
    }

    /** The room the user is in ("" when none). */
    public String roomId = "";

    public void enterRoom(String roomId) {
        this.roomId = roomId;
        seats = ROOM_SEATS.computeIfAbsent(roomId, k -> new java.util.HashMap<>());
        users().putIfAbsent(selfUserId, app.util.UserRole.GENERAL_USER);
    }

    /** The users in each room with their role, and those barred from sending messages. */
    public static final java.util.HashMap<String, java.util.LinkedHashMap<String, app.util.UserRole>> ROOM_USERS = new java.util.HashMap<>();
    public static final java.util.HashMap<String, java.util.LinkedHashSet<String>> BANNED = new java.util.HashMap<>();

    private java.util.LinkedHashMap<String, app.util.UserRole> users() {
        return ROOM_USERS.computeIfAbsent(roomId, k -> new java.util.LinkedHashMap<>());
    }

    private com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.UserInfoListResult userList(java.util.Collection<String> ids) {
        com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.UserInfoListResult result = new com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.UserInfoListResult();
        for (String id : ids) {
            app.util.UserInfo2 user = user(id);
            user.userRole = users().getOrDefault(id, app.util.UserRole.GENERAL_USER);
            user.nameCard = NAME_CARDS.getOrDefault(id, "");
            result.userInfoList.add(user);
        }
        return result;
    }

    /** All users of the room in one page. */
    public void getUserList(long nextSequence, com.tencent.cloud.tuikit.engine.common.TUICommonDefine.ValueCallback<com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.UserInfoListResult> callback) {
        callback.onSuccess(userList(users().keySet()));
    }

    public void getBannedUserList(com.tencent.cloud.tuikit.engine.common.TUICommonDefine.ValueCallback<com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.UserInfoListResult> callback) {
        callback.onSuccess(userList(BANNED.getOrDefault(roomId, new java.util.LinkedHashSet<>())));
    }

    /** Owner and managers act on others in the room; the user told is the target's own listeners in its process. */
    private app.room.ErrorCode adminCheck(String userId) {
        app.util.UserRole role = users().get(selfUserId);
        if (role != app.util.UserRole.ROOM_OWNER && role != app.util.UserRole.MANAGER) return app.room.ErrorCode.NEED_ADMIN_PERMISSION;
        if (userId == null || !users().containsKey(userId)) return app.room.ErrorCode.USER_NOT_EXIST;
        return null;
    }

    public void disableSendingMessageByAdmin(String userId, boolean isDisable, app.util.ResultCallback callback) {
        app.room.ErrorCode error = adminCheck(userId);
        if (error != null) {
            callback.onError(error, error.name());
            return;
        }
        java.util.LinkedHashSet<String> banned = BANNED.computeIfAbsent(roomId, k -> new java.util.LinkedHashSet<>());
        if (isDisable) banned.add(userId); else banned.remove(userId);
        callback.onSuccess();
        for (Object listener : c) {
            if (listener instanceof app.util.RoomEventListener) ((app.util.RoomEventListener) listener).onSendMessageForUserDisableChanged(roomId, userId, isDisable);
        }
    }

    public void kickRemoteUserOutOfRoom(String userId, app.util.ResultCallback callback) {
        app.room.ErrorCode error = adminCheck(userId);
        if (error != null) {
            callback.onError(error, error.name());
            return;
        }
        remoteLeaveRoom(userId);
        callback.onSuccess();
    }

    public void changeUserRole(String userId, app.util.UserRole role, app.util.ResultCallback callback) {
        if (users().get(selfUserId) != app.util.UserRole.ROOM_OWNER) {
            callback.onError(app.room.ErrorCode.NEED_OWNER_PERMISSION, "only the owner changes roles");
        } else if (userId == null || !users().containsKey(userId)) {
            callback.onError(app.room.ErrorCode.USER_NOT_EXIST, userId + " is not in the room");
        } else {
            users().put(userId, role);
            callback.onSuccess();
        }
    }

    /** Another member enters or leaves the room the user is in: the room listeners are told. */
    public void remoteEnterRoom(String userId) {
        users().put(userId, app.util.UserRole.GENERAL_USER);
        for (Object listener : c) {
            if (!(listener instanceof app.util.RoomEventListener)) continue;
            ((app.util.RoomEventListener) listener).onRemoteUserEnterRoom(roomId, user(userId));
            ((app.util.RoomEventListener) listener).onRoomUserCountChanged(roomId, users().size());
        }
    }

    public void remoteLeaveRoom(String userId) {
        if (users().remove(userId) == null) return;
        if (seats.values().remove(userId)) seatsChanged(null, userId);
        for (Object listener : c) {
            if (!(listener instanceof app.util.RoomEventListener)) continue;
            ((app.util.RoomEventListener) listener).onRemoteUserLeaveRoom(roomId, user(userId));
            ((app.util.RoomEventListener) listener).onRoomUserCountChanged(roomId, users().size());
        }
    }

    /** Enters a room that has seatCount seats (the owner's start). */
    public void enterRoom(String roomId, int seatCount) {
        SEAT_COUNTS.put(roomId, seatCount);
        enterRoom(roomId);
        users().put(selfUserId, app.util.UserRole.ROOM_OWNER);
    }

    /** Leaves the room, and the seat the user held there. */
    public void exitRoom() {
        if (seats.values().remove(selfUserId)) seatsChanged(null, selfUserId);
        users().remove(selfUserId);
        roomId = "";
        seats = new java.util.HashMap<>();
    }

    /** Takes seatIndex (-1: the first free one) when it is free and the user holds no other; in a live room
     *  whose seat mode is apply-to-take, a member's take goes to the owner as an application. */
    public void takeSeat(int seatIndex, int timeout, app.util.ThreeStringErrorCallback callback) {
        // The timeout is not read in this stub, so a seat request never times out and waits until
        // it is answered or cancelled; the room engine ends an unanswered request when its timeout
        // runs out and reports the timeout through the request's callback.
        String requestId = java.util.UUID.randomUUID().toString();
        int count = SEAT_COUNTS.getOrDefault(roomId, 0);
        if (seatIndex == -1) {
            for (int i = 0; i < count && seatIndex == -1; i++) if (!seats.containsKey(i)) seatIndex = i;
        }
        app.room.ErrorCode error = null;
        if (roomId.isEmpty()) error = app.room.ErrorCode.OPERATION_INVALID_BEFORE_ENTER_ROOM;
        else if (seats.containsValue(selfUserId)) error = app.room.ErrorCode.ALREADY_IN_SEAT;
        else if (seatIndex < 0 || seatIndex >= count) error = app.room.ErrorCode.SEAT_INDEX_NOT_EXIST;
        else if ((seatLocks.getOrDefault(seatIndex, 0) & 1) != 0) error = app.room.ErrorCode.SEAT_LOCKED;
        else if (seats.containsKey(seatIndex)) error = app.room.ErrorCode.SEAT_OCCUPIED;
        if (error != null) {
            callback.onError(requestId, selfUserId, error, error.name());
            return;
        }
        live.conference.LiveRoomInfo liveRoom = com.tencent.cloud.tuikit.engine.extension.TUILiveListManager.ROOMS.get(roomId);
        if (liveRoom != null && liveRoom.seatMode == app.util.SeatTakeMode.APPLY_TO_TAKE && users().get(selfUserId) != app.util.UserRole.ROOM_OWNER) {
            applyForSeat(seatIndex, timeout, callback);
            return;
        }
        seats.put(seatIndex, selfUserId);
        callback.onAccepted(requestId, selfUserId);
        seatsChanged(selfUserId, null);
    }

    public void leaveSeat(Object callback) {
        if (!seats.values().remove(selfUserId)) {
            NativeBridge.deliver(callback, app.room.ErrorCode.USER_NOT_IN_SEAT.code, "not on a seat", null);
            return;
        }
        NativeBridge.deliver(callback, 0, "", null);
        seatsChanged(null, selfUserId);
    }

    public void kickUserOffSeat(String userId, Object callback) {
        if (!seats.values().remove(userId)) {
            NativeBridge.deliver(callback, app.room.ErrorCode.USER_NOT_IN_SEAT.code, userId + " is not on a seat", null);
            return;
        }
        NativeBridge.deliver(callback, 0, "", null);
        seatsChanged(null, userId);
    }

    /** The room's seats in the native JSON form (roomId, index, isLocked, user, device states, region). */
    public org.json.JSONArray seatListJson() {
        org.json.JSONArray list = new org.json.JSONArray();
        for (app.util.SeatItem seat : seatItems()) {
            org.json.JSONObject o = new org.json.JSONObject();
            try {
                o.put("roomId", seat.roomId).put("index", seat.seatIndex).put("isLocked", seat.locked)
                        .put("userId", seat.userId).put("userName", seat.userName).put("avatarUrl", seat.avatarUrl)
                        .put("userMicrophoneStatus", seat.userMicrophoneStatus.value).put("userCameraStatus", seat.userCameraStatus.value)
                        .put("userSuspendStatus", 0).put("x", 0).put("y", 0).put("width", 0).put("height", 0).put("zorder", 0)
                        .put("userMetadata", "");
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
            list.put(o);
        }
        return new org.json.JSONArray().put(list);
    }

    private java.util.List<app.util.SeatItem> seatItems() {
        java.util.List<app.util.SeatItem> items = new java.util.ArrayList<>();
        for (int i = 0; i < SEAT_COUNTS.getOrDefault(roomId, 0); i++) {
            String user = seats.getOrDefault(i, "");
            app.util.SeatItem seat = new app.util.SeatItem();
            seat.roomId = roomId;
            seat.seatIndex = i;
            seat.locked = (seatLocks.getOrDefault(i, 0) & 1) != 0;
            seat.userId = user;
            seat.userName = user;
            seat.avatarUrl = "";
            seat.userMetadata = "";
            boolean self = !user.isEmpty() && user.equals(selfUserId);
            seat.userMicrophoneStatus = self && microphoneOpened ? app.util.MediaOpenState.OPENED : app.util.MediaOpenState.CLOSED_BY_SELF;
            seat.userCameraStatus = self && cameraOpened ? app.util.MediaOpenState.OPENED : app.util.MediaOpenState.CLOSED_BY_SELF;
            items.add(seat);
        }
        return items;
    }

    public static app.util.UserInfo2 user(String userId) {
        app.util.UserInfo2 user = new app.util.UserInfo2();
        user.userId = userId;
        user.userName = userId;
        user.avatarUrl = "";
        return user;
    }

    /** Tells the room listeners of the new seat list, with who sat down and who left. */
    private void seatsChanged(String seated, String left) {
        java.util.List<app.util.UserInfo2> seatedUsers = new java.util.ArrayList<>();
        java.util.List<app.util.UserInfo2> leftUsers = new java.util.ArrayList<>();
        if (seated != null) seatedUsers.add(user(seated));
        if (left != null) leftUsers.add(user(left));
        java.util.List<app.util.SeatItem> items = seatItems();
        for (Object listener : c) {
            if (listener instanceof app.util.RoomEventListener) ((app.util.RoomEventListener) listener).onSeatListChanged(roomId, items, seatedUsers, leftUsers);
        }
    }

    private com.tencent.cloud.tuikit.engine.extension.TUILiveListManager liveListManager;
    private com.tencent.cloud.tuikit.engine.extension.internal.TUILiveGiftManagerImpl giftManager;

    /** Extensions: the live list (y) and the gifts (w); the others are not loaded in this stand-in. */
    public Object y() {
        if (liveListManager == null) liveListManager = new livelist.LiveListManagerImpl(this);
        return liveListManager;
    }

    private com.tencent.cloud.tuikit.engine.extension.TUIConferenceListManager conferenceListManager;
    private com.tencent.cloud.tuikit.engine.extension.TUIConferenceInvitationManager conferenceInvitationManager;

    /** Extensions: the conference list (s) and the conference calls (r). */
    public Object s() {
        if (conferenceListManager == null) conferenceListManager = new com.tencent.cloud.tuikit.engine.extension.TUIConferenceListManager(this);
        return conferenceListManager;
    }

    public Object r() {
        if (conferenceInvitationManager == null) conferenceInvitationManager = new com.tencent.cloud.tuikit.engine.extension.TUIConferenceInvitationManager(this);
        return conferenceInvitationManager;
    }

    /** Conference rooms created through the engine, by room id (seatId: the id, extra: the name, userId: the owner). */
    public static final java.util.HashMap<String, app.util.SeatInfo2> ROOM_INFOS = new java.util.HashMap<>();

    /** Creates a room owned by the user; entering it is a separate call. */
    public void createRoom(app.util.SeatInfo2 info, Object callback) {
        if (selfUserId.isEmpty()) {
            NativeBridge.deliver(callback, app.room.ErrorCode.SDK_NOT_INITIALIZED.code, "not logged in", null);
        } else if (info.seatId == null || info.seatId.isEmpty()) {
            NativeBridge.deliver(callback, app.room.ErrorCode.ROOM_ID_INVALID.code, "roomId is empty", null);
        } else if (ROOM_INFOS.containsKey(info.seatId)) {
            NativeBridge.deliver(callback, app.room.ErrorCode.ROOM_ID_OCCUPIED.code, "room " + info.seatId + " exists", null);
        } else {
            info.userId = selfUserId;
            info.userName = selfUserId;
            info.avatarUrl = "";
            info.timestamp = System.currentTimeMillis();
            ROOM_INFOS.put(info.seatId, info);
            NativeBridge.deliver(callback, 0, "", null);
        }
    }

    /** Enters a created room (its owner as the owner); the others in it are told. */
    public void enterRoom(String roomId, int roomType, Object callback) {
        app.util.SeatInfo2 info = ROOM_INFOS.get(roomId);
        if (info == null) {
            NativeBridge.deliver(callback, app.room.ErrorCode.ROOM_ID_NOT_EXIST.code, "room " + roomId + " does not exist", null);
            return;
        }
        enterRoom(roomId);
        if (selfUserId.equals(info.userId)) users().put(selfUserId, app.util.UserRole.ROOM_OWNER);
        NativeBridge.deliver(callback, 0, "", info);
        for (TUIRoomEngineJni other : INSTANCES.values()) {
            if (other != this && roomId.equals(other.roomId)) other.remoteEnterRoom(selfUserId);
        }
    }

    /** Answers [callback] that the user is in no room, when so. */
    private boolean notInRoom(Object callback) {
        if (!roomId.isEmpty()) return false;
        NativeBridge.deliver(callback, app.room.ErrorCode.OPERATION_INVALID_BEFORE_ENTER_ROOM.code, "not in a room", null);
        return true;
    }

    /** Leaves the room the user is in; the others in it are told. */
    public void exitRoom(Object callback) {
        String left = roomId;
        if (notInRoom(callback)) return;
        exitRoom();
        NativeBridge.deliver(callback, 0, "", null);
        int count = ROOM_USERS.getOrDefault(left, new java.util.LinkedHashMap<>()).size();
        for (TUIRoomEngineJni other : INSTANCES.values()) {
            if (other == this || !left.equals(other.roomId)) continue;
            for (Object listener : other.c) {
                if (!(listener instanceof app.util.RoomEventListener)) continue;
                ((app.util.RoomEventListener) listener).onRemoteUserLeaveRoom(left, user(selfUserId));
                ((app.util.RoomEventListener) listener).onRoomUserCountChanged(left, count);
            }
        }
    }

    /** The owner ends the room: everyone in it is out and the room is gone. */
    public void destroyRoom(Object callback) {
        app.util.SeatInfo2 info = ROOM_INFOS.get(roomId);
        if (info == null || !selfUserId.equals(info.userId)) {
            NativeBridge.deliver(callback, app.room.ErrorCode.NEED_OWNER_PERMISSION.code, "only the owner ends the room", null);
            return;
        }
        String ended = roomId;
        exitRoom();
        ROOM_INFOS.remove(ended);
        ROOM_USERS.remove(ended);
        NativeBridge.deliver(callback, 0, "", null);
        for (TUIRoomEngineJni other : INSTANCES.values()) {
            if (!ended.equals(other.roomId)) continue;
            other.exitRoom();
            for (Object listener : other.c) {
                if (listener instanceof app.util.RoomEventListener) ((app.util.RoomEventListener) listener).onRoomDismissed(ended, app.util.DismissReason.BY_OWNER);
            }
        }
    }

    public Object x() {
        return null;
    }

    private com.tencent.cloud.tuikit.engine.extension.internal.TUILiveConnectionManagerImpl connectionManager;

    private com.tencent.cloud.tuikit.engine.extension.internal.TUILiveBattleManagerImpl battleManager;

    /** Extension: host battles. */
    public com.tencent.cloud.tuikit.engine.extension.internal.TUILiveBattleManagerImpl u() {
        if (battleManager == null) battleManager = new com.tencent.cloud.tuikit.engine.extension.internal.TUILiveBattleManagerImpl(this);
        return battleManager;
    }

    /** Extension: the cross-room connection (co-hosting). */
    public com.tencent.cloud.tuikit.engine.extension.internal.TUILiveConnectionManagerImpl v() {
        if (connectionManager == null) connectionManager = new com.tencent.cloud.tuikit.engine.extension.internal.TUILiveConnectionManagerImpl(this);
        return connectionManager;
    }

    public Object w() {
        if (giftManager == null) giftManager = new com.tencent.cloud.tuikit.engine.extension.internal.TUILiveGiftManagerImpl(this);
        return giftManager;
    }

    /** Room metadata, by room id. */
    public static final java.util.HashMap<String, java.util.HashMap<String, Object>> METADATA = new java.util.HashMap<>();

    /** Answers the room's metadata for the keys asked (all of it when none is). */
    public void getRoomMetadata(java.util.List<String> keys, Object callback) {
        java.util.HashMap<String, Object> all = METADATA.getOrDefault(roomId, new java.util.HashMap<>());
        java.util.HashMap<String, Object> answer = new java.util.HashMap<>();
        for (java.util.Map.Entry<String, Object> e : all.entrySet()) {
            if (keys == null || keys.isEmpty() || keys.contains(e.getKey())) answer.put(e.getKey(), e.getValue());
        }
        NativeBridge.deliver(callback, 0, "", answer);
    }

    public void setRoomMetadataByAdmin(java.util.Map<String, String> metadata, Object callback) {
        if (notInRoom(callback)) return;
        METADATA.computeIfAbsent(roomId, k -> new java.util.HashMap<>()).putAll(metadata);
        NativeBridge.deliver(callback, 0, "", null);
    }

    /** Sends a room text message: it needs a room; the sender's own listeners are not told. */
    public void sendTextMessage(app.util.TextMessage message, Object callback) {
        if (notInRoom(callback)) return;
        message.roomId = roomId;
        NativeBridge.deliver(callback, 0, "", message);
    }

    /** Sends a room custom message: it needs a room; the sender's own listeners are not told. */
    public void sendCustomMessage(app.util.CustomMessage message, Object callback) {
        if (notInRoom(callback)) return;
        message.roomId = roomId;
        NativeBridge.deliver(callback, 0, "", message);
    }

    /** A text message from another member of the room the user is in reaches the room listeners. */
    public void receiveTextMessage(String senderId, String text) {
        app.util.TextMessage message = new app.util.TextMessage();
        message.roomId = roomId;
        message.sender = new app.util.UserInfo2();
        message.sender.userId = senderId;
        message.sender.userName = senderId;
        message.sender.avatarUrl = "";
        message.textContent = text;
        for (Object listener : c) {
            if (listener instanceof app.util.RoomEventListener) ((app.util.RoomEventListener) listener).onReceiveTextMessage(message);
        }
    }

    /** The device manager: audio route and front/back camera. */
    public DeviceManager z() {
        return deviceManager;
    }

    /** The audio/video cloud: volumes and local render settings. */
    public Cloud D() {
        return cloud;
    }

    public Cloud getTrtcCloud() {
        return cloud;
    }

    public void openLocalMicrophone(Object callback) {
        microphoneOpened = true;
        NativeBridge.deliver(callback, 0, "", null);
        deviceChanged(com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice.MICROPHONE, true, app.util.OperatorType.BY_SELF);
    }

    public void closeLocalMicrophone() {
        microphoneOpened = false;
        deviceChanged(com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice.MICROPHONE, false, app.util.OperatorType.BY_SELF);
    }

    /** Whether the opened microphone's audio is held back. */
    public boolean microphoneMuted;

    public void muteLocalAudio() {
        microphoneMuted = true;
    }

    public void unmuteLocalAudio(Object callback) {
        if (!microphoneOpened) {
            NativeBridge.deliver(callback, app.room.ErrorCode.MICROPHONE_START_FAIL.code, "microphone is not open", null);
            return;
        }
        microphoneMuted = false;
        NativeBridge.deliver(callback, 0, "", null);
    }

    public void openLocalCamera(boolean isFront, int quality, Object callback) {
        cameraOpened = true;
        frontCamera = isFront;
        videoQuality = quality;
        NativeBridge.deliver(callback, 0, "", null);
        deviceChanged(com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice.CAMERA, true, app.util.OperatorType.BY_SELF);
    }

    public void closeLocalCamera() {
        cameraOpened = false;
        deviceChanged(com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice.CAMERA, false, app.util.OperatorType.BY_SELF);
    }

    /** The engines in the user's room (this one included): their listeners hear of the room's changes. */
    private java.util.List<TUIRoomEngineJni> roomEngines() {
        java.util.List<TUIRoomEngineJni> engines = new java.util.ArrayList<>();
        if (roomId.isEmpty()) return engines;
        for (TUIRoomEngineJni other : INSTANCES.values()) if (roomId.equals(other.roomId)) engines.add(other);
        return engines;
    }

    private java.util.List<app.util.RoomEventListener> roomListeners() {
        java.util.List<app.util.RoomEventListener> listeners = new java.util.ArrayList<>();
        for (TUIRoomEngineJni other : roomEngines()) {
            for (Object listener : other.c) if (listener instanceof app.util.RoomEventListener) listeners.add((app.util.RoomEventListener) listener);
        }
        return listeners;
    }

    /** Tells the room that this user's device went on or off (the user id goes first, as the native side sends it). */
    private void deviceChanged(com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice device, boolean on, app.util.OperatorType reason) {
        for (app.util.RoomEventListener listener : roomListeners()) {
            if (device == com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice.MICROPHONE) listener.onUserAudioStateChanged(selfUserId, on, reason);
            else listener.onUserVideoStateChanged(selfUserId, device == com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice.CAMERA ? app.util.StreamType.CAMERA_STREAM : app.util.StreamType.SCREEN_STREAM, on, reason);
        }
    }

    private TUIRoomEngineJni engineOf(String userId) {
        for (TUIRoomEngineJni other : roomEngines()) if (other.selfUserId.equals(userId)) return other;
        return null;
    }

    /** An admin closes a member's device (the member's own engine closes it). */
    public void closeRemoteDeviceByAdmin(String userId, com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice device, app.util.ResultCallback callback) {
        app.room.ErrorCode error = userId.equals(selfUserId) ? null : adminCheck(userId);
        TUIRoomEngineJni target = engineOf(userId);
        if (error == null && target == null) error = app.room.ErrorCode.USER_NOT_EXIST;
        if (error != null) {
            callback.onError(error, error.name());
            return;
        }
        if (device == com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice.MICROPHONE) target.microphoneOpened = false;
        else if (device == com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice.CAMERA) target.cameraOpened = false;
        else target.screenSharing = false;
        callback.onSuccess();
        target.deviceChanged(device, false, userId.equals(selfUserId) ? app.util.OperatorType.BY_SELF : app.util.OperatorType.BY_ADMIN);
    }

    /** Rooms where a device is disabled for all members, by room id and device. */
    public static final java.util.HashMap<String, java.util.EnumSet<com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice>> DISABLED_DEVICES = new java.util.HashMap<>();
    public static final java.util.HashSet<String> MESSAGE_DISABLED_ROOMS = new java.util.HashSet<>();

    public void disableDeviceForAllUserByAdmin(com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice device, boolean disable, app.util.ResultCallback callback) {
        app.util.UserRole role = users().get(selfUserId);
        if (role != app.util.UserRole.ROOM_OWNER && role != app.util.UserRole.MANAGER) {
            callback.onError(app.room.ErrorCode.NEED_ADMIN_PERMISSION, "only the owner or an admin disables devices");
            return;
        }
        java.util.EnumSet<com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice> disabled = DISABLED_DEVICES.computeIfAbsent(roomId, k -> java.util.EnumSet.noneOf(com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice.class));
        if (disable) disabled.add(device); else disabled.remove(device);
        callback.onSuccess();
        for (app.util.RoomEventListener listener : roomListeners()) {
            if (device == com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice.MICROPHONE) listener.onAllUserMicrophoneDisableChanged(roomId, disable);
            else if (device == com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice.CAMERA) listener.onAllUserCameraDisableChanged(roomId, disable);
            else listener.onScreenShareForAllUserDisableChanged(roomId, disable);
        }
    }

    public void disableSendingMessageForAllUser(boolean disable, app.util.ResultCallback callback) {
        app.util.UserRole role = users().get(selfUserId);
        if (role != app.util.UserRole.ROOM_OWNER && role != app.util.UserRole.MANAGER) {
            callback.onError(app.room.ErrorCode.NEED_ADMIN_PERMISSION, "only the owner or an admin disables messages");
            return;
        }
        if (disable) MESSAGE_DISABLED_ROOMS.add(roomId); else MESSAGE_DISABLED_ROOMS.remove(roomId);
        callback.onSuccess();
        for (app.util.RoomEventListener listener : roomListeners()) listener.onSendMessageForAllUserDisableChanged(roomId, disable);
    }

    /** Name cards and custom info of the users, by user id. */
    public static final java.util.HashMap<String, String> NAME_CARDS = new java.util.HashMap<>();
    public static final java.util.HashMap<String, java.util.Map<String, byte[]>> CUSTOM_INFO = new java.util.HashMap<>();

    public void changeUserNameCard(String userId, String nameCard, app.util.ResultCallback callback) {
        app.room.ErrorCode error = userId.equals(selfUserId) ? null : adminCheck(userId);
        if (error != null) {
            callback.onError(error, error.name());
            return;
        }
        NAME_CARDS.put(userId, nameCard);
        callback.onSuccess();
    }

    public void setCustomInfoForUser(String userId, java.util.Map<String, byte[]> info, app.util.ResultCallback callback) {
        app.room.ErrorCode error = userId.equals(selfUserId) ? null : adminCheck(userId);
        if (error != null) {
            callback.onError(error, error.name());
            return;
        }
        if (info != null) CUSTOM_INFO.computeIfAbsent(userId, k -> new java.util.HashMap<>()).putAll(info);
        callback.onSuccess();
    }

    /** A user's info: name card and role in the user's room. */
    public void getUserInfo(String userId, Object callback) {
        app.util.UserInfo2 info = user(userId);
        info.nameCard = NAME_CARDS.getOrDefault(userId, "");
        app.util.UserRole role = users().get(userId);
        if (role != null) info.userRole = role;
        NativeBridge.deliver(callback, 0, "", info);
    }

    /** Requests to open a device, by request id, with the requester's callback. */
    private static final java.util.HashMap<String, Object[]> REQUESTS = new java.util.HashMap<>();

    private com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request request(String userId, app.util.ThreeStringErrorCallback callback) {
        com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request request = new com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request();
        request.requestId = java.util.UUID.randomUUID().toString();
        request.userId = userId;
        request.userName = userId;
        request.timestamp = System.currentTimeMillis();
        REQUESTS.put(request.requestId, new Object[] {request, callback});
        return request;
    }

    /** An admin asks a member to open a device; the member's engine is told. */
    public com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request openRemoteDeviceByAdmin(String userId, com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice device, int timeout, app.util.ThreeStringErrorCallback callback) {
        // The timeout is ignored in this stub, so an invitation that nobody answers stays pending
        // instead of timing out as it does in the room engine.
        com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request request = request(userId, callback);
        app.room.ErrorCode error = adminCheck(userId);
        if (error != null) {
            REQUESTS.remove(request.requestId);
            callback.onError(request.requestId, userId, error, error.name());
            return request;
        }
        TUIRoomEngineJni target = engineOf(userId);
        if (target != null) for (Object listener : target.c) if (listener instanceof app.util.RoomEventListener) ((app.util.RoomEventListener) listener).onRequestReceived(request);
        return request;
    }

    /** A member asks the admins to open a device; the owner's and admins' engines are told. */
    public com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request applyToAdminToOpenLocalDevice(com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.MediaDevice device, int timeout, app.util.ThreeStringErrorCallback callback) {
        com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request request = request(selfUserId, callback);
        if (roomId.isEmpty()) {
            REQUESTS.remove(request.requestId);
            callback.onError(request.requestId, selfUserId, app.room.ErrorCode.OPERATION_INVALID_BEFORE_ENTER_ROOM, "not in a room");
            return request;
        }
        for (TUIRoomEngineJni other : roomEngines()) {
            app.util.UserRole role = users().get(other.selfUserId);
            if (role != app.util.UserRole.ROOM_OWNER && role != app.util.UserRole.MANAGER) continue;
            for (Object listener : other.c) if (listener instanceof app.util.RoomEventListener) ((app.util.RoomEventListener) listener).onRequestReceived(request);
        }
        return request;
    }

    public void cancelRequest(String requestId, app.util.ResultCallback callback) {
        Object[] pending = REQUESTS.remove(requestId);
        if (pending == null) {
            callback.onError(app.room.ErrorCode.REQUEST_ID_INVALID, "no request " + requestId);
            return;
        }
        callback.onSuccess();
        ((app.util.ThreeStringErrorCallback) pending[1]).onCancelled(requestId, selfUserId);
    }

    /** Answers a request: its sender hears of the answer. */
    public void responseRemoteRequest(String requestId, boolean agree, app.util.ResultCallback callback) {
        Object[] pending = REQUESTS.remove(requestId);
        if (pending == null) {
            callback.onError(app.room.ErrorCode.REQUEST_ID_INVALID, "no request " + requestId);
            return;
        }
        Object[] seat = SEAT_REQUESTS.remove(requestId);
        String seated = ((com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.Request) pending[0]).userId;
        if (agree && seat != null && seat[1].equals(roomId) && seats.putIfAbsent((Integer) seat[0], seated) == null) seatsChanged(seated, null);
        callback.onSuccess();
        app.util.ThreeStringErrorCallback sender = (app.util.ThreeStringErrorCallback) pending[1];
        if (agree) sender.onAccepted(requestId, selfUserId); else sender.onRejected(requestId, selfUserId, "");
    }

    public void setLocalVideoView(Object view) {
        localVideoView = view;
    }

    public void updateVideoQuality(int quality) {
        videoQuality = quality;
    }

    public void startScreenSharing() {
        screenSharing = true;
    }

    public void stopScreenSharing() {
        screenSharing = false;
    }

    public static final class DeviceManager {
        /** 1 earpiece, 2 speakerphone. */
        public int audioRoute = 2;
        public boolean frontCamera = true;

        public void a(int route) {
            audioRoute = route;
        }

        public void b(boolean isFront) {
            frontCamera = isFront;
        }
    }

    public static final class Cloud {
        public int captureVolume = 100;
        public int playoutVolume = 100;
        public int mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_AUTO;
        private final AudioEffectManager audioEffectManager = new AudioEffectManager();

        public void setAudioCaptureVolume(int volume) {
            captureVolume = volume;
        }

        public void setAudioPlayoutVolume(int volume) {
            playoutVolume = volume;
        }

        /** The image shown for a muted camera and its frame rate. */
        public android.graphics.Bitmap videoMuteImage;
        public int videoMuteImageFps;

        public void setVideoMuteImage(android.graphics.Bitmap image, int fps) {
            videoMuteImage = image;
            videoMuteImageFps = fps;
        }

        public AudioEffectManager getAudioEffectManager() {
            return audioEffectManager;
        }

        private final BeautyManager beautyManager = new BeautyManager();

        public BeautyManager getBeautyManager() {
            return beautyManager;
        }

        /** Listeners of the media statistics; no media flows, so none is reported. */
        public final CopyOnWriteArrayList<com.tencent.trtc.TRTCCloudListener> listeners = new CopyOnWriteArrayList<>();

        public void addListener(com.tencent.trtc.TRTCCloudListener listener) {
            listeners.addIfAbsent(listener);
        }

        public void removeListener(com.tencent.trtc.TRTCCloudListener listener) {
            listeners.remove(listener);
        }

        public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
            mirrorType = params.mirrorType;
        }

        /** A remote stream's render params, by user ID and stream type ("userId/type"); nothing is drawn. */
        public final java.util.HashMap<String, TRTCCloudDef.TRTCRenderParams> remoteRenderParams = new java.util.HashMap<>();

        public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
            remoteRenderParams.put(userId + "/" + streamType, params);
        }
    }

    public static final class AudioEffectManager {
        public int voiceCaptureVolume = 100;
        /** Voice changer and reverb kinds, ear monitor on/off and volume: kept, nothing is heard. */
        public int voiceChangerType;
        public int voiceReverbType;
        public boolean voiceEarMonitor;
        public int voiceEarMonitorVolume = 100;

        public void setVoiceCaptureVolume(int volume) {
            voiceCaptureVolume = volume;
        }

        public void setVoiceChangerType(int type) {
            voiceChangerType = type;
        }

        public void setVoiceReverbType(int type) {
            voiceReverbType = type;
        }

        public void enableVoiceEarMonitor(boolean enable) {
            voiceEarMonitor = enable;
        }

        public void setVoiceEarMonitorVolume(int volume) {
            voiceEarMonitorVolume = volume;
        }
    }

    /** Beauty filter levels (0-9): kept, no picture is filtered. */
    public static final class BeautyManager {
        public float beautyLevel;
        public float whitenessLevel;
        public float ruddyLevel;

        public void setBeautyLevel(float level) {
            beautyLevel = level;
        }

        public void setWhitenessLevel(float level) {
            whitenessLevel = level;
        }

        public void setRuddyLevel(float level) {
            ruddyLevel = level;
        }
    }
}
