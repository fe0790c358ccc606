/*
 * Builds the chat input bar from composable state held in a MessageInputViewModel keyed by
 * conversation. Text lives in an AndroidEditTextState, and inputText mirrors it for the send
 * button and the @ check. A keyboard-state effect closes the emoji or "more" panel when the
 * keyboard rises. Typed text goes to a remembered ChatScreenLambda, which can set showMention and
 * open MentionMemberDialog for group chats. Each send reads the edit state first, then clears the
 * edit state and inputText together. The "more" panel needs an Activity found by unwrapping the
 * context; without one it draws nothing.
 */
package io.trtc.tuikit.atomicx.messageinput.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.comment.ChatScreenLambda
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.audiorecorder.AudioRecorder
import io.trtc.tuikit.atomicx.audiorecorder.AudioRecorderViewConfig
import io.trtc.tuikit.atomicx.audiorecorder.ResultCode
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Toast
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.basecomponent.utils.ContextProvider
import io.trtc.tuikit.atomicx.basecomponent.utils.EventBus
import io.trtc.tuikit.atomicx.emojipicker.EmojiManager
import io.trtc.tuikit.atomicx.emojipicker.ui.EmojiPicker
import io.trtc.tuikit.atomicx.messageinput.config.ChatMessageInputConfig
import io.trtc.tuikit.atomicx.messageinput.config.MessageInputConfigProtocol
import io.trtc.tuikit.atomicx.messageinput.utils.KeyboardActionType
import io.trtc.tuikit.atomicx.messageinput.utils.rememberKeyboardState
import io.trtc.tuikit.atomicx.messageinput.viewmodels.MessageInputActionSupplier
import io.trtc.tuikit.atomicx.messageinput.viewmodels.MessageInputViewModel
import io.trtc.tuikit.atomicx.messageinput.viewmodels.MessageInputViewModelFactory
import kotlinx.coroutines.launch

/**
 * At most one panel shows below the bar at a time; NONE leaves only the bar.
 */
private enum class InputPanel { NONE, EMOJI, MORE }

/** The chat's input bar: text with emojis, or a voice message held to record; send, and the "more" panel (album, camera roll, video, file). */
@Composable
fun MessageInput(
    conversationId: String,
    modifier: Modifier = Modifier,
    config: MessageInputConfigProtocol = ChatMessageInputConfig(),
    viewModelFactory: MessageInputViewModelFactory = remember(conversationId) { MessageInputViewModelFactory(conversationId) },
) {
    val context = LocalContext.current
    // Stores the application context globally on every composition, before anything below uses
    // ContextProvider.
    ContextProvider.appContext = context.applicationContext
    val colors = LocalTheme.current.colors
    // The key includes the conversation ID, so each conversation gets its own view model within
    // the same ViewModelStoreOwner.
    val viewModel: MessageInputViewModel = viewModel(key = "MessageInput:$conversationId", factory = viewModelFactory)
    // Seeded once from the saved draft; an empty string when there is none.
    val editTextState = remember { AndroidEditTextState(viewModel.draft ?: "") }
    // Mirrors the edit text; it decides whether the send button shows, and it is the "before" text
    // that new @ counts are compared with.
    val inputText = remember { mutableStateOf(editTextState.text) }
    // While true, `a` does not open the member dialog even if the @ count rises, so text inserted
    // by the app cannot trigger it.
    val isProgrammaticInsert = remember { mutableStateOf(false) }
    val panel = remember { mutableStateOf(InputPanel.NONE) }
    val voiceMode = remember { mutableStateOf(false) }
    val showMention = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Group chats are recognised by the "group_" prefix, which is removed again to get the group
    // ID for the member dialog.
    val isGroupChat = conversationId.startsWith("group_")
    val keyboardAction = rememberKeyboardState().`getKeyboardActionState$atomic_x_release`()

    // The keyboard coming up closes the emoji or "more" panel.
    LaunchedEffect(keyboardAction.value) {
        // Only the rising phases matter; Hiding and Hided leave the panel as it is.
        if (keyboardAction.value == KeyboardActionType.Showing || keyboardAction.value == KeyboardActionType.Showed) panel.value = InputPanel.NONE
    }

    // Saves the draft when the input leaves; mentions of long-pressed senders arrive over the EventBus.
    DisposableEffect(viewModel) { DraftOnDispose(editTextState, viewModel, inputText) }
    // (ChatScreenLambda kind 2, g)
    DisposableEffect(conversationId, effect = ChatScreenLambda(scope, isGroupChat, editTextState, inputText, isProgrammaticInsert, 2) as DisposableEffectScope.() -> DisposableEffectResult)
    // Rebuilt only when config or the chat kind changes, so the text field keeps calling the same
    // handler between those changes.
    val onTextChange = remember(config, isGroupChat) { ChatScreenLambda(config, isGroupChat, inputText, showMention, isProgrammaticInsert, 1) }

    // The bar row comes first, then whichever panel is open.
    Column(modifier.fillMaxWidth().background(colors.bgColorOperate)) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon shows the mode a tap switches to: the keyboard icon while recording is
            // shown, the microphone icon while typing.
            Image(
                painterResource(if (voiceMode.value) R.drawable.message_input_keyboard_icon else R.drawable.message_input_microphone_icon),
                contentDescription = "语音",
                modifier = Modifier.size(24.dp).clickable { voiceMode.value = !voiceMode.value }
            )
            if (config.isShowMore) {
                // Tapping "more" while it is open closes it; from NONE or EMOJI it opens MORE.
                Box(Modifier.clickable { panel.value = if (panel.value == InputPanel.MORE) InputPanel.NONE else InputPanel.MORE }) {
                    MessageInputMoreIcon(colors)()
                }
            }
            // In voice mode the recorder takes the text field's place and weight.
            if (voiceMode.value) AudioRecorder(
                Modifier
                    .weight(1f)
                    .heightIn(min = 36.dp)
                    .background(colors.bgColorBubbleReciprocal, RoundedCornerShape(18.dp))
                    .padding(vertical = 8.dp),
                AudioRecorderViewConfig(onRecordFinished = { code, path, duration ->
                    when (code) {
                        // The path and duration go to sendVoiceMessage, which converts the
                        // duration to whole seconds.
                        ResultCode.SUCCESS -> viewModel.sendVoiceMessage(path, duration)
                        ResultCode.ERROR_LESS_THAN_MIN_DURATION -> Toast.error(context, context.getString(R.string.message_input_recording_too_short))
                        // Result codes other than the three handled here are ignored silently.
                        ResultCode.ERROR_NO_PERMISSION -> Toast.error(context, context.getString(R.string.audio_authorization_prompter))
                        else -> Unit
                    }
                })
            ) { Text("按住 说话", color = colors.textColorPrimary, fontSize = 16.sp) } else Box(
                Modifier
                    .weight(1f)
                    .heightIn(min = 36.dp)
                    .background(colors.bgColorBubbleReciprocal, RoundedCornerShape(18.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // The hint is checked against the edit state's text, not inputText.
                if (editTextState.text.isEmpty()) {
                    Text(stringResource(R.string.message_input_edit_text_hint), color = colors.textColorSecondary, fontSize = 16.sp)
                }
                // The edit state is updated before onTextChange runs, and onTextChange receives
                // only the plain string, not the selection.
                BasicTextField(
                    value = editTextState.value,
                    onValueChange = {
                        // An @ typed in a group chat opens the members to mention (ChatScreenLambda kind 1, a).
                        editTextState.onValueChange(it)
                        onTextChange(it.text)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(color = colors.textColorPrimary, fontSize = 16.sp),
                    cursorBrush = SolidColor(colors.textColorLink),
                    maxLines = 5,
                )
            }
            if (config.isShowEmoji) {
                Image(
                    painterResource(if (panel.value == InputPanel.EMOJI) R.drawable.message_input_keyboard_icon else R.drawable.message_input_emoji_icon),
                    contentDescription = "表情",
                    modifier = Modifier.size(24.dp).clickable {
                        // The emoji icon toggles only the emoji panel; choosing EMOJI here
                        // replaces MORE if it was open.
                        panel.value = if (panel.value == InputPanel.EMOJI) InputPanel.NONE else InputPanel.EMOJI
                    }
                )
            }
            // Whitespace-only text hides the send button, matching the blank check in
            // sendTextMessage.
            if (inputText.value.isNotBlank()) {
                Text(
                    stringResource(R.string.emoji_picker_send),
                    Modifier
                        .background(colors.buttonColorPrimaryDefault, RoundedCornerShape(16.dp))
                        .clickable {
                            // The text and the mention list are read before the clear, because
                            // clearing empties both.
                            viewModel.sendTextMessage(editTextState.text, editTextState.mentionList)
                            editTextState.clear()
                            inputText.value = ""
                        }
                        .padding(horizontal = 14.dp, vertical = 6.dp),
                    color = colors.textColorButton,
                    fontSize = 15.sp
                )
            }
        }
        // Inserted emoji keys go in through insertAtomicText. Delete removes a trailing bracketed
        // key whole if EmojiManager recognises it, otherwise one character. For example, with
        // "ab[x]" and "[x]" recognised, the cut is at 2 and leaves "ab"; if it is not recognised,
        // the cut is at 4 and leaves "ab[x". On empty text the cut is clamped to 0 and the text
        // stays empty.
        when (panel.value) {
            InputPanel.EMOJI -> EmojiPicker(
                onEmojiClick = { emoji ->
                    editTextState.insertAtomicText(emoji.key)
                    inputText.value = editTextState.text
                },
                onDeleteClick = {
                    // The last emoji goes whole, else the last character
                    val text = editTextState.text
                    val emojiStart = text.lastIndexOf('[')
                    val cut = if (text.endsWith("]") && emojiStart >= 0 && EmojiManager.findEmoji(context, text.substring(emojiStart)) != null) emojiStart else (text.length - 1).coerceAtLeast(0)
                    editTextState.setText(text.substring(0, cut))
                    inputText.value = editTextState.text
                },
                onSendClick = {
                    if (editTextState.text.isNotBlank()) {
                        // The emoji panel's send skips blank text, then clears the same way as the
                        // bar's send button.
                        viewModel.sendTextMessage(editTextState.text, editTextState.mentionList)
                        editTextState.clear()
                        inputText.value = ""
                    }
                }
            )
            // The activity is found by walking ContextWrapper layers; if none is found, MorePanel
            // draws nothing.
            InputPanel.MORE -> MorePanel(config, viewModel, context.findActivity())
            InputPanel.NONE -> Unit
        }
    }
    if (showMention.value) {
        // The prefix is removed to get the group ID; dismissing only hides the sheet and inserts
        // nothing.
        MentionMemberDialog(conversationId.removePrefix("group_"), { showMention.value = false }) { mentions ->
            // The mentions take the typed @'s place, each as one piece.
            val cursor = editTextState.value.selection.min
            // The selection is set to the one character before the cursor, the typed @. For
            // example, cursor 5 gives TextRange(4, 5). This is skipped when nothing was chosen or
            // the cursor is at 0.
            if (mentions.isNotEmpty() && cursor > 0) editTextState.onValueChange(TextFieldValue(editTextState.text, TextRange(cursor - 1, cursor)))
            // Each mention is inserted in turn with its MentionInfo attached, which is where
            // mentionList later gets its entries.
            mentions.forEach { editTextState.insertAtomicText(it.mentionText, it) }
            // inputText is resynced after insertion so the send button and the @ count see the new
            // text.
            inputText.value = editTextState.text
            // Confirming also closes the dialog, since the dialog does not close itself.
            showMention.value = false
        }
    }
}

@Composable
private fun MorePanel(config: MessageInputConfigProtocol, viewModel: MessageInputViewModel, activity: Activity?) {
    // Returning early leaves the panel empty when no activity is available.
    activity ?: return
    val colors = LocalTheme.current.colors
    // Each entry is a title resource, an icon resource and an action index; disabled options are
    // simply left out, so the row can be empty.
    val items = buildList {
        if (config.isShowAlbum) add(Triple(R.string.message_input_album, R.drawable.message_input_menu_album_icon, 0))
        if (config.isShowAlbum) add(Triple(R.string.message_input_take_photo, R.drawable.message_input_menu_camera_icon, 1))
        if (config.isShowVideo) add(Triple(R.string.message_input_record_video, R.drawable.message_input_menu_record_icon, 2))
        if (config.isShowFile) add(Triple(R.string.message_input_file, R.drawable.message_input_menu_file_icon, 3))
    }
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
        items.forEach { (title, icon, index) ->
            val action = remember(viewModel, activity, index) { MessageInputActionSupplier(viewModel, activity, index) }
            // The whole column, icon and label together, is the tap target.
            Column(Modifier.clickable { action.invoke() }, horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(48.dp))
                Text(stringResource(title), color = colors.textColorSecondary, fontSize = 12.sp)
            }
        }
    }
}

/**
 * Recursion ends at the first Activity, or at a context that is not a ContextWrapper.
 */
private fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
