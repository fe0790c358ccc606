package app.article

import app.api.RemoteApi as ArticleApi

/**
 * Returns before the reload ends; loadRows launches its own coroutine.
 */
suspend fun RecordViewModel.deleteRecord(owner: String) {
    runCatching {
        ArticleApi.deleteById(owner)
    }.onSuccess {
        emitString("删除成功")
        // Reload the list with the current status filter
        loadRows(status.value)
    }.onFailure {
        emitString(it.message ?: "删除失败")
    }
}
