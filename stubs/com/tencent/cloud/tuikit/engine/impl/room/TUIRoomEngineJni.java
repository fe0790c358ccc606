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
    private final Cloud cloud = new Cloud();

    public TUIRoomEngineJni() {
        synchronized (TUIRoomEngineJni.class) {
            a = nextHandle++;
        }
        b = new NativeBridge(this::handle);
        INSTANCES.put(a, this);
    }

    private Object handle(String method, JSONArray args) {
        return null;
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
    }

    public static class RequestCallback {
    }

    /** Seat occupants by seat index. */
    public final java.util.HashMap<Integer, String> seats = new java.util.HashMap<>();

    private static TUIRoomEngineJni byHandle(long handle) {
        return INSTANCES.get(handle);
    }

    private static final java.util.HashMap<Long, TUIRoomEngineJni> INSTANCES = new java.util.HashMap<>();

    /** Removes userId from seatIndex, or from whatever seat the user holds when seatIndex is -1. */
    public static void nativeKickUserOffSeatByAdmin(long handle, int seatIndex, String userId, String extra, ActionCallback callback) {
        TUIRoomEngineJni engine = byHandle(handle);
        if (engine == null) return;
        engine.seats.entrySet().removeIf(e -> e.getValue().equals(userId) && (seatIndex == -1 || e.getKey() == seatIndex));
    }

    /** Puts userId on seatIndex when it is free. */
    public static void nativeTakeUserOnSeatByAdmin(long handle, int seatIndex, String userId, int timeout, String extra, RequestCallback callback) {
        TUIRoomEngineJni engine = byHandle(handle);
        if (engine == null) return;
        engine.seats.putIfAbsent(seatIndex, userId);
    }

    /** Streams being played, by user id; nothing is decoded. */
    public final java.util.HashMap<String, Object> playingViews = new java.util.HashMap<>();

    public void startPlayStream(String userId, int streamType, Object view) {
        playingViews.put(userId + "#" + streamType, view);
    }

    /** Extensions (live list, conference list, invitation, ...): none is loaded in this stand-in. */
    public Object y() {
        return null;
    }

    public Object s() {
        return null;
    }

    public Object r() {
        return null;
    }

    public Object x() {
        return null;
    }

    public Object w() {
        return null;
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
    }

    public void closeLocalMicrophone() {
        microphoneOpened = false;
    }

    public void openLocalCamera(boolean isFront, int quality, Object callback) {
        cameraOpened = true;
        frontCamera = isFront;
        videoQuality = quality;
        NativeBridge.deliver(callback, 0, "", null);
    }

    public void closeLocalCamera() {
        cameraOpened = false;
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

        public AudioEffectManager getAudioEffectManager() {
            return audioEffectManager;
        }

        public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
            mirrorType = params.mirrorType;
        }
    }

    public static final class AudioEffectManager {
        public int voiceCaptureVolume = 100;

        public void setVoiceCaptureVolume(int volume) {
            voiceCaptureVolume = volume;
        }
    }
}
