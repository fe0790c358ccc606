/*
 * Clears a loading flag, reads the current string from valueState and binds it to the captured key
 * through AccountViewModel. A QueryPageMapContinuation built from the listener and key is passed
 * as the callback argument. Case 0 calls bindAccount with continuation mode 0; any other caseIndex
 * calls bindAccountInBackground with mode 1.
 */
package app.comment;

import app.profile.AccountViewModel;

public final class SubmitValueAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final AccountViewModel client;
    public final String key;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState valueState;
    public final ScreenViewModel listener;

    public SubmitValueAction(AccountViewModel client, String key, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState valueState, ScreenViewModel listener, int caseIndex) {
        this.caseIndex = caseIndex;
        this.client = client;
        this.key = key;
        this.loadingState = loadingState;
        this.valueState = valueState;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                this.loadingState.setValue(Boolean.FALSE);
                // valueState must hold a String. It is read once here, so later edits to it do not
                // reach the bind call.
                String value = (String) this.valueState.getValue();
                QueryPageMapContinuation callback = new QueryPageMapContinuation(this.listener, this.key, 0);
                this.client.bindAccount(this.key, value, callback);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.loadingState.setValue(Boolean.FALSE);
                String value2 = (String) this.valueState.getValue();
                QueryPageMapContinuation callback2 = new QueryPageMapContinuation(this.listener, this.key, 1);
                this.client.bindAccountInBackground(this.key, value2, callback2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
