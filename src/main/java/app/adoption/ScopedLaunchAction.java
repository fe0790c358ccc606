package app.adoption;

import app.ui.AdoptionScreensKt;

import kotlinx.coroutines.N_2;

/**
 * All variants make the identical launchInScope call with the captured scope, state and action, so
 * variant only tells instances apart and never changes behaviour.
 */
public final class ScopedLaunchAction implements e8.a_2 {

    public final int variant;

    public final N_2 scope;

    public final Z.b0_2 state;

    public final e8.a_2 action;

    public ScopedLaunchAction(N_2 scope, Z.b0_2 state, e8.a_2 action, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                AdoptionScreensKt.launchInScope(this.scope, this.state, this.action);
                break;
            case 1:
                AdoptionScreensKt.launchInScope(this.scope, this.state, this.action);
                break;
            default:
                AdoptionScreensKt.launchInScope(this.scope, this.state, this.action);
                break;
        }
        return P7.C_2.a;
    }
}
