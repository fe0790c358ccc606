/*
 * Lifecycle states of a message, from creation through sending to recall, deletion, local import
 * or violation, each with an integer code.
 */
package io.trtc.tuikit.atomicxcore.api.message;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageStatus {
    INIT(0),
    SENDING(1),
    SEND_SUCCESS(2),
    SEND_FAIL(3),
    RECALLED(4),
    DELETED(5),
    LOCAL_IMPORTED(6),
    VIOLATION(7);

    private static final EnumEntries<MessageStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    MessageStatus(int value) {
        this.value = value;
    }

    /**
     * Returns the constructor code; the codes run 0 to 7 in declaration order, so SEND_FAIL
     * returns 3, and a new constant needs a code that is not already taken.
     */
    public final int getValue() {
        return value;
    }

    public static EnumEntries<MessageStatus> getEntries() {
        return $ENTRIES;
    }
}
