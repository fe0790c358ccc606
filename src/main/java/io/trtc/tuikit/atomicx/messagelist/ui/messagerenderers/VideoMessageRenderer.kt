/*
 * Draws a video message as a thumbnail you can tap, with three layers in one Box. The snapshot
 * image sits at the bottom, sized from the snapshot's stored dimensions. A play icon is centered
 * on top of it. The duration label and the read receipt are stacked at the bottom-right corner.
 * Taps and long presses go to the interaction handler, and the handler is told once when the
 * message is first shown.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.messagerenderers

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.messagelist.ui.LocalInteractionHandler
import io.trtc.tuikit.atomicx.messagelist.ui.MessageRenderer
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.MessageReadReceiptIndicator
import io.trtc.tuikit.atomicx.messagelist.utils.DateTimeUtils
import io.trtc.tuikit.atomicx.messagelist.utils.ImageUtils
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

class VideoMessageRenderer : MessageRenderer {
    @Composable
    override fun Render(message: MessageInfo) {
        val messageBody = message.messageBody
        // Width and height each fall back to 100 when they are missing or not positive. For
        // example, a 0×720 snapshot is passed to calculateOptimalSize as 100×720. The `?: 100` on
        // the sizing call below only satisfies nullability.
        val originalWidth = if ((messageBody?.videoSnapshotWidth ?: 0) > 0) messageBody?.videoSnapshotWidth else 100
        val originalHeight = if ((messageBody?.videoSnapshotHeight ?: 0) > 0) messageBody?.videoSnapshotHeight else 100
        val optimalSize = ImageUtils.calculateOptimalSize(originalWidth ?: 100, originalHeight ?: 100)
        val context = LocalContext.current
        val interactionHandler = LocalInteractionHandler.current
        val colors = LocalTheme.current.colors
        // The key is Unit, so onRendered fires once when this message enters composition and not
        // on each recomposition.
        LaunchedEffect(Unit) { interactionHandler.onRendered() }

        Box(
            modifier = Modifier.pointerInput(Unit) {
                detectTapGestures(
                    onLongPress = { _ -> interactionHandler.onLongPress() },
                    onTap = { _ -> interactionHandler.onTap() }
                )
            },
            contentAlignment = Alignment.Center
        ) {
            // Crop fills the computed box exactly, so the bubble size never depends on the loaded
            // image. The same drawable is used while loading and on failure.
            AsyncImage(
                model = messageBody?.videoSnapshotPath,
                contentDescription = null,
                imageLoader = ImageUtils.getImageLoader(),
                modifier = Modifier.size(optimalSize),
                placeholder = painterResource(R.drawable.message_list_image_error_image),
                error = painterResource(R.drawable.message_list_image_error_image),
                contentScale = ContentScale.Crop,
            )
            // Color.Unspecified keeps the drawable's own colors instead of applying a theme tint.
            Icon(
                painter = painterResource(R.drawable.message_list_video_play_icon),
                contentDescription = "",
                tint = Color.Unspecified,
            )
            // Aligned to the Box's bottom end, so it overlays the thumbnail's bottom-right corner
            // rather than adding height.
            Column(
                modifier = Modifier.align(Alignment.BottomEnd),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Sits on a mask-colored background so the label stays readable over any
                // thumbnail.
                Text(
                    text = DateTimeUtils.formatSmartTime(messageBody?.videoDuration),
                    modifier = Modifier.background(
                        color = colors.bgColorElementMask,
                        shape = RoundedCornerShape(4.dp)
                    ).padding(horizontal = 2.dp),
                    fontSize = 10.sp,
                    color = colors.textColorButton
                )
                Spacer(modifier = Modifier.height(6.dp))
                // The offset moves the indicator up 4dp visually without changing the Column's
                // measured layout.
                MessageReadReceiptIndicator(
                    message = message,
                    modifier = Modifier.offset(y = (-4).dp).padding(end = 8.dp)
                )
            }
        }
    }
}
