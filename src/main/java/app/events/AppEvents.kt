package app.events

import kotlinx.coroutines.flow.MutableSharedFlow

/** An app-wide signal that the pets' data changed: the home page re-checks its pet flags on each. */
object AppEvents {
    val reloadEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
