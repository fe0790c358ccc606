/*
 * Mutable seat record with public fields. Every field starts at an empty default (0, false or
 * null), except takeMode, which starts at FREE_TO_TAKE, and the constant version.
 */
package app.util;

public final class SeatInfo2 {

    public int index = 0;

    public boolean locked = false;

    public String lockReason = null;

    public String userId = null;

    public String userName = null;

    public String avatarUrl = null;

    public String extra = null;

    public long timestamp = 0;
    public boolean muted = false;
    public boolean cameraEnabled = false;
    public boolean microphoneEnabled = false;
    public boolean screenEnabled = false;
    public String seatId = null;
    public SeatTakeMode takeMode = SeatTakeMode.FREE_TO_TAKE;
    public boolean occupied = false;
    public boolean allMicrophoneDisabled = false;
    public boolean allCameraDisabled = false;
    public boolean allScreenShareDisabled = false;
    public boolean allMessageDisabled = false;
    /**
     * Final and initialised here, so every instance reports version 1.
     */
    public final int version = 1;
}
