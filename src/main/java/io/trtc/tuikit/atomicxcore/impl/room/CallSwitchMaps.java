/*
 * Fills nine int tables in the static initialiser, once, when the class loads. Each table is
 * indexed by an ordinal and holds case numbers counting up from 1 in the order the entries are
 * written, and every ordinal that is not written reads as 0. The DeviceType and
 * CallRejectionReason tables are indexed through ordinal(), so they follow those constants
 * wherever they are declared. The other tables write to fixed indexes. Every write has its own
 * NoSuchFieldError catch, so one missing constant skips only that entry and does not stop the
 * class from loading.
 */
package io.trtc.tuikit.atomicxcore.impl.room;

import io.trtc.tuikit.atomicxcore.api.device.DeviceType;
import io.trtc.tuikit.atomicxcore.api.room.CallRejectionReason;

public abstract class CallSwitchMaps {
    public static final int[] ordinalSwitchMap;
    public static final int[] $SwitchMap$B6$l;
    public static final int[] $SwitchMap$io$trtc$tuikit$atomicxcore$api$device$DeviceType;
    public static final int[] $SwitchMap$B6$h_2;
    public static final int[] $SwitchMap$v6$c_2;
    public static final int[] $SwitchMap$v6$e_2;
    public static final int[] $SwitchMap$v6$l;
    public static final int[] $SwitchMap$io$trtc$tuikit$atomicxcore$api$room$CallRejectionReason;
    public static final int[] $SwitchMap$v6$g_2;

    static {
        // Table for an enum represented by plain ordinals (11 values)
        int[] ordinalMap = new int[Y.c_2.c(11).length];
        // Ordinals 1, 5, 2, 6 and 7 become cases 1 to 5 in that order, and every other slot stays
        // 0.
        try {
            ordinalMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[5] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[6] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[7] = 5;
        } catch (NoSuchFieldError e) {}
        ordinalSwitchMap = ordinalMap;
        // Ordinals 0, 1 and 2 of B6.l map straight to cases 1, 2 and 3.
        int[] b6LMap = new int[B6.l.values().length];
        try {
            b6LMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            b6LMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            b6LMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$B6$l = b6LMap;
        // Because the index comes from ordinal(), MICROPHONE stays case 1, CAMERA case 2 and
        // SCREEN_SHARE case 3 even if DeviceType is reordered. Any other device type reads 0.
        int[] deviceTypeMap = new int[DeviceType.values().length];
        try {
            deviceTypeMap[DeviceType.MICROPHONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            deviceTypeMap[DeviceType.CAMERA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            deviceTypeMap[DeviceType.SCREEN_SHARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$trtc$tuikit$atomicxcore$api$device$DeviceType = deviceTypeMap;
        // Ordinals 0 to 5 map to cases 1 to 6, each one higher than its ordinal.
        int[] b6HMap = new int[B6.h_2.values().length];
        try {
            b6HMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            b6HMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            b6HMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            b6HMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            b6HMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            b6HMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$B6$h_2 = b6HMap;
        // Ordinals 0, 1 and 2 of v6.c_2 become cases 1, 2 and 3.
        int[] v6CMap = new int[v6.c_2.values().length];
        try {
            v6CMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            v6CMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            v6CMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$v6$c_2 = v6CMap;
        // Ordinals 0 and 3 are skipped: ordinal 1 is case 1, ordinal 2 is case 2 and ordinal 4 is
        // case 3.
        int[] v6EMap = new int[v6.e_2.values().length];
        try {
            v6EMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            v6EMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            v6EMap[4] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$v6$e_2 = v6EMap;
        // Only ordinal 2 gets a case, and it is case 1; every other slot of this table stays 0.
        int[] v6LMap = new int[v6.l.values().length];
        try {
            v6LMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$v6$l = v6LMap;
        // REJECTED is case 1 and IN_OTHER_ROOM is case 2, both keyed by ordinal(); any other
        // rejection reason reads 0.
        int[] rejectionReasonMap = new int[CallRejectionReason.values().length];
        try {
            rejectionReasonMap[CallRejectionReason.REJECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            rejectionReasonMap[CallRejectionReason.IN_OTHER_ROOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$trtc$tuikit$atomicxcore$api$room$CallRejectionReason = rejectionReasonMap;
        // Ordinals 0 and 1 of v6.g_2 map to cases 1 and 2.
        int[] v6GMap = new int[v6.g_2.values().length];
        try {
            v6GMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            v6GMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$v6$g_2 = v6GMap;
    }
}
