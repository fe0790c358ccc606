package app.community

import app.api.ApiRepository
import com.torvevel.babyfriend.core.network.PageResponse
import kotlin.coroutines.Continuation

/**
 * One page of user [userId]'s follow list (kind 0) or fans list (kind 1), the loader that
 * app.ui.compose2.ScreenFactory's kinds 1 and 7 hand to a PagingViewModel. The kind goes out as the
 * "type" that ApiRepository.fetchPageList reads (0 follows, 1 fans); the continuation slot is R8's and
 * always null.
 */
class PartnerFetchJob(
    private val userId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int
) : suspend (Int, Int) -> PageResponse<Any> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(pageNum: Int, pageSize: Int): PageResponse<Any> =
        ApiRepository.fetchPageList(
            mapOf("type" to kind.toString(), "userId" to userId, "pageNum" to pageNum.toString(), "pageSize" to pageSize.toString())
        ) as PageResponse<Any>
}
