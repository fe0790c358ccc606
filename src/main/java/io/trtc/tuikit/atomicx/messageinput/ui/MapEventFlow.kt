/*
 * Wraps a flow so its collectors see only Map values; the filter is applied anew on each
 * collection.
 */
package io.trtc.tuikit.atomicx.messageinput.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapEventFlow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(MapEventCollector(collector))
    }
}
