/*
 * Bridges the platform date picker to Kotlin callbacks in three output shapes chosen by kind; the
 * callback must be the function type that branch casts to, or the cast fails when a date is
 * picked.
 */
package app.ui.compose;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import kotlin.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import java.util.Arrays;

import kotlin.text.StringsKt;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final int kind;

    public final Function callback;

    public DatePickerListener(Function callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (this.kind) {
            case 0:
                // The picker's month is zero-based, so one is added; month 0 and day 5 come out as
                // 01 and 05 after the four-digit year.
                Object[] dateParts = {Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(dayOfMonth)};
                ((Function1) this.callback).invoke(String.format("%04d-%02d-%02d", Arrays.copyOf(dateParts, dateParts.length)));
                break;
            // Passes the raw ints, so the month stays zero-based here, unlike the other two
            // branches.
            case 1:
                ((Function3) this.callback).invoke(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(dayOfMonth));
                break;
            default:
                // The year is not padded; month and day are padded to two digits, so month 8 and
                // day 3 become 09 and 03.
                String yearText = String.valueOf(year);
                String monthText = StringsKt.padStart(String.valueOf(month + 1), 2, '0');
                String dayText = StringsKt.padStart(String.valueOf(dayOfMonth), 2, '0');
                ((Function3) this.callback).invoke(yearText, monthText, dayText);
                break;
        }
    }
}
