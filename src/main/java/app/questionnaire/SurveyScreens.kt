/*
 * Three survey screens: a paged list of surveys, an intro card for one survey, and the page that
 * shows its questions and collects answers. The list keeps its rows in a PagingViewModel stored
 * under the key "surveys" and asks ApiRequester for 20 rows a page. The intro and question screens
 * both get a QuestionnaireViewModel under the key "survey-" plus the id. Within one
 * ViewModelStoreOwner they therefore resolve to the same instance and its loaded questionnaire.
 * Each screen starts vm.load when its id first composes or changes.
 */
package app.questionnaire

import app.article.DispatchAction
import androidx.compose.foundation.layout.PaddingValues
import app.adoption.PetPageLambda
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import app.adoption.SurveyContent
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.api.ApiRequester
import app.article.ShareLinkTask
import app.ui.compose.PagingViewModel
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.torvevel.babyfriend.core.network.PageResponse
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import util.JsonUtils

/**
 * Reads a field of a possibly null object as text through JsonUtils, with "" passed as the
 * fallback, which is why callers below test the result with ifBlank and isNotBlank.
 */
private fun JsonObject?.text(key: String) = JsonUtils.getString("", JsonUtils.getElement(this, key))

/** The surveys (survey/index), a page at a time; one opens its questions (survey/title/{id}). */
@Composable
fun SurveyListScreen(onBack: () -> Unit, onRoute: (String) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    val vm: PagingViewModel = viewModel(key = "surveys") {
        // The factory runs only when no ViewModel is stored under "surveys" yet; it turns the page
        // and size it is given into string parameters, so page 2 with size 20 asks for pageNum "2"
        // and pageSize "20".
        PagingViewModel(20) { page, size -> ApiRequester.requestPage(mapOf("pageNum" to "$page", "pageSize" to "$size")) as PageResponse<Any> }
    }
    val rows by vm.items.collectAsState()
    // Keyed on vm, so the effect restarts only when a different ViewModel instance comes back, not
    // on every recomposition.
    LaunchedEffect(vm) { vm.refreshIfEmpty() }
    c_2.G(vm.errors)
    e_2.G("问卷调查", onBack) {
        LazyColumn(Modifier.fillMaxSize()) {
            // Rows that are not JSON objects are dropped here and never shown.
            items(rows.filterIsInstance<JsonObject>()) { survey ->
                Column(Modifier.fillMaxWidth().clickable(onClick = ShareLinkTask(survey, onRoute, survey.text("questionnaireId"))).padding(16.dp, 12.dp)) {
                    // A blank or missing title falls back to questionnaireName.
                    Text(survey.text("title").ifBlank { survey.text("questionnaireName") }, fontWeight = FontWeight.Medium)
                    if (survey.text("description").isNotBlank()) Text(survey.text("description"), color = Color(0xFF999999))
                }
            }
            // Depends only on rows being empty, so this text also shows while the first page is
            // still loading.
            if (rows.isEmpty()) item { Text("暂无问卷", Modifier.padding(16.dp), color = Color(0xFF999999)) }
        }
    }
}

/**
 * A survey's intro (survey/title/{id}): the card, PetPageLambda's last kind (its title, start time,
 * reward, cover, description and number of questions); 开始测试 opens its questions, survey/detail/{id}.
 */
@Composable
fun SurveyIntroScreen(questionnaireId: String, onBack: () -> Unit, navigate: (String) -> Unit) {
    val vm: QuestionnaireViewModel = viewModel(key = "survey-$questionnaireId")
    val survey by vm.qn.collectAsState()
    LaunchedEffect(questionnaireId) { vm.load(questionnaireId) }
    c_2.G(vm.stringEvents)
    // Rebuilt on each recomposition with the latest survey, which is null until the load finishes;
    // the callback maps an id to the route survey/detail/{id}.
    val content = PetPageLambda(survey, questionnaireId, { id: String -> navigate("survey/detail/$id") }, 14)
    e_2.G(survey.text("title").ifBlank { "问卷" }, onBack) { content(PaddingValues(0.dp)) }
}

/**
 * One survey (survey/detail/{id}): its questions in the body, app.adoption.SurveyContent (answered by
 * text, one choice or several); 提交问卷 sends them through submitAnswers, which refuses a missing answer, and the
 * page closes once they are sent.
 */
@Composable
fun QuestionnaireScreen(questionnaireId: String, onBack: () -> Unit) {
    val vm: QuestionnaireViewModel = viewModel(key = "survey-$questionnaireId")
    val survey by vm.qn.collectAsState()
    val sending by vm.loading.collectAsState()
    val answers = remember { mutableStateMapOf<String, String>() }
    // remember keeps one MutableState object for the screen's lifetime, and apply writes the
    // latest collected value into it on each recomposition. SurveyContent therefore holds a stable
    // State that still tracks vm.qn; the next line does the same for vm.loading.
    val surveyState = remember { mutableStateOf<JsonObject?>(null) }.apply { value = survey }
    val submitting = remember { mutableStateOf(false) }.apply { value = sending }
    LaunchedEffect(questionnaireId) { vm.load(questionnaireId) }
    // Keyed on vm, so CollectStateAction is started once per ViewModel instance and holds onBack,
    // the call that closes the page.
    LaunchedEffect(vm) { CollectStateAction(vm, onBack)() }
    c_2.G(vm.stringEvents)
    e_2.G(survey.text("title").ifBlank { "问卷" }, onBack) {
        SurveyContent(PaddingValues(0.dp), surveyState, vm, questionnaireId, answers, submitting)
    }
}
