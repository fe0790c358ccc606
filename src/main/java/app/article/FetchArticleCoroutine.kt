/*
 * Loads article info into editor.detailState, silently ignoring any failure.
 */
package app.article

import app.api.RemoteApi

internal suspend fun fetchArticle(articleId: String, editor: ArticleEditor) {
    runCatching { RemoteApi.fetchInfo(articleId) }
        .onSuccess { editor.detailState.value = it }
}
