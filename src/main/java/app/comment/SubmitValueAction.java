package app.comment;

import app.profile.AccountViewModel;

/**
 * caseIndex 0 calls bindAccount, and every other value calls bindAccountInBackground. The
 * continuation receives 0 or 1 to match the branch.
 */
public final class SubmitValueAction implements e8.a_2 {
    public final int caseIndex;
    public final AccountViewModel client;
    public final String key;
    public final Z.b0_2 loadingState;
    public final Z.b0_2 valueState;
    public final ScreenViewModel listener;

    public SubmitValueAction(AccountViewModel client, String key, Z.b0_2 loadingState, Z.b0_2 valueState, ScreenViewModel listener, int caseIndex) {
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
                // loadingState is cleared before valueState is read and sent. A null value passes
                // the String cast and reaches the client as null.
                this.loadingState.setValue(Boolean.FALSE);
                String value = (String) this.valueState.getValue();
                QueryPageMapContinuation callback = new QueryPageMapContinuation(this.listener, this.key, 0);
                this.client.bindAccount(this.key, value, callback);
                return P7.C_2.a;
            }
            default: {
                this.loadingState.setValue(Boolean.FALSE);
                String value2 = (String) this.valueState.getValue();
                QueryPageMapContinuation callback2 = new QueryPageMapContinuation(this.listener, this.key, 1);
                this.client.bindAccountInBackground(this.key, value2, callback2);
                return P7.C_2.a;
            }
        }
    }
}
