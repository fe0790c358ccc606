/*
 * Loads the case rows for the view model's pet into its urls state and selects the first row. On
 * failure, the error message is passed to emitString instead.
 */
package app.pet

import app.api.ApiService2
import util.JsonUtils

class HospitalLoader(private val viewModel: DetailViewModel) {
  suspend fun load() {
    val result = runCatching { ApiService2.fetchCaseRows(viewModel.petId) }
    result.onSuccess { urls ->
      viewModel.urls.value = urls
      val firstUrl = urls.firstOrNull()
      if (firstUrl != null) {
        viewModel.selectedId.value = firstUrl
        val settingState = viewModel.secondSetting
        // Only a blank setting is replaced, so a value already held is kept across reloads.
        if ((settingState.value as String).isBlank()) {
          val secondText = JsonUtils.field(firstUrl, "hospital")
          settingState.value = JsonUtils.orDefault("", secondText)
        }
      }
    }
    result.onFailure { error ->
      val message = error.message ?: "加载失败"
      viewModel.emitString(message)
    }
  }
}
