package app.call;

import app.media.TrackSelectionPolicy;
import app.room.RoomId;

/**
 * A call request as the call engine takes it.
 */
public final class CallParams {
    public RoomId roomId;
    public int timeout;
    public boolean isEphemeralCall;
    public String chatGroupId;
    public String userData;
    public TrackSelectionPolicy offlinePushInfo;
}
