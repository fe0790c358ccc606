/*
 * Lays out a message's reactions as wrapping chips, each showing the emoji name for its ID
 * followed by its user count. Chips for reactions the current user made use the outgoing bubble
 * colour. The whole bar is one click target, whose handler comes from ReactionEmojiAction kind 5
 * wrapping onReactionClick, so a tap on any chip lands there. The restart functions rerun
 * MessageReactionBar or ReactionItem through runComposable and return Unit.
 */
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
import androidx.compose.runtime.Composer
import app.navigation.runComposable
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
    // The click sits on the FlowRow, not on each chip, so every chip shares one callback; chips
    // are 4dp apart and wrap onto new lines.
    FlowRow(modifier.clickable(onClick = ReactionEmojiAction(5, onReactionClick) as () -> Unit), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        // Chips keep the list's order; an empty list gives an empty bar that still carries the
        // click modifier.
        reactions.forEach { reaction ->
            ReactionItem(reaction, reaction.reactedByMyself)
        }
    }
}

@Composable
internal fun ReactionItem(reaction: MessageReaction, selected: Boolean) {
    val colors = LocalTheme.current.colors
    // The reactionID goes through rememberEmojiKeyToName and totalUserCount is appended after a
    // space, so a count of 3 reads "<name> 3". Selected chips use the outgoing bubble colour,
    // others the reciprocal bubble colour.
    Text(
        text = rememberEmojiKeyToName(reaction.reactionID) + " " + reaction.totalUserCount,
        modifier = Modifier
            .background(if (selected) colors.bubbleColorOutgoing else colors.bgColorBubbleReciprocal, RoundedCornerShape(12.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = colors.textColorPrimary,
        fontSize = 12.sp
    )
}

/** The bar's click (ReactionEmojiAction kind 5). */
fun `MessageReactionBar$lambda$0`(onReactionClick: () -> Unit): Any { onReactionClick(); return Unit }

/** The bar composed again (MessageReactionBarHandler kinds 1 and 2). */
fun messageReactionBarRestart(reactions: List<MessageReaction>, modifier: Modifier, onReactionClick: () -> Unit, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any {
    // Builds the bar again from its three arguments inside the caller's composer.
    runComposable(composer) { MessageReactionBar(modifier, reactions, onReactionClick) }
    return Unit
}

/**
 * Forwards every argument unchanged, so both entry points behave the same.
 */
fun reactionListRestart(reactions: List<MessageReaction>, modifier: Modifier, onReactionClick: () -> Unit, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any =
    messageReactionBarRestart(reactions, modifier, onReactionClick, changed, defaults, composer, changedAgain)

/** One reaction composed again (io.trtc.tuikit.atomicx.conversationlist.ui.ComposableArgsDispatcher's other kind). */
fun reactionItemRestart(reaction: MessageReaction, selected: Boolean, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any {
    // Builds a single chip again inside the caller's composer.
    app.navigation.runComposable(composer) { ReactionItem(reaction, selected) }
    return Unit
}
