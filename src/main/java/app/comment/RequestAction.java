package app.comment;

import app.chat.ui.BackHandler;
import app.profile.AccountViewModel;

/**
 * Both branches clear stateFlag and then dispatch the same key with trailing argument 2. They
 * differ only in the wrapper around callback: BackHandler(24, …) or UnitCallback(2, …).
 */
public final class RequestAction implements e8.a_2 {
    public final int caseIndex;
    public final AccountViewModel requestHandler;
    public final String key;
    public final Z.b0_2 stateFlag;
    public final e8.a_2 callback;

    public RequestAction(AccountViewModel requestHandler, String key, Z.b0_2 stateFlag, e8.a_2 callback, int caseIndex) {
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
                // The flag is already false before the request is dispatched, not after it
                // completes.
                this.stateFlag.setValue(Boolean.FALSE);
                e8.a_2 function0 = this.callback;
                BackHandler backHandler = new BackHandler(24, function0);
                AccountViewModel.dispatchDefault(this.requestHandler, this.key, backHandler, 2);
                return P7.C_2.a;
            }
            default: {
                this.stateFlag.setValue(Boolean.FALSE);
                e8.a_2 function02 = this.callback;
                UnitCallback unitCallback = new UnitCallback(2, function02);
                AccountViewModel.dispatchDefault(this.requestHandler, this.key, unitCallback, 2);
                return P7.C_2.a;
            }
        }
    }
}
