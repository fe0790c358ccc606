/*
 * Passes a single fixed string to g4_2.b within a composition, with kind choosing one of twelve
 * fixed argument sets. Every case first checks whether the call may be skipped, and only otherwise
 * builds its color, size or weight values and makes the call. Each case returns Unit.INSTANCE. The
 * text is set at construction, so each run passes the same string.
 */
package app.ui.compose;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.ui.Modifier;
import l0.o_2;

import q6.k;
import app.theme.ColorPalette;

import s0.L_2;

import V.g4_2;

import androidx.compose.foundation.layout.a_2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

/** Composable text content lambda; {@code kind} selects the text styling. */
public final class TextLambda implements Function2 {
    /**
     * Passed as the first argument of g4_2.b in every case; no case alters it.
     */
    public final String text;
    /**
     * 0 to 10 have explicit cases; any other value, such as 11 or -1, uses the default branch.
     */
    public final int kind;

    public TextLambda(String text, int kind) { this.kind = kind; this.text = text; }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) arg0;
                // Skip test shared by all cases: the low two bits of the second argument must
                // equal 2 and the composer must report skipping. For example, 6 (binary 110) gives
                // 2 and may skip, while 7 gives 3 and always calls g4_2.b. The composer is cast to
                // ComposerImpl, so any other Composer implementation throws ClassCastException
                // here.
                if ((((Number) arg1).intValue() & 3) == 2 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // Cases 0 and 2 are the only ones that pass a font weight, Z0.l.i here and
                    // Z0.l.g in case 2, and both pass 196608 where the other cases pass 384, 3072,
                    // 3120, 3456 or 0.
                    FontWeight fontWeight = Z0.l.i;
                    g4_2.b(text, null, 0,0, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2 && ((ComposerImpl) composer2).getSkipping()) {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                } else {
                     // The palette is queried on each run that is not skipped, rather than once at
                     // construction.
                     long colorOf = ColorPalette.INSTANCE.colorText();
                    g4_2.b(text, null, colorOf, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 384, 0, 131066);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2 && ((ComposerImpl) composer3).getSkipping()) {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                } else {
                    long colorOf2 = ColorPalette.INSTANCE.colorMuted();
                    FontWeight fontWeight2 = Z0.l.g;
                    g4_2.b(text, null, colorOf2, 0L, null, fontWeight2, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 196608, 0, 131034);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2 && ((ComposerImpl) composer4).getSkipping()) {
                    ((ComposerImpl) composer4).skipToGroupEnd();
                } else {
                    // Case 3 is the only case whose color comes from L_2.d with a literal instead
                    // of from ColorPalette; otherwise its arguments match cases 4 and 7.
                    long colorOf3 = L_2.d(4290226063L);
                    long textSize = k.y(13  );
                    g4_2.b(text, null, colorOf3, textSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 3456, 0, 131058);
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2 && ((ComposerImpl) composer5).getSkipping()) {
                    ((ComposerImpl) composer5).skipToGroupEnd();
                } else {
                    long colorOf4 = ColorPalette.INSTANCE.colorText();
                    // Cases 4 and 7 pass identical arguments, as do cases 6, 8 and the default;
                    // the two groups differ only in 3456 versus 3072 right after the composer.
                    long textSize2 = k.y(13);
                    g4_2.b(text,null, colorOf4, textSize2, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 3456, 0, 131058);
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2 && ((ComposerImpl) composer6).getSkipping()) {
                    ((ComposerImpl) composer6).skipToGroupEnd();
                } else {
                    long colorOf5 = ColorPalette.INSTANCE.colorAccent();
                    long textSize3 = k.y(13);
                    // Only case 5 passes a non-null second argument, built by a_2.m from o_2.b, 14
                    // and 6, and it alone uses the accent color, with 3120 and 131056 as its
                    // trailing numbers.
                    Modifier paddingModifier = a_2.m(o_2.b, 14, 6);
                    g4_2.b(text, paddingModifier, colorOf5, textSize3, null, null, null, 0L, null,null, 0L, 0, false, 0, 0, null, null, composer6, 3120, 0, 131056);
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2 && ((ComposerImpl) composer7).getSkipping()) {
                    ((ComposerImpl) composer7).skipToGroupEnd();
                } else {
                    long colorOf6 = ColorPalette.INSTANCE.colorText();
                    long textSize4 = k.y(13);
                    g4_2.b(text, null, colorOf6, textSize4, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 3072, 0, 131058);
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2 && ((ComposerImpl) composer8).getSkipping()) {
                    ((ComposerImpl) composer8).skipToGroupEnd();
                } else {
                    long colorOf7 = ColorPalette.INSTANCE.colorText();
                    long textSize5 = k.y(13);
                    g4_2.b(text, null, colorOf7, textSize5, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 3456, 0, 131058);
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2 && ((ComposerImpl) composer9).getSkipping()) {
                    ((ComposerImpl) composer9).skipToGroupEnd();
                } else {
                    long colorOf8 = ColorPalette.INSTANCE.colorText();
                    long textSize6 = k.y(13);
                    g4_2.b(text, null, colorOf8, textSize6, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 3072, 0, 131058);
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2 && ((ComposerImpl) composer10).getSkipping()) {
                    ((ComposerImpl) composer10).skipToGroupEnd();
                } else {
                    // Case 9 is the only case that uses size 14 and the highlight color.
                    long textSize7 = k.y(14);
                    long colorHighlight = ColorPalette.INSTANCE.colorHighlight();
                    g4_2.b(text, null, colorHighlight, textSize7, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 3072, 0, 131058);
                }
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2 && ((ComposerImpl) composer11).getSkipping()) {
                    ((ComposerImpl) composer11).skipToGroupEnd();
                } else {
                    // Case 10 passes only the text, with nulls, zeros and false elsewhere and 0
                    // after the composer, so no color, size or weight is chosen here.
                    g4_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Handles kind 11 and any unmatched value, with the same arguments as cases 6 and 8.
            default:
                Composer composer12 = (Composer) arg0;
                if ((((Number) arg1).intValue() & 3) == 2 && ((ComposerImpl) composer12).getSkipping()) {
                    ((ComposerImpl) composer12).skipToGroupEnd();
                } else {
                    long colorOf9 = ColorPalette.INSTANCE.colorText();
                    long textSize8 = k.y(13);
                    g4_2.b(text, null, colorOf9, textSize8, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer12, 3072, 0, 131058);
                }
                return Unit.INSTANCE;
        }
    }
}
