/*
 * Suspends until cancelled, writing each StateFlow value into durationScale.scaleFactor.
 */
package app.lifecycle

import kotlinx.coroutines.flow.StateFlow

suspend fun FlowCollectJob(scaleFlow: StateFlow<Float>, durationScale: DurationScale) {
    scaleFlow.collect(ActionCollector(0, durationScale))
}
