/* foundation's KeyboardOptions with the keyboard type given (its ordinal: 3 Number, 4 Phone, ...), as app.util4.AppUtils builds it. */
package M

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType

fun l0_2(autoCorrect: Boolean?, keyboardType: Int, imeAction: Int, defaults: Int) = KeyboardOptions(
    keyboardType = when (keyboardType) {
        1 -> KeyboardType.Text
        2 -> KeyboardType.Ascii
        3 -> KeyboardType.Number
        4 -> KeyboardType.Phone
        5 -> KeyboardType.Uri
        6 -> KeyboardType.Email
        7 -> KeyboardType.Password
        8 -> KeyboardType.NumberPassword
        9 -> KeyboardType.Decimal
        else -> KeyboardType.Unspecified
    },
)
