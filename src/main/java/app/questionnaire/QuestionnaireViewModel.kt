package app.questionnaire

import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.launch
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

    /** 提交问卷 in the body (app.adoption.SurveyContent): the answers as they stand are sent. */
    fun submitAnswers(questionnaireId: String, answers: Map<String, String>) {
        viewModelScope.launch { submitAnswers(answers, questionnaireId) }
    }
}
