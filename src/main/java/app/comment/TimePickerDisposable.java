/*
 * Dismisses the wrapped TimePickerDialog when Compose disposes the effect that returned this
 * object.
 */
package app.comment;

import android.app.TimePickerDialog;
import androidx.compose.runtime.DisposableEffectResult;

public final class TimePickerDisposable implements DisposableEffectResult {
    public final int kind;
    public final TimePickerDialog dialog;
    
	public TimePickerDisposable(TimePickerDialog dialog, int kind) {
		this.kind = kind;
		this.dialog = dialog;
	}

	@Override
	public final void dispose() {
        // Both branches dismiss the dialog, so kind has no effect on the result.
        switch (kind) {                        
            case 0:
            	dialog.dismiss();
                break;               
            default:
            	dialog.dismiss();
                break;                
        }
	}
}
