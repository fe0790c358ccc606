/*
 * Loads the first page of 20 uncalculated entries into the growth view model and selects the first
 * entry when any exist. On failure it emits the error message or a fallback.
 */
package app.chat

import app.api.ApiService2

suspend fun loadCalculated(vm: GrowthViewModel) {

    runCatching {
        val pageListParam = mapOf(
            "isCalculated" to "false", "pageNum" to "1", "pageSize" to "20"
        )
        ApiService2.instance.fetchPageResult(
            pageListParam
        )
    }.onSuccess { pageResponse ->
        vm.knowledgeListState.value = pageResponse.rows
        // 有数据时默认选中第一项
        if (pageResponse.rows.isNotEmpty()) vm.selectChild(0)
    }.onFailure { throwable ->
        vm.messageEvents.emit(throwable.message ?: "加载失败")
    }
}
