package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.ui.compose.NetworkImage

/**
 * A message of the AI inquiry (ShopComposables.renderChat): the user's on the right beside their avatar
 * ([userAvatar], the view model's imageUrl), the assistant's on the left, its reasoning above its answer
 * while the answer is still empty ([petSelectionVisible]: the page still asks which pet it is about).
 */
@Composable
fun ChatMessageItem(message: ChatMessage, petSelectionVisible: Boolean, userAvatar: String) {
    val mine = message.role == "user"
    Row(Modifier.fillMaxWidth(), horizontalArrangement = if (mine) Arrangement.End else Arrangement.Start) {
        Column(
            Modifier.widthIn(max = 280.dp).clip(RoundedCornerShape(12.dp))
                .background(if (mine) Color(0xFFDDEBFF) else Color.White).padding(10.dp)
        ) {
            if (!mine && message.reasoning.isNotBlank()) {
                Text(message.reasoning, color = AppColors.TextSecondary, fontSize = 12.sp)
            }
            // An answer not yet streamed shows a wait mark, unless the page is still at the pet choice; the text is laid out
            // as its blocks (paragraphs, quotes, numbered lines).
            val text = message.content.ifBlank { if (!mine && !petSelectionVisible) "…" else "" }
            uiBlocks(text).forEach { UiBlockContent(it) }
        }
        if (mine) {
            Spacer(Modifier.width(6.dp))
            NetworkImage(userAvatar, Modifier.size(32.dp).clip(CircleShape))
        }
    }
}
