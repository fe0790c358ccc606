package knowledge

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import comment.openSignedIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.RunningApp

/** knowledge/aidiagnosis in the running app: a pet chosen, a question answered by the stream, a new session, and the earlier one reopened; an answer laid out as its blocks (UiBlock). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp") // a phone's screen: the pet cards and the messages both show
class InquiryRouteTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app by lazy { RunningApp(compose) }
    @After fun close() = app.close()

    @Test
    fun aQuestionAboutTheChosenPetIsAnsweredAndItsSessionReopens() {
        app.openSignedIn { "knowledge/aidiagnosis" }
        assertTrue(app.text(), app.text().contains("请选择您的宠物"))
        app.tap("咪咪")
        app.tap("确定")
        app.settle()
        assertTrue(app.text(), app.text().contains("已收到您的第1个问题：当前咨询的宠物信息：名称：咪咪"))
        assertFalse(app.text(), app.text().contains("请选择您的宠物"))

        app.type("输入消息", "咪咪不吃饭怎么办")
        app.tap("发送")
        app.settle()
        assertTrue(app.text(), app.text().contains("已收到您的第2个问题：咪咪不吃饭怎么办"))
        app.tap("停止")
        app.settle()
        assertTrue(app.text(), app.text().lines().contains("发送"))

        app.tap("新建会话")
        app.settle()
        assertTrue(app.text(), app.text().contains("已创建新会话"))
        assertFalse(app.text(), app.text().contains("咪咪不吃饭怎么办"))

        app.tap("历史会话")
        app.settle()
        // the session is listed by its first question
        assertTrue(app.text(), app.tap("当前咨询的宠物信息：名称：咪咪"))
        app.settle()
        assertTrue(app.text(), app.text().contains("咪咪不吃饭怎么办"))
    }

    /** knowledge/aidiagnosis with 咪咪 chosen, the stand-in's AI giving [answer] (\\n a line break). */
    private fun answeredWith(answer: String) {
        System.setProperty("backend.ai.answer", answer)
        try {
            app.openSignedIn { "knowledge/aidiagnosis" }
            app.tap("咪咪")
            app.tap("确定")
            app.settle()
        } finally {
            System.clearProperty("backend.ai.answer")
        }
    }

    /** A long answer's end is kept in view (scrollToLatest), not only its top. */
    @Test
    fun theEndOfALongAnswerIsKeptInView() {
        answeredWith((1..40).joinToString("\\n\\n") { "第${it}段" } + "\\n\\n回答结束")
        compose.onNodeWithText("回答结束").assertIsDisplayed()
    }

    @Test
    fun anAnswersNumberedLinesAndQuotesAreLaidOutAsBlocks() {
        answeredWith("可能是吃太快了\\n1. 少量多餐\\n2. 观察精神\\n> 持续呕吐请就医")
        // the answer's blocks (UiBlock): a paragraph, each numbered line its marker beside its text, the quote without its ">"
        val lines = app.text().lines()
        assertTrue(app.text(), listOf("可能是吃太快了", "1.", "少量多餐", "2.", "观察精神", "持续呕吐请就医").all { it in lines })
        assertTrue(app.text(), lines.none { it.startsWith(">") })
    }
}
