/*
 * Ways to forward messages, either one by one or merged into one, each with an integer code
 * exposed through getValue.
 */
package io.trtc.tuikit.atomicxcore.api.message;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageForwardType {
    SEPARATE(0),
    MERGED(1);

    private static final EnumEntries<MessageForwardType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    MessageForwardType(int value) {
        this.value = value;
    }

    /**
     * The codes match the ordinals here, so SEPARATE gives 0 and MERGED gives 1, but callers
     * should read getValue rather than rely on ordinal().
     */
    public final int getValue() {
        return value;
    }

    public static EnumEntries<MessageForwardType> getEntries() {
        return $ENTRIES;
    }
}
