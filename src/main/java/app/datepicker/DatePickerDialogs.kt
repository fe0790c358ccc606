package app.datepicker

import androidx.compose.runtime.Composer
import app.navigation.runComposable
import app.ui.dialog.DateSelectDialog

/** The date picker dialog as app.profile.PetScreenContent calls it, with the composer passed by hand. */
object DatePickerDialogs {
    /**
     * The platform date picker ([DateSelectDialog]) opened at [current]: the picked year, month (1-12) and day go to
     * [onConfirm]; a cancel calls [onDismiss].
     */
    @JvmStatic
    fun datePickerDialog(current: String?, onDismiss: () -> Unit, onConfirm: Function3<Any?, Any?, Any?, Any?>, composer: Composer, changed: Int) =
        runComposable(composer) {
            DateSelectDialog(current, onDismiss) { day ->
                val (year, month, date) = day.split("-").map { it.toInt() }
                onConfirm(year, month, date)
            }
        }
}
