package app.launch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 下一步 of SectionRenderer kind 9 (kind 18): in the page's [scope], the next step, the pet form pet/add, goes to
 * [navigate]; a failure to open it is told through the page's [events] (shown as a Toast by c_2.G).
 */
class LaunchAction(
    private val scope: CoroutineScope,
    private val navigate: Function1<Any?, Any?>,
    private val events: MutableSharedFlow<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            runCatching { navigate("pet/add") }.onFailure { events.emit(it.message ?: "打开失败") }
        }
    }
}
