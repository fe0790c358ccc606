package app.clue

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.BreedOption
import app.chat.PetViewModel
import app.navigation.runComposable

/**
 * The item contents app.cart.ActionLambda hands to its lists (imported there as ClueItemContent): kind 3, lostpet/add's
 * publish records (PublishRecordItem over the view model and the tip state); the three-argument form, the pet form's
 * breed options, a tap putting the option into the selection.
 */
@Suppress("UNCHECKED_CAST")
class ClueItemRows private constructor(
    private val kind: Int,
    private val viewModel: Any,
    private val items: Any,
    private val state: MutableState<*>,
) : Function4<Any?, Int, Composer, Int, Unit> {
    constructor(viewModel: UiViewModel, items: State<*>, tipState: MutableState<*>, kind: Int) :
        this(kind, viewModel, items, tipState)

    constructor(viewModel: PetViewModel, selection: MutableState<*>, options: List<*>) : this(-1, viewModel, options, selection)

    override fun invoke(scope: Any?, index: Int, composer: Composer, changed: Int) = runComposable(composer) {
        when (kind) {
            3 -> PublishRecordItem(
                ((items as State<*>).value as List<*>)[index] as String,
                viewModel as UiViewModel,
                state as MutableState<String>,
            )
            else -> {
                val option = (items as List<*>)[index] as BreedOption
                Text(option.label, Modifier.fillMaxWidth().clickable { (state as MutableState<Any?>).value = option }.padding(vertical = 8.dp))
            }
        }
    }
}
