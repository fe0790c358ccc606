// Stand-in for the room engine's live-list extension (com.tencent.cloud.tuikit.engine.extension): no server.
// Live rooms are kept in memory for this process: a room started by its owner can be joined, read,
// changed and left by any logged-in user of the room engine, and stopping it removes it. Changes of a
// room's info go to the observers; a room counts every entry as a viewer. Answers reach the callbacks at once.
package com.tencent.cloud.tuikit.engine.extension;

import app.room.ErrorCode;
import app.util.ResultCallback;
import com.tencent.cloud.tuikit.engine.common.NativeBridge;
import com.tencent.cloud.tuikit.engine.extension.internal.TUILiveGiftManagerImpl;
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import live.conference.LiveRoomInfo;
import live.conference.LiveRoomListener;
import live.conference.RoomInfoCallback;
import live.conference.RoomInfoField;
import live.conference.StatisticsCallback;
import live.conference.StopLiveStatistics;

public class TUILiveListManager {
    /** The rooms started in this process, by room id. */
    public static final LinkedHashMap<String, LiveRoomInfo> ROOMS = new LinkedHashMap<>();

    private final TUIRoomEngineJni engine;
    private final CopyOnWriteArrayList<LiveRoomListener> observers = new CopyOnWriteArrayList<>();

    public TUILiveListManager(TUIRoomEngineJni engine) {
        this.engine = engine;
    }

    public void addObserver(LiveRoomListener observer) {
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void removeObserver(LiveRoomListener observer) {
        observers.remove(observer);
    }

    /** The owner starts a room: it must have an id that no running room has. */
    public void startLive(LiveRoomInfo info, RoomInfoCallback callback) {
        if (engine.selfUserId.isEmpty()) {
            callback.onError(ErrorCode.SDK_NOT_INITIALIZED, "not logged in");
            return;
        }
        if (info == null || info.roomId == null || info.roomId.isEmpty()) {
            callback.onError(ErrorCode.ROOM_ID_INVALID, "roomId is empty");
            return;
        }
        if (ROOMS.containsKey(info.roomId)) {
            callback.onError(ErrorCode.ROOM_ID_OCCUPIED, "room " + info.roomId + " exists");
            return;
        }
        info.ownerId = engine.selfUserId;
        info.createTime = System.currentTimeMillis();
        info.totalViewerCount = 1;
        ROOMS.put(info.roomId, info);
        engine.enterRoom(info.roomId, seatCount(info));
        callback.onSuccess(info);
    }

    /** The seats of the room's layout: 9 for the 9-seat grids, 7 for the float layouts, 4 landscape, else maxSeatCount. */
    private static int seatCount(LiveRoomInfo info) {
        switch (info.layoutTemplate) {
            case 600: case 800: return 9;
            case 601: case 801: return 7;
            case 200: return 4;
            default: return info.maxSeatCount;
        }
    }

    public void joinLive(String roomId, RoomInfoCallback callback) {
        LiveRoomInfo info = roomId == null ? null : ROOMS.get(roomId);
        if (info == null) {
            callback.onError(ErrorCode.ROOM_ID_NOT_EXIST, "room " + roomId + " does not exist");
            return;
        }
        info.totalViewerCount++;
        if (engine.selfUserId.equals(info.ownerId)) engine.enterRoom(roomId, seatCount(info));
        else engine.enterRoom(roomId);
        callback.onSuccess(info);
    }

    public void leaveLive(ResultCallback callback) {
        LiveRoomInfo info = ROOMS.get(engine.roomId);
        if (info == null) {
            callback.onError(ErrorCode.OPERATION_INVALID_BEFORE_ENTER_ROOM, "not in a room");
            return;
        }
        engine.exitRoom();
        callback.onSuccess();
    }

    /** Only the owner stops a room; it is removed and the statistics of its run are answered. */
    public void stopLive(StatisticsCallback callback) {
        LiveRoomInfo info = ROOMS.get(engine.roomId);
        if (info == null) {
            callback.onError(ErrorCode.OPERATION_INVALID_BEFORE_ENTER_ROOM, "not in a room");
            return;
        }
        if (!engine.selfUserId.equals(info.ownerId)) {
            callback.onError(ErrorCode.NEED_OWNER_PERMISSION, "only the owner ends the live");
            return;
        }
        ROOMS.remove(info.roomId);
        StopLiveStatistics statistics = statistics(info);
        engine.exitRoom();
        callback.onSuccess(statistics);
    }

    /** The public rooms in the order they started, count at a time; the cursor is the index of the next one. */
    public void fetchLiveList(String cursor, int count, live.conference.LiveListListener2 callback) {
        List<LiveRoomInfo> rooms = new ArrayList<>();
        for (LiveRoomInfo room : ROOMS.values()) if (room.isPublished) rooms.add(room);
        int from;
        try {
            from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            callback.onError(ErrorCode.INVALID_PARAMETER, "invalid cursor " + cursor);
            return;
        }
        int to = Math.min(rooms.size(), from + Math.max(count, 0));
        live.conference.LiveListResult result = new live.conference.LiveListResult();
        result.liveInfoList = new ArrayList<>(rooms.subList(Math.min(from, to), to));
        result.cursor = to < rooms.size() ? String.valueOf(to) : "";
        callback.onSuccess(result);
    }

    /** The room's figures so far: viewers, gifts and likes received. */
    public void getLiveStatistics(String roomId, Object callback) {
        LiveRoomInfo info = roomId == null ? null : ROOMS.get(roomId);
        if (info == null) {
            NativeBridge.deliver(callback, ErrorCode.ROOM_ID_NOT_EXIST.code, "room " + roomId + " does not exist", null);
            return;
        }
        NativeBridge.deliver(callback, 0, "", statistics(info));
    }

    private static StopLiveStatistics statistics(LiveRoomInfo info) {
        StopLiveStatistics statistics = new StopLiveStatistics();
        statistics.roomId = info.roomId;
        statistics.liveDuration = System.currentTimeMillis() - info.createTime;
        statistics.totalViewers = info.totalViewerCount;
        statistics.totalGiftsSent = TUILiveGiftManagerImpl.GIFTS_SENT.getOrDefault(info.roomId, 0);
        statistics.totalGiftCoins = TUILiveGiftManagerImpl.GIFT_COINS.getOrDefault(info.roomId, 0);
        statistics.totalUniqueGiftSenders = TUILiveGiftManagerImpl.GIFT_SENDERS.getOrDefault(info.roomId, new java.util.HashSet<>()).size();
        statistics.totalLikesReceived = (int) (long) TUILiveGiftManagerImpl.LIKES.getOrDefault(info.roomId, 0L);
        return statistics;
    }

    public void getLiveInfo(String roomId, RoomInfoCallback callback) {
        LiveRoomInfo info = roomId == null ? null : ROOMS.get(roomId);
        if (info == null) {
            callback.onError(ErrorCode.ROOM_ID_NOT_EXIST, "room " + roomId + " does not exist");
            return;
        }
        callback.onSuccess(info);
    }

    /** Copies the fields named in modifyFlag (RoomInfoField flags) into the room and tells the observers. */
    public void setLiveInfo(LiveRoomInfo info, int modifyFlag, ResultCallback callback) {
        LiveRoomInfo room = info == null ? null : ROOMS.get(info.roomId);
        if (room == null) {
            callback.onError(ErrorCode.ROOM_ID_NOT_EXIST, "room does not exist");
            return;
        }
        List<RoomInfoField> fields = new ArrayList<>();
        for (RoomInfoField field : RoomInfoField.values()) {
            if (field.flag == 0 || (modifyFlag & field.flag) == 0) continue;
            fields.add(field);
            switch (field) {
                case NAME: room.roomName = info.roomName; break;
                case NOTICE: room.notice = info.notice; break;
                case DISABLE_MESSAGE: room.isMessageDisabled = info.isMessageDisabled; break;
                case PUBLISH: room.isPublished = info.isPublished; break;
                case TAKE_SEAT_MODE: room.seatMode = info.seatMode; break;
                case COVER_URL: room.coverUrl = info.coverUrl; break;
                case BACKGROUND_URL: room.backgroundUrl = info.backgroundUrl; break;
                case CATEGORY: room.categoryList = info.categoryList; break;
                case ACTIVITY_STATUS: room.activityStatus = info.activityStatus; break;
                default: room.layoutTemplate = info.layoutTemplate; break;
            }
        }
        callback.onSuccess();
        for (LiveRoomListener observer : observers) observer.onLiveInfoChanged(room, fields);
    }
}
