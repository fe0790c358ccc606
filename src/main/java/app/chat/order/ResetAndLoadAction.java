/*
 * Click action that sets enabledState to false and then asks AccountViewModel to bind an account
 * with key and value. Mode 0 calls bindAccount and every other mode calls bindAccountInBackground.
 * Each branch passes a CancelApplicationAction built on resultState as the completion callback,
 * with 24 in the first branch and 25 in the second.
 */
package app.chat.order;

public final class ResetAndLoadAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final app.profile.AccountViewModel host;
    public final String key;
    public final String value;
    public final androidx.compose.runtime.MutableState enabledState;
    public final androidx.compose.runtime.MutableState resultState;

    public ResetAndLoadAction(app.profile.AccountViewModel accountViewModel, String str, String str2, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, int i) {
        this.mode = i;
        this.host = accountViewModel;
        this.key = str;
        this.value = str2;
        this.enabledState = mutableState;
        this.resultState = mutableState2;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                // The flag is written before the bind call, so it is already false even if the
                // callback runs before bindAccount returns.
                this.enabledState.setValue(Boolean.FALSE);
                app.comment.CancelApplicationAction cancelApplicationAction = new app.comment.CancelApplicationAction(this.resultState, 24);
                app.profile.AccountViewModel accountViewModel = this.host;
                String str = this.key;
                String str2 = this.value;
                accountViewModel.bindAccount(str, str2, cancelApplicationAction);
                return kotlin.Unit.INSTANCE;
            // Every mode other than 0 lands here, so an unexpected mode value binds in the
            // background.
            default:
                this.enabledState.setValue(Boolean.FALSE);
                app.comment.CancelApplicationAction cancelApplicationAction2 = new app.comment.CancelApplicationAction(this.resultState, 25);
                app.profile.AccountViewModel accountViewModel2 = this.host;
                String str3 = this.key;
                String str4 = this.value;
                accountViewModel2.bindAccountInBackground(str3, str4, cancelApplicationAction2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
