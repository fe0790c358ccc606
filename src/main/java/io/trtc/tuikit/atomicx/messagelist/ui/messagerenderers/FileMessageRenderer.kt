/*
 * Draws a file message as a card with a generic file icon and the file name, then the formatted
 * file size on the left and a download status plus read receipt on the right. The status is
 * computed once per file path and progress value, and it is left blank when a local file path
 * exists. Taps and long presses anywhere on the card go to the interaction handler from the
 * composition local, which the renderer reads during composition.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.messagerenderers

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.messagelist.ui.LocalInteractionHandler
import io.trtc.tuikit.atomicx.messagelist.ui.MessageRenderer
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.MessageReadReceiptIndicator
import io.trtc.tuikit.atomicx.messagelist.utils.FileUtils
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

/**
 * File Type Message Renderer
 *
 * Renders file messages with a card-style UI that includes a file type icon
 * and file name, followed by the file size and download status.
 *
 * Features:
 * - Displays file name and file size
 * - Shows download status: "Not downloaded" or download progress percentage
 * - Forwards tap and long press to the interaction handler
 *
 */
class FileMessageRenderer : MessageRenderer {

  @Composable
  override fun Render(message: MessageInfo) {
    // The theme colors and the interaction handler are read here so that the nested layout lambdas
    // and the gesture callbacks below all use these same values.
    val context = LocalContext.current
    val colors = LocalTheme.current.colors
    val interactionHandler = LocalInteractionHandler.current

    // A non-empty local path counts as downloaded, and it also keys the status cache and the
    // gesture detector.
    val filePath = message.messageBody?.filePath
    val downloadProgress = message.progress

    // Calculate file status string
    val fileStatus = remember(filePath, downloadProgress) {
      // The status has three outcomes: a local path gives an empty string, progress 0 or 100
      // without a path gives the localized not-downloaded text, and any other progress gives a
      // percentage, so a progress of 42 shows "42%".
      val path = filePath
      when {
        // Checking the path first means a stored file never shows a percentage, whatever the
        // progress value is.
        !path.isNullOrEmpty() -> ""
        // Both 0 and 100 map to the same text when there is no path, so a finished transfer with
        // no path recorded reads as not downloaded.
        message.progress in setOf(100, 0) -> context.getString(R.string.message_list_not_download)
        else -> "${message.progress}%"
      }
    }

    // The outer box adds vertical padding only, and the constraint layout inside it adds the
    // horizontal padding.
    Box(
      modifier = Modifier.padding(top = 12.dp, bottom = 4.dp)
    ) {
      ConstraintLayout(
        modifier = Modifier
          .padding(start = 12.dp, end = 12.dp)
          .pointerInput(message.messageBody?.filePath) {
            // The pointerInput key is the file path, so the tap detector restarts only when that
            // path changes.
            detectTapGestures(
              onLongPress = {
                interactionHandler.onLongPress.invoke()
              },
              onTap = {
                interactionHandler.onTap.invoke()
              }
            )
          }
          .widthIn(min = 180.dp, max = 280.dp) // File card with max width
      ) {
        // There are three references: the card row, the size text and the status row.
        val (fileRow, fileSizeText, statusRow) = createRefs()

        // File card: icon and file name
        Row(
          modifier = Modifier
            .constrainAs(fileRow) {
              // Linking the row to both the start and end of the parent centres it horizontally
              // within the 180 to 280 dp width.
              top.linkTo(parent.top)
              start.linkTo(parent.start)
              end.linkTo(parent.end)
            }
            .background(
              color = colors.bgColorOperate,
              shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
          horizontalArrangement = Arrangement.spacedBy(8.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          // Small file type icon (generic file icon)
          Icon(
            painter = painterResource(R.drawable.message_list_file_type_icon_none),
            contentDescription = "",
            modifier = Modifier.size(22.dp),
            tint = Color.Unspecified
          )

          // File name text
          Text(
            text = message.messageBody?.fileName ?: "",
            color = colors.textColorPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
          )
        }

        // File size text
        Text(
          text = FileUtils.formatFileSize(message.messageBody?.fileSize),
          modifier = Modifier.constrainAs(fileSizeText) {
            // The size text and the status row both sit 12 dp below the card, one at the start and
            // one at the end, so they share a line.
            top.linkTo(fileRow.bottom, 12.dp)
            start.linkTo(parent.start)
          },
          color = if (message.isSelf) colors.textColorAntiSecondary else colors.textColorSecondary,
          fontSize = 12.sp,
          fontWeight = FontWeight.Normal
        )

        // File status text (download status) and read receipt, below the card at the end
        Row(
          modifier = Modifier.constrainAs(statusRow) {
            // The status row is pinned to the end edge, which keeps the read receipt right-aligned
            // under the card.
            top.linkTo(fileRow.bottom, 12.dp)
            end.linkTo(parent.end)
          }
        ) {
          // The status text is dropped entirely when it is empty, meaning the file is downloaded,
          // but the row itself is kept.
          if (fileStatus.isNotEmpty()) {
            Text(
              text = fileStatus,
              modifier = Modifier,
              color = if (message.isSelf) colors.textColorAntiSecondary else colors.textColorSecondary,
              fontSize = 12.sp,
              fontWeight = FontWeight.Normal
            )
          }

          // The spacer is added even without a status, so the read receipt always keeps a 6 dp gap
          // before it.
          Spacer(modifier = Modifier.width(6.dp))

          // Message read receipt indicator
          MessageReadReceiptIndicator(message = message, modifier = Modifier)
        }
      }
    }
  }
}
