/*
 * Kinds of media file a message can carry, from image sizes through video, sound and plain files,
 * each tagged with an integer code.
 */
package io.trtc.tuikit.atomicxcore.api.message;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessageMediaFileType {
    THUMB_IMAGE(0),
    LARGE_IMAGE(1),
    ORIGINAL_IMAGE(2),
    VIDEO_SNAPSHOT(3),
    VIDEO(4),
    SOUND(5),
    FILE(6);

    private static final EnumEntries<MessageMediaFileType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    MessageMediaFileType(int value) {
        this.value = value;
    }

    /**
     * Returns the constructor code, from 0 for THUMB_IMAGE up to 6 for FILE; for example, VIDEO
     * returns 4.
     */
    public final int getValue() {
        return value;
    }

    public static EnumEntries<MessageMediaFileType> getEntries() {
        return $ENTRIES;
    }
}
