package live.conference;

import B6.SeatInfo2;

import B6.SeatTakeMode;

import java.util.List;

public final class LiveRoomInfo {
    public String roomId;

    public SeatInfo2 creator;

    public String name;

    public String notice;

    public boolean takeSeatMode;

    /**
     * Starts as FREE_TO_TAKE rather than null. The separate takeSeatMode boolean is not derived
     * from it.
     */
    public SeatTakeMode seatMode = SeatTakeMode.FREE_TO_TAKE;

    public boolean allowSeatAnyone;

    public boolean disableMessage;

    /**
     * This is a raw List with no element type, so readers must cast each entry.
     */
    public List seats;

    public boolean publish;

    public String coverUrl;

    public String backgroundUrl;

    public int category;

    public int activityStatus;

    public long startTime;

    public int duration;

    public String ownerName;

    public String ownerAvatarUrl;

    public String description;

    public int seatLayoutTemplateId;
}
