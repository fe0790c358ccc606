/*
 * Clears a flag state and then sends a request through AccountViewModel.dispatchDefault with the
 * captured key. The captured callback is passed on inside a wrapper object that depends on the
 * case.
 */
package app.comment;

import app.chat.ui.BackHandler;
import app.profile.AccountViewModel;

public final class RequestAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final AccountViewModel requestHandler;
    public final String key;
    public final androidx.compose.runtime.MutableState stateFlag;
    public final kotlin.jvm.functions.Function0 callback;

    public RequestAction(AccountViewModel requestHandler, String key, androidx.compose.runtime.MutableState stateFlag, kotlin.jvm.functions.Function0 callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.requestHandler = requestHandler;
        this.key = key;
        this.stateFlag = stateFlag;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                // The flag is set to false before dispatch, so it is already cleared even if
                // dispatchDefault throws.
                this.stateFlag.setValue(Boolean.FALSE);
                kotlin.jvm.functions.Function0 function0 = this.callback;
                // Case 0 wraps the callback in BackHandler with 24, while any other case wraps it
                // in UnitCallback with 2. Both dispatch with the same final argument 2.
                BackHandler backHandler = new BackHandler(24, function0);
                AccountViewModel.dispatchDefault(this.requestHandler, this.key, backHandler, 2);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.stateFlag.setValue(Boolean.FALSE);
                kotlin.jvm.functions.Function0 function02 = this.callback;
                UnitCallback unitCallback = new UnitCallback(2, function02);
                AccountViewModel.dispatchDefault(this.requestHandler, this.key, unitCallback, 2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
