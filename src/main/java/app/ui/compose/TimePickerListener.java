/*
 * Combines a date fixed at construction with the time picked in a time picker and passes one
 * formatted date-time string to the callback.
 */
package app.ui.compose;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import kotlin.jvm.functions.Function1;

import java.util.Arrays;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {

    public final Function1 callback;

    public final int year;

    public final int month;

    public final int day;

    /**
     * The argument order is year, month, callback, day; month is zero-based and is incremented
     * only when formatting.
     */
    public TimePickerListener(int year, int month, Function1 callback, int day) {
        this.callback = callback;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        Object[] dateTimeParts = {Integer.valueOf(this.year), Integer.valueOf(this.month + 1), Integer.valueOf(this.day), Integer.valueOf(hourOfDay), Integer.valueOf(minute)};
        // Hour 9 and minute 5 format as 09:05 after the padded date part.
        this.callback.invoke(String.format("%04d-%02d-%02d %02d:%02d", Arrays.copyOf(dateTimeParts, dateTimeParts.length)));
    }
}
