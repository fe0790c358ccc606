package app.profile

import app.ui.compose.ActionViewModel

/**
 * The view model whose object events CollectFeedCoroutine hands to its navigate-to-messages action: each event
 * emitted through [emitObject] reaches [objectEventsFlow].
 */
class FeedViewModel : ActionViewModel() {
    val objectEventsFlow get() = objectEvents
}
