/*
 * Acts as a click handler that starts one update check at a time. The loading flag is the guard:
 * it is set here before the launch, and checkUpdateJob clears it when the request ends.
 */
package app.profile

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

class CheckUpdateClick(private val scope: CoroutineScope, private val loading: MutableState<Boolean>, private val versionCode: Long, private val context: Context, private val channel: String, private val updateInfo: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        if (!loading.value) {
            loading.value = true
            scope.launch {
                checkUpdateJob(versionCode, context, channel, loading, updateInfo)
            }
        }
    }
}
