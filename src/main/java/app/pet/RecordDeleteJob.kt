/*
 * Calls fetchByKey with the record id. On success it shows the server message or a default, clears
 * the session and refreshes. On failure it shows the error.
 */
package app.pet

import app.api.ApiService2
import app.session.SessionManager

internal class RecordDeleteJob(
    private val recordId: String,
    private val viewModel: DetailViewModel
) {
  suspend operator fun invoke() {
    runCatching { ApiService2.fetchByKey(recordId) }
        .onSuccess {
          viewModel.emitString(it.msg?.takeIf { value -> value.isNotBlank() } ?: "删除成功")
          SessionManager.clearSession()
          viewModel.refresh()
        }
        .onFailure { viewModel.emitString(it.message ?: "删除失败") }
  }
}
