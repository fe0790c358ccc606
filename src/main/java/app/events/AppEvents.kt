package app.events

import kotlinx.coroutines.flow.MutableSharedFlow

/** App-wide signals that the pets' data changed: the home page re-checks its pet flags on each. */
object AppEvents {
    val refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val reloadEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
