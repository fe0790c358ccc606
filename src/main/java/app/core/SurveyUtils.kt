package app.core

import androidx.compose.runtime.Composable

/** The holder the survey route lines call (ComposableRoutes 13, 14; RouteContentLambda 12). */
object SurveyUtils {
    /** survey/index. */
    @JvmStatic
    @Composable
    fun SurveyListScreen(navigate: () -> Unit, content: (Any?) -> Unit) =
        app.questionnaire.SurveyListScreen(navigate) { content(it) }

    /** survey/title/{id}, which passes the route's navigation ([content]): the intro; survey/detail/{id}: the questions. */
    @JvmStatic
    @Composable
    fun QuestionnaireScreen(questionnaireId: String, navigate: () -> Unit, content: ((Any?) -> Unit)?) =
        if (content != null) app.questionnaire.SurveyIntroScreen(questionnaireId, navigate) { content(it) }
        else app.questionnaire.QuestionnaireScreen(questionnaireId, navigate)

    /** A list of the one [element] (kotlin's listOf(element)). */
    @JvmStatic
    fun <T> singletonListOf(element: T): List<T> = listOf(element)
}
