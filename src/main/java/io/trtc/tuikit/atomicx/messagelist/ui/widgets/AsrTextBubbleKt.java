/*
 * Draws a text bubble for one message. It resolves defaults for the modifier, the expanded flag
 * and five callbacks, then hands them to AuxiliaryTextBubble_05tvjtU with fixed padding, the float
 * 10, and a content lambda that shows asrText in the theme's primary text color. Whether it draws
 * or skips, it then attaches an AsrTextBubbleContent with id 0 so the same call can be repeated
 * through recomposeAsrTextBubble. The five empty callbacks at the end only return Unit.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.widgets;

import V.g4_2;

import Z.T;
import Z.k;
import Z.t0_2;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme;
import io.trtc.tuikit.atomicx.basecomponent.theme.ThemeState;
import io.trtc.tuikit.atomicx.basecomponent.theme.ThemeStateKt;
import io.trtc.tuikit.atomicx.contactlist.viewmodels.ContactListActionSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l0.o_2;

public final class AsrTextBubbleKt {
    /**
     * Bit n of i2 marks parameter n as defaulted, in declaration order: 1 modifier, 2 isMine, 4
     * isPending, 8 asrText, 16 isExpanded, then 32 through 512 for the five callbacks. Only the
     * modifier, isExpanded and the callbacks get replacement values; for isMine, isPending and
     * asrText the bit only sets flags.
     */
    public static final void AsrTextBubble(Modifier modifier, final boolean isMine, final boolean isPending, final String asrText, boolean isExpanded, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, Composer composer, final int i, final int i2) {
        Function0<Unit> function06;
        Function0<Unit> function07;
        Function0<Unit> function08;
        boolean z;
        Function0<Unit> function09;
        Function0<Unit> function010;
        Modifier modifier2;
        Modifier modifier3;
        int i3;
        boolean z2;
        Function0<Unit> function011;
        Function0<Unit> function012;
        Function0<Unit> function013;
        Function0<Unit> function014;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.b0(105460762);
        // i3 collects a 3-bit slot per parameter, starting at bit 1 for the modifier and moving up
        // three bits for each parameter after it. A defaulted parameter sets its slot to 6, and a
        // slot the caller already set in i keeps i's bits. Otherwise the slot becomes 4 or 2
        // depending on the check result. For example, a defaulted isMine adds 48, and a
        // non-defaulted isMine whose check returns true adds 32.
        int i4 = i2 & 1;
        if (i4 != 0) {
            i3 = i | 6;
            modifier2 = modifier;
        } else if ((i & 6) == 0) {
            if (composerImpl.h(modifier)) {
                i3 = 4;
            } else {
                i3 = 2;
            }
            i3 |= i;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            if (composerImpl.i(isMine)) {
                z2 = true;
            } else {
                z2 = false;
            }
            if (z2) {
                i3 |= 32;
            } else {
                i3 |= 16;
            }
        }
        if ((i2 & 4) != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            if (composerImpl.i(isPending)) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                i3 |= 256;
            } else {
                i3 |= 128;
            }
        }
        if ((i2 & 8) != 0) {
            i3 |= 3072;
        } else if ((i & 3072) == 0) {
            i3 |= composerImpl.h(asrText) ? 2048 : 1024;
        }
        int i5 = i2 & 16;
        boolean z3 = isExpanded;
        if (i5 != 0) {
            i3 |= 24576;
        } else {
            z3 = isExpanded;
            if ((i & 24576) == 0) {
                int i6;
                if (composerImpl.i(isExpanded)) {
                    z3 = isExpanded;
                    i6 = 16384;
                } else {
                    z3 = isExpanded;
                    i6 = 8192;
                }
                i3 |= i6;
            }
        }
        if ((i2 & 32) != 0) {
            i3 |= 196608;
            function06 = function0;
        } else {
            function06 = function0;
            if ((i & 196608) == 0) {
                i3 |= composerImpl.j(function06) ? 131072 : 65536;
            }
        }
        if ((i2 & 64) != 0) {
            i3 |= 1572864;
            function07 = function02;
        } else {
            function07 = function02;
            if ((i & 1572864) == 0) {
                i3 |= composerImpl.j(function07) ? 1048576 : 524288;
            }
        }
        if ((i2 & 128) != 0) {
            i3 |= 12582912;
            function08 = function03;
        } else {
            function08 = function03;
            if ((i & 12582912) == 0) {
                i3 |= composerImpl.j(function08) ? 8388608 : 4194304;
            }
        }
        if ((i2 & 256) != 0) {
            i3 |= 100663296;
        } else if ((i & 100663296) == 0) {
            i3 |= composerImpl.j(function04) ? 67108864 : 33554432;
        }
        if ((i2 & 512) != 0) {
            i3 |= 805306368;
            function09 = function05;
        } else {
            function09 = function05;
            if ((i & 805306368) == 0) {
                i3 |= composerImpl.j(function09) ? 536870912 : 268435456;
            }
        }
        // Skip only when no parameter changed and the composer allows skipping.
        if ((306783379 & i3) != 306783378 || !composerImpl.D()) {
            // Defaults are applied only on this branch: an absent modifier becomes o_2.b and an
            // absent isExpanded becomes false.
            Modifier modifier4 = i4 != 0 ? o_2.b : modifier2;
            if (i5 != 0) {
                z3 = false;
            }
            T emptyComposerKey = k.a;
            // Each defaulted callback gets a ContactListActionSupplier with its own id, from 3 for
            // the first callback to 7 for the fifth. The object returned by N is used as is unless
            // it equals k.a; in that case a new supplier is built and handed to k0 first.
            if ((i2 & 32) != 0) {
                composerImpl.Z(-385786573);
                Object N2 = composerImpl.N();
                if (N2 == emptyComposerKey) {
                    N2 = new ContactListActionSupplier(3);
                    composerImpl.k0(N2);
                }
                function010 = (Function0) N2;
                composerImpl.q(false);
            } else {
                function010 = function06;
            }
            if ((i2 & 64) != 0) {
                composerImpl.Z(-385785421);
                Object N3 = composerImpl.N();
                if (N3 == emptyComposerKey) {
                    N3 = new ContactListActionSupplier(4);
                    composerImpl.k0(N3);
                }
                function011 = (Function0) N3;
                composerImpl.q(false);
            } else {
                function011 = function07;
            }
            if ((i2 & 128) != 0) {
                composerImpl.Z(-385784493);
                Object N4 = composerImpl.N();
                if (N4 == emptyComposerKey) {
                    N4 = new ContactListActionSupplier(5);
                    composerImpl.k0(N4);
                }
                function012 = (Function0) N4;
                composerImpl.q(false);
            } else {
                function012 = function08;
            }
            if ((i2 & 256) != 0) {
                composerImpl.Z(-385783469);
                Object N5 = composerImpl.N();
                if (N5 == emptyComposerKey) {
                    N5 = new ContactListActionSupplier(6);
                    composerImpl.k0(N5);
                }
                function013 = (Function0) N5;
                composerImpl.q(false);
            } else {
                function013 = function04;
            }
            if ((i2 & 512) != 0) {
                composerImpl.Z(-385782541);
                Object N6 = composerImpl.N();
                if (N6 == emptyComposerKey) {
                    N6 = new ContactListActionSupplier(7);
                    composerImpl.k0(N6);
                }
                function014 = (Function0) N6;
                composerImpl.q(false);
            } else {
                function014 = function09;
            }
            // The ColorScheme comes from the ThemeState returned for ThemeStateKt.getLocalTheme().
            // The content lambda captures it and uses only its primary text color.
            final ColorScheme bubbleColors = ((ThemeState) composerImpl.l(ThemeStateKt.getLocalTheme())).getColors(composerImpl, 0);
            // Padding is 12 at start and end and 8 at top and bottom.
            PaddingValuesImpl paddingValuesImpl = new PaddingValuesImpl(12, 8, 12, 8);
            // The callee takes the float 10 and the padding where this method has asrText, so its
            // flag slots are rebuilt from i3. The modifier, isMine and isPending keep slots 0 to
            // 2. isExpanded moves from slot 4 down to slot 3 through i3 >> 3 with mask 7168.
            // 221184 fills slots 4 and 5 with 6 for the two constants. The callbacks move up one
            // slot through i7, and the fifth spills from bits 28–30 into the second int through
            // (i3 >> 27) & 14, where 48 fills the slot after it.
            int i7 = i3 << 3;
            AuxiliaryTextBubbleKt.AuxiliaryTextBubble_05tvjtU(modifier4, isMine, isPending, z3, 10, paddingValuesImpl, function010, function011, function012, function013, function014, h0.f_2.e(1174782110, new Function2() {
                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer2, int changed) {
                    if ((changed & 3) == 2) {
                        ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                        if (composerImpl2.D()) {
                            composerImpl2.T();
                            return;
                        }
                    }
                    // A null asrText is shown as an empty string, so the bubble still draws with
                    // no text.
                    String str = asrText;
                    String text = str == null ? "" : str;
                    long fontSize = q6.k.y(14);
                    g4_2.b(text, null, bubbleColors.getTextColorPrimary_0d7_KjU(), fontSize, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer2, 3072, 0, 131058);
                }
            }, composerImpl), composerImpl, (i3 & 14) | 221184 | (i3 & 112) | (i3 & 896) | ((i3 >> 3) & 7168) | (3670016 & i7) | (29360128 & i7) | (234881024 & i7) | (i7 & 1879048192), ((i3 >> 27) & 14) | 48, 0);
            modifier3 = modifier4;
        } else {
            composerImpl.T();
            modifier3 = modifier2;
            function010 = function06;
            function011 = function07;
            function012 = function08;
            function013 = function04;
            function014 = function09;
        }
        // When v returns non-null, its d field gets an AsrTextBubbleContent holding the resolved
        // values and the original i and i2, so a later run applies the same default bits again.
        t0_2 v2 = composerImpl.v();
        if (v2 != null) {
            v2.d = new AsrTextBubbleContent(modifier3, isMine, isPending, asrText, z3, function010, function011, function012, function013, function014, i, i2, 0);
        }
    }

    /**
     * Returns Unit with no other effect, as do the four lambdas below it.
     */
    private static final Unit AsrTextBubble$lambda$1$lambda$0() {
        return Unit.INSTANCE;
    }

    /**
     * Runs AsrTextBubble again with bit 0 of i set before it goes through Z.b_2.D; the trailing
     * int i3 is not passed on.
     */
    private static final Unit AsrTextBubble$lambda$10(Modifier modifier, boolean z, boolean z2, String str, boolean z3, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int i, int i2, Composer composer, int i3) {
        AsrTextBubble(modifier, z, z2, str, z3, function0, function02, function03, function04, function05, composer, Z.b_2.D(i | 1), i2);
        return Unit.INSTANCE;
    }

    private static final Unit AsrTextBubble$lambda$3$lambda$2() {
        return Unit.INSTANCE;
    }

    private static final Unit AsrTextBubble$lambda$5$lambda$4() {
        return Unit.INSTANCE;
    }

    private static final Unit AsrTextBubble$lambda$7$lambda$6() {
        return Unit.INSTANCE;
    }

    private static final Unit AsrTextBubble$lambda$9$lambda$8() {
        return Unit.INSTANCE;
    }

    // Entry point used by the recompose scope to run AsrTextBubble again.
    public static Unit recomposeAsrTextBubble(Modifier modifier, boolean z, boolean z2, String str, boolean z3, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int i, int i2, Composer composer, int i3) {
        return AsrTextBubble$lambda$10(modifier, z, z2, str, z3, function0, function02, function03, function04, function05, i, i2, composer, i3);
    }

    /**
     * Each of these five accessors returns the Unit of its matching empty lambda: first is
     * $1$lambda$0, second $3$lambda$2, third $5$lambda$4, fourth $7$lambda$6 and fifth
     * $9$lambda$8.
     */
    public static Unit emptySecondCallback() {
        return AsrTextBubble$lambda$3$lambda$2();
    }

    public static Unit emptyFifthCallback() {
        return AsrTextBubble$lambda$9$lambda$8();
    }

    public static Unit emptyFirstCallback() {
        return AsrTextBubble$lambda$1$lambda$0();
    }

    public static Unit emptyFourthCallback() {
        return AsrTextBubble$lambda$7$lambda$6();
    }

    public static Unit emptyThirdCallback() {
        return AsrTextBubble$lambda$5$lambda$4();
    }
}
