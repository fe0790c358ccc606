// Stand-in for the call engine's definitions (com.tencent.cloud.tuikit.engine.call): the types its events carry.
package com.tencent.cloud.tuikit.engine.call;

/**
 * Media types with their numbers (fromValue gives Unknown for an unmatched number), end reasons,
 * and the plain fields of call-event extras and recent-calls entries.
 */
public final class TUICallDefine {
    private TUICallDefine() {}

    public enum MediaType {
        Unknown(0), Audio(1), Video(2);

        public final int value;

        MediaType(int value) {
            this.value = value;
        }

        public static MediaType fromValue(int value) {
            for (MediaType type : values()) if (type.value == value) return type;
            return Unknown;
        }
    }

    public enum CallEndReason {
        Unknown, Hangup, Reject, NoResponse, Offline, LineBusy, Canceled, OtherDeviceAccepted, OtherDeviceReject, EndByServer
    }

    /** Extra information that comes with a call event. */
    public static class CallObserverExtraInfo {
        public String roomId = "";
        public String chatGroupId = "";
        public String userData = "";

        @Override
        public String toString() {
            return "{roomId=" + roomId + ", chatGroupId=" + chatGroupId + ", userData=" + userData + "}";
        }
    }

    /** One entry of the recent-calls list. */
    public static class CallRecords {
        public String callId = "";
        public String inviter = "";
        public java.util.List<String> inviteList = new java.util.ArrayList<>();
        public MediaType mediaType = MediaType.Unknown;
        public long beginTime;
        public long totalTime;
    }
}
