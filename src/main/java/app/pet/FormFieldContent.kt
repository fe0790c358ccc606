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

/**
 * Renders the single FormState field chosen by kind.
 */
class FormFieldContent(
    private val state: FormState,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        val state = this.state
        // Setter indexes run one ahead of kind (kind 0 uses setter 1). Any kind outside 0–5
        // renders secondWideField.
        when (kind) {
            0 -> OutlinedTextField(
                value = state.expField.value,
                modifier = Modifier.width(120.dp),
                onValueChange = remember(state) { FormFieldSetter(state, 1) },
                placeholder = OptionStyles.style7
            )
            1 -> {
                // The vaccination and deworming selectors use the same "1"/"0" values; only the
                // labels differ.
                val options = listOf("1" to "已接种", "0" to "未接种")
                OptionSelector(
                    options,
                    state.vaccinationStatus.value,
                    remember(state) { FormFieldSetter(state, 2) }
                )
            }
            2 -> {
                val options = listOf("1" to "已驱虫", "0" to "未驱虫")
                OptionSelector(
                    options,
                    state.dewormingStatus.value,
                    remember(state) { FormFieldSetter(state, 3) }
                )
            }
            3 -> Column {
                // Here the value and label of each pair are identical, so the stored value is the
                // displayed text.
                val options = listOf("家养" to "家养", "散养" to "散养", "笼养" to "笼养")
                OptionSelector(
                    options,
                    state.raisingMethod.value,
                    remember(state) { FormFieldSetter(state, 4) }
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
                    state.breedingStage.value,
                    remember(state) { FormFieldSetter(state, 5) }
                )
            }
            5 -> OutlinedTextField(
                value = state.firstWideField.value,
                modifier = Modifier.fillMaxWidth(),
                onValueChange = remember(state) { FormFieldSetter(state, 6) },
                placeholder = OptionStyles.firstWidePlaceholder
            )
            else -> OutlinedTextField(
                value = state.secondWideField.value,
                modifier = Modifier.fillMaxWidth(),
                onValueChange = remember(state) { FormFieldSetter(state, 7) },
                placeholder = OptionStyles.secondWidePlaceholder
            )
        }
    }
}
