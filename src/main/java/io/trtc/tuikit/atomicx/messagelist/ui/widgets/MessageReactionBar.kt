package io.trtc.tuikit.atomicx.messagelist.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.emojipicker.rememberEmojiKeyToName
import io.trtc.tuikit.atomicxcore.api.message.MessageReaction

/** The reactions under a message, each with its count; a tap opens their detail. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MessageReactionBar(modifier: Modifier = Modifier, reactions: List<MessageReaction>, onReactionClick: () -> Unit) {
    val colors = LocalTheme.current.colors
    FlowRow(modifier.clickable(onClick = onReactionClick), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        reactions.forEach { reaction ->
            ReactionItem(reaction, reaction.reactedByMyself)
        }
    }
}

@Composable
internal fun ReactionItem(reaction: MessageReaction, selected: Boolean) {
    val colors = LocalTheme.current.colors
    Text(
        text = rememberEmojiKeyToName(reaction.reactionID) + " " + reaction.totalUserCount,
        modifier = Modifier
            .background(if (selected) colors.bubbleColorOutgoing else colors.bgColorBubbleReciprocal, RoundedCornerShape(12.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = colors.textColorPrimary,
        fontSize = 12.sp
    )
}
