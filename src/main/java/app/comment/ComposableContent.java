/*
 * Supplies composable content as a two-argument function that takes a Composer and a changed-flags
 * integer, with caseIndex picking one of three bodies. Cases 0 and 1 build a full-width modifier,
 * remember a UserListLazyContent built from the four captured states, and hand both to Z5.b_2.g.
 * Any other case instead remembers a ResetStatesAction over the same four states and passes it as
 * the first argument to V.c3.h with ThemeKeys.keyThirteen. Each body wraps its remembered value in
 * a start/end replace group with its own fixed key, and it skips all work when the composer allows
 * skipping.
 */
package app.comment;

import app.draft.ResetStatesAction;
import app.draft.ThemeKeys;

public final class ComposableContent implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final androidx.compose.runtime.MutableState visibleState;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState errorState;
    public final androidx.compose.runtime.MutableState retryState;

    public ComposableContent(int caseIndex, androidx.compose.runtime.MutableState visibleState, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState retryState) {
        this.caseIndex = caseIndex;
        this.visibleState = visibleState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.retryState = retryState;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.caseIndex) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                androidx.compose.runtime.ComposerImpl currentComposer;
                // The body is skipped only when the low two bits of the changed flags equal 2 and
                // the composer reports getSkipping(). For example, flags 2 on a skipping composer
                // jump to the group end, while flags 3 or a non-skipping composer run the full
                // body.
                if ((((Number) arg2).intValue() & 3) == 2 && (currentComposer = (androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    currentComposer.skipToGroupEnd();
                } else {
                    // The modifier is rebuilt on every pass that is not skipped. It is not
                    // remembered, unlike the content lambda below.
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.i(
                            androidx.compose.foundation.layout.c_2.e(androidx.compose.ui.Modifier.Companion, 1.0F), 0.0F, 300, 1);
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    // This startReplaceGroup and the endReplaceGroup below must stay paired around
                    // the rememberedValue and updateRememberedValue calls, because remembered
                    // slots are read in order inside that group.
                    composerImpl.startReplaceGroup(-2119207739);
                    androidx.compose.runtime.MutableState state = this.visibleState;
                    // changed(state) compares against the object seen on the previous pass, so
                    // only visibleState is a key. Replacing only loadingState, errorState or
                    // retryState does not rebuild the cached UserListLazyContent.
                    boolean changed = composerImpl.changed(state);
                    Object value = composerImpl.rememberedValue();
                    // The cached lambda is rebuilt when h(state) reports a change or N() returns
                    // androidx.compose.runtime.Composer.Companion.getEmpty(). A new visibleState object therefore yields a fresh
                    // UserListLazyContent.
                    if (changed || value == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        value = new UserListLazyContent(0, state, this.loadingState, this.errorState, this.retryState);
                        composerImpl.updateRememberedValue(value);
                    }
                    kotlin.jvm.functions.Function1 content = (kotlin.jvm.functions.Function1) value;
                    composerImpl.endReplaceGroup();
                    // The content lambda goes in as the tenth argument to Z5.b_2.g, after the
                    // modifier and eight null or false arguments. Case 1 passes 0 instead of 6 as
                    // the next flags value.
                    Z5.b_2.g(modifier, null, null, false, null, null, null, false, null, content, composerImpl, 6, 510);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                androidx.compose.runtime.ComposerImpl currentComposer;
                if ((((Number) arg2).intValue() & 3) == 2 && (currentComposer = (androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    currentComposer.skipToGroupEnd();
                } else {
                    // Unlike case 0, the third argument to c_2.i comes from g8.a_2.H. H is called
                    // with the composer before the replace group opens, so it runs on each pass
                    // that is not skipped.
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.c_2.i(
                            androidx.compose.foundation.layout.c_2.e(androidx.compose.ui.Modifier.Companion, 1.0F), 0.0F,
                            g8.a_2.H(0.5F, 280, 460, composer), 1);
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    composerImpl.startReplaceGroup(272697785);
                    androidx.compose.runtime.MutableState state = this.visibleState;
                    boolean changed = composerImpl.changed(state);
                    Object value = composerImpl.rememberedValue();
                    if (changed || value == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // This object is built with case 1 rather than 0; otherwise the caching
                        // follows case 0.
                        value = new UserListLazyContent(1, state, this.loadingState, this.errorState, this.retryState);
                        composerImpl.updateRememberedValue(value);
                    }
                    kotlin.jvm.functions.Function1 content = (kotlin.jvm.functions.Function1) value;
                    composerImpl.endReplaceGroup();
                    Z5.b_2.g(modifier, null, null, false, null, null, null, false, null, content, composerImpl, 0, 510);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) arg1;
                androidx.compose.runtime.ComposerImpl currentComposer;
                if ((((Number) arg2).intValue() & 3) == 2 && (currentComposer = (androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    currentComposer.skipToGroupEnd();
                } else {
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    composerImpl.startReplaceGroup(122650836);
                    Object value = composerImpl.rememberedValue();
                    // Only the androidx.compose.runtime.Composer.Companion.getEmpty() check guards this cache. The first four states captured stay
                    // in use even if the fields later hold other objects.
                    if (value == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        value = new ResetStatesAction(1, this.visibleState, this.loadingState, this.errorState, this.retryState);
                        composerImpl.updateRememberedValue(value);
                    }
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) value;
                    composerImpl.endReplaceGroup();
                    // The remembered onClick is passed first to V.c3.h, with ThemeKeys.keyThirteen
                    // as the tenth argument. The default branch builds no modifier of its own.
                    V.c3.h(onClick, null, false, null, null, null, null, null, null, ThemeKeys.keyThirteen, composerImpl, 805306374, 510);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
