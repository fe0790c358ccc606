/*
 * Reloads questionnaire data unless the same question id is already loaded, fetching in the view
 * model's scope and emitting failure messages.
 */
package app.questionnaire

import androidx.lifecycle.viewModelScope
import app.api.ApiRequester
import kotlinx.coroutines.launch

internal class LoadIfChangedAction(
    private val viewModel: QuestionnaireViewModel,
    private val questionId: String,
) {
    suspend operator fun invoke() {
        if (viewModel.currentQuestionId == questionId && viewModel.qn.value != null) return
        viewModel.currentQuestionId = questionId
        viewModel.viewModelScope.launch {
            // Clearing first means a repeated call with this id refetches until the new data
            // arrives.
            viewModel.qn.value = null
            runCatching { ApiRequester.requestData(questionId) }
                .onSuccess { viewModel.qn.value = it }
                .onFailure { viewModel.emitString(it.message ?: "加载失败") }
        }
    }
}
