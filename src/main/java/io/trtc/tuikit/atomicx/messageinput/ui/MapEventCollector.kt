/*
 * Acts as a type filter placed in front of another collector.
 */
package io.trtc.tuikit.atomicx.messageinput.ui

import kotlinx.coroutines.flow.FlowCollector

// Forwards only map-shaped events to the downstream collector.
internal class MapEventCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value) {
            is Map<*, *> -> {
                collector.emit(value)
            }

            else -> {

            }
        }
    }
}
