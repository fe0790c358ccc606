/*
 * Table built once at class load that maps each Lifecycle.Event ordinal to a branch number for a
 * switch.
 */
package app.comment;

import androidx.lifecycle.Lifecycle;

/**
 * Branch indices for switching over {@link Lifecycle.Event} values.
 */
public abstract class LifecycleStateMap {

    public static final int[] EVENT_SWITCH_MAP;

    static {
        // Every event gets a slot: ON_PAUSE gets 1, ON_STOP 2 and ON_RESUME 3, every other event
        // keeps 0, and a missing constant is skipped instead of failing class load.
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        EVENT_SWITCH_MAP = map;
    }

}
