package app.clue

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.serialization.json.JsonObject

/** The push/once page's state: its messages, and [sent] once a push is sent (PushWorkSubmitter). */
class PushWorkViewModel : ViewModel() {
    private val messages = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val stringEvents: SharedFlow<String> = messages
    private val sentEvents = MutableSharedFlow<JsonObject?>(extraBufferCapacity = 1)
    val sent: SharedFlow<JsonObject?> = sentEvents

    suspend fun showMessage(value: String) {
        messages.emit(value)
    }

    suspend fun emitObject(value: JsonObject?) {
        sentEvents.emit(value)
    }
}
