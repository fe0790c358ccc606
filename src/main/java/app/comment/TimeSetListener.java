/*
 * Receives the hour and minute picked in a TimePickerDialog, stores them in timeState as
 * zero-padded "HH:MM" text, and closes the dialog by setting dialogState to false. Both caseIndex
 * branches do the same work.
 */
package app.comment;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Arrays;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final int caseIndex;
    public final androidx.compose.runtime.MutableState timeState;
    public final androidx.compose.runtime.MutableState dialogState;

    public TimeSetListener(androidx.compose.runtime.MutableState timeState, androidx.compose.runtime.MutableState dialogState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.timeState = timeState;
        this.dialogState = dialogState;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        switch (this.caseIndex) {
            case 0: {
                // Each field is padded to two digits, so hour 9 and minute 5 give "09:05".
                // String.format uses the default locale, and copyOf only copies the two-element
                // array.
                String timeStr = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hourOfDay), Integer.valueOf(minute)}, 2));
                this.timeState.setValue(timeStr);
                this.dialogState.setValue(Boolean.FALSE);
                return;
            }
            default: {
                String timeStr2 = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hourOfDay), Integer.valueOf(minute)}, 2));
                this.timeState.setValue(timeStr2);
                this.dialogState.setValue(Boolean.FALSE);
                return;
            }
        }
    }
}
