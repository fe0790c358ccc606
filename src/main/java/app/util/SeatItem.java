package app.util;

/**
 * Seat entry passed with onSeatListChanged; cameraState and microphoneState are null until set.
 */
public final class SeatItem {

    public boolean occupied;

    public String seatId;

    public String userId;

    public String userName;

    public String avatarUrl;

    public int seatIndex;

    public int column;

    public int left;

    public int row;

    public int top;

    public int right;

    public int bottom;

    public MediaOpenState cameraState;

    public MediaOpenState microphoneState;
}
