/*
 * Calls onChange once for each event emitted by the view model's objectEvents.
 */
package app.adoption

class PostStateObserver(
    private val state: AdoptionViewModel,
    private val onChange: () -> Unit
) {
    suspend fun observe() {
        state.objectEvents.collect {
            onChange()
        }
    }
}
