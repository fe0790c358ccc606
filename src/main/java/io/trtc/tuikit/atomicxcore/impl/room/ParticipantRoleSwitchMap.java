/*
 * Maps ParticipantRole constants to case numbers through their ordinal(): ADMIN becomes 1,
 * GENERAL_USER becomes 2 and any other role becomes 0. The same initialiser also fills a table
 * sized by MediaType.values(). Every write there is guarded by its own NoSuchFieldError catch.
 */
package io.trtc.tuikit.atomicxcore.impl.room;

import io.trtc.tuikit.atomicxcore.api.room.ParticipantRole;

public abstract class ParticipantRoleSwitchMap {
    public static final int[] $SwitchMap$io$trtc$tuikit$atomicxcore$api$room$ParticipantRole;

    static {
        int[] roleMap = new int[ParticipantRole.values().length];
        try {
            roleMap[ParticipantRole.ADMIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            roleMap[ParticipantRole.GENERAL_USER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$trtc$tuikit$atomicxcore$api$room$ParticipantRole = roleMap;
        // This table is filled but never stored in a field
        int[] mediaTypeMap = new int[MediaType.values().length];
        try {
            // Fixed indexes 0, 1 and 2 receive cases 1, 2 and 3.
            mediaTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MediaType mediaType = MediaType.AUDIO;
            mediaTypeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MediaType mediaType = MediaType.AUDIO;
            mediaTypeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
