package app.profile;

import P7.C_2;

import android.content.Context;

/**
 * Composable body that draws one button. Its click handler is an EditItemViewModel built from the
 * three states and the callbacks.
 */
public final class ContactSheetLambda implements e8.e_2 {

    public final d.j_2 onResult;

    public final Context context;

    public final e8.c_2 onDismiss;

    public final Z.b0_2 state0;

    public final Z.b0_2 state1;

    public final Z.b0_2 state2;

    public ContactSheetLambda(Z.b0_2 state0, Z.b0_2 state1, Z.b0_2 state2, Context context, d.j_2 onResult, e8.c_2 onDismiss) {
        this.onDismiss = onDismiss;
        this.context = context;
        this.onResult = onResult;
        this.state0 = state0;
        this.state1 = state1;
        this.state2 = state2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Z.p_2 composerImpl = (Z.p_2)composer;
        // When the low two bits of changed are exactly 2 and D() holds, the whole body is skipped
        // through T().
        if((((Number)changed).intValue() & 3) == 2 && composerImpl.D()) {
            composerImpl.T();
            return C_2.a;
        }
        composerImpl.Z(1654461275);
        // Only onDismiss, context and onResult are compared. The three state holders are not, so a
        // new state object on its own does not rebuild the cached handler.
        boolean isDirty = composerImpl.h(onDismiss) | composerImpl.j(context) | composerImpl.j(onResult);
        Object cached = composerImpl.N();
        // Rebuild the click handler only when its inputs changed.
        if(isDirty || cached == Z.k.a) {
            cached = new EditItemViewModel(state0, state1, state2, context, onResult, onDismiss);
            composerImpl.k0(cached);
        }
        e8.a_2 onClick = (e8.a_2)cached;
        composerImpl.q(false);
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
        return C_2.a;
    }
}
