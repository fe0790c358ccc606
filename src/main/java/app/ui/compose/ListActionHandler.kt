/*
 * Gives one callback type to many list, tab and scroll actions. Kind picks the branch, target is
 * cast to the object that branch needs, and position is its index or threshold. Most kinds return
 * Unit. Kinds 1 and 2 return a Boolean near-end test, and kinds 6 and 7 pass on whatever their
 * external helper returns. Selection kinds usually change state only when position differs from
 * the current value, and then trigger a reload.
 */
package app.ui.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.viewModelScope
import app.address.AddressViewModel
import app.address.LoadOrderPageJob
import app.address.PayViewModel
import app.article.CommentListViewModel
import app.article.ItemListViewModel
import app.article.PageLoader
import app.article.RecordViewModel
import app.chat.KnowledgeListViewModel
import app.checkin.ExchangeViewModel
import util.JsonUtils
import app.draft.EditorViewModel
import app.home.StatsViewModel
import app.report.ReportViewModel
import io.trtc.tuikit.atomicx.audiorecorder.audiorecorderimpl.AudioRecorderImpl
import io.trtc.tuikit.atomicx.contactlist.ui.addnewchat.AddNewChatBottomSheetKt
import kotlinx.coroutines.launch

internal class ListActionHandler : () -> Any? {
    private val kind: Int
    private val position: Int
    private val target: Any?

    constructor(position: Int, target: () -> Unit) {
        this.kind = 7
        this.position = position
        this.target = target
    }
    constructor(target: Any?, position: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.position = position
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Kind 0 leaves the selection work to ItemSelection.select.
                ItemSelection.select(position, target as List<*>)
                return Unit
            }
            1 -> {
                val layoutInfo = (target as LazyListState).layoutInfo
                val total: Int = layoutInfo.totalItemsCount
                if (total != 0) {
                    val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()
                    val owner: Int = lastVisible?.index ?: -1
                    // Returns true when the last visible index is within position of the end. With
                    // total 20 and position 3 the threshold is 16, so a last visible index of 16
                    // gives true and 15 gives false. With nothing visible, owner is -1, which
                    // passes only when position is at least total.
                    return owner >= total - 1 - position
                } else {
                    return false
                }
            }
            2 -> {
                val vm: ScrollState = target as ScrollState
                // The test needs a real scroll range: 0 means there is nothing to scroll, and
                // Int.MAX_VALUE is the value before layout. With maxValue 1000 and position 50, it
                // is true once value reaches 950.
                return vm.maxValue > 0 && vm.maxValue != Int.MAX_VALUE && vm.value >= vm.maxValue - position
            }
            3 -> {
                val selection = (target as ReportViewModel)._evidenceUrls
                // The list is copied and reassigned so the state holds a new list. An out-of-range
                // position still reassigns an unchanged copy.
                val df1 = selection.value.toMutableList()
                if (position >= 0 && position < df1.size) {
                    df1.removeAt(position)
                }
                selection.value = df1
                return Unit
            }
            4 -> {
                val vm = target as StatsViewModel
                val source = vm.mutablePeriod
                val currentSelected: Int = source.value
                // Re-selecting the current period does nothing, so refresh runs only on a real
                // change.
                if (position != currentSelected) {
                    source.value = position
                    vm.refresh()
                }
                return Unit
            }
            5 -> {
                val vm = target as KnowledgeListViewModel
                val state2 = vm.selectedIndex
                val prevSelected: Int = state2.value
                if (position != prevSelected) {
                    // A position past the options list leaves the selection unchanged and does not
                    // reload.
                    val first = vm.options.value.getOrNull(position)
                    if (first != null) {
                        state2.value = position
                        vm.selectedValue.value = first.value
                        vm.reload()
                    }
                }
                return Unit
            }
            6 -> {
                // The helper's result is returned as is.
                return AudioRecorderImpl.RecorderListenerImpl.a(
                    target as AudioRecorderImpl,
                    position
                )
            }
            7 -> {
                return AddNewChatBottomSheetKt.k(
                    position,
                    target as () -> Unit
                )
            }
            8 -> {
                val vm = target as ExchangeViewModel
                // Unlike the other selectors, kind 8 reloads even when the type is unchanged.
                vm.selectedType.value = position
                vm.loadRecords()
                return Unit
            }
            9 -> {
                val vm = target as RecordViewModel
                val source = vm.pageIndex
                val oldVal: Int = source.value
                if (oldVal != position) {
                    source.value = position
                    // Pages 0 and 2 load with the current status and page 1 with the fixed status
                    // "3". Any other position only updates pageIndex.
                    if (position == 0) {
                        vm.loadRows(vm.status.value)
                    } else if (position == 1) {
                        vm.loadRows("3")
                    } else if (position == 2) {
                        vm.loadItems(vm.status.value)
                    }
                }
                return Unit
            }
            10 -> {
                val vm = target as CommentListViewModel
                val source = vm.selectedTab
                val oldVal: Int = source.value
                if (oldVal != position) {
                    source.value = position
                    // The page reload runs in the view model's own scope.
                    vm.viewModelScope.launch(block = PageLoader(vm))
                }
                return Unit
            }
            11 -> {
                val itemKey = (target as ItemListViewModel).items
                val currentList = itemKey.value.toMutableList()
                // Kind 11 follows the same copy, bounds-checked remove and reassign steps as kind
                // 3.
                if (position >= 0 && position < currentList.size) {
                    currentList.removeAt(position)
                }
                itemKey.value = currentList
                return Unit
            }
            12 -> {
                val vm = target as EditorViewModel
                val list = vm.attachments
                val currentSelectedList = list.value
                if (position >= 0 && position < currentSelectedList.size) {
                    // The removed attachment's nickName, or the default when missing, is used to
                    // strip its mention from the text. With nickName "Ann", every "@Ann " in the
                    // content is removed.
                    val name: String = JsonUtils.orDefault(
                        "",
                        JsonUtils.getString(currentSelectedList[position], "nickName")
                    )
                    val content = vm.contentText
                    content.value = content.value.replace("@" + name + " ", "")
                    // filterIndexed builds a new list without the removed index.
                    list.value = currentSelectedList.filterIndexed { index, _ -> index != position }
                }
                return Unit
            }
            13 -> {
                val vm = target as AddressViewModel
                vm.selectedIndex.value = position
                // userSelected is set before reload so the reload sees a user-made choice.
                vm.userSelected = true
                vm.reload()
                return Unit
            }
            else -> {
                val vm = target as PayViewModel
                vm._tick.value = position
                vm.userSelected = true
                // Kind 14 and every unmatched kind end here. The job runs inside the launched
                // coroutine and gets that coroutine's scope.
                vm.viewModelScope.launch { LoadOrderPageJob(this, vm).run() }
                return Unit
            }
        }
    }
}
