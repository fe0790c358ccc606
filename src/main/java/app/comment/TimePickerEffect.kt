/*
 * Opens a 24-hour TimePickerDialog when the effect starts, seeded from the calendar's hour and
 * minute. Its set and cancel listeners share timeState, showState and kind, and the returned
 * TimePickerDisposable holds the dialog.
 */
package app.comment

import android.app.TimePickerDialog
import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import java.util.Calendar

class TimePickerEffect(
    private val context: Context,
    private val calendar: Calendar,
    private val timeState: MutableState<Any?>,
    private val showState: MutableState<Any?>,
    private val kind: Int
) : Function1<DisposableEffectScope, TimePickerDisposable> {
    override fun invoke(scope: DisposableEffectScope): TimePickerDisposable {
        val setListener = TimeSetListener(timeState, showState, kind)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val dialog = TimePickerDialog(context, setListener, hour, minute, true)
        // Cancelling goes to CancelDismissListener, while a chosen time reaches setListener.
        dialog.setOnCancelListener(CancelDismissListener(showState, kind))
        dialog.show()
        return TimePickerDisposable(dialog, kind)
    }
}
