/*
 * Zero-argument action that launches ensureConversation(wid) in the view model's scope and returns
 * Unit at once; both mode branches make the same call.
 */
package app.comment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ConversationLaunchAction(
    val viewModel: ConversationViewModel,
    val wid: String,
    val mode: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 -> viewModel.viewModelScope.launch { viewModel.ensureConversation(wid) }
            else -> viewModel.viewModelScope.launch { viewModel.ensureConversation(wid) }
        }
        return Unit
    }
}
