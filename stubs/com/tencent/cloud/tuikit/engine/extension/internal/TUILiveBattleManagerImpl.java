// Stand-in for the room engine's battle extension: a host asks other hosts (by user id) to battle; the invitees
// accept or reject; the battle starts when the first accepts (at once without a response) and ends when all but
// one have left. Hosts are the engines of this process in their rooms; no server, no scores.
package com.tencent.cloud.tuikit.engine.extension.internal;

import app.room.ErrorCode;
import app.util.ResultCallback;
import com.tencent.cloud.tuikit.engine.extension.TUILiveBattleManager;
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import live.conference.ExitReason;

public class TUILiveBattleManagerImpl extends TUILiveBattleManager {
    /**
     * These static registries stand in for the room engine's server: battles and their hosts exist
     * only among this process's engines, and a host is found only while its engine is in a room.
     */
    private static final List<TUILiveBattleManagerImpl> MANAGERS = new CopyOnWriteArrayList<>();
    private static final Map<String, BattleInfo> BATTLES = new HashMap<>();
    /** Hosts in each battle, by battle id (the inviter first). */
    private static final Map<String, LinkedHashMap<String, BattleUser>> JOINED = new HashMap<>();

    private final TUIRoomEngineJni engine;
    private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();

    public TUILiveBattleManagerImpl(TUIRoomEngineJni engine) {
        this.engine = engine;
        MANAGERS.add(this);
    }

    public void addObserver(Observer observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    private static TUILiveBattleManagerImpl of(String userId) {
        for (TUILiveBattleManagerImpl m : MANAGERS) if (!m.engine.roomId.isEmpty() && m.engine.selfUserId.equals(userId)) return m;
        return null;
    }

    private BattleUser self() {
        BattleUser user = new BattleUser();
        user.roomId = engine.roomId;
        user.userId = engine.selfUserId;
        user.userName = engine.selfUserId;
        return user;
    }

    public void requestBattle(BattleConfig config, List<String> userIds, int timeout, RequestCallback callback) {
        // The timeout argument is not used, so no request here ever reaches
        // onBattleRequestTimeout, while the room engine times out requests that get no answer.
        if (engine.roomId.isEmpty()) {
            callback.onError(ErrorCode.OPERATION_INVALID_BEFORE_ENTER_ROOM, "not in a room");
            return;
        }
        BattleInfo info = new BattleInfo();
        info.battleId = UUID.randomUUID().toString();
        info.config = config;
        info.inviter = self();
        Map<String, Integer> result = new HashMap<>();
        List<TUILiveBattleManagerImpl> asked = new ArrayList<>();
        for (String userId : userIds) {
            TUILiveBattleManagerImpl m = of(userId);
            result.put(userId, m == null ? ErrorCode.USER_NOT_EXIST.code : 0);
            if (m == null) continue;
            info.inviteeList.add(m.self());
            asked.add(m);
        }
        BATTLES.put(info.battleId, info);
        JOINED.computeIfAbsent(info.battleId, k -> new LinkedHashMap<>()).put(engine.selfUserId, info.inviter);
        // The callback runs synchronously, before any invitee is asked or joined; the room engine
        // answers asynchronously.
        callback.onSuccess(info, result);
        for (TUILiveBattleManagerImpl m : asked) {
            if (config.needResponse) for (Observer o : m.observers) o.onBattleRequestReceived(info, info.inviter, m.self());
            else join(info, m.self());
        }
    }

    private BattleInfo battle(String battleId, ResultCallback callback) {
        BattleInfo info = BATTLES.get(battleId);
        if (info == null) callback.onError(ErrorCode.FAILED, "no battle " + battleId);
        return info;
    }

    public void acceptBattle(String battleId, ResultCallback callback) {
        BattleInfo info = battle(battleId, callback);
        if (info == null) return;
        callback.onSuccess();
        for (TUILiveBattleManagerImpl m : hosts(info)) for (Observer o : m.observers) o.onBattleRequestAccept(info, info.inviter, self());
        join(info, self());
    }

    public void rejectBattle(String battleId, ResultCallback callback) {
        BattleInfo info = battle(battleId, callback);
        if (info == null) return;
        callback.onSuccess();
        TUILiveBattleManagerImpl inviter = of(info.inviter.userId);
        if (inviter != null) for (Observer o : inviter.observers) o.onBattleRequestReject(info, info.inviter, self());
    }

    public void cancelBattleRequest(String battleId, List<String> userIds, ResultCallback callback) {
        BattleInfo info = battle(battleId, callback);
        if (info == null) return;
        callback.onSuccess();
        for (String userId : userIds) {
            TUILiveBattleManagerImpl m = of(userId);
            if (m != null) for (Observer o : m.observers) o.onBattleRequestCancelled(info, info.inviter, m.self());
        }
    }

    public void exitBattle(String battleId, ResultCallback callback) {
        BattleInfo info = battle(battleId, callback);
        if (info == null) return;
        LinkedHashMap<String, BattleUser> joined = JOINED.get(battleId);
        BattleUser left = joined.remove(engine.selfUserId);
        callback.onSuccess();
        if (left == null) return;
        List<TUILiveBattleManagerImpl> rest = hosts(info);
        for (TUILiveBattleManagerImpl m : rest) for (Observer o : m.observers) o.onUserExitBattle(battleId, left);
        if (joined.size() > 1) return;
        info.endTime = System.currentTimeMillis() / 1000;
        rest.add(this);
        for (TUILiveBattleManagerImpl m : rest) for (Observer o : m.observers) o.onBattleEnded(info, ExitReason.OTHER_EXIT);
        BATTLES.remove(battleId);
        JOINED.remove(battleId);
    }

    /** The engines of the hosts in the battle. */
    private static List<TUILiveBattleManagerImpl> hosts(BattleInfo info) {
        List<TUILiveBattleManagerImpl> list = new ArrayList<>();
        for (String userId : JOINED.get(info.battleId).keySet()) {
            TUILiveBattleManagerImpl m = of(userId);
            if (m != null) list.add(m);
        }
        return list;
    }

    /** user joins; the battle starts with its first invitee, later ones join it. */
    private static void join(BattleInfo info, BattleUser user) {
        LinkedHashMap<String, BattleUser> joined = JOINED.get(info.battleId);
        boolean starting = joined.size() == 1;
        List<TUILiveBattleManagerImpl> before = hosts(info);
        joined.put(user.userId, user);
        if (starting) {
            info.startTime = System.currentTimeMillis() / 1000;
            info.endTime = info.startTime + info.config.duration;
            for (TUILiveBattleManagerImpl m : hosts(info)) for (Observer o : m.observers) o.onBattleStarted(info);
        } else {
            for (TUILiveBattleManagerImpl m : before) for (Observer o : m.observers) o.onUserJoinBattle(info.battleId, user);
        }
    }
}
