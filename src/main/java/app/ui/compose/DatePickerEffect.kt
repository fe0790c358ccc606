/*
 * Shows a date picker while a Compose DisposableEffect is active and dismisses it when the effect
 * is disposed. With kind 0, picking a date opens TimePickerLauncher's time picker and reports the
 * date and time; any other kind reports the chosen day at midnight. Both report epoch milliseconds
 * through onDateSet.
 */
package app.ui.compose

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import java.util.Calendar
import kotlin.jvm.internal.Ref

class DatePickerEffect(
    private val context: Context,
    private val calendar: Calendar,
    private val onDateSet: (Long) -> Unit,
    private val onCancel: () -> Unit,
    private val kind: Int
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        when (kind) {
            0 -> {
                // Shared with the launcher, which replaces the date dialog with the time dialog,
                // so dispose reaches whichever dialog was shown last.
                val holder = Ref.ObjectRef<Dialog?>()
                val launcher = TimePickerLauncher(context, calendar, holder, onDateSet, onCancel)
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens
                // on the calendar's current date.
                val dialog1 = DatePickerDialog(
                    context,
                    { _, year: Int, month: Int, day: Int ->
                        launcher(year, month, day)
                    },
                    calendar.get(1),
                    calendar.get(2),
                    calendar.get(5)
                )
                dialog1.setOnCancelListener { onCancel() }
                holder.element = dialog1
                dialog1.show()
                return object : DisposableEffectResult {
                    override fun dispose() {
                        // Closes whichever picker is open, then drops the reference.
                        holder.element?.dismiss()
                        holder.element = null
                    }
                }
            }

            else -> {
                // The listener writes the chosen day, with its time fields zeroed, into the
                // caller's own calendar, so that instance stays changed; months are zero-based on
                // both sides and pass through as they are.
                val dialog = DatePickerDialog(
                    context,
                    { _, year: Int, month: Int, day: Int ->
                        calendar.set(year, month, day, 0, 0, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        onDateSet(calendar.timeInMillis)
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
                dialog.setOnCancelListener { onCancel() }
                dialog.show()
                return object : DisposableEffectResult {
                    override fun dispose() {
                        // dismiss() does not run the cancel listener, so disposing the effect
                        // never calls onCancel.
                        dialog.dismiss()
                    }
                }
            }
        }
    }
}
