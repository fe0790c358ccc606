/*
 * Supplies composable content that takes a Composer and changed-flags pair, remembers a
 * no-argument action built from the captured callback, title and state, and passes it with
 * ContentLambdaKt.getConfirmAction() to V.c3.h. caseIndex 0 remembers a StateUpdateAction built
 * with case 2; any other value remembers a KnowledgeDetailAction. The remembered action is keyed
 * on callback and title. It is rebuilt when either of them changes between passes and reused
 * otherwise.
 */
package app.comment;

public final class DialogContentComposable implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final kotlin.jvm.functions.Function1 callback;
    public final String title;
    public final androidx.compose.runtime.MutableState state;

    /**
     * The constructor takes its parameters in the order caseIndex, state, callback, title, which
     * differs from the field order, so callers must pass the state second.
     */
    public DialogContentComposable(int caseIndex, androidx.compose.runtime.MutableState state, kotlin.jvm.functions.Function1 callback, String title) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.title = title;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        boolean changed;
        kotlin.jvm.functions.Function1 function1;

        switch (this.caseIndex) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                androidx.compose.runtime.ComposerImpl currentComposer;
                // Work is skipped only when the low two bits of the changed flags equal 2 and the
                // composer is skipping; otherwise the full body runs.
                if ((((Number) arg2).intValue() & 3) == 2 && (currentComposer = (androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    currentComposer.skipToGroupEnd();
                } else {
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    composerImpl.startReplaceGroup(-1373387067);
                    function1 = this.callback;
                    boolean callbackChanged = composerImpl.changed(function1);
                    String titleString = this.title;
                    // The non-short-circuit | makes both changed calls run on every pass, so the
                    // composer records both keys each time. With || a changed callback would skip
                    // recording the title.
                    changed = callbackChanged | composerImpl.changed(titleString);
                    Object value = composerImpl.rememberedValue();
                    // state is not a key. Replacing only the state object keeps the action built
                    // with the old one until callback or title also changes.
                    if (changed || value == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        value = new StateUpdateAction(2, this.state, function1, titleString);
                        composerImpl.updateRememberedValue(value);
                    }
                    kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) value;
                    composerImpl.endReplaceGroup();
                    V.c3.h(function0, null, false, null, null, null, null, null, null, ContentLambdaKt.getConfirmAction(), composerImpl, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) arg1;
                androidx.compose.runtime.ComposerImpl currentComposer2;
                if ((((Number) arg2).intValue() & 3) == 2 && (currentComposer2 = (androidx.compose.runtime.ComposerImpl) composer2).getSkipping()) {
                    currentComposer2.skipToGroupEnd();
                } else {
                    androidx.compose.runtime.ComposerImpl composerImpl2 = (androidx.compose.runtime.ComposerImpl) composer2;
                    composerImpl2.startReplaceGroup(-696547734);
                    function1 = this.callback;
                    boolean callbackChanged2 = composerImpl2.changed(function1);
                    String titleString2 = this.title;
                    changed = callbackChanged2 | composerImpl2.changed(titleString2);
                    Object value2 = composerImpl2.rememberedValue();
                    // This case uses the same two keys and skip rule as case 0. Only the
                    // constructed action differs, and its arguments are ordered callback, title,
                    // state.
                    if (changed || value2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        value2 = new KnowledgeDetailAction(function1, titleString2, this.state);
                        composerImpl2.updateRememberedValue(value2);
                    }
                    kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) value2;
                    composerImpl2.endReplaceGroup();
                    V.c3.h(function02, null, false, null, null, null, null, null, null, ContentLambdaKt.getConfirmAction(), composerImpl2, 805306368, 510);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
