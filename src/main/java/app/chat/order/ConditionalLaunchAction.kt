/*
 * Runs followUser in the holder's viewModelScope when invoked, but only if pendingFlag was false
 * when the object was built; otherwise it does nothing.
 */
package app.chat.order

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ConditionalLaunchAction(val pendingFlag: Boolean, val holder: PageListViewModel, val methodPrefix: String, val onToggle: String) : () -> Unit {

    override fun invoke() {
        if (!pendingFlag) {
            holder.viewModelScope.launch { followUser(methodPrefix, holder, onToggle) }
        }
    }
}
