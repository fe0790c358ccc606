// Stand-in for the call engine's native side (com.tencent.cloud.tuikit.engine): an in-memory call service
// with no audio or video. It keeps the current call and the recent calls, answers the API methods the
// app calls through the bridge in field a, and tells the bridge's sinks of each change by event name.
// A remote party is not on this machine: receiveCall/remoteAccept/remoteReject/remoteHangup are where
// its actions come in.
package com.tencent.cloud.tuikit.engine.impl.call;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;
import com.tencent.cloud.tuikit.engine.common.NativeBridge;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TUICallEngineJni {
    private static final Map<TXCloudVideoView, Long> VIEWS = new WeakHashMap<>();
    private static TUICallEngineJni current;
    private static int nextCallId = 1;

    public final NativeBridge a = new NativeBridge(this::handle);

    private final ArrayList<TUICallDefine.CallRecords> records = new ArrayList<>();
    private String callId;
    private String callerId;
    private boolean incoming;
    private boolean connected;
    private long beginTime;
    private TUICallDefine.MediaType mediaType = TUICallDefine.MediaType.Unknown;
    private final LinkedHashSet<String> callees = new LinkedHashSet<>();
    private final TUICallDefine.CallObserverExtraInfo info = new TUICallDefine.CallObserverExtraInfo();
    public boolean microphoneOpened;
    public boolean cameraOpened;

    public TUICallEngineJni() {
        current = this;
    }

    /** A handle for a video view, as the native side keeps it. */
    public static long a(TXCloudVideoView view) {
        synchronized (VIEWS) {
            Long id = VIEWS.get(view);
            if (id == null) {
                id = (long) (VIEWS.size() + 1);
                VIEWS.put(view, id);
            }
            return id;
        }
    }

    /** A remote user calls calleeIds (this user among them). */
    public static void receiveCall(String fromUserId, List<String> calleeIds, TUICallDefine.MediaType type) {
        TUICallEngineJni engine = current;
        if (engine == null || engine.callId != null) return;
        engine.start(fromUserId, calleeIds, type, true);
        engine.a.emit("onCallReceived", engine.callId, fromUserId, new ArrayList<>(calleeIds), type, engine.info);
    }

    public static void remoteAccept(String userId) {
        TUICallEngineJni engine = current;
        if (engine == null || engine.callId == null) return;
        engine.a.emit("onUserJoin", userId);
        if (!engine.connected) engine.begin();
    }

    public static void remoteReject(String userId) {
        TUICallEngineJni engine = current;
        if (engine == null || engine.callId == null) return;
        engine.callees.remove(userId);
        engine.a.emit("onUserReject", userId);
        if (engine.callees.isEmpty() && !engine.connected) engine.notConnected(TUICallDefine.CallEndReason.Reject, userId);
    }

    public static void remoteHangup(String userId) {
        TUICallEngineJni engine = current;
        if (engine == null || engine.callId == null) return;
        boolean caller = userId.equals(engine.callerId);
        if (!engine.connected) {
            if (caller) engine.notConnected(TUICallDefine.CallEndReason.Canceled, userId);
            return;
        }
        engine.callees.remove(userId);
        engine.a.emit("onUserLeave", userId);
        if (caller || engine.callees.isEmpty()) engine.end(TUICallDefine.CallEndReason.Hangup, userId);
    }

    private Object handle(String method, JSONArray args) throws NativeBridge.ApiException {
        switch (method) {
            case "calls": {
                if (callId != null) throw new NativeBridge.ApiException(-6001, "a call is in progress");
                List<String> ids = strings(args.optJSONArray(1));
                if (ids.isEmpty()) throw new NativeBridge.ApiException(-1001, "userIdList is empty");
                // The params' timeout is not read in this stub, so an unanswered call keeps
                // ringing until it is accepted, rejected or hung up; the call engine ends such a
                // call as not connected once the timeout runs out.
                JSONObject params = args.optJSONObject(3);
                start("", ids, TUICallDefine.MediaType.fromValue(args.optInt(2)), false);
                info.chatGroupId = args.optString(0, "");
                if (params != null) {
                    JSONObject room = params.optJSONObject("room_id");
                    if (room != null) info.roomId = room.optString("str_room_id", "");
                    info.userData = params.optString("user_data", "");
                }
                for (String id : ids) a.emit("onUserInviting", id);
                return null;
            }
            case "join": {
                if (callId != null) throw new NativeBridge.ApiException(-6001, "a call is in progress");
                start("", new ArrayList<>(), TUICallDefine.MediaType.Audio, false);
                callId = args.optString(0, callId);
                begin();
                return null;
            }
            case "accept":
                if (callId == null || !incoming || connected) throw new NativeBridge.ApiException(-1, "no call to accept");
                begin();
                return null;
            case "reject":
                if (callId == null || !incoming || connected) throw new NativeBridge.ApiException(-1, "no call to reject");
                notConnected(TUICallDefine.CallEndReason.Reject, "");
                return null;
            case "hangup":
                if (callId == null) return null;
                if (connected) end(TUICallDefine.CallEndReason.Hangup, "");
                else notConnected(incoming ? TUICallDefine.CallEndReason.Reject : TUICallDefine.CallEndReason.Canceled, "");
                return null;
            case "inviteUser": {
                if (callId == null) throw new NativeBridge.ApiException(-1, "no call in progress");
                List<String> ids = strings(args.optJSONArray(0));
                for (String id : ids) {
                    callees.add(id);
                    a.emit("onUserInviting", id);
                }
                return ids;
            }
            case "queryRecentCalls":
                return new ArrayList<>(records);
            case "deleteRecordCalls": {
                List<String> ids = strings(args.optJSONArray(0));
                for (Iterator<TUICallDefine.CallRecords> it = records.iterator(); it.hasNext(); ) {
                    if (ids.contains(it.next().callId)) it.remove();
                }
                return ids;
            }
            case "openMicrophone":
                microphoneOpened = true;
                return null;
            case "closeMicrophone":
                microphoneOpened = false;
                return null;
            case "closeCamera":
                cameraOpened = false;
                return null;
            case "callExperimentalAPI": {
                JSONObject json;
                try {
                    json = new JSONObject(args.optString(0, "{}"));
                } catch (org.json.JSONException e) {
                    throw new NativeBridge.ApiException(-1001, "invalid parameter");
                }
                if ("openCamera".equals(json.optString("api"))) cameraOpened = true;
                return null;
            }
            default:
                return null;
        }
    }

    private void start(String caller, List<String> ids, TUICallDefine.MediaType type, boolean incoming) {
        callId = "call_" + (nextCallId++);
        callerId = caller;
        this.incoming = incoming;
        connected = false;
        mediaType = type;
        callees.clear();
        callees.addAll(ids);
        info.roomId = "";
        info.chatGroupId = "";
        info.userData = "";
    }

    private void begin() {
        connected = true;
        beginTime = System.currentTimeMillis();
        a.emit("onCallBegin", callId, mediaType, info);
    }

    private void end(TUICallDefine.CallEndReason reason, String userId) {
        long total = System.currentTimeMillis() - beginTime;
        String id = callId;
        record(total);
        a.emit("onCallEnd", id, mediaType, reason, userId, total, info);
    }

    private void notConnected(TUICallDefine.CallEndReason reason, String userId) {
        String id = callId;
        record(0);
        a.emit("onCallNotConnected", id, mediaType, reason, userId, info);
    }

    private void record(long total) {
        TUICallDefine.CallRecords record = new TUICallDefine.CallRecords();
        record.callId = callId;
        record.inviter = callerId;
        record.inviteList = new ArrayList<>(callees);
        record.mediaType = mediaType;
        record.beginTime = beginTime;
        record.totalTime = total;
        records.add(0, record);
        callId = null;
        connected = false;
        callees.clear();
    }

    private static List<String> strings(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        if (array == null) return list;
        for (int i = 0; i < array.length(); i++) list.add(array.optString(i));
        return list;
    }
}
