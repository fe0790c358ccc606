package app.survey

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** A text question's placeholder (app.adoption.SurveyContent). */
@Composable
fun AnswerPlaceholder() = Text("请输入答案")
