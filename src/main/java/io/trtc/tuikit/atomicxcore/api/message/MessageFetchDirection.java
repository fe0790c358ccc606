/*
 * Directions for fetching messages, each carrying an integer code that is passed on in place of
 * the ordinal.
 */
package io.trtc.tuikit.atomicxcore.api.message;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageFetchDirection {
    OLDER(1),
    NEWER(2),
    BOTH(3);

    private static final EnumEntries<MessageFetchDirection> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    MessageFetchDirection(int value) {
        this.value = value;
    }

    /**
     * Returns the code given to the constructor, which is the ordinal plus one here; for example,
     * NEWER has ordinal 1 and returns 2.
     */
    public final int getValue() {
        return value;
    }

    public static EnumEntries<MessageFetchDirection> getEntries() {
        return $ENTRIES;
    }
}
