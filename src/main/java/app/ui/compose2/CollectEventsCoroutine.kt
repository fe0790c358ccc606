/*
 * Suspends while the pet list flow is collected, feeding each emission to a collector built from
 * the view model and 1.
 */
package app.ui.compose2

import app.care.PetListRepository
import kotlinx.coroutines.CoroutineScope

// 收集 PetListRepository.petList，交给 viewModel 处理
internal class CollectEventsCoroutine(
    private val viewModel: RecordsViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        PetListRepository.petList.collect(RefreshFlowCollector(viewModel, 1))
    }
}
