// Stand-in for the room engine's cross-room connection extension (com.tencent.cloud.tuikit.engine.extension):
// no server. Only its user type is here: the project's seat converters build it; no connection is made.
package com.tencent.cloud.tuikit.engine.extension;

public abstract class TUILiveConnectionManager {
    /** A user of a connected live room. */
    public static class ConnectionUser {
        public String roomId;
        public String userId;
        public String userName;
        public String avatarUrl;
        public long joinConnectionTime;
    }
}
