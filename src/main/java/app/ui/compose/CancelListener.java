/*
 * Adapts a Kotlin no-argument function to a dialog cancel callback, so cancelling the dialog runs
 * the stored action; the kind value only picks a switch branch.
 */
package app.ui.compose;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class CancelListener implements DialogInterface.OnCancelListener {

    public final int kind;

    public final Function0 action;

    public CancelListener(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Every branch, including default, invokes the action once and ignores the dialog
        // argument.
        switch (this.kind) {
            case 0:
                this.action.invoke();
                break;
            case 1:
                this.action.invoke();
                break;
            default:
                this.action.invoke();
                break;
        }
    }
}
