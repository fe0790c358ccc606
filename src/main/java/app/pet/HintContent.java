/*
 * Eight shared composable lambdas, one per fixed index, each passing a fixed Chinese prompt string
 * to V.g4_2.b behind the usual skip check. Instances are made once in the static block and handed
 * out through the named fields, which OptionStyles wraps into ComposableLambda holders. Indices 1
 * to 3 also pass a colour and a 13 sp text unit; the rest pass only the string.
 */
package app.pet;

public final class HintContent implements kotlin.jvm.functions.Function2 {
    public static final HintContent sensitiveHint;
    public static final HintContent treatmentHint;
    public static final HintContent detailHint;
    public static final HintContent doctorHint;
    public static final HintContent nameHint;
    public static final HintContent childNameHint;
    public static final HintContent weightHint;
    public static final HintContent historyHint;

    static {
        // Built in index order and stored in the fields, so callers see the field name, not the
        // index. Reordering here changes which prompt each field yields.
        HintContent hintContent = new HintContent(0);
        HintContent hintContent2 = new HintContent(1);
        HintContent hintContent3 = new HintContent(2);
        HintContent hintContent4 = new HintContent(3);
        HintContent hintContent5 = new HintContent(4);
        HintContent hintContent6 = new HintContent(5);
        HintContent hintContent7 = new HintContent(6);
        HintContent hintContent8 = new HintContent(7);
        sensitiveHint = hintContent;
        treatmentHint = hintContent2;
        detailHint = hintContent3;
        doctorHint = hintContent4;
        nameHint = hintContent5;
        childNameHint = hintContent6;
        weightHint = hintContent7;
        historyHint = hintContent8;
    }

    /**
     * Selects the branch in invoke. Index 7 and any value outside 0 to 6 take the default branch
     * with the medical history prompt.
     */
    public final int index;

    public HintContent(int index) {
        // No range check is made; an unlisted index is accepted and falls to the default branch
        // later.
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                androidx.compose.runtime.Composer composerImpl;
                // Skips when the low two bits of the mask are 2 and the composer is skipping, for
                // example mask 2 or 6. The second cast to Composer yields the same object.
                if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Reads "please enter the allergen". The trailing integers 6, 0 and 131070 go
                    // with which arguments are set, so keep them in step when editing.
                    V.g4_2.b("请输入过敏源", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // "Please enter the treatment topic." Adds a colour built by ColorKt.Color
                    // from a fixed constant and a 13 sp TextUnit, with masks 3462 and 131058
                    // instead of 6 and 131070.
                    V.g4_2.b("请输入治疗主题", null, androidx.compose.ui.graphics.ColorKt.Color(4290823372L), androidx.compose.ui.unit.TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // "Please enter the treatment details", in the same shape as case 1.
                    V.g4_2.b("请输入治疗详情", null, androidx.compose.ui.graphics.ColorKt.Color(4290823372L), androidx.compose.ui.unit.TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // "Please enter the doctor's advice", in the same shape as case 1.
                    V.g4_2.b("请输入医嘱", null, androidx.compose.ui.graphics.ColorKt.Color(4290823372L), androidx.compose.ui.unit.TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // "Please enter your pet's name."
                    V.g4_2.b("请输入爱宠姓名", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // An example rather than a request: "e.g. daughter / son".
                    V.g4_2.b("如：女儿 / 儿子", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Only the unit text kg.
                    V.g4_2.b("kg", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) p2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // "Please enter the medical history."
                    V.g4_2.b("请输入病史", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
