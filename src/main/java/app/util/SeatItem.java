package app.util;

/**
 * Seat entry passed with onSeatListChanged; the device states are null until set.
 */
public final class SeatItem {

    public boolean locked;

    public String roomId;

    public String userId;

    public String userName;

    public String avatarUrl;

    public String userMetadata;

    public int seatIndex;

    public int x;

    public int y;

    public int width;

    public int height;

    public int zorder;

    public int borderRadius;

    public int userSuspendStatus;

    public MediaOpenState userCameraStatus;

    public MediaOpenState userMicrophoneStatus;
}
