/*
 * Video quality presets carrying integer codes 1 through 4, in declared order.
 */
package app.util;

public enum VideoQuality2 {
    Q_360P(1),
    Q_540P(2),
    Q_720P(3),
    Q_1080P(4);
    public final int value;
    VideoQuality2(int value) { this.value = value; }
}
