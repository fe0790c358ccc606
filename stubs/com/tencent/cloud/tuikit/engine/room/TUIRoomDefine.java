// Stand-in for the room engine's definitions (com.tencent.cloud.tuikit.engine.room): the types the app uses.
package com.tencent.cloud.tuikit.engine.room;

public final class TUIRoomDefine {
    private TUIRoomDefine() {}

    /** A request between room members (take a seat, open a device...). */
    public static class Request {
        public String requestId = "";
        public String userId = "";
        public String content = "";
        public long timestamp;
    }
}
