/*
 * Routes one incoming value into a shared Compose MutableState, with the branch chosen by the
 * integer kind given at construction. Most kinds cast the argument to String or Boolean and store
 * it unchanged. A few kinds reshape text first: a decimal-pattern filter that rejects input, a
 * length cap, and a digits-only filter. Kind 12 instead reads the state as a list of JSON rows and
 * returns a key for the row at the given index, leaving the state untouched.
 */
package app.profile

import androidx.compose.runtime.MutableState
import java.util.regex.Pattern
import kotlinx.serialization.json.JsonObject
import app.util.StringUtils
import util.JsonUtils

/** MutableState's value, as this file's kinds write and read it (getValue also as PetScreenContent reads a state). */
private fun <T> MutableState<T>.setValue(value: T) { this.value = value }
fun <T> androidx.compose.runtime.State<T>.getValue(): T = value

/**
 * Implementing Function1 lets one instance serve as a callback. Every kind except 12 returns Unit,
 * and a wrongly typed argument throws ClassCastException before the state changes.
 */
class ValueSetter(val target: MutableState<Any>, val kind: Int) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when (this.kind) {
            0 -> {

                // String kinds store the raw text, including an empty string, so the state always
                // mirrors the latest input.
                val newValue = p1 as String

                this.target.setValue(newValue)
            }
            1 -> {

                // Boolean kinds (1, 14, 19, 23) need a Boolean argument, or the cast throws.
                val newValue = p1 as Boolean

                this.target.setValue(newValue)
            }
            2 -> {

                val newValue = p1 as String

                this.target.setValue(newValue)
            }
            3 -> {

                val newValue = p1 as String

                this.target.setValue(newValue)
            }
            4 -> {

                val newValue = p1 as String

                this.target.setValue(newValue)
            }
            5 -> {

                val newValue = p1 as String

                this.target.setValue(newValue)
            }
            6 -> {

                val newValue = p1 as String

                this.target.setValue(newValue)
            }
            7 -> {

                val newValue = p1 as String

                this.target.setValue(newValue)
            }
            8 -> {

                val newValue = p1 as String

                this.target.setValue(newValue)
            }
            9 -> {

                val newValue = p1 as String

                this.target.setValue(newValue)
            }
            10 -> {

                val newValue = p1 as String

                this.target.setValue(newValue)
            }
            11 -> {

                val newValue = p1 as String

                this.target.setValue(newValue)
            }
            12 -> {

                // Here the argument is a row position rather than a new value.
                val index = p1 as Int


                // The state must already hold a list of JsonObject, and an index outside it makes
                // get throw IndexOutOfBoundsException.
                val data = this.target.getValue() as List<JsonObject>

                val row = data.get(index) as JsonObject
                val id = JsonUtils.getString(row, "recordId")

                val prefix = ""
                val key = JsonUtils.concat(prefix, id)

                var finalKey = key

                // When the recordId-based key comes back empty, the position is used instead, so
                // index 3 gives "idx_3".
                if (StringUtils.isEmpty(finalKey)) {
                    val indexStr = "idx_$index"
                    finalKey = indexStr
                }

                // Returns early with the key, skipping the Unit return and any state write.
                return finalKey
            }
            13 -> {

                val newValue = p1 as String


                this.target.setValue(newValue)
            }
            14 -> {

                val newValue = p1 as Boolean

                val isChecked = newValue
                this.target.setValue(isChecked)
            }
            15 -> {

                val newValue = p1 as String


                this.target.setValue(newValue)
            }
            16 -> {

                val newValue = p1 as String

                val st = this.target

                val errInput = newValue

                st.setValue(errInput)
            }
            17 -> {

                val filtered = p1 as String

                // Up to 7 integer digits and 2 decimal places; other input is ignored
                if (filtered.length != 0) {
                    // Both the integer and fraction parts may be empty. "1234567.89", "12." and
                    // "." pass, while "12345678" (eight digits) and "1.234" (three decimals) fail.
                    val pattern = Pattern.compile("^\\d{0,7}(\\.\\d{0,2})?\$")
                    val matches = pattern.matcher(filtered).matches()
                    if (!matches) {
                        // A rejected edit returns before the write, so the state keeps its
                        // previous text.
                        return Unit
                    }
                }

                // Empty input skips the pattern check and is stored, which lets the field be
                // cleared.
                this.target.setValue(filtered)
            }
            18 -> {

                val newValue = p1 as String

                val st = this.target

                val errInput = newValue

                st.setValue(errInput)
            }
            19 -> {

                val newValue = p1 as Boolean

                val isChecked = newValue
                this.target.setValue(isChecked)
            }
            20 -> {

                val newValue = p1 as String


                this.target.setValue(newValue)
            }
            21 -> {

                val newValue = p1 as String

                this.target.setValue(newValue)
            }
            22 -> {

                val newValue = p1 as String

                this.target.setValue(newValue)
            }
            23 -> {

                val newValue = p1 as Boolean
                this.target.setValue(newValue)
            }
            24 -> {

                val newValue = p1 as String

                // Stores whatever StringUtils.truncate yields for 64 and the input, not the raw
                // text.
                val truncated = StringUtils.truncate(64, newValue)


                this.target.setValue(truncated)
            }
            25 -> {

                val newValue = p1 as String


                this.target.setValue(newValue)
            }
            26 -> {

                val newValue = p1 as String

                val cleaned = StringBuilder()

                // Character.isDigit also accepts non-ASCII Unicode digits. For example, "(555)
                // 12-3" becomes "555123", and input with no digits stores an empty string.
                for (ch in newValue) {
                    if (Character.isDigit(ch)) {
                        cleaned.append(ch)
                    }
                }

                val digits = cleaned.toString()


                this.target.setValue(digits)
            }
            27 -> {

                val newValue = p1 as String


                this.target.setValue(newValue)
            }
            28 -> {

                val newValue = p1 as String


                this.target.setValue(newValue)
            }
            else -> {

                // Any kind outside 0 to 28 falls back to a plain String write, so an unknown kind
                // still needs a String argument.
                val newValue = p1 as String


                this.target.setValue(newValue)
            }
        }
        // Every branch that writes the state ends here with Unit.
        return Unit
    }
}
