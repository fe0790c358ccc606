package app.comment;

import app.draft.ResetStatesAction;
import app.draft.ThemeKeys;

/**
 * Holds three composable bodies chosen by caseIndex: 0 and 1 build list content, and every other
 * value takes the default branch, which builds a reset button.
 */
public final class ComposableContent implements e8.e_2 {
    public final int caseIndex;
    public final Z.b0_2 visibleState;
    public final Z.b0_2 loadingState;
    public final Z.b0_2 errorState;
    public final Z.b0_2 retryState;

    public ComposableContent(int caseIndex, Z.b0_2 visibleState, Z.b0_2 loadingState, Z.b0_2 errorState, Z.b0_2 retryState) {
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
                Z.l composer = (Z.l) arg1;
                Z.p_2 currentComposer;
                // T() replaces the body only when the low two bits of arg2 equal 2 and D() is
                // true. For example, arg2 6 gives 2, so D() decides; arg2 7 gives 3, so the
                // content is always built.
                if ((((Number) arg2).intValue() & 3) == 2 && (currentComposer = (Z.p_2) composer).D()) {
                    currentComposer.T();
                } else {
                    l0.r modifier = androidx.compose.foundation.layout.c_2.i(
                            androidx.compose.foundation.layout.c_2.e(l0.o_2.b, 1.0F), 0.0F, 300, 1);
                    Z.p_2 composerImpl = (Z.p_2) composer;
                    // Each branch opens with its own Z(key) and closes with q(false) before
                    // emitting content. Keep each pair together, and keep the keys distinct per
                    // branch.
                    composerImpl.Z(-2119207739);
                    Z.b0_2 state = this.visibleState;
                    boolean changed = composerImpl.h(state);
                    Object value = composerImpl.N();
                    // The cached lambda is rebuilt when h(state) reports a change or N() returns
                    // Z.k.a. A new visibleState object therefore yields a fresh
                    // UserListLazyContent.
                    if (changed || value == Z.k.a) {
                        value = new UserListLazyContent(0, state, this.loadingState, this.errorState, this.retryState);
                        composerImpl.k0(value);
                    }
                    e8.c_2 content = (e8.c_2) value;
                    composerImpl.q(false);
                    Z5.b_2.g(modifier, null, null, false, null, null, null, false, null, content, composerImpl, 6, 510);
                }
                return P7.C_2.a;
            }
            case 1: {
                Z.l composer = (Z.l) arg1;
                Z.p_2 currentComposer;
                if ((((Number) arg2).intValue() & 3) == 2 && (currentComposer = (Z.p_2) composer).D()) {
                    currentComposer.T();
                } else {
                    // Unlike case 0's fixed 300, this size comes from H(0.5F, 280, 460, composer),
                    // so it can differ per composer.
                    l0.r modifier = androidx.compose.foundation.layout.c_2.i(
                            androidx.compose.foundation.layout.c_2.e(l0.o_2.b, 1.0F), 0.0F,
                            g8.a_2.H(0.5F, 280, 460, composer), 1);
                    Z.p_2 composerImpl = (Z.p_2) composer;
                    composerImpl.Z(272697785);
                    Z.b0_2 state = this.visibleState;
                    boolean changed = composerImpl.h(state);
                    Object value = composerImpl.N();
                    if (changed || value == Z.k.a) {
                        value = new UserListLazyContent(1, state, this.loadingState, this.errorState, this.retryState);
                        composerImpl.k0(value);
                    }
                    e8.c_2 content = (e8.c_2) value;
                    composerImpl.q(false);
                    Z5.b_2.g(modifier, null, null, false, null, null, null, false, null, content, composerImpl, 0, 510);
                }
                return P7.C_2.a;
            }
            default: {
                Z.l composer = (Z.l) arg1;
                Z.p_2 currentComposer;
                if ((((Number) arg2).intValue() & 3) == 2 && (currentComposer = (Z.p_2) composer).D()) {
                    currentComposer.T();
                } else {
                    Z.p_2 composerImpl = (Z.p_2) composer;
                    composerImpl.Z(122650836);
                    Object value = composerImpl.N();
                    // Only the Z.k.a check guards this cache. The first four states captured stay
                    // in use even if the fields later hold other objects.
                    if (value == Z.k.a) {
                        value = new ResetStatesAction(1, this.visibleState, this.loadingState, this.errorState, this.retryState);
                        composerImpl.k0(value);
                    }
                    e8.a_2 onClick = (e8.a_2) value;
                    composerImpl.q(false);
                    V.c3.h(onClick, null, false, null, null, null, null, null, null, ThemeKeys.resetButtonContent, composerImpl, 805306374, 510);
                }
                return P7.C_2.a;
            }
        }
    }
}
