/*
 * Shows a modal bottom sheet that lists a message's reactions as tabs and, below them, the users
 * of the selected one. The selected reaction ID is kept in remembered state that starts at the
 * first reaction. A tab tap sets that state through ReactionSheetCallback kind 1, then reports the
 * ID to onReactionSelected. ScreenLambda kinds 11 and 10 build the two lazy lists, and
 * ReactionDetailSheetLists.d and e fill a LazyListScope with tabs and user rows. A tap on the
 * current user's own row calls onRemove with the shown reaction's ID.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import app.comment.ScreenLambda
import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme
import io.trtc.tuikit.atomicxcore.api.login.UserProfile
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.navigation.runComposable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicxcore.api.message.MessageReaction

/** Who reacted with what; a tap on one's own entry removes that reaction. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReactionDetailSheet(
    visible: Boolean,
    reactions: List<MessageReaction>,
    currentUserID: String,
    onDismiss: () -> Unit,
    onReactionSelected: (String) -> Unit,
    onRemove: (String) -> Unit,
) {
    // Nothing is composed while hidden or when there are no reactions; the empty check also guards
    // the first() call below, which would throw on an empty list.
    if (!visible || reactions.isEmpty()) return
    val colors = LocalTheme.current.colors
    // remember has no keys, so the first reaction's ID is fixed as long as the sheet stays
    // composed, even if the reactions list changes.
    val selected = remember { mutableStateOf(reactions.first().reactionID) }
    // Dismissal goes through ReactionEmojiAction kind 7 wrapping onDismiss.
    ModalBottomSheet(onDismissRequest = ReactionEmojiAction(7, onDismiss) as () -> Unit, containerColor = colors.bgColorDialog) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.message_list_reaction_detail_title), color = colors.textColorPrimary, fontSize = 16.sp)
            // The tabs and the users are the lazy lists (app.comment.ScreenLambda kinds 11 and 10).
            val onTab: (Any?) -> Unit = { id -> ReactionSheetCallback(1, selected).invoke(id as String); onReactionSelected(id as String) }
            // onTab updates the selection before telling the caller, so the tabs and users
            // recompose on the new ID; selected.value is read here so the tab row marks it.
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), content = ScreenLambda(11, reactions, selected.value, colors, onTab) as LazyListScope.() -> Unit)
            // If the selected ID is no longer among the reactions, this returns from the Column
            // and only the title and tabs remain.
            val reaction = reactions.firstOrNull { it.reactionID == selected.value } ?: return@Column
            // Lists that reaction's partialUserList; onRemove is bound to the reactionID shown in
            // this composition.
            LazyColumn(content = ScreenLambda(10, reaction.partialUserList, currentUserID, reaction, { onRemove(reaction.reactionID) }) as LazyListScope.() -> Unit)
        }
    }
}

/** The sheet's lazy lists (app.comment.ScreenLambda kinds 10 and 11, which call them as `ReactionDetailSheetKt.e` and `d`). */
object ReactionDetailSheetLists {
    /** The users of [reaction] ([users]); a tap on [currentUserID]'s own entry runs [onRemove]. */
    @JvmStatic
    fun e(users: List<*>, currentUserID: String?, reaction: MessageReaction?, onRemove: () -> Unit, scope: LazyListScope): Any {
        // One item per element, each cast to UserProfile, so an element of any other type throws
        // ClassCastException.
        scope.items(users.size) { index ->
            val user = users[index] as UserProfile
            val colors = LocalTheme.current.colors
            // A row is the user's own when its userID equals currentUserID; only that row gets the
            // delete hint.
            val mine = user.userID == currentUserID
            // The click is enabled only on the user's own row, so taps on other users' rows do
            // nothing.
            Row(Modifier.clickable(enabled = mine, onClick = onRemove).padding(vertical = 6.dp)) {
                // A null or empty nickname falls back to the userID.
                Text(user.nickname?.takeIf { it.isNotEmpty() } ?: user.userID, color = colors.textColorPrimary, fontSize = 14.sp)
                if (mine) Text("  " + stringResource(R.string.message_list_reaction_tap_to_delete), color = colors.textColorSecondary, fontSize = 12.sp)
            }
        }
        return Unit
    }

    /** The reactions' tabs ([reactions]), [selectedID]'s marked; a tap hands its ID to [onSelect]. */
    @JvmStatic
    fun d(reactions: List<*>, selectedID: String?, colors: ColorScheme?, onSelect: (Any?) -> Unit, scope: LazyListScope): Any {
        // One tab per element, each cast to MessageReaction; a tab is marked when its ID equals
        // selectedID, and a tap passes its reactionID to onSelect.
        scope.items(reactions.size) { index ->
            val reaction = reactions[index] as MessageReaction
            Column(Modifier.clickable { onSelect(reaction.reactionID) }) { ReactionItem(reaction, reaction.reactionID == selectedID) }
        }
        return Unit
    }
}

/** The sheet's dismissal (ReactionEmojiAction kinds 0 and 7). */
fun `ReactionDetailSheet$lambda$0`(onDismiss: () -> Unit): Any { onDismiss(); return Unit }

object `ReactionDetailSheetKt$ReactionDetailSheet$3` {
    /**
     * Calls onDismiss and returns Unit.
     */
    @JvmStatic fun `invoke$lambda$0`(onDismiss: () -> Unit): Any { onDismiss(); return Unit }
}

/** A reaction's tab chosen (ReactionSheetCallback kind 1): its users show. */
object `ReactionDetailSheetKt$ReactionDetailSheet$3$3$1` {
    /**
     * Writing the state recomposes the sheet, which then shows that reaction's users.
     */
    @JvmStatic fun `invoke$lambda$0`(selected: MutableState<String>, reactionID: String): Any { selected.value = reactionID; return Unit }
}

/** The sheet composed again (ReactionDetailSheetContent). */
fun recomposeReactionDetailSheet(
    visible: Boolean, reactions: List<MessageReaction>, currentUserID: String, onDismiss: () -> Unit,
    onReactionSelected: (String) -> Unit, onRemove: (String) -> Unit, changed: Int, composer: Composer, changedAgain: Int,
): Any {
    // Builds the sheet again from its six arguments inside the caller's composer.
    runComposable(composer) { ReactionDetailSheet(visible, reactions, currentUserID, onDismiss, onReactionSelected, onRemove) }
    return Unit
}

/**
 * Forwards every argument unchanged to recomposeReactionDetailSheet.
 */
fun rerunReactionDetailSheet(
    visible: Boolean, reactions: List<MessageReaction>, currentUserID: String, onDismiss: () -> Unit,
    onReactionSelected: (String) -> Unit, onRemove: (String) -> Unit, changed: Int, composer: Composer, changedAgain: Int,
): Any = recomposeReactionDetailSheet(visible, reactions, currentUserID, onDismiss, onReactionSelected, onRemove, changed, composer, changedAgain)
