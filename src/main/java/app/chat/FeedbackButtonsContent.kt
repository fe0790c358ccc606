/*
 * Draws a chat content area: a pager of symptom cards, or a loading text while the item list is
 * empty, above a row of two feedback labels with their counts. The list and the card selection
 * live in MutableState objects passed in. The counts and the current feedback are plain
 * constructor values, so showing new ones needs a new instance. Each label reports its choice to
 * onFeedback as "helpful" or "unhelpful".
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette.TextSecondary

/** 聊天页内容区：分页列表和底部的有帮助/没帮助反馈按钮。 */
class FeedbackButtonsContent(
    private val sheetState: PagerState,
    private val items: MutableState<List<Any>>,
    private val onSelectSymptom: MutableState<Any?>,
    private val selectedSymptom: MutableState<Any?>,
    private val helpfulCount: Int,
    private val feedback: String,
    private val onFeedback: FeedbackSink,
    private val unhelpfulCount: Int
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val resolved = Modifier.padding(paddingValues)
            .fillMaxSize()
            .background(Color(0xFFFAFAFA))

        Column(modifier = resolved) {
            // An empty list always shows the loading text; there is no separate empty or error
            // state.
            if (items.value.isEmpty()) {
                Box(
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Text("加载中...", color = TextSecondary, fontSize = 13.sp)
                }
            } else {
                // The horizontal content padding lets neighbouring cards show at the edges.
                HorizontalPager(
                    state = sheetState,
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 27.dp),
                    pageSpacing = 8.dp
                ) { index ->
                    val symptom = items.value[index]
                    // Selection is decided by equality with selectedSymptom, but a tap writes
                    // onSelectSymptom. The highlight therefore moves only when selectedSymptom
                    // changes as well.
                    SymptomCard(
                        symptom = symptom,
                        isSelected = selectedSymptom.value == symptom,
                        onClick = { onSelectSymptom.value = symptom }
                    )
                }
            }
            HorizontalDivider(color = Color(0xFFEEEEEE))

            // Both labels take equal weight, split by a 1 dp grey line.
            Row(
                modifier = Modifier.fillMaxWidth().background(Color.White).height(56.dp)
            ) {
                // Highlighted only when feedback is exactly "helpful"; the right label follows the
                // same rule with "unhelpful".
                ClickableLabel(
                    text = "👍 有帮助($helpfulCount)",
                    selected = feedback == "helpful",
                    modifier = Modifier.weight(1f),
                    onClick = { onFeedback("helpful") })

                Box(modifier = Modifier.width(1.dp).fillMaxHeight().background(Color(0xFFACACAC)))

                ClickableLabel(
                    text = "👎 没帮助($unhelpfulCount)",
                    selected = feedback == "unhelpful",
                    modifier = Modifier.weight(1f),
                    onClick = { onFeedback("unhelpful") })
            }
        }
    }
}
