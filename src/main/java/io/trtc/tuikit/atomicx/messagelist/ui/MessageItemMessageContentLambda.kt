/*
 * Renders one message's content column in the list: a row with the message body and its status
 * indicator, followed by optional ASR text for voice messages, a translation bubble for text
 * messages, a reaction bar and a violation notice. Which side of the body the status sits on
 * follows the configured alignment, or the sender when no fixed alignment is set. The view model
 * supplies the shared state read here, the sets of message IDs whose auxiliary text is processing
 * or hidden, and receives the user's actions. Clicks are routed by message type in
 * onMessageClicked, while the other callbacks are built as MessageInfoSupplier or
 * MessageContentSupplier objects cast to plain functions.
 */
package io.trtc.tuikit.atomicx.messagelist.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.config.MessageAlignment
import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme
import io.trtc.tuikit.atomicx.messagelist.MergedMessageDetailActivity
import io.trtc.tuikit.atomicx.messagelist.config.MessageListConfigProtocol
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.AsrTextBubble
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.MessageReactionBar
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.TranslationBubble
import io.trtc.tuikit.atomicx.messagelist.utils.FileUtils
import io.trtc.tuikit.atomicx.messagelist.viewmodels.MessageListViewModel
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo
import io.trtc.tuikit.atomicxcore.api.message.MessageStatus
import io.trtc.tuikit.atomicxcore.api.message.MessageType

/**
 * Holds everything one message item needs, so its content is drawn by calling the instance;
 * nextMessageIsAggregation is passed straight through to MessageContent.
 */
internal class MessageItemMessageContentLambda(
  private val config: MessageListConfigProtocol,
  private val isSelf: Boolean,
  private val message: MessageInfo,
  private val viewModel: MessageListViewModel,
  private val context: Context,
  private val colors: ColorScheme,
  private val nextMessageIsAggregation: Boolean
) {

  @Composable
  operator fun invoke() {
    // An explicit RIGHT or LEFT alignment wins over the sender; any other value puts own messages
    // at the end and others at the start.
    val contentAlignment = when (config.alignment) {
      MessageAlignment.RIGHT -> Alignment.End
      MessageAlignment.LEFT -> Alignment.Start
      else -> if (isSelf) Alignment.End else Alignment.Start
    }

    // Whether the status indicator is placed before the message content
    val isRTL = when (config.alignment) {
      MessageAlignment.RIGHT -> true
      MessageAlignment.LEFT -> false
      else -> isSelf
    }

    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = contentAlignment
    ) {
      Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
      ) {
        // The row is start-arranged, so composing the status first places it left of the bubble
        // for right-aligned messages, and composing it last places it right of the bubble
        // otherwise; exactly one of the two branches runs.
        if (isRTL) {
          WrappedMessageStatusContent(message)
        }

        // Long press and download are handed over as supplier objects, while a plain click goes
        // through onMessageClicked with this instance's context and view model.
        MessageContent(
          message = message,
          nextMessageIsAggregation = nextMessageIsAggregation,
          onLongPress = MessageInfoSupplier(viewModel, message, 1) as () -> Unit,
          onClick = { onMessageClicked(message, context, viewModel) },
          onDownload = MessageInfoSupplier(viewModel, message) as () -> Unit
        )

        if (!isRTL) {
          WrappedMessageStatusContent(message)
        }
      }

      if (message.messageType == MessageType.SOUND) {
        // Both ID sets are collected as Compose state, so the bubble appears, disappears or
        // switches to its processing look whenever the view model updates them.
        val processingIds by viewModel.processingAuxiliaryTextMessageIds.collectAsState()
        val hiddenIds by viewModel.hiddenAuxiliaryTextMessageIds.collectAsState()
        val msgId = message.msgID ?: ""
        val isProcessing = processingIds.contains(msgId)
        val isHidden = hiddenIds.contains(msgId)
        val asrText = message.messageBody?.asrText
        // The bubble shows while recognition runs even with no text yet, or when text exists and
        // is not hidden; for example asrText "hi" whose ID is in hiddenIds and not in
        // processingIds gives false.
        val shouldShowAsrText = isProcessing || (!asrText.isNullOrEmpty() && !isHidden)

        if (shouldShowAsrText) {
          // The expanded flag lives only while this branch stays in the composition, so it starts
          // collapsed and resets once the bubble is removed.
          val expandAsr = remember { mutableStateOf(false) }
          val isSelfMessage = message.isSelf
          val isExpanded = expandAsr.value

          AsrTextBubble(
            isSelf = isSelfMessage,
            isProcessing = isProcessing,
            asrText = asrText,
            isExpanded = isExpanded,
            onExpand = MessageContentSupplier(expandAsr, 2) as () -> Unit,
            onCollapse = MessageContentSupplier(expandAsr, 3) as () -> Unit,
            onHide = MessageInfoSupplier(viewModel, message, 7) as () -> Unit,
            onForward = MessageInfoSupplier(viewModel, message, 2) as () -> Unit,
            onCopy = { onCopyAsrText(viewModel, context, message) }
          )
        }
      }

      // Translation uses the same rule as ASR text: shown while processing, or when a non-empty
      // translation exists and is not hidden.
      if (message.messageType == MessageType.TEXT) {
        val processingIds by viewModel.processingAuxiliaryTextMessageIds.collectAsState()
        val hiddenIds by viewModel.hiddenAuxiliaryTextMessageIds.collectAsState()
        val msgId = message.msgID ?: ""
        val isProcessing = processingIds.contains(msgId)
        val isHidden = hiddenIds.contains(msgId)
        val translatedText = message.messageBody?.translatedText
        val shouldShowTranslation = isProcessing || (!translatedText.isNullOrEmpty() && !isHidden)

        if (shouldShowTranslation) {
          val expandedTranslatedText = remember { mutableStateOf(false) }
          // The shown text comes from the view model rather than directly from translatedText.
          val translatedTextToDisplay = viewModel.getTranslatedDisplayText(message)
          val isSelfMessage = message.isSelf
          val isExpanded = expandedTranslatedText.value

          // The bubble is disabled while translation is still processing, and its selected look
          // mirrors the expanded flag.
          TranslationBubble(
            isSelf = isSelfMessage,
            isSelected = isExpanded,
            translatedText = translatedTextToDisplay,
            isEnabled = !isProcessing,
            onClick = MessageContentSupplier(expandedTranslatedText, if (isExpanded) 1 else 0) as () -> Unit,
            onLongClick = { onCopyTranslatedText(viewModel, context, message) },
            onDoubleClick = MessageInfoSupplier(viewModel, message, 4) as () -> Unit,
            onError = MessageInfoSupplier(viewModel, message, 3) as () -> Unit
          )
        }
      }

      // display message reactions
      if (config.isSupportReaction && message.reactionList.isNotEmpty()) {
        // Reactions appear only when the feature is enabled, the list is non-empty and the message
        // was sent successfully; any other status hides them.
        if (message.status == MessageStatus.SEND_SUCCESS) {
          MessageReactionBar(
            modifier = Modifier.padding(top = 4.dp),
            reactions = message.reactionList,
            onReactionClick = MessageInfoSupplier(viewModel, message, 5) as () -> Unit
          )
        }
      }

      // A violation status adds a small notice under the content in the theme's error text color.
      if (message.status == MessageStatus.VIOLATION) {
        Text(
          text = stringResource(R.string.message_list_violation_received),
          color = colors.textColorError,
          fontSize = 12.sp
        )
      }
    }
  }

  /**
   * Writing the MutableState makes Compose recompose readers such as the ASR bubble in invoke.
   */
  private fun expandAsrText(expandAsr: MutableState<Boolean>) {
    expandAsr.value = true
  }

  private fun collapseAsrText(expandAsr: MutableState<Boolean>) {
    expandAsr.value = false
  }

  /**
   * Forward, hide and copy of ASR text each delegate to the matching view model call for this
   * message.
   */
  private fun onForwardAsrText(viewModel: MessageListViewModel, message: MessageInfo) {
    viewModel.forwardAsrText(message)
  }

  private fun onHideAsrText(viewModel: MessageListViewModel, message: MessageInfo) {
    viewModel.hideAsrText(message)
  }

  /**
   * Copying needs a Context, which the view model receives alongside the message.
   */
  private fun onCopyAsrText(viewModel: MessageListViewModel, context: Context, message: MessageInfo) {
    viewModel.copyAsrText(message, context)
  }

  /**
   * Translation counterparts of the ASR expand and collapse helpers, each writing the flag
   * remembered in invoke.
   */
  private fun expandTranslation(expandedTranslatedText: MutableState<Boolean>) {
    expandedTranslatedText.value = true
  }

  private fun collapseTranslation(expandedTranslatedText: MutableState<Boolean>) {
    expandedTranslatedText.value = false
  }

  private fun onForwardTranslatedText(viewModel: MessageListViewModel, message: MessageInfo) {
    viewModel.forwardTranslatedText(message)
  }

  /**
   * Hiding is stored by the view model, which feeds hiddenAuxiliaryTextMessageIds read in invoke.
   */
  private fun onHideTranslation(viewModel: MessageListViewModel, message: MessageInfo) {
    viewModel.hideTranslation(message)
  }

  private fun onCopyTranslatedText(viewModel: MessageListViewModel, context: Context, message: MessageInfo) {
    viewModel.copyTranslatedText(message, context)
  }

  /**
   * Wraps MessageStatusContent so both placement branches in invoke share one call.
   */
  @Composable
  private fun WrappedMessageStatusContent(message: MessageInfo) {
    MessageStatusContent(message = message)
  }

  /**
   * Dispatches a click by message type; types not listed, such as text, do nothing when clicked.
   */
  private fun onMessageClicked(message: MessageInfo, context: Context, viewModel: MessageListViewModel) {
    when (message.messageType) {
      MessageType.MERGED -> MergedMessageDetailActivity.start(context, message)
      MessageType.FILE -> {
        val filePath = message.messageBody?.filePath
        val fileName = message.messageBody?.fileName
        // Open the local copy when present, otherwise download it first
        if (!filePath.isNullOrEmpty()) {
          FileUtils.openFile(context, filePath, fileName)
        } else {
          viewModel.downloadFile(message)
        }
      }
      MessageType.VIDEO -> viewModel.downloadOrShowVideo(context, message)
      MessageType.SOUND -> viewModel.playAudioMessage(message)
      MessageType.IMAGE -> viewModel.showImage(context, message)
      else -> {}
    }
  }

  /**
   * Asks the view model for the preview or audio resource of video, image and sound messages;
   * other types are ignored.
   */
  private fun onDownloadMessageResource(message: MessageInfo, viewModel: MessageListViewModel) {
    when (message.messageType) {
      MessageType.VIDEO -> viewModel.downloadVideoSnapShot(message)
      MessageType.IMAGE -> viewModel.downloadThumbImage(message)
      MessageType.SOUND -> viewModel.downloadSound(message)
      else -> {}
    }
  }

  /**
   * Opens the reaction detail through the view model for this message.
   */
  private fun onShowReactionDetail(viewModel: MessageListViewModel, message: MessageInfo) {
    viewModel.showReactionDetail(message)
  }

  /**
   * Asks the view model to show the long-press action dialog for this message.
   */
  private fun onShowLongPressMenu(viewModel: MessageListViewModel, message: MessageInfo) {
    viewModel.showLongPressActionDialog(message)
  }
}
