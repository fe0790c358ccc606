/*
 * A suspend block that collects the model's loading flow into a StateFlowCollector wrapping
 * collector, so the latest loading value lands in Compose state.
 */
package app.home

import androidx.compose.runtime.MutableState
import app.ui.compose.PagingViewModel
import app.ui.compose.StateFlowCollector
import kotlinx.coroutines.CoroutineScope

internal class FlowCollectLambda(
    private val viewModel: PagingViewModel,
    private val collector: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The return type Nothing means this call never completes normally; it ends only through
     * cancellation or an exception.
     */
    override suspend fun invoke(scope: CoroutineScope): Nothing {
        viewModel.loading.collect(StateFlowCollector(collector, 3))
    }
}
