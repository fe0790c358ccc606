/*
 * Renders the chat history panel: a title row, then either an empty-state message or a scrollable
 * list of sessions read from a shared MutableState of JSON objects. A non-zero caseIndex recurses
 * once with 0, so the same body is drawn inside a rounded light surface. Tapping a row hands that
 * session's JsonObject to viewModel.openSession. SessionInfoContent draws each row's content in
 * its summary mode.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.serialization.json.JsonObject
import app.ui.layout.ScreenSize
import app.theme.ColorPalette
import app.core.TextSizes
import androidx.compose.foundation.clickable

// caseIndex 0 renders the list itself, any other value wraps it in a rounded surface.
@Composable
fun HistoryListContent(
    caseIndex: Int,
    items: MutableState<List<JsonObject>>,
    viewModel: ChatViewModel,
) {
    if (caseIndex != 0) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = Color(0xFFF8F8F8)
        ) {
            // Passing 0 means the inner call takes the plain branch, so there is exactly one level
            // of wrapping.
            HistoryListContent(0, items, viewModel)
        }
        // Returning here keeps an unwrapped copy of the list from also being drawn after the
        // surface.
        return
    }
    // Height stays between 200dp and a cap computed by ScreenSize.heightFraction, so a long
    // history scrolls inside the LazyColumn instead of growing the panel.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 200.dp, max = ScreenSize.heightFraction(0.7f, 460, 720))
            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "历史会话",
                color = ColorPalette.TextPrimary,
                fontSize = TextSizes.fontSize(16),
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1.0f)
            )
            Button(
                onClick = { viewModel.showSessionPicker() },
                content = {}
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Reading items.value here subscribes this composable to the state, so replacing the list
        // recomposes and switches between the empty message and the list.
        if (items.value.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "暂无历史会话",
                    color = ColorPalette.TextSecondary,
                    fontSize = TextSizes.fontSize(13)
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each row uses caseIndex 0, so SessionInfoContent shows the session summary
                // rather than the prize card.
                items(items.value) { session ->
                    Box(Modifier.fillMaxWidth().clickable { viewModel.openSession(session) }) { SessionInfoContent(0, session) }
                }
            }
        }
    }
}
