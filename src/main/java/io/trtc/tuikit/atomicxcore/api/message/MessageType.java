/*
 * Content types a message can have, each with an integer code; UNKNOWN has code 0 and MERGED has
 * the highest code, 9.
 */
package io.trtc.tuikit.atomicxcore.api.message;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageType {
    UNKNOWN(0),
    TEXT(1),
    IMAGE(2),
    VIDEO(3),
    SOUND(4),
    FILE(5),
    FACE(6),
    SYSTEM(7),
    CUSTOM(8),
    MERGED(9);

    private static final EnumEntries<MessageType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    MessageType(int value) {
        this.value = value;
    }

    /**
     * Returns the constructor code, which here equals the ordinal; for example, CUSTOM returns 8,
     * and adding a constant anywhere but last would shift ordinals but not codes.
     */
    public final int getValue() {
        return value;
    }

    public static EnumEntries<MessageType> getEntries() {
        return $ENTRIES;
    }
}
