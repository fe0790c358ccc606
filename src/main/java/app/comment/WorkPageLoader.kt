package app.comment

import app.api.ApiRepository

/**
 * 加载作品详情首页。
 *
 * 先写入 workId / name 并标记加载中，随后拉取首页数据，
 * 成功时写入 detail 与总数。
 *
 * @param owner  持有状态写入 Flow 的 [PerIndexViewModel] 实例
 * @param workId 作品的 workId
 * @param name   名称
 */
class WorkPageLoader(
    private val owner: PerIndexViewModel,
    private val workId: String,
    private val name: String
) {

    suspend fun load() {
        // workId and name are published before the request, so they are set even if the fetch
        // fails.
        owner.mutableUserNameFlow.value = workId
        owner.mutableSearchTextFlow.value = name
        owner.mutableLoadingFlow.value = true
        runCatching {
            ApiRepository.instance.pageComment(mapOf("workId" to workId, "pageNum" to "1", "pageSize" to "30"))
        }.onSuccess { response ->
            owner.mutableDetailFlow.value = response.rows
            // On failure neither detail nor the page count is written.
            owner.mutablePageCountFlow.value = response.total.toInt()
        }
        owner.mutableLoadingFlow.value = false
    }
}
