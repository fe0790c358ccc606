// Stand-in for the room engine's cross-room connection extension (co-hosting): no server, no streams.
// The hosts are the engines of this process: a request goes from one engine's room to another's, the
// invitee accepts or rejects it, and the connected rooms are told of the joined and left ones.
package com.tencent.cloud.tuikit.engine.extension.internal;

import app.room.ErrorCode;
import app.util.ResultCallback;
import com.tencent.cloud.tuikit.engine.extension.TUILiveConnectionManager;
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import live.ConnectionListener;

public class TUILiveConnectionManagerImpl extends TUILiveConnectionManager {
    /** Answer per requested room. */
    public enum ConnectionCode {
        SUCCESS, ROOM_NOT_EXIST, CONNECTING, CONNECTING_OTHER_ROOM, CONNECTION_FULL
    }

    /** Answer to requestConnection: a code per room, or an error. */
    public interface RequestCallback {
        void onSuccess(Map<String, ConnectionCode> result);

        void onError(ErrorCode error, String message);
    }

    private static final List<TUILiveConnectionManagerImpl> MANAGERS = new CopyOnWriteArrayList<>();
    /** Pending requests: invitee room -> inviter rooms. */
    private static final Map<String, LinkedHashSet<String>> PENDING = new HashMap<>();
    /** The rooms connected together (one group). */
    private static final LinkedHashSet<String> CONNECTED = new LinkedHashSet<>();

    private final TUIRoomEngineJni engine;
    private final CopyOnWriteArrayList<ConnectionListener> observers = new CopyOnWriteArrayList<>();

    public TUILiveConnectionManagerImpl(TUIRoomEngineJni engine) {
        this.engine = engine;
        MANAGERS.add(this);
    }

    public void addObserver(ConnectionListener observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void removeObserver(ConnectionListener observer) {
        observers.remove(observer);
    }

    private static TUILiveConnectionManagerImpl of(String roomId) {
        for (TUILiveConnectionManagerImpl m : MANAGERS) if (!m.engine.roomId.isEmpty() && m.engine.roomId.equals(roomId)) return m;
        return null;
    }

    private ConnectionUser self() {
        return info(engine.roomId);
    }

    private static ConnectionUser info(String roomId) {
        ConnectionUser info = new ConnectionUser();
        info.roomId = roomId;
        TUILiveConnectionManagerImpl m = of(roomId);
        info.userId = m == null ? "" : m.engine.selfUserId;
        info.userName = info.userId;
        info.avatarUrl = "";
        info.joinConnectionTime = System.currentTimeMillis();
        return info;
    }

    /**
     * The timeout is not read in this stub, so a request stays in PENDING until it is accepted,
     * rejected or cancelled; the connection extension instead drops a request left unanswered for
     * the timeout and reports it as timed out.
     */
    public void requestConnection(List<String> roomIds, int timeout, String extensionInfo, RequestCallback callback) {
        if (engine.roomId.isEmpty()) {
            callback.onError(ErrorCode.OPERATION_INVALID_BEFORE_ENTER_ROOM, "not in a room");
            return;
        }
        Map<String, ConnectionCode> result = new HashMap<>();
        List<TUILiveConnectionManagerImpl> told = new ArrayList<>();
        for (String roomId : roomIds) {
            TUILiveConnectionManagerImpl target = of(roomId);
            if (target == null) result.put(roomId, ConnectionCode.ROOM_NOT_EXIST);
            else if (CONNECTED.contains(roomId) && CONNECTED.contains(engine.roomId)) result.put(roomId, ConnectionCode.CONNECTING);
            else {
                PENDING.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(engine.roomId);
                result.put(roomId, ConnectionCode.SUCCESS);
                told.add(target);
            }
        }
        callback.onSuccess(result);
        List<ConnectionUser> invitees = new ArrayList<>();
        for (TUILiveConnectionManagerImpl t : told) invitees.add(t.self());
        for (TUILiveConnectionManagerImpl t : told) for (ConnectionListener o : t.observers) o.onConnectionRequestReceived(self(), invitees, extensionInfo == null ? "" : extensionInfo);
    }

    private boolean takeRequest(String inviterRoomId, ResultCallback callback) {
        LinkedHashSet<String> pending = PENDING.get(engine.roomId);
        if (pending == null || !pending.remove(inviterRoomId)) {
            callback.onError(ErrorCode.REQUEST_ID_INVALID, "no request from " + inviterRoomId);
            return false;
        }
        return true;
    }

    public void accept(String roomId, ResultCallback callback) {
        if (!takeRequest(roomId, callback)) return;
        callback.onSuccess();
        TUILiveConnectionManagerImpl inviter = of(roomId);
        if (inviter != null) for (ConnectionListener o : inviter.observers) o.onConnectionRequestAccept(self());
        List<ConnectionUser> joined = new ArrayList<>();
        for (String id : new String[] {roomId, engine.roomId}) if (CONNECTED.add(id)) joined.add(info(id));
        usersChanged(joined, new ArrayList<>(), null);
    }

    public void reject(String roomId, ResultCallback callback) {
        if (!takeRequest(roomId, callback)) return;
        callback.onSuccess();
        TUILiveConnectionManagerImpl inviter = of(roomId);
        if (inviter != null) for (ConnectionListener o : inviter.observers) o.onConnectionRequestReject(self());
    }

    public void cancel(List<String> roomIds, ResultCallback callback) {
        for (String roomId : roomIds) {
            LinkedHashSet<String> pending = PENDING.get(roomId);
            if (pending == null || !pending.remove(engine.roomId)) continue;
            TUILiveConnectionManagerImpl target = of(roomId);
            if (target != null) for (ConnectionListener o : target.observers) o.onConnectionRequestCancelled(self());
        }
        callback.onSuccess();
    }

    public void disconnect(ResultCallback callback) {
        if (!CONNECTED.remove(engine.roomId)) {
            callback.onSuccess();
            return;
        }
        callback.onSuccess();
        List<ConnectionUser> left = new ArrayList<>();
        left.add(self());
        if (CONNECTED.size() == 1) {
            left.add(info(CONNECTED.iterator().next()));
            usersChanged(new ArrayList<>(), left, CONNECTED.iterator().next());
            CONNECTED.clear();
        } else {
            usersChanged(new ArrayList<>(), left, null);
        }
        for (ConnectionListener o : observers) o.onConnectionUserListChanged(new ArrayList<>(), new ArrayList<>(), left);
    }

    /** Tells the connected rooms (and extra, a room that just left the group) the group's rooms. */
    private static void usersChanged(List<ConnectionUser> joined, List<ConnectionUser> left, String extra) {
        List<ConnectionUser> all = new ArrayList<>();
        for (String id : CONNECTED) all.add(info(id));
        LinkedHashSet<String> rooms = new LinkedHashSet<>(CONNECTED);
        if (extra != null) rooms.add(extra);
        for (String id : rooms) {
            TUILiveConnectionManagerImpl m = of(id);
            if (m != null) for (ConnectionListener o : m.observers) o.onConnectionUserListChanged(extra != null && id.equals(extra) ? new ArrayList<>() : all, joined, left);
        }
    }
}
