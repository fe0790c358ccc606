/*
 * Builds two lookup tables once, at class load, that turn an ordinal into a small case number
 * starting at 1; any slot not written stays 0. Each store sits in its own try so that a
 * NoSuchFieldError from one entry leaves the others filled.
 */
package io.trtc.tuikit.atomicxcore.impl.room;

public abstract class CallStatusSwitchMap {
    public static final int[] $SwitchMap$B6$y_2;
    public static final int[] ordinalSwitchMap;

    static {
        // Sized by the length of B6.y_2.values(), with ordinal 0 as case 1 and ordinal 1 as case
        // 2.
        int[] b6YMap = new int[B6.y_2.values().length];
        try {
            b6YMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            b6YMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$B6$y_2 = b6YMap;
        // Table for an enum represented by plain ordinals (11 values)
        int[] ordinalMap = new int[Y.c_2.c(11).length];
        // Ordinal 5 becomes case 1, 6 becomes 2, 1 becomes 3, and so on down to 10 as case 7;
        // ordinals 0, 3, 4 and 7 are never written and read as 0.
        try {
            ordinalMap[5] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[6] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[9] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[8] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[10] = 7;
        } catch (NoSuchFieldError e) {}
        ordinalSwitchMap = ordinalMap;
    }
}
