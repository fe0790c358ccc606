/*
 * "edit" loads the article into workId; any other value records testingId, uses applyId as workId
 * and fetches instead.
 */
package app.article

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun ArticleEditor.EditSelectCoroutine(itemId: String, id: String, applyId: String) {
    if (itemId == "edit") {
        workId = id
        // The load is launched rather than awaited, so this function returns before it finishes.
        viewModelScope.launch { loadArticle(id, this@EditSelectCoroutine) }
    } else {
        testingId = id
        workId = applyId
        viewModelScope.launch { fetchArticle(id, this@EditSelectCoroutine) }
    }
}
