/*
 * Device kinds, each carrying a fixed integer code from 1 to 3.
 */
package app.util;

public enum DeviceType2 {
    MICROPHONE(1),
    CAMERA(2),
    SCREEN_SHARING(3);
    public final int value;
    DeviceType2(int value) { this.value = value; }
}
