package app.health

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.pet.FormState

/** The health form's BCS (body condition score, kind 1): scores 1 to 9, the one chosen kept in the form's bcs field and in [state]. */
class BcsFieldContent(private val kind: Int, private val state: MutableState<Any?>, private val form: FormState) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        val bcs = form.locationField as MutableState<String>
        Row {
            for (score in 1..9) {
                FilterChip(bcs.value == score.toString(), { bcs.value = score.toString(); state.value = score }, { Text(score.toString()) })
            }
        }
    }
}
