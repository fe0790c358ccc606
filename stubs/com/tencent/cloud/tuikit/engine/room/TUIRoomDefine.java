// Stand-in for the room engine's definitions (com.tencent.cloud.tuikit.engine.room): the types the app uses.
package com.tencent.cloud.tuikit.engine.room;

public final class TUIRoomDefine {
    private TUIRoomDefine() {}

    /** A request between room members (take a seat, open a device...). */
    public static class Request {
        public String requestId = "";
        public String userId = "";
        public String userName = "";
        public String avatarUrl = "";
        public String content = "";
        public long timestamp;
    }

    /** A room's basic info. */
    public static class RoomInfo {
        public String roomId = "";
        public String ownerId = "";
        public String ownerName = "";
        public String ownerAvatarUrl = "";
        public String name = "";
        public boolean isMessageDisabled;
        public boolean isSeatEnabled;
        public boolean isKeepOwnerOnSeat;
        public int maxSeatCount;
        public app.util.SeatTakeMode seatMode;
        public long createTime;
    }

    /** One page of a room's users. */
    public static class UserInfoListResult {
        public long nextSequence;
        public java.util.List<app.util.UserInfo2> userInfoList = new java.util.ArrayList<>();
    }

    /** A local device that an admin opens or closes for a member, or that a member asks to open. */
    public enum MediaDevice {
        MICROPHONE,
        CAMERA,
        SCREEN_SHARING
    }
}
