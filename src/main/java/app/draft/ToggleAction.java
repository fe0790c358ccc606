/*
 * Callback that closes a dialog and then starts AppContext.runFlow with its context, four
 * MutableState holders and two PermissionHelper instances. The mode picks only the last runFlow
 * argument: false for 0, true for any other value.
 */
package app.draft;

import app.permission.PermissionHelper;
import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import screens.AppContext;

public final class ToggleAction implements Function0 {
    public final int mode;
    public final MutableState showDialog;
    public final Context context;
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final PermissionHelper firstLauncher;
    public final PermissionHelper secondLauncher;
    public final MutableState thirdState;
    public final MutableState fourthState;

    /**
     * Constructor arguments arrive in a different order from the fields: the dialog state first,
     * the mode last.
     */
    public ToggleAction(MutableState mutableState, Context context, MutableState mutableState2, MutableState mutableState3, PermissionHelper permissionHelper, PermissionHelper permissionHelper2, MutableState mutableState4, MutableState mutableState5, int mode) {
        this.mode = mode;
        this.showDialog = mutableState;
        this.context = context;
        this.primaryState = mutableState2;
        this.secondaryState = mutableState3;
        this.firstLauncher = permissionHelper;
        this.secondLauncher = permissionHelper2;
        this.thirdState = mutableState4;
        this.fourthState = mutableState5;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The dialog state is set to hidden before runFlow starts, so the flow begins with
                // the dialog already closed.
                AppContext.setDialogVisible(this.showDialog, false);
                AppContext.runFlow(this.context, this.primaryState, this.secondaryState, this.firstLauncher, this.secondLauncher, this.thirdState, this.fourthState, false);
                return Unit.INSTANCE;
            default:
                AppContext.setDialogVisible(this.showDialog, false);
                // Every nonzero mode, e.g. 1 or -1, reaches this branch and passes true.
                AppContext.runFlow(this.context, this.primaryState, this.secondaryState, this.firstLauncher, this.secondLauncher, this.thirdState, this.fourthState, true);
                return Unit.INSTANCE;
        }
    }
}
