// Stand-in for the room engine's conference-invitation extension (com.tencent.cloud.tuikit.engine.extension): no
// server. Calls to a room are kept in this process by room and callee: a call is placed, cancelled, accepted or
// rejected (the callee's, then the caller's, observers told), and a room's pending calls are listed. Answers reach the callbacks at once (onSuccess / onError, by name).
package com.tencent.cloud.tuikit.engine.extension;

import app.room.ErrorCode;
import com.tencent.cloud.tuikit.engine.common.NativeBridge;
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import live.conference.CallInvitation;
import live.conference.InvitationListener;
import live.conference.InvitationResult;
import live.conference.InvitationStatus;
import live.conference.RejectReason;

public class TUIConferenceInvitationManager {
    /** The calls of each room, by callee. */
    public static final HashMap<String, LinkedHashMap<String, CallInvitation>> CALLS = new HashMap<>();

    /** One page of a room's calls; cursor is "" on the last page. */
    public static class InvitationListResult {
        public String cursor = "";
        public List<CallInvitation> invitationList = new ArrayList<>();
    }

    /** Every engine's invitation manager in this process: a callee's and a caller's observers hear of their calls. */
    private static final CopyOnWriteArrayList<TUIConferenceInvitationManager> MANAGERS = new CopyOnWriteArrayList<>();

    private final TUIRoomEngineJni engine;
    private final CopyOnWriteArrayList<InvitationListener> observers = new CopyOnWriteArrayList<>();

    public TUIConferenceInvitationManager(TUIRoomEngineJni engine) {
        this.engine = engine;
        MANAGERS.add(this);
    }

    private static List<InvitationListener> observersOf(String userId) {
        List<InvitationListener> found = new ArrayList<>();
        for (TUIConferenceInvitationManager manager : MANAGERS) {
            if (manager.engine.selfUserId.equals(userId)) found.addAll(manager.observers);
        }
        return found;
    }

    public void addObserver(InvitationListener observer) {
        observers.addIfAbsent(observer);
    }

    public void removeObserver(InvitationListener observer) {
        observers.remove(observer);
    }

    private LinkedHashMap<String, CallInvitation> calls(String roomId) {
        return CALLS.computeIfAbsent(roomId, k -> new LinkedHashMap<>());
    }

    /** Calls each user to the room: one already in it or already called is not called again. */
    public void inviteUsers(String roomId, List<String> userIds, int timeout, String extensionInfo, Object callback) {
        // The timeout argument is not used, so a call stays pending until it is cancelled,
        // accepted or rejected, while the room engine ends a call whose timeout runs out.
        if (!TUIRoomEngineJni.ROOM_INFOS.containsKey(roomId)) {
            NativeBridge.deliver(callback, ErrorCode.ROOM_ID_NOT_EXIST.code, "room " + roomId + " does not exist", null);
            return;
        }
        HashMap<String, InvitationResult> results = new HashMap<>();
        for (String userId : userIds) {
            if (TUIRoomEngineJni.ROOM_USERS.getOrDefault(roomId, new LinkedHashMap<>()).containsKey(userId)) {
                results.put(userId, InvitationResult.ALREADY_IN_CONFERENCE);
            } else if (calls(roomId).containsKey(userId)) {
                results.put(userId, InvitationResult.ALREADY_IN_INVITATION_LIST);
            } else {
                CallInvitation call = new CallInvitation();
                call.inviter = TUIRoomEngineJni.user(engine.selfUserId);
                call.invitee = TUIRoomEngineJni.user(userId);
                call.status = InvitationStatus.PENDING;
                calls(roomId).put(userId, call);
                results.put(userId, InvitationResult.SUCCESS);
                for (InvitationListener observer : observers) observer.onInvitationAdded(roomId, call);
                for (InvitationListener observer : observersOf(userId)) observer.onReceiveInvitation(TUIRoomEngineJni.ROOM_INFOS.get(roomId), call, extensionInfo);
            }
        }
        // The callback runs synchronously, before inviteUsers returns and after every observer has
        // been told; the room engine answers asynchronously.
        NativeBridge.deliver(callback, 0, "", results);
    }

    public void cancelInvitation(String roomId, List<String> userIds, Object callback) {
        for (String userId : userIds) {
            CallInvitation call = calls(roomId).remove(userId);
            if (call == null) continue;
            for (InvitationListener observer : observers) observer.onInvitationRemoved(roomId, call);
            for (InvitationListener observer : observersOf(userId)) observer.onInvitationCancelled(TUIRoomEngineJni.ROOM_INFOS.get(roomId), call);
        }
        NativeBridge.deliver(callback, 0, "", null);
    }

    /** The callee answers its call to the room. */
    public void accept(String roomId, Object callback) {
        answer(roomId, InvitationStatus.ACCEPTED, null, callback);
    }

    public void reject(String roomId, RejectReason reason, Object callback) {
        answer(roomId, InvitationStatus.REJECTED, reason, callback);
    }

    private void answer(String roomId, InvitationStatus status, RejectReason reason, Object callback) {
        CallInvitation call = calls(roomId).get(engine.selfUserId);
        if (call == null || call.status != InvitationStatus.PENDING) {
            NativeBridge.deliver(callback, ErrorCode.FAILED.code, "no call to room " + roomId, null);
            return;
        }
        call.status = status;
        if (status == InvitationStatus.ACCEPTED) calls(roomId).remove(engine.selfUserId);
        NativeBridge.deliver(callback, 0, "", null);
        for (InvitationListener observer : observers) observer.onInvitationStatusChanged(roomId, call);
        for (InvitationListener observer : observersOf(call.inviter.userId)) {
            if (status == InvitationStatus.ACCEPTED) observer.onInvitationAccepted(TUIRoomEngineJni.ROOM_INFOS.get(roomId), call);
            else observer.onInvitationRejected(TUIRoomEngineJni.ROOM_INFOS.get(roomId), call, reason);
        }
    }

    public void getInvitationList(String roomId, String cursor, int count, Object callback) {
        List<CallInvitation> all = new ArrayList<>(calls(roomId).values());
        InvitationListResult result = new InvitationListResult();
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        result.invitationList.addAll(all.subList(Math.min(from, all.size()), Math.min(from + count, all.size())));
        if (from + count < all.size()) result.cursor = String.valueOf(from + count);
        NativeBridge.deliver(callback, 0, "", result);
    }
}
