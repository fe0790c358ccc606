package app.cart

import android.content.Context
import kotlinx.coroutines.flow.SharedFlow

/**
 * Each collect call starts its own subscription to the shared flow.
 */
class ShortcutCollector(private val events: SharedFlow<Any?>, private val context: Context) {
    // A shared flow never completes, so this only ends by cancellation.
    suspend fun collect(): Nothing {
        events.collect(ToastCollector(context, 0))
    }
}
