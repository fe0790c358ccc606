// Stand-in for the room engine's conference-list extension (com.tencent.cloud.tuikit.engine.extension): no server.
// Conference rooms live in this process: a room created through the engine (TUIRoomEngineJni.createRoom) is
// read here, a room scheduled here is kept with its attendees until it is cancelled. Answers reach the callbacks
// at once (onSuccess / onError, by name); changes go to the observers.
package com.tencent.cloud.tuikit.engine.extension;

import app.room.ErrorCode;
import app.util.SeatInfo2;
import app.util.UserInfo2;
import com.tencent.cloud.tuikit.engine.common.NativeBridge;
import com.tencent.cloud.tuikit.engine.impl.room.TUIRoomEngineJni;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import live.conference.ConferenceField;
import live.conference.ConferenceInfo;
import live.conference.ConferenceListener;
import live.conference.ConferenceStatus;

public class TUIConferenceListManager {
    /** Scheduled rooms by room id, and each scheduled room's attendees. */
    public static final LinkedHashMap<String, ConferenceInfo> SCHEDULED = new LinkedHashMap<>();
    public static final LinkedHashMap<String, List<String>> ATTENDEES = new LinkedHashMap<>();

    /** One page of conferences; cursor is "" on the last page. */
    public static class ListQueryResult {
        public String cursor = "";
        public List<ConferenceInfo> conferenceInfoList = new ArrayList<>();
    }

    /** One page of a scheduled room's attendees. */
    public static class AttendeeListResult {
        public String cursor = "";
        public int totalAttendeeCount;
        public List<UserInfo2> attendeeList = new ArrayList<>();
    }

    private final TUIRoomEngineJni engine;
    private final CopyOnWriteArrayList<ConferenceListener> observers = new CopyOnWriteArrayList<>();

    public TUIConferenceListManager(TUIRoomEngineJni engine) {
        this.engine = engine;
    }

    public void addObserver(ConferenceListener observer) {
        observers.addIfAbsent(observer);
    }

    public void removeObserver(ConferenceListener observer) {
        observers.remove(observer);
    }

    /** A running room (created through the engine) or a scheduled one. */
    public void getConferenceInfo(String roomId, Object callback) {
        SeatInfo2 room = TUIRoomEngineJni.ROOM_INFOS.get(roomId);
        ConferenceInfo info = room != null ? running(room) : SCHEDULED.get(roomId);
        if (info == null) {
            NativeBridge.deliver(callback, ErrorCode.ROOM_ID_NOT_EXIST.code, "room " + roomId + " does not exist", null);
            return;
        }
        NativeBridge.deliver(callback, 0, "", info);
    }

    private static ConferenceInfo running(SeatInfo2 room) {
        ConferenceInfo info = new ConferenceInfo();
        info.owner = room;
        info.status = ConferenceStatus.RUNNING;
        info.attendees = new ArrayList<>();
        return info;
    }

    public void scheduleConference(ConferenceInfo info, Object callback) {
        String roomId = info.owner == null ? null : info.owner.seatId;
        if (roomId == null || roomId.isEmpty()) {
            NativeBridge.deliver(callback, ErrorCode.ROOM_ID_INVALID.code, "roomId is empty", null);
        } else if (SCHEDULED.containsKey(roomId) || TUIRoomEngineJni.ROOM_INFOS.containsKey(roomId)) {
            NativeBridge.deliver(callback, ErrorCode.ROOM_ID_OCCUPIED.code, "room " + roomId + " exists", null);
        } else {
            info.owner.userId = engine.selfUserId;
            info.owner.userName = engine.selfUserId;
            info.owner.avatarUrl = "";
            info.status = ConferenceStatus.NOT_STARTED;
            SCHEDULED.put(roomId, info);
            List<String> attendees = new ArrayList<>();
            if (info.attendees != null) for (Object id : info.attendees) attendees.add(String.valueOf(id));
            ATTENDEES.put(roomId, attendees);
            // The callback runs synchronously, before scheduleConference returns and before the
            // observers hear of the room; the room engine answers asynchronously.
            NativeBridge.deliver(callback, 0, "", null);
            for (ConferenceListener observer : observers) observer.onConferenceScheduled(info);
        }
    }

    public void cancelConference(String roomId, Object callback) {
        if (SCHEDULED.remove(roomId) == null) {
            NativeBridge.deliver(callback, ErrorCode.ROOM_ID_NOT_EXIST.code, "room " + roomId + " is not scheduled", null);
            return;
        }
        ATTENDEES.remove(roomId);
        NativeBridge.deliver(callback, 0, "", null);
    }

    public void updateConferenceInfo(ConferenceInfo info, List<ConferenceField> fields, Object callback) {
        ConferenceInfo kept = info.owner == null ? null : SCHEDULED.get(info.owner.seatId);
        if (kept == null) {
            NativeBridge.deliver(callback, ErrorCode.ROOM_ID_NOT_EXIST.code, "room is not scheduled", null);
            return;
        }
        if (fields.contains(ConferenceField.ROOM_NAME)) kept.owner.extra = info.owner.extra;
        if (fields.contains(ConferenceField.SCHEDULE_START_TIME)) kept.startTime = info.startTime;
        if (fields.contains(ConferenceField.SCHEDULE_END_TIME)) kept.endTime = info.endTime;
        NativeBridge.deliver(callback, 0, "", null);
        for (ConferenceListener observer : observers) observer.onConferenceInfoChanged(kept, fields);
    }

    /** The scheduled rooms of the given statuses that the user owns or attends, count at a time from cursor. */
    public void fetchScheduledConferenceList(List<ConferenceStatus> statuses, String cursor, int count, Object callback) {
        List<ConferenceInfo> mine = new ArrayList<>();
        for (ConferenceInfo info : SCHEDULED.values()) {
            boolean attends = engine.selfUserId.equals(info.owner.userId) || ATTENDEES.get(info.owner.seatId).contains(engine.selfUserId);
            if (attends && statuses.contains(info.status)) mine.add(info);
        }
        ListQueryResult result = new ListQueryResult();
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        result.conferenceInfoList.addAll(mine.subList(Math.min(from, mine.size()), Math.min(from + count, mine.size())));
        if (from + count < mine.size()) result.cursor = String.valueOf(from + count);
        NativeBridge.deliver(callback, 0, "", result);
    }

    public void fetchAttendeeList(String roomId, String cursor, int count, Object callback) {
        List<String> ids = ATTENDEES.get(roomId);
        if (ids == null) {
            NativeBridge.deliver(callback, ErrorCode.ROOM_ID_NOT_EXIST.code, "room " + roomId + " is not scheduled", null);
            return;
        }
        AttendeeListResult result = new AttendeeListResult();
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        for (String id : ids.subList(Math.min(from, ids.size()), Math.min(from + count, ids.size()))) {
            result.attendeeList.add(TUIRoomEngineJni.user(id));
        }
        if (from + count < ids.size()) result.cursor = String.valueOf(from + count);
        result.totalAttendeeCount = ids.size();
        NativeBridge.deliver(callback, 0, "", result);
    }

    public void addAttendeesByAdmin(String roomId, List<String> userIds, Object callback) {
        changeAttendees(roomId, userIds, true, callback);
    }

    public void removeAttendeesByAdmin(String roomId, List<String> userIds, Object callback) {
        changeAttendees(roomId, userIds, false, callback);
    }

    private void changeAttendees(String roomId, List<String> userIds, boolean add, Object callback) {
        List<String> ids = ATTENDEES.get(roomId);
        if (ids == null) {
            NativeBridge.deliver(callback, ErrorCode.ROOM_ID_NOT_EXIST.code, "room " + roomId + " is not scheduled", null);
            return;
        }
        List<UserInfo2> changed = new ArrayList<>();
        for (String id : userIds) {
            if (add ? !ids.contains(id) && ids.add(id) : ids.remove(id)) changed.add(TUIRoomEngineJni.user(id));
        }
        NativeBridge.deliver(callback, 0, "", null);
        for (ConferenceListener observer : observers) {
            observer.onScheduleAttendeesUpdated(SCHEDULED.get(roomId), add ? new ArrayList<>() : changed, add ? changed : new ArrayList<>());
        }
    }
}
