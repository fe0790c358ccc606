/*
 * Composable body that, unless the runtime lets it skip, builds or reuses a remembered
 * EditItemViewModel and passes it as the click handler to V.c3.h with
 * BattleStoreImpl.buttonContent. The handler is built from the three states, the context, the
 * launcher and onDismiss, and kept in the composer's remembered slot across recompositions.
 */
package app.profile;

import android.content.Context;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContactSheetLambda implements Function2 {

    public final ManagedActivityResultLauncher onResult;

    public final Context context;

    public final Function1 onDismiss;

    public final MutableState state0;

    public final MutableState state1;

    public final MutableState state2;

    public ContactSheetLambda(MutableState state0, MutableState state1, MutableState state2, Context context, ManagedActivityResultLauncher onResult, Function1 onDismiss) {
        this.onDismiss = onDismiss;
        this.context = context;
        this.onResult = onResult;
        this.state0 = state0;
        this.state1 = state1;
        this.state2 = state2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerImpl composerImpl = (ComposerImpl)composer;
        // When the low two bits of changed equal 2 and the composer reports it may skip, the whole
        // body is skipped and nothing is emitted.
        if((((Number)changed).intValue() & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        composerImpl.startReplaceGroup(1654461275);
        // Only onDismiss, context and onResult are compared, not state0 to state2, so passing in
        // different MutableState objects alone reuses the handler built with the earlier ones. The
        // non-short-circuit | makes all three checks run on every pass.
        boolean isDirty = composerImpl.changed(onDismiss) | composerImpl.changedInstance(context) | composerImpl.changedInstance(onResult);
        Object cached = composerImpl.rememberedValue();
        // Rebuild the click handler only when its inputs changed.
        if(isDirty || cached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            cached = new EditItemViewModel(state0, state1, state2, context, onResult, onDismiss);
            composerImpl.updateRememberedValue(cached);
        }
        Function0 onClick = (Function0)cached;
        // Must stay paired with startReplaceGroup above so the remembered slot is looked up at the
        // same position on each pass.
        composerImpl.endReplaceGroup();
        V.c3.h(
            onClick, 
            null, 
            false, 
            null, 
            null, 
            null, 
            null, 
            null, 
            null, 
            BattleStoreImpl.buttonContent, 
            composerImpl, 
            805306368, 
            510
        );
        return Unit.INSTANCE;
    }
}
