/*
 * Runs ClearCacheJob on Dispatchers.IO, then resets isClearingState to false and shows a short
 * 缓存已清理 (cache cleared) toast.
 */
package app.profile

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearCacheCoroutine(
    context: Context,
    isClearingState: MutableState<Boolean>
) {
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, ClearCacheJob(context, null) as suspend CoroutineScope.() -> Unit)
    isClearingState.value = false
    Toast.makeText(context, "缓存已清理", Toast.LENGTH_SHORT).show()
}
