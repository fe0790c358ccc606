/*
 * Holds the pieces drawn by the knowledge pager's feedback row and page. FeedbackSink carries a
 * vote string to whoever handles it. SymptomCard reads an item's name and text from its JSON and
 * draws them in a card that scrolls when long. ClickableLabel is a centred, tappable label whose
 * colour marks the selected one.
 */
package app.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import util.JsonUtils

/** Where FeedbackButtonsContent sends the vote tapped: "helpful" or "unhelpful". */
fun interface FeedbackSink {
    /**
     * As an operator, a sink is called like a function, and as a fun interface it can be built
     * from a lambda, as in FeedbackSink { vm.toggleVote(it) }.
     */
    operator fun invoke(feedback: String)
}

/** One knowledge item in FeedbackButtonsContent's pager: its name and text, outlined when selected. */
@Composable
fun SymptomCard(symptom: Any?, isSelected: Boolean, onClick: () -> Unit) {
    val name = JsonUtils.getString("", JsonUtils.getElement(symptom, "knowledgeName"))
    // Falls back to knowledgeContent when content is blank: content "" and knowledgeContent "Feed
    // twice daily" shows the latter.
    val text = JsonUtils.getString("", JsonUtils.getElement(symptom, "content"))
        .ifBlank { JsonUtils.getString("", JsonUtils.getElement(symptom, "knowledgeContent")) }
    // The clickable comes after the padding, so the 12dp bands above and below the card do not
    // take taps.
    Card(
        Modifier.fillMaxSize().padding(vertical = 12.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = if (isSelected) BorderStroke(1.dp, ColorPalette.Primary) else null,
    ) {
        // The scroll comes before the padding, so the 16dp inset scrolls along with long text.
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text(name, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            Text(text, Modifier.padding(vertical = 12.dp), fontSize = 15.sp)
        }
    }
}

/** A centred label that is tapped; the brand colour when [selected]. */
@Composable
fun ClickableLabel(text: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // fillMaxHeight makes the whole height of the row tappable, not just the text.
    Box(modifier.fillMaxHeight().clickable(onClick = onClick), contentAlignment = Alignment.Center) {
        Text(text, color = if (selected) ColorPalette.Primary else ColorPalette.TextSecondary, fontSize = 14.sp)
    }
}
