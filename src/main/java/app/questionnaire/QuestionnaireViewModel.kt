package app.questionnaire

import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.JsonObject

/** State of one questionnaire (survey/detail): the loaded questionnaire, its id and the submit in flight. */
class QuestionnaireViewModel : ActionViewModel() {
    val qn = MutableStateFlow<JsonObject?>(null)
    val loading = MutableStateFlow(false)
    var currentQuestionId: String? = null

    suspend fun load(questionnaireId: String) = LoadIfChangedAction(this, questionnaireId)()

    suspend fun submitAnswers(answers: Map<String, String>, questionnaireId: String) =
        SubmitAnswersAction(this, answers, questionnaireId)()
}
