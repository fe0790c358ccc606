package app.article

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ValueSyncJob(
    val target: CommentViewModel,
    val key: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reload only when the key changed or nothing is loaded yet
        if (target.currentId != key || target.detail.value == null) {
            // currentId is set before the load starts, so repeating the same key relaunches only
            // while detail is still null.
            target.currentId = key
            target.viewModelScope.launch { target.ListLoadCoroutine(key) }
        }
    }
}
