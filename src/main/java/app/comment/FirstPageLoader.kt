package app.comment

import app.api.ApiRepository

/**
 * 加载首页收藏列表（前 50 条），统一回填 mutableFavoritesFlow。
 *
 * @param owner 持有状态写入 Flow 的 [PerIndexViewModel] 实例
 */
class FirstPageLoader(private val owner: PerIndexViewModel) {

    suspend fun load() {
        // A failed request is swallowed, and mutableFavoritesFlow keeps its previous value.
        runCatching {
            ApiRepository.instance.fetchSomePage(mapOf("pageNum" to "1", "pageSize" to "50"))
        }.onSuccess { response ->
            owner.favoritesFlow.value = response.rows
        }
    }
}
