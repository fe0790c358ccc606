/*
 * Checks that every listed question has a non-blank answer, then submits the answers together with
 * the questionnaire id, reporting results through the view model's string and object events. The
 * loading flag stops overlapping submissions.
 */
package app.questionnaire

import app.api.ApiRequester
import util.JsonUtils

internal class SubmitAnswersAction(
    private val viewModel: QuestionnaireViewModel,
    private val answers: Map<String, String>,
    private val questionnaireId: String,
) {
    suspend operator fun invoke() {
        if (viewModel.loading.value) return

        // 校验
        val list = JsonUtils.arrayOrNull(JsonUtils.element(viewModel.qn.value, "list"))
        // If the loaded data has no list, validation is skipped.
        if (list != null) {
            for ((index, element) in list.withIndex()) {
                val id = JsonUtils.asObject(element)
                val qId = JsonUtils.element(id, "questionId")
                val answer = answers[JsonUtils.stringOr(index.toString(), qId)]
                if (answer.isNullOrBlank()) {
                    // Reports the first unanswered question, numbered from one, and returns
                    // without submitting.
                    viewModel.emitString("第 ${index + 1} 题还未作答")
                    return
                }
            }
        }

        viewModel.loading.value = true

        runCatching {
            ApiRequester.requestBase(
                buildMap {
                    put("questionnaireId", questionnaireId)
                    // Answers are added after the id, so an answer keyed questionnaireId would
                    // overwrite it.
                    putAll(answers)
                }
            )
        }.onSuccess {
            viewModel.emitString("提交成功")
            viewModel.emitObject(kotlinx.serialization.json.JsonObject(emptyMap()))
        }.onFailure {
            viewModel.emitString(it.message ?: "提交失败")
        }

        viewModel.loading.value = false
    }
}
