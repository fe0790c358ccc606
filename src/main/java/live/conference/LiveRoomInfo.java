/*
 * Mutable snapshot of a live room's settings, owner details, seats and statistics; it is delivered
 * through RoomInfoCallback and LiveRoomListener.
 */
package live.conference;

import app.util.SeatInfo2;

import app.util.SeatTakeMode;

import java.util.List;

public final class LiveRoomInfo {
    public String roomId;

    public SeatInfo2 creator;

    public String roomName;

    public String notice;

    public boolean takeSeatMode;

    /**
     * Defaults to FREE_TO_TAKE when not set, and is held separately from the boolean takeSeatMode.
     */
    public SeatTakeMode seatMode = SeatTakeMode.FREE_TO_TAKE;

    public boolean allowSeatAnyone;

    public boolean isMessageDisabled;

    /**
     * Declared as a raw List, so the element type is not checked at compile time and callers must
     * cast each seat.
     */
    public List seats;

    public boolean isPublished;

    public String coverUrl;

    public String backgroundUrl;

    public List<Integer> categoryList;

    public int activityStatus;

    public long startTime;

    public int duration;

    public String ownerName;

    public String ownerAvatarUrl;

    public String description;

    public int layoutTemplate;

    public String ownerId;

    public boolean isSeatEnabled;

    public boolean isKeepOwnerOnSeat;

    public int maxSeatCount;

    public long createTime;

    public int totalViewerCount;

    /**
     * Holds the engine-level RoomInfo object directly, next to the individual fields above.
     */
    public com.tencent.cloud.tuikit.engine.room.TUIRoomDefine.RoomInfo roomInfo;
}
