/*
 * Loads one page by turning a page number and page size into a map of decimal strings and handing
 * it to one of thirteen remote calls picked by caseIndex. The result of that call is returned
 * unchanged, typed as Any. Because caseIndex is fixed when the object is built, one instance
 * always calls the same endpoint. The secondary constructor drops its arity and completion
 * arguments and keeps only the case.
 */
package app.adoption

import app.api.ApiRepository
import app.api.ApiRequester
import app.api.ApiService
import app.api.ApiService2
import app.api.RemoteApi
import app.api.RequestType

// Loads one page from the endpoint selected by caseIndex.
class PageLoadCoroutine(private val caseIndex: Int) : suspend (Int, Int) -> Any {
  /** The form R8 builds it in: its arity (3, with the continuation), the case, no continuation yet. */
  constructor(arity: Int, caseIndex: Int, completion: kotlin.coroutines.Continuation<*>?) : this(caseIndex)

  /**
   * For example, invoke(2, 20) with caseIndex 3 sends {pageNum=2, pageSize=20} to
   * ApiRepository.fetchPageByQuery. Nothing is caught here, so any exception from the call reaches
   * the caller.
   */
  override suspend fun invoke(pageNum: Int, pageSize: Int): Any {
    val pageNumInt = pageNum
    val pageSizeInt = pageSize
    // Any caseIndex outside 0 to 11, including a negative one, goes to the else branch,
    // ApiRequester.requestPage.
    return when (caseIndex) {
      // Here type is always "1", and it is added to the two paging entries.
      0 -> ApiService.fetchPageByMap(
        params = mapOf("type" to "1", "pageNum" to pageNumInt.toString(), "pageSize" to pageSizeInt.toString())
      )
      // This is the same call as case 7, with isCalculated fixed to "false" as an extra entry.
      1 -> ApiService2.fetchPageResult(
        body = mapOf("isCalculated" to "false", "pageNum" to pageNumInt.toString(), "pageSize" to pageSizeInt.toString())
      )
      2 -> ApiRepository.fetchPageFromMap(params = mapOf("pageNum" to pageNumInt.toString(), "pageSize" to pageSizeInt.toString()))
      3 -> ApiRepository.fetchPageByQuery(
        params = mapOf("pageNum" to pageNumInt.toString(), "pageSize" to pageSizeInt.toString())
      )
      4 -> ApiRepository.fetchPageItems(params = mapOf("pageNum" to pageNumInt.toString(), "pageSize" to pageSizeInt.toString()))
      5 -> ApiRepository.fetchPageByMap(params = mapOf("pageNum" to pageNumInt.toString(), "pageSize" to pageSizeInt.toString()))
      6 -> ApiRepository.fetchPageRaw(params = mapOf("pageNum" to pageNumInt.toString(), "pageSize" to pageSizeInt.toString()))
      7 -> ApiService2.fetchPageResult(body = mapOf("pageNum" to pageNumInt.toString(), "pageSize" to pageSizeInt.toString()))
      8 -> RequestType.RRequest.requestPagedList(
        map = mapOf("pageNum" to pageNumInt.toString(), "pageSize" to pageSizeInt.toString())
      )
      9 -> RemoteApi.fetchStatistics(query = mapOf("pageNum" to pageNumInt.toString(), "pageSize" to pageSizeInt.toString()))
      // Here showType is always "1", and it is sent along with the paging entries.
      10 -> RemoteApi.fetchPage(
        query = mapOf("showType" to "1", "pageNum" to pageNumInt.toString(), "pageSize" to pageSizeInt.toString())
      )
      11 -> RemoteApi.searchItems(query = mapOf("pageNum" to pageNumInt.toString(), "pageSize" to pageSizeInt.toString()))
      else -> ApiRequester.requestPage(params = mapOf("pageNum" to pageNumInt.toString(), "pageSize" to pageSizeInt.toString()))
    }
  }
}
