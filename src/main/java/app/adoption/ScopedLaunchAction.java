/*
 * Wraps a call to AdoptionScreensKt.launchInScope with a stored N_2 scope, a MutableState and an
 * action, so that it can be passed where a no-argument callback is expected. All three branches
 * make the identical call, so the variant number does not change the behaviour.
 */
package app.adoption;

import app.ui.AdoptionScreensKt;

import kotlinx.coroutines.N_2;

public final class ScopedLaunchAction implements kotlin.jvm.functions.Function0 {

    public final int variant;

    public final N_2 scope;

    public final androidx.compose.runtime.MutableState state;

    public final kotlin.jvm.functions.Function0 action;

    public ScopedLaunchAction(N_2 scope, androidx.compose.runtime.MutableState state, kotlin.jvm.functions.Function0 action, int variant) {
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
        return kotlin.Unit.INSTANCE;
    }
}
