/*
 * Stream kinds with integer codes 0 to 2, passed to startPlayStream.
 */
package app.util;

public enum StreamType {
    CAMERA_STREAM(0),
    SCREEN_STREAM(1),
    CAMERA_STREAM_LOW(2);
    public final int value;
    StreamType(int value) { this.value = value; }
}
