/*
 * Composable content body that hands V.c3.h a remembered ImagePickAction click handler, built from
 * the captured states, context, view model and coroutine scope, along with a content lambda. The
 * mode field picks the variant: 0 pairs ImagePickAction kind 0 with ComposableLambdaSetB.lambda5,
 * and any other value pairs kind 1 with ComposableLambdaSetB.lambda8. The click handler is kept in
 * the composer's remembered slot, so recompositions reuse it until scope, context or callback
 * change.
 */
package app.profile;

import android.content.Context;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ContentLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final CoroutineScope scope;
    public final Context context;
    public final HomeViewModel callback;
    public final MutableState state;
    public final MutableState pendingState;

    public ContentLambda(int mode, MutableState state, MutableState pendingState, Context context, HomeViewModel callback, CoroutineScope scope) {
        this.mode = mode;
        this.scope = scope;
        this.context = context;
        this.callback = callback;
        this.state = state;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke(Object composer, Object p2) {
        switch (this.mode) {
            case 0: {
                Composer currentComposer = (Composer) composer;
                // p2 is the changed-flags int. When its low two bits equal 2 (for example 6 & 3 =
                // 2) and the composer allows skipping, the group is skipped and nothing is rebuilt
                // or emitted.
                if ((((Number) p2).intValue() & 3) == 2 && currentComposer.getSkipping()) {
                    currentComposer.skipToGroupEnd();
                } else {
                    Composer composerImpl = currentComposer;
                    composerImpl.startReplaceGroup(-1307521104);
                    // The non-short-circuit | evaluates all three changedInstance calls on every
                    // pass. state and pendingState are not compared, so replacing only those two
                    // reuses the old action.
                    boolean changed = composerImpl.changedInstance(this.scope) | composerImpl.changedInstance(this.context) | composerImpl.changedInstance(this.callback);
                    Object remembered = composerImpl.rememberedValue();
                    // Composer.Companion.getEmpty() marks the first composition, when nothing has
                    // been remembered yet.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ImagePickAction(0, this.state, this.pendingState, this.context, this.callback, this.scope);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    // The replace group is closed before V.c3.h is called, so the remembered slot
                    // stays inside the group opened above.
                    composerImpl.endReplaceGroup();
                    V.c3.h(onClick, null, false, null, null, null, null, null, null, ComposableLambdaSetB.lambda5, composerImpl, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer currentComposer = (Composer) composer;
                if ((((Number) p2).intValue() & 3) == 2 && currentComposer.getSkipping()) {
                    currentComposer.skipToGroupEnd();
                } else {
                    Composer composerImpl = currentComposer;
                    composerImpl.startReplaceGroup(-1307431695);
                    boolean changed = composerImpl.changedInstance(this.scope) | composerImpl.changedInstance(this.context) | composerImpl.changedInstance(this.callback);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ImagePickAction(1, this.state, this.pendingState, this.context, this.callback, this.scope);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composerImpl.endReplaceGroup();
                    V.c3.h(onClick, null, false, null, null, null, null, null, null, ComposableLambdaSetB.lambda8, composerImpl, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
