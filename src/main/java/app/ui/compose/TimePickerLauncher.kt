/*
 * Second step of the date-and-time picker: a 24-hour time picker that opens on the calendar's hour
 * and minute (fields 11 and 12). It is stored in the shared holder so the owning effect can
 * dismiss it.
 */
package app.ui.compose

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import java.util.Calendar
import kotlin.jvm.internal.Ref

class TimePickerLauncher(
    private val context: Context,
    private val calendar: Calendar,
    private val holder: Ref.ObjectRef<Dialog?>,
    private val onDateSet: (Long) -> Unit,
    private val onCancel: () -> Unit
) : (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int) {
        holder.element = TimePickerDialog(
            context,
            { _, hour: Int, minute: Int ->
                Calendar.getInstance().apply {
                    set(year, month, day, hour, minute, 0)
                    set(14, 0)
                }.let {
                    // Reports a fresh default-zone Calendar built from the captured date and the
                    // picked time, with seconds and milliseconds zeroed; the passed calendar is
                    // left unchanged.
                    onDateSet(it.timeInMillis)
                }
            },
            calendar.get(11),
            calendar.get(12),
            true
        ).apply {
            setOnCancelListener {
                onCancel()
            }
        }
        holder.element?.show()
    }
}
