/*
 * Wraps a comment or reply object as a no-argument click callback that launches toggleLike for it
 * on the view model's coroutine scope.
 */
package app.article

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

internal class CommentItemAction(
    private val viewModel: PublishViewModel,
    private val item: JsonObject,
    private val mode: Int
) : () -> Unit {
    // Both modes launch the same task.
    override fun invoke() {
        val vm = viewModel
        val targetItem = item
        vm.viewModelScope.launch { toggleLike(targetItem, vm) }
    }
}
