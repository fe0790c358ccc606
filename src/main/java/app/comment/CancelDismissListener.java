/*
 * Android dialog cancel callback that writes Boolean.FALSE into a Compose MutableState, so any
 * composable reading that state sees false once the dialog is cancelled.
 */
package app.comment;

import android.content.DialogInterface;
import androidx.compose.runtime.MutableState;

public final class CancelDismissListener implements DialogInterface.OnCancelListener {

    public final MutableState definitelyNotNullState;

    public final int kind;

    public CancelDismissListener(MutableState mutableState, int i) {
        this.kind = i;
        this.definitelyNotNullState = mutableState;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // Both branches store FALSE, so the kind code does not change the outcome and any int is
        // accepted.
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.definitelyNotNullState;
                mutableState.setValue(Boolean.FALSE);
                break;
            default:
                MutableState mutableState2 = this.definitelyNotNullState;
                mutableState2.setValue(Boolean.FALSE);
                break;
        }
    }
}
