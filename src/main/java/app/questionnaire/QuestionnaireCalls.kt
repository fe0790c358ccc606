package app.questionnaire

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import util.JsonUtils

/** The label of the mall button (app.adoption.SectionRenderer kind 15, MallAction 1: the mall's home). */
object QuestionnaireComposables {
    @JvmField
    val actionButtonContent: @Composable RowScope.() -> Unit = { Text("去商城逛逛") }
}

/** A questionnaire card's tap (SectionRenderer's last kind): with an id, its intro page survey/title/{questionnaireId}. */
class QuestionnaireClick(private val item: Any?, private val navigate: Function1<Any?, Any?>, private val questionnaireId: String) : () -> Unit {
    override fun invoke() {
        if (questionnaireId.isNotBlank()) navigate("survey/title/$questionnaireId")
    }
}
