/*
 * Draws one pet-form input chosen by kind: a text field for 0, 5 and any other value, or an option
 * selector for 1 through 4. Each input reads its current value from a FormState field and receives
 * a StateSetter built with its own index from 1 to 7. That handler is remembered against state, so
 * the same object is reused across recompositions until a different FormState arrives.
 */
package app.pet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.OptionSelector
import app.comment.asContent

class FormFieldContent(
    private val state: FormState,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        val state = this.state
        // Values outside 0–5, negative ones included, fall to the else branch, which edits
        // extraField.
        when (kind) {
            // expField must hold a String, or the cast fails; unusedField and extraField below
            // carry the same requirement.
            0 -> OutlinedTextField(
                value = state.expField.value as String,
                modifier = Modifier.width(120.dp),
                onValueChange = remember(state) { StateSetter(1, state) },
                placeholder = OptionStyles.style7.asContent()
            )
            1 -> {
                // Each pair starts with a "1" or "0" string, and the selector gets the current
                // expireRemindField value alongside the list.
                val options = listOf("1" to "已接种", "0" to "未接种")
                OptionSelector(
                    options,
                    state.expireRemindField.value,
                    remember(state) { StateSetter(2, state) }
                )
            }
            2 -> {
                val options = listOf("1" to "已驱虫", "0" to "未驱虫")
                OptionSelector(
                    options,
                    state.nearExpireRemindField.value,
                    remember(state) { StateSetter(3, state) }
                )
            }
            // Kinds 3 and 4 wrap the selector in a Column, and each of their pairs repeats the
            // same string in both places.
            3 -> Column {
                val options = listOf("家养" to "家养", "散养" to "散养", "笼养" to "笼养")
                OptionSelector(
                    options,
                    state.openField.value,
                    remember(state) { StateSetter(4, state) }
                )
            }
            4 -> Column {
                val options = listOf(
                    "无" to "无",
                    "哺乳期" to "哺乳期",
                    "孕期" to "孕期",
                    "发情期" to "发情期"
                )
                OptionSelector(
                    options,
                    state.specUnitField.value,
                    remember(state) { StateSetter(5, state) }
                )
            }
            5 -> OutlinedTextField(
                value = state.unusedField.value as String,
                modifier = Modifier.fillMaxWidth(),
                onValueChange = remember(state) { StateSetter(6, state) },
                placeholder = OptionStyles.style8.asContent()
            )
            else -> OutlinedTextField(
                value = state.extraField.value as String,
                modifier = Modifier.fillMaxWidth(),
                onValueChange = remember(state) { StateSetter(7, state) },
                placeholder = OptionStyles.style9.asContent()
            )
        }
    }
}
