/*
 * Draws one pet record card in a lazy list, followed by an 8dp gap. The card gets two toggle
 * callbacks, each built by ValueSetter from the item's JSON object, one of the two shared states,
 * and an index of 1 or 2. The item scope argument p1 is not used.
 */
package app.pet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.serialization.json.JsonObject
import app.profile.ValueSetter2 as ValueSetter

/** LazyColumn 项 lambda。 */
internal class SectionItemLambda(
    private val viewModel: JsonObject,
    private val expanded: Boolean,
    private val primaryState: MutableState<*>,
    private val secondaryState: MutableState<*>,
) {
    @Composable
    operator fun invoke(p1: Any?) {
        // Keyed on viewModel, so both setters are rebuilt only when the item's JSON object
        // changes.
        val onTogglePrimary = remember(viewModel) { ValueSetter(viewModel, primaryState, 1) }
        val onToggleSecondary = remember(viewModel) { ValueSetter(viewModel, secondaryState, 2) }
        PetRecordCard(viewModel = viewModel, expanded = expanded, onTogglePrimary = onTogglePrimary, onToggleSecondary = onToggleSecondary)
        Spacer(Modifier.height(8.dp))
    }
}
