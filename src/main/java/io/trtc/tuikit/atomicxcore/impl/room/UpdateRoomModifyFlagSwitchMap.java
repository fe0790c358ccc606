/*
 * Maps UpdateRoomOptions.ModifyFlag constants to case numbers through ordinal(): ROOM_NAME becomes
 * 1, PASSWORD becomes 2 and any other flag reads 0. The table is built once when the class loads,
 * and each write has its own NoSuchFieldError catch.
 */
package io.trtc.tuikit.atomicxcore.impl.room;

import io.trtc.tuikit.atomicxcore.api.room.UpdateRoomOptions;

public abstract class UpdateRoomModifyFlagSwitchMap {
    public static final int[] $SwitchMap$io$trtc$tuikit$atomicxcore$api$room$UpdateRoomOptions$ModifyFlag;

    static {
        int[] modifyFlagMap = new int[UpdateRoomOptions.ModifyFlag.values().length];
        try {
            modifyFlagMap[UpdateRoomOptions.ModifyFlag.ROOM_NAME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modifyFlagMap[UpdateRoomOptions.ModifyFlag.PASSWORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$trtc$tuikit$atomicxcore$api$room$UpdateRoomOptions$ModifyFlag = modifyFlagMap;
    }
}
