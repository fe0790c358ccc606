/*
 * Converts between the public call API types and the engine's types. toCallRequest builds the
 * engine's call parameters, including offline push info taken from the logged-in user, from the
 * public parameters. The other two methods turn engine media types and end reasons into the public
 * enums, reading the index tables in CallEnumSwitchMaps by ordinal, so the two classes must change
 * together.
 */
package io.trtc.tuikit.atomicxcore.impl.call;

import app.media.TrackSelectionPolicy;
import app.room.RoomId;

import io.trtc.tuikit.atomicxcore.api.call.CallEndReason;
import io.trtc.tuikit.atomicxcore.api.call.CallMediaType;
import io.trtc.tuikit.atomicxcore.api.login.LoginStore;
import io.trtc.tuikit.atomicxcore.api.login.UserProfile;

import app.call.CallParams;
import com.tencent.cloud.tuikit.engine.call.TUICallDefine;

public abstract class CallConverter {
    public static final CallParams toCallRequest(io.trtc.tuikit.atomicxcore.api.call.CallParams callParams) {
        CallParams callParams2 = new CallParams();
        // The default of 30 survives only when the input is null; otherwise it is overwritten by
        // the caller's timeout below.
        callParams2.timeout = 30;
        // A null input returns early, so the result then has no room ID and no offline push info.
        if (callParams == null) {
            return callParams2;
        }
        RoomId roomId = new RoomId();
        callParams2.roomId = roomId;
        roomId.strRoomId = callParams.getRoomId();
        // The caller's timeout is copied as is, with no check, so a value of 0 replaces the
        // default of 30.
        callParams2.timeout = callParams.getTimeout();
        callParams2.isEphemeralCall = callParams.isEphemeralCall();
        callParams2.chatGroupId = callParams.getChatGroupId();
        callParams2.userData = callParams.getUserData();
        TrackSelectionPolicy trackSelectionPolicy = new TrackSelectionPolicy();
        // Reads the current login user at the moment of conversion; it is null when no one is
        // logged in.
        UserProfile userProfile = (UserProfile) LoginStore.shared.getLoginState().getLoginUserInfo().getValue();
        // With no logged-in user, the push title is left null while the other push fields are
        // still filled in.
        trackSelectionPolicy.title = userProfile != null ? userProfile.getUserID() : null;
        trackSelectionPolicy.description = "You have a new call.";
        trackSelectionPolicy.iosSound = "phone_ringing.mp3";
        trackSelectionPolicy.androidSound = "phone_ringing";
        trackSelectionPolicy.huaweiCategory = "IM";
        trackSelectionPolicy.iosPushType = 2;
        callParams2.offlinePushInfo = trackSelectionPolicy;
        return callParams2;
    }

    public static final CallMediaType toCallMediaType(TUICallDefine.MediaType mediaKind) {
        // A null media type becomes -1, and any ordinal that the table leaves at 0 becomes 0; both
        // fall through to null. For example, ordinal 1 maps to 1 and gives Audio, and ordinal 2
        // maps to 2 and gives Video.
        int ordinal = mediaKind == null ? -1 : CallEnumSwitchMaps.mediaKindSwitchMap[mediaKind.ordinal()];
        if (ordinal == 1) {
            return CallMediaType.Audio;
        }
        if (ordinal == 2) {
            return CallMediaType.Video;
        }
        // Callers must handle null, because it is returned for a null input and for any media type
        // that has no entry in the table.
        return null;
    }

    public static final CallEndReason toCallEndReason(TUICallDefine.CallEndReason endCause) {
        // The table is not in ordinal order: for example, ordinal 5 maps to case 2 and gives
        // LineBusy, and ordinal 2 maps to case 3 and gives Reject. A null input gives -1 and
        // ordinal 0 gives 0, and both end in Unknown.
        switch (endCause == null ? -1 : CallEnumSwitchMaps.endCauseSwitchMap[endCause.ordinal()]) {
            case 1:
                return CallEndReason.Hangup;
            case 2:
                return CallEndReason.LineBusy;
            case 3:
                return CallEndReason.Reject;
            case 4:
                return CallEndReason.NoResponse;
            case 5:
                return CallEndReason.Offline;
            case 6:
                return CallEndReason.Canceled;
            case 7:
                return CallEndReason.OtherDeviceAccepted;
            case 8:
                return CallEndReason.OtherDeviceReject;
            case 9:
                return CallEndReason.EndByServer;
            default:
                return CallEndReason.Unknown;
        }
    }
}
