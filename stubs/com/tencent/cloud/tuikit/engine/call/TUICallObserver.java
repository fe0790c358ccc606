// Stand-in for the call engine's observer (com.tencent.cloud.tuikit.engine.call): every event is a no-op by default.
package com.tencent.cloud.tuikit.engine.call;

import com.tencent.trtc.TRTCCloudDef;

import java.util.List;
import java.util.Map;

/**
 * Each callback has an empty body, so a subclass overrides only the events it handles and the
 * others are dropped.
 */
public abstract class TUICallObserver {
    public void onError(int code, String message) {}

    public void onCallReceived(String callId, String callerId, List<String> calleeIdList, TUICallDefine.MediaType mediaType, TUICallDefine.CallObserverExtraInfo info) {}

    public void onCallBegin(String callId, TUICallDefine.MediaType mediaType, TUICallDefine.CallObserverExtraInfo info) {}

    public void onCallEnd(String callId, TUICallDefine.MediaType mediaType, TUICallDefine.CallEndReason reason, String userId, long totalTime, TUICallDefine.CallObserverExtraInfo info) {}

    public void onCallNotConnected(String callId, TUICallDefine.MediaType mediaType, TUICallDefine.CallEndReason reason, String userId, TUICallDefine.CallObserverExtraInfo info) {}

    public void onCallMediaTypeChanged(TUICallDefine.MediaType oldMediaType, TUICallDefine.MediaType newMediaType) {}

    public void onUserReject(String userId) {}

    public void onUserNoResponse(String userId) {}

    public void onUserLineBusy(String userId) {}

    public void onUserInviting(String userId) {}

    public void onUserJoin(String userId) {}

    public void onUserLeave(String userId) {}

    public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {}

    public void onUserAudioAvailable(String userId, boolean isAudioAvailable) {}

    public void onUserVoiceVolumeChanged(Map<String, Integer> volumeMap) {}

    public void onUserNetworkQualityChanged(List<TRTCCloudDef.TRTCQuality> qualityList) {}

    public void onKickedOffline() {}

    public void onUserSigExpired() {}
}
