/*
 * Writes a picker result into one of several form states, chosen by mode and fieldKey. Mode 0
 * takes a String: "pd" and "exp" set a date state and then re-sync the other two, any other key
 * sets fieldState, and pendingState is cleared. Any other mode takes a PickerOption, storing its
 * value as an Int or as text by key; unlisted keys change nothing.
 */
package app.pet

import androidx.compose.runtime.MutableState
import app.picker.PickerOption

class FieldUpdater(
    private val fieldKey: String,
    private val primaryState: MutableState<String>,
    private val secondaryState: MutableState<String>,
    private val thirdState: MutableState<String>,
    private val fieldState: MutableState<String>,
    private val pendingState: MutableState<String?>,
    private val mode: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        when (this.mode) {
            0 -> {
                // A result that is not a String throws ClassCastException here.
                val string = result as String
                if (fieldKey == "pd") {
                    primaryState.value = string
                    // Which sync runs depends on whether secondaryState already holds non-blank
                    // text.
                    if (secondaryState.value.isBlank()) {
                        syncFromDates(primaryState, thirdState, secondaryState)
                    } else {
                        syncFromSecondary(secondaryState, primaryState, thirdState)
                    }
                } else if (fieldKey == "exp") {
                    thirdState.value = string
                    syncFromDates(primaryState, thirdState, secondaryState)
                } else {
                    fieldState.value = string
                }
                pendingState.value = null
                return
            }

            else -> {
                // The toInt calls below throw NumberFormatException when the option value is not
                // numeric.
                val option = result as PickerOption
                // In this mode the first three states hold integers
                when (fieldKey) {
                    "nearRule" -> {
                        (primaryState as MutableState<Any?>).value = option.value.toInt()
                    }

                    "expireRemind" -> {
                        (secondaryState as MutableState<Any?>).value = option.value.toInt()
                    }

                    "nearExpireRemind" -> {
                        (thirdState as MutableState<Any?>).value = option.value.toInt()
                    }

                    "location" -> {
                        // Unlike specUnit, location goes into pendingState rather than fieldState.
                        pendingState.value = option.value
                    }

                    "specUnit" -> {
                        fieldState.value = option.value
                    }
                }
            }
        }
    }
}
