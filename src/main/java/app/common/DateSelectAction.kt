package app.common

import androidx.compose.runtime.MutableState

/**
 * The date picker's confirm (kind 1, app.profile.PetScreenContent page 1): the picked year, month (1-12) and day
 * become [date] as yyyy-MM-dd, and [showPicker] closes the picker.
 */
class DateSelectAction(@JvmField val date: MutableState<Any?>, @JvmField val showPicker: MutableState<Any?>, @JvmField val kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(year: Any?, month: Any?, day: Any?): Any? {
        date.value = String.format("%04d-%02d-%02d", year as Int, month as Int, day as Int)
        showPicker.value = false
        return Unit
    }
}
