/*
 * Maps ordinals 0 and 1 of v6.i_2 to cases 1 and 2 once, at class load. A NoSuchFieldError on
 * either write is caught, so the other write still lands.
 */
package io.trtc.tuikit.atomicxcore.impl.room;

public abstract class ParticipantStateSwitchMap {
    public static final int[] $SwitchMap$v6$i_2;

    static {
        int[] v6IMap = new int[v6.i_2.values().length];
        try {
            v6IMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            v6IMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$v6$i_2 = v6IMap;
    }
}
