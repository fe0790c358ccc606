/*
 * Checks the editor's trimmed title and content and its image list, then builds a JSON body and
 * saves it remotely, reporting each outcome through emitString. A failed check returns early
 * without touching submitting.
 */
package app.article

import app.api.RemoteApi
import app.composeui.BreedSearchRequest
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import app.request.RequestParams

internal suspend fun publishArticle(editor: ArticleEditor) {
    val title = editor.titleState.value.trim()
    val content = editor.contentState.value.trim()
    // Trimming first means whitespace-only input counts as missing.
    if (title.isBlank() || content.isBlank()) {
        editor.emitString("请完整填写标题和内容")
        return
    }
    val images = editor.imagesState.value
    if (images.isEmpty()) {
        editor.emitString("请至少上传一张图片")
        return
    }
    // Set only after both checks pass; because runCatching absorbs the request's exception, the
    // reset below runs on success and failure alike.
    editor.submitting.value = true
    runCatching {
        // Each image URL becomes an object with a single url field, so two images give a
        // two-element array, stored as a string in contentData.
        val contentData = JsonArray(images.map {
            val item = BreedSearchRequest(2)
            RequestParams.putString(item, "url", it)
            item.build()
        })
        val body = BreedSearchRequest(2)
        RequestParams.putString(body, "applyId", editor.workId)
        RequestParams.putString(body, "testingId", editor.testingId)
        RequestParams.putString(body, "articleTitle", title)
        RequestParams.putString(body, "contentHtml", content)
        // images was checked non-empty above, so first() cannot throw here.
        RequestParams.putString(body, "coverImage", images.first())
        RequestParams.putString(body, "contentData", contentData.toString())
        RequestParams.putNumber(body, "status", 1)
        RemoteApi.saveData(body.build())
    }.onSuccess {
        editor.emitString("发布成功")
        // An empty object is emitted after the success text.
        editor.emitObject(JsonObject(emptyMap()))
    }.onFailure {
        editor.emitString(it.message ?: "发布失败")
    }
    editor.submitting.value = false
}
