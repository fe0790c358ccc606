/*
 * Builds int tables, filled once when the class loads, that turn an enum constant's ordinal into a
 * small case number for a switch. An entry that is never set stays 0, which the readers in
 * CallConverter treat as no match. The engine-side tables use fixed ordinal positions, so any
 * reordering of those engine enums must be mirrored here and in the case numbers that
 * CallConverter switches on.
 */
package io.trtc.tuikit.atomicxcore.impl.call;

import app.enums.EnumOrdinals;

import com.tencent.cloud.tuikit.engine.call.TUICallDefine;

import io.trtc.tuikit.atomicxcore.api.call.CallMediaType;

/**
 * 方便 when 表达式处理枚举类型
 */
public abstract class CallEnumSwitchMaps {
    public static final int[] $SwitchMap$io$trtc$tuikit$atomicxcore$api$call$CallMediaType;
    /**
     * Indexed by the engine media type's ordinal: ordinal 1 gives 1 and ordinal 2 gives 2, and
     * ordinal 0 stays 0.
     */
    public static final int[] mediaKindSwitchMap;
    public static final int[] statusSwitchMap;
    public static final int[] endCauseSwitchMap;

    static {
        int[] iArr0 = new int[CallMediaType.values().length];
        try {
            // Each lookup sits in its own try block, so a constant missing at run time leaves only
            // its own slot at 0 and the remaining entries are still filled.
            iArr0[CallMediaType.Audio.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr0[CallMediaType.Video.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$io$trtc$tuikit$atomicxcore$api$call$CallMediaType = iArr0;
        int[] iArr1 = new int[TUICallDefine.MediaType.values().length];
        try {
            iArr1[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr1[2] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        mediaKindSwitchMap = iArr1;
        // The table's length comes from EnumOrdinals.values(4), and its slots 0 to 3 are set to 1
        // to 4 in order.
        int[] iArr = new int[EnumOrdinals.values(4).length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        statusSwitchMap = iArr;
        // Indexed by the engine end-reason ordinal; slots 1 to 9 are set, and slot 0 stays 0 so
        // that CallConverter returns Unknown for it.
        int[] iArr3 = new int[TUICallDefine.CallEndReason.values().length];
        try {
            iArr3[1] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Ordinal 5 is mapped to case 2, out of sequence with its neighbours; CallConverter
            // relies on this pairing, so the two must stay in step.
            iArr3[5] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr3[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr3[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr3[4] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr3[6] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr3[7] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr3[8] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr3[9] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        endCauseSwitchMap = iArr3;
    }
}
