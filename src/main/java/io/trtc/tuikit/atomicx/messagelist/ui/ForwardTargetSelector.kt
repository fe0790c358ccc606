/*
 * Shows a full-screen dialog for choosing the conversations to forward to, filled from a
 * ConversationListViewModel kept under its own key. The chosen conversation IDs live in a
 * remembered list state. A row tap adds or removes one ID, and the forward button, enabled only
 * when the list is non-empty, hands the list to onForward. Cancel and outside dismissal both go to
 * onDismiss. conversationListContent draws the rows; it reads the selection through a State and
 * writes it back by casting that State to MutableState.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.navigation.runComposable
import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Avatar
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarContent
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.conversationlist.viewmodels.ConversationListViewModel
import io.trtc.tuikit.atomicx.conversationlist.viewmodels.ConversationListViewModelFactory
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.MessageCheckBox
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationType

/** Picks the conversations to forward to, from the conversation list. */
@Composable
fun ForwardTargetSelector(onDismiss: () -> Unit, onForward: (List<String>) -> Unit) {
    val colors = LocalTheme.current.colors
    // The "ForwardTargetSelector" key keeps this instance separate from other
    // ConversationListViewModels in the same owner. The remembered factory is only used the first
    // time that key is looked up.
    val conversationListViewModel: ConversationListViewModel =
        viewModel(key = "ForwardTargetSelector", factory = remember { ConversationListViewModelFactory() })
    // Recomposes whenever the conversation list changes.
    val conversations = conversationListViewModel.conversationList.collectAsState()
    // Chosen IDs in the order they were picked; the list starts empty each time the selector
    // enters composition.
    val selected = remember { mutableStateOf(listOf<String>()) }
    // usePlatformDefaultWidth = false lets the content span the full screen width instead of the
    // platform dialog width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(Modifier.fillMaxSize().background(colors.bgColorOperate)) {
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                // Cancel wraps onDismiss in NullaryDispatcher kind 2.
                Text(stringResource(R.string.message_input_cancel), Modifier.clickable(onClick = NullaryDispatcher(2, onDismiss) as () -> Unit), color = colors.textColorLink, fontSize = 16.sp)
                Text(
                    stringResource(R.string.message_list_select_conversation),
                    Modifier.weight(1f).padding(horizontal = 12.dp),
                    color = colors.textColorPrimary,
                    fontSize = 17.sp
                )
                // Once something is chosen, the label gets the count in parentheses, so two picks
                // end it in "(2)". While nothing is chosen it is greyed and disabled, so this
                // button never hands over an empty list.
                Text(
                    stringResource(R.string.message_list_forward_button_text) + if (selected.value.isEmpty()) "" else "(${selected.value.size})",
                    Modifier.clickable(enabled = selected.value.isNotEmpty(), onClick = ThunkInvoker(0, onForward, selected) as () -> Unit),
                    color = if (selected.value.isEmpty()) colors.textColorDisable else colors.textColorLink,
                    fontSize = 16.sp
                )
            }
            Text(stringResource(R.string.message_list_recent_conversations), Modifier.padding(horizontal = 16.dp), color = colors.textColorSecondary, fontSize = 13.sp)
            // The list fills the rest; MessageListBinder receives the colors, the selection, the
            // conversations and the view model.
            LazyColumn(Modifier.fillMaxSize(), content = MessageListBinder(colors, selected, conversations, conversationListViewModel) as LazyListScope.() -> Unit)
        }
    }
}

/** The conversations to pick (MessageListBinder kind 0), keyed by their IDs; a tap checks or unchecks one. */
object `ForwardTargetSelectorKt$ForwardTargetSelector$4$3$3` {
    /**
     * Conversation IDs serve as list keys; LazyColumn needs them to be distinct.
     */
    @JvmStatic fun conversationKey(conversation: ConversationInfo): Any = conversation.conversationID

    /** The forward button: the callback gets the chosen conversations. */
    @JvmStatic fun submitSelection(onForward: (List<String>) -> Unit, selected: State<List<String>>): Any { onForward(selected.value); return Unit }

    /**
     * Adds one row per conversation and always returns Unit; the viewModel argument is not read.
     */
    @JvmStatic fun conversationListContent(
        colors: ColorScheme,
        selected: State<List<String>>,
        conversations: State<List<ConversationInfo>>,
        viewModel: ConversationListViewModel,
        scope: LazyListScope,
    ): Any {
        scope.items(conversations.value, key = ItemStatusStyle(0) as (ConversationInfo) -> Any) { conversation ->
            val checked = conversation.conversationID in selected.value
            Row(
                Modifier.fillMaxWidth().clickable {
                    (selected as MutableState<List<String>>).value = if (checked) selected.value - conversation.conversationID else selected.value + conversation.conversationID
                }.padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                MessageCheckBox(checked = checked)
                Spacer(Modifier.width(12.dp))
                // Without an avatar URL the default avatar is drawn, in its group variant for
                // group conversations; with a URL, the title or an empty string goes with the
                // image.
                Avatar(
                    content = if (conversation.avatarURL.isNullOrEmpty()) AvatarContent.Default(conversation.type == ConversationType.GROUP)
                    else AvatarContent.Image(conversation.avatarURL, conversation.title ?: "")
                )
                Spacer(Modifier.width(12.dp))
                // An untitled conversation shows its ID.
                Text(conversation.title ?: conversation.conversationID, color = colors.textColorPrimary, fontSize = 16.sp)
            }
        }
        return Unit
    }
}

object `ForwardTargetSelectorKt$ForwardTargetSelector$4` {
    /**
     * noOpBack does nothing; invokeBack runs onBack once.
     */
    @JvmStatic fun noOpBack(): Any = Unit

    @JvmStatic fun invokeBack(onBack: () -> Unit): Any { onBack(); return Unit }
}

/** The selector's default callbacks and its own clicks (DefaultSupplier, ItemStatusStyle, NullaryDispatcher). */
fun noOpAction(): Any = Unit

/**
 * Ignores the targets.
 */
fun noOpTargetsSelected(targets: List<*>): Any = Unit

/**
 * Gives the same ID key as conversationKey.
 */
fun conversationItemKey(conversation: ConversationInfo): Any = conversation.conversationID

/**
 * This one and the next two each run their callback once and return Unit.
 */
fun invokeDismiss(onDismiss: () -> Unit): Any { onDismiss(); return Unit }

fun invokeCancel(onCancel: () -> Unit): Any { onCancel(); return Unit }

fun invokeConfirm(onConfirm: () -> Unit): Any { onConfirm(); return Unit }

/** The selector composed again (ForwardSelectorHandler kind 0). */
fun forwardTargetSelectorRestart(modifier: Modifier, onDismiss: () -> Unit, onForward: (List<String>) -> Unit, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any {
    // Composes the selector again; modifier and the ints are not used.
    runComposable(composer) { ForwardTargetSelector(onDismiss, onForward) }
    return Unit
}

/** The chosen conversations as a row of names (MessageReactionBarHandler kind 0); a tap reports it. */
fun selectedTargetsRestart(targets: List<ConversationInfo>, modifier: Modifier, onClick: () -> Unit, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any {
    // Titles are joined with "、". For example, a conversation titled A and an untitled one with ID
    // c1 give "A、c1".
    runComposable(composer) {
        Text(
            targets.joinToString("、") { it.title ?: it.conversationID },
            modifier.clickable(onClick = onClick),
            color = LocalTheme.current.colors.textColorSecondary,
            fontSize = 13.sp
        )
    }
    return Unit
}
