package app.screen

import kotlinx.coroutines.flow.FlowCollector

/** A view model's done events (app.clue.CollectPairFlow, kind 5): each event runs [first], then [second]. */
class ComposerSlotTable(private val kind: Int, private val first: () -> Unit, private val second: () -> Unit) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        first()
        second()
    }
}
