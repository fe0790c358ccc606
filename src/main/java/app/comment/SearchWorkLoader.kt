/*
 * Appends the next page of search results for keywordFlow to mutableListFlow, keeping entries
 * unique by workId. mutableErrorFlow is set true for the whole request and cleared in finally. A
 * call made while it is true, or after mutableCanLoadMoreFlow turned false, returns at once.
 * currentPage advances only when the page added entries, and an empty, short or all-duplicate page
 * turns mutableCanLoadMoreFlow false. A failed request is absorbed by runCatching and leaves the
 * list unchanged.
 */
package app.comment

import app.api.RequestType
import util.JsonUtils

/**
 * 分页加载搜索 work 数据。
 *
 * 职责：根据当前关键词分页拉取 work 数据，合并到详情列表；
 * 无更多时统一写 mutableCanLoadMoreFlow；
 * 有新数据时推进 currentPage 计数。
 *
 * @param owner 持有状态写入 Flow 的 [PerIndexViewModel] 实例
 */
class SearchWorkLoader(private val owner: PerIndexViewModel) {

    suspend fun load() {
        val pageSize = owner.pageSize
        val mutableCanLoadMoreFlow = owner.mutableCanLoadMoreFlow
        val mutableErrorFlow = owner.mutableErrorFlow
        if (mutableErrorFlow.value) return

        if (!mutableCanLoadMoreFlow.value) return

        // 获取当前关键词文本作为搜索参数
        val keyword = owner.keywordFlow.value
        // A blank keyword returns before mutableErrorFlow is set.
        if (keyword.isBlank()) return

        mutableErrorFlow.value = true

        try {
            runCatching {
                val pageNum = owner.currentPage
                // 按 isInitialized 选择查询接口
                if (owner.isInitialized) {
                    RequestType.CLAIM.queryByWorkId(keyword, pageNum, pageSize)
                } else {
                    RequestType.CLAIM.fetchPagedList(keyword, pageNum, pageSize)
                }
            }.onSuccess { response ->
                // 将返回的 rows 逐项转换
                val newItems = response.rows.map { owner.unwrapVideoJson(it) }
                if (newItems.isEmpty()) {
                    mutableCanLoadMoreFlow.value = false
                    return
                }
                val current = owner.mutableListFlow.value
                // 用 workId 集合去重，空 workId 的条目丢弃
                val existingIds = current.map { JsonUtils.stringOrDefault("", JsonUtils.getElement(it, "workId")) }.toHashSet()
                val deduplicated = newItems.filter {
                    val id = JsonUtils.stringOrDefault("", JsonUtils.getElement(it, "workId"))
                    id.isNotBlank() && existingIds.add(id)
                }
                val merged = current + deduplicated

                val hasNewData = merged.size > owner.mutableListFlow.value.size
                owner.mutableListFlow.value = merged
                // 分页结束条件：
                // 1) 返回数量小于 pageSize
                // 2) 本次没有产生新数据
                if (newItems.size < pageSize || !hasNewData) {
                    mutableCanLoadMoreFlow.value = false
                }
                if (hasNewData) {
                    owner.currentPage++            // 仅新数据时才推进分页计数
                }
            }
        } finally {
            mutableErrorFlow.value = false
        }
    }
}
