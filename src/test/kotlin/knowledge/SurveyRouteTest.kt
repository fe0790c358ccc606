package knowledge

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import comment.openSignedIn
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import start.RunningApp
import stubs.backend.BackendServer

/** survey/index, survey/title (the intro) and survey/detail in the running app: a survey opened, refused while a question is unanswered, then sent. */
@RunWith(RobolectricTestRunner::class)
class SurveyRouteTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose) }
    @After fun close() = app.close()

    @Test
    fun aSurveyIsRefusedWithAMissingAnswerThenSent() {
        app.openSignedIn {
            val survey = BackendServer.store.add("questionnaire", mapOf("title" to JsonPrimitive("养宠满意度")), null)
            val id = survey["id"]!!
            BackendServer.store.add("question", mapOf("questionnaireId" to id, "title" to JsonPrimitive("您家有几只宠物？"),
                "options" to JsonPrimitive("[\"1只\",\"2只及以上\"]")), null)
            BackendServer.store.add("question", mapOf("questionnaireId" to id, "title" to JsonPrimitive("您的建议")), null)
            "survey/index"
        }
        app.tap("养宠满意度")
        app.settle()
        // survey/title is the intro (PetPageLambda's last kind); 开始测试 opens the questions
        assertTrue(app.text(), app.text().contains("开始测试") && app.route()!!.startsWith("survey/title/"))
        // the intro shows the survey itself and its number of questions
        assertTrue(app.text(), app.text().contains("养宠满意度") && app.text().contains("总共 2 道题"))
        app.tap("开始测试")
        app.settle()
        // the questions in the order they were set
        assertTrue(app.text(), app.text().contains("1. 您家有几只宠物？"))

        app.tap("1只")
        app.tap("提交问卷")
        app.settle()
        // the free-text question is left empty: its number is named
        assertTrue(ShadowToast.getTextOfLatestToast(), Regex("第 \\d 题还未作答").matches(ShadowToast.getTextOfLatestToast()))
        assertTrue(BackendServer.store.rows("answer").isEmpty())

        app.type("请输入答案", "多办活动")
        app.tap("提交问卷")
        app.settle()
        val answer = BackendServer.store.rows("answer").single()
        assertTrue(answer.toString(), answer.values.any { it.toString().contains("1只") } && answer.values.any { it.toString().contains("多办活动") })
        assertTrue("${app.route()}", app.route()!!.startsWith("survey/title/"))
    }
}
