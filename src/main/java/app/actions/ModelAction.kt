package app.actions

import androidx.lifecycle.viewModelScope
import app.chat.order.PageListViewModel
import app.pet.ScanNotImplementedTask
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.launch

/**
 * A click over a page's view model (app.comment.PageContentLambda), [kind] naming it: 12 the message page's 新关注我的
 * tab (tab 1 shown and loaded), 19 the item page's 扫码关联 (ScanNotImplementedTask: no scan, its message).
 */
class ModelAction(private val kind: Int, private val target: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> {
                val viewModel = target as PageListViewModel
                viewModel.currentTab.value = 1
                viewModel.loadPages()
            }
            else -> {
                val viewModel = target as ActionViewModel
                viewModel.viewModelScope.launch { ScanNotImplementedTask(viewModel).run() }
            }
        }
    }
}
