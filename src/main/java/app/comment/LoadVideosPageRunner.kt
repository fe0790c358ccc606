/*
 * Reloads the first page of videos into a CommentViewModel2 and resets paging. When a keyword is
 * set, it makes sure that work leads the list. mutableErrorFlow serves as a busy flag: it is set
 * before the request and cleared in finally.
 */
package app.comment

import app.api.RequestType
import util.JsonUtils

class LoadVideosPageRunner(private val owner: CommentViewModel2) {
    suspend operator fun invoke() {
        // A call made while a load is running returns at once, so loads never overlap.
        if (owner.mutableErrorFlow.value) return
        owner.mutableErrorFlow.value = true
        owner.currentPage = 1
        owner.mutableCanLoadMoreFlow.value = true
        try {
            runCatching {
                val keyword = owner.keywordFlow.value
                if (owner.isInitialized) {
                    // isInitialized decides which query gets the keyword. Both ask for page 1 with
                    // pageSize rows.
                    RequestType.CLAIM.queryByWorkId(keyword, owner.currentPage, owner.pageSize)
                } else {
                    RequestType.CLAIM.fetchPagedList(keyword, owner.currentPage, owner.pageSize)
                }
            }.onSuccess { videoArray ->
                val newVideos = videoArray.rows.map { owner.unwrapVideoJson(it) }.toMutableList()

                // 当首条不是该作品时，单独获取其详情并插入到列表开头
                val originalKeyword = owner.keywordFlow.value
                if (!originalKeyword.isBlank()) {
                    val firstWorkId = newVideos.firstOrNull()
                        ?.let { JsonUtils.getElement(it, "workId") }
                        ?.let { JsonUtils.getString("", it) }
                    // An empty list or a missing workId gives null, which also counts as a
                    // mismatch.
                    if (firstWorkId != originalKeyword) {
                        val detail = runCatching {
                            RequestType.CLAIM.fetchData(originalKeyword)
                        }.getOrNull()
                        // A failed detail fetch is swallowed, and the list is shown without the
                        // extra item.
                        if (detail != null) {
                            val wid = JsonUtils.getString("", JsonUtils.getElement(detail, "workId"))
                            if (!wid.isBlank()) {
                                newVideos.add(0, owner.unwrapVideoJson(owner.extractVideoInfo(detail)))
                            }
                        }
                    }
                }

                owner.mutableListFlow.value = newVideos
                // This check uses the size after the insert. With pageSize 20, 19 rows plus the
                // inserted work make 20, so loading more stays enabled and currentPage becomes 2.
                if (newVideos.size < owner.pageSize) {
                    owner.mutableCanLoadMoreFlow.value = false
                } else {
                    owner.currentPage++
                }
            }.onFailure { e ->
                owner.showMessage(e.message ?: "视频加载失败")
            }
        } finally {
            owner.mutableErrorFlow.value = false
        }
    }
}
