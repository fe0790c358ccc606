package app.profile;

import android.content.Context;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds the image-pick button for one of two variants. Mode 0 pairs ImagePickAction mode 0 with
 * lambda5; every other mode uses ImagePickAction mode 1 with lambda8.
 */
public final class ContentLambda implements e8.e_2 {
    public final int mode;
    public final CoroutineScope scope;
    public final Context context;
    public final ActionCallback callback;
    public final Z.b0_2 state;
    public final Z.b0_2 pendingState;

    public ContentLambda(int mode, Z.b0_2 state, Z.b0_2 pendingState, Context context, ActionCallback callback, CoroutineScope scope) {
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
                Z.l currentComposer = (Z.l) composer;
                // When the low two bits of p2 equal 2 and D() returns true, only T() runs and no
                // button is emitted.
                if ((((Number) p2).intValue() & 3) == 2 && ((Z.p_2) currentComposer).D()) {
                    ((Z.p_2) currentComposer).T();
                } else {
                    Z.p_2 composerImpl = (Z.p_2) currentComposer;
                    composerImpl.Z(-1307521104);
                    // The single | evaluates all three j calls even after one returns true. state
                    // and pendingState are not checked, so changing only them keeps the earlier
                    // action.
                    boolean changed = composerImpl.j(this.scope) | composerImpl.j(this.context) | composerImpl.j(this.callback);
                    Object remembered = composerImpl.N();
                    // A new ImagePickAction is built only when something changed or N() returned
                    // Z.k.a. Otherwise the object from N() is reused.
                    if (changed || remembered == Z.k.a) {
                        remembered = new ImagePickAction(0, this.state, this.pendingState, this.context, this.callback, this.scope);
                        composerImpl.k0(remembered);
                    }
                    e8.a_2 onClick = (e8.a_2) remembered;
                    composerImpl.q(false);
                    V.c3.h(onClick, null, false, null, null, null, null, null, null, ComposableLambdaSetB.lambda5, composerImpl, 805306368, 510);
                }
                return P7.C_2.a;
            }
            default: {
                Z.l currentComposer = (Z.l) composer;
                if ((((Number) p2).intValue() & 3) == 2 && ((Z.p_2) currentComposer).D()) {
                    ((Z.p_2) currentComposer).T();
                } else {
                    Z.p_2 composerImpl = (Z.p_2) currentComposer;
                    // Same steps as mode 0, with a different key, ImagePickAction mode 1 and
                    // content lambda8.
                    composerImpl.Z(-1307431695);
                    boolean changed = composerImpl.j(this.scope) | composerImpl.j(this.context) | composerImpl.j(this.callback);
                    Object remembered = composerImpl.N();
                    if (changed || remembered == Z.k.a) {
                        remembered = new ImagePickAction(1, this.state, this.pendingState, this.context, this.callback, this.scope);
                        composerImpl.k0(remembered);
                    }
                    e8.a_2 onClick = (e8.a_2) remembered;
                    composerImpl.q(false);
                    V.c3.h(onClick, null, false, null, null, null, null, null, null, ComposableLambdaSetB.lambda8, composerImpl, 805306368, 510);
                }
                return P7.C_2.a;
            }
        }
    }
}
