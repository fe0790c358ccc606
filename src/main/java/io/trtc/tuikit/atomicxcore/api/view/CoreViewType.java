/*
 * The two kinds of core view, one for playing a stream and one for pushing one; getEntries lists
 * them in that order.
 */
package io.trtc.tuikit.atomicxcore.api.view;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CoreViewType {
    PLAY_VIEW,
    PUSH_VIEW;

    private static final EnumEntries<CoreViewType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CoreViewType> getEntries() {
        return $ENTRIES;
    }
}
