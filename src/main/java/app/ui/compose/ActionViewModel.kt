/*
 * Gives view models two broadcast event streams, one of plain strings and one of JSON objects.
 * Subclasses feed them through suspend emit calls, and screens collect the read-only views.
 * Messages and errors both travel the string stream, so a collector cannot tell them apart.
 */
package app.ui.compose

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.serialization.json.JsonObject

open class ActionViewModel : ViewModel() {
    /**
     * With extraBufferCapacity 8 and no replay, emit suspends only once eight events are waiting
     * on a slow collector. An event sent while nothing collects is dropped.
     */
    private val _stringEvents = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val stringEvents: SharedFlow<String> = _stringEvents.asSharedFlow()

    /**
     * The object stream follows the same rules, but emit suspends after four waiting events.
     */
    private val _objectEvents = MutableSharedFlow<JsonObject>(extraBufferCapacity = 4)
    val objectEvents: SharedFlow<JsonObject> = _objectEvents.asSharedFlow()

    suspend fun emitString(value: String) {
        _stringEvents.emit(value)
    }

    suspend fun showMessage(value: String) = emitString(value)

    suspend fun showError(value: String) = emitString(value)

    suspend fun emitObject(value: JsonObject) {
        _objectEvents.emit(value)
    }
}

/** The view models' common base as ComposeItemRenderer names it (its rows take a comment or paging view model). */
typealias BaseViewModel = ActionViewModel
