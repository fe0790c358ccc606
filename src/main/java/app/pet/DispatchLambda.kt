/*
 * Runs one of several callbacks chosen by kind, taking three untyped arguments and returning Unit.
 * Kind 0 reads a reminder frequency, day and last date and starts a rule update in the
 * HomeViewModel's scope. Any kind other than 0 to 3 writes a name and coordinates into an
 * EditorViewModel. Each argument is cast without a check, so a wrong type throws
 * ClassCastException.
 */
package app.pet

import androidx.lifecycle.viewModelScope
import app.draft.EditorViewModel
import kotlinx.serialization.json.JsonObject
import kotlinx.coroutines.launch
import util.JsonUtils

class DispatchLambda(
    private val kind: Int,
    private val target: Any?,
    private val arg: Any?
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val freqType = p1 as String
                val remindDay = p2 as Int
                val lastDate = p3 as String
                val viewModel = target as HomeViewModel
                // ruleId comes from the JSON object held in arg, with an empty string passed to
                // asStringOr as the fallback.
                val ruleId = JsonUtils.asStringOr("", JsonUtils.getField(arg as JsonObject, "ruleId"))
                // launch returns at once, so invoke returns Unit before the update has run.
                viewModel.viewModelScope.launch { UpdateRemindRuleCoroutine(ruleId, freqType, remindDay, lastDate, viewModel).run() }
                Unit
            }
            // Kinds 1 to 3 are kotlinx-coroutines-core's own lambdas (BufferedChannel's
            // undelivered-element handler, MutexImpl's unlock on cancel): they throw, the library runs its own.
            1, 2, 3 -> throw UnsupportedOperationException("kotlinx.coroutines lambda $kind")
            else -> {
                val name = p1 as String
                val lat = p2 as Double
                val lng = p3 as Double
                val viewModel = target as EditorViewModel
                viewModel.linkText.value = name
                // Both coordinates at zero clear the location
                viewModel.location.value = if (lat != 0.0 || lng != 0.0) lat else null
                viewModel.draftId.value = if (lat != 0.0 || lng != 0.0) lng else null
                (arg as androidx.compose.runtime.MutableState<Boolean>).value = false
                Unit
            }
        }
    }
}
