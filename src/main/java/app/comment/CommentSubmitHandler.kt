/*
 * Runs a four-argument submit callback in a coroutine on the owning view model's viewModelScope,
 * so the work is cancelled if that view model is cleared. Mode 0 expects a CommentViewModel2 and
 * sends a comment; any other mode expects a HomeViewModel and adds a custom reminder.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import app.pet.HomeViewModel
import kotlinx.coroutines.launch

/** Submit handlers: (content, atUsers, images, onDone) in mode 0, (name, freqType, count, startDate) otherwise. */
class CommentSubmitHandler(
    val owner: ActionViewModel,
    val mode: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?, c: Any?, d: Any?): Any? {
        // The argument and owner casts throw ClassCastException if the values do not match the
        // mode.
        when (mode) {
            0 -> {
                val content = a as String
                val atUsers = b as List<kotlinx.serialization.json.JsonObject>
                val images = c as List<String>
                val onDone = d as () -> Unit
                val viewModel = owner as CommentViewModel2
                // onDone is passed on to SendCommentLambda rather than called here.
                viewModel.viewModelScope.launch { SendCommentLambda(content, images, viewModel, atUsers, onDone) }
            }
            else -> {
                val name = a as String
                val freqType = b as String
                val count = c as Int
                val startDate = d as String
                val viewModel = owner as HomeViewModel
                viewModel.viewModelScope.launch { viewModel.addCustomReminder(name, freqType, count, startDate) }
            }
        }
        // Returns before any launched work has finished.
        return Unit
    }
}
