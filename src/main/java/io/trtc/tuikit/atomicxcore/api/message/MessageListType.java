/*
 * Kinds of message list, each with a fixed integer code; getEntries returns the constants in
 * declaration order.
 */
package io.trtc.tuikit.atomicxcore.api.message;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageListType {
    HISTORY(0),
    PINNED(1),
    REPLIED(2),
    MERGED(3);

    private static final EnumEntries<MessageListType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    MessageListType(int value) {
        this.value = value;
    }

    /**
     * Returns the constructor code; for example, REPLIED returns 2, which equals its ordinal
     * because the codes run 0 to 3 without gaps.
     */
    public final int getValue() {
        return value;
    }

    public static EnumEntries<MessageListType> getEntries() {
        return $ENTRIES;
    }
}
