package im

import kotlinx.coroutines.flow.MutableStateFlow

/** The conversation a notification asked to open, until the app has opened it. */
object ImConversationStore {
    val pendingConversationId = MutableStateFlow<String?>(null)

    // The push click listener is registered once per process.
    var pushListenerAdded = false
}
