/*
 * Deletes a work item on the server, skipping blank ids. On success it emits a notice and drops
 * matching entries from the view model's list; on failure it emits the error message.
 */
package app.chat

import app.api.WorkApi
import jsonfield.FieldMatcher

suspend fun deleteWork(workId: String, vm: WorkListViewModel) {

    if (workId.isBlank()) {
        return
    }
    val event = vm.eventFlow
    runCatching {
        WorkApi.instance.deleteWork(
            workId
        )
    }.onSuccess {
        // The local list is only trimmed after the server call succeeds, so a failed delete leaves
        // the row visible.
        event.emit("已删除")
        // 删除成功：本地移除该条目
        vm.itemsState.value =
            vm.itemsState.value.filter { !FieldMatcher.matches(it, "workId", "", workId) }
    }.onFailure { throwable ->
        event.emit(throwable.message ?: "删除失败")
    }
}
