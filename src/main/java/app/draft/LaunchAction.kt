/*
 * Launches publishSubmit in the view model's scope, passing 0 when kind is 0 and 1 for any other
 * kind.
 */
package app.draft

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LaunchAction(
    private val viewModel: EditorViewModel,
    private val kind: Int,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.viewModelScope.launch { viewModel.publishSubmit(if (kind == 0) 0 else 1) }
    }
}
