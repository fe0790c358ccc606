/*
 * Draws an image message as a fixed-size thumbnail with a read-receipt indicator in its
 * bottom-right corner. Render, tap and long-press events go to the interaction handler taken from
 * the composition local. The thumbnail size comes from the original image dimensions, passed
 * through ImageUtils.calculateOptimalSize.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.messagerenderers

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.messagelist.ui.LocalInteractionHandler
import io.trtc.tuikit.atomicx.messagelist.ui.MessageRenderer
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.MessageReadReceiptIndicator
import io.trtc.tuikit.atomicx.messagelist.utils.ImageUtils
import io.trtc.tuikit.atomicxcore.api.message.MessageInfo

class ImageMessageRenderer : MessageRenderer {

    @Composable
    override fun Render(message: MessageInfo) {
        val handler = LocalInteractionHandler.current
        val context = LocalContext.current
        // A missing or non-positive original dimension falls back to 100. So a message with width
        // 0 and height 600 reaches calculateOptimalSize as 100 by 600.
        val naturalWidth = message.messageBody?.originalImageWidth?.takeIf { it > 0 } ?: 100
        val naturalHeight = message.messageBody?.originalImageHeight?.takeIf { it > 0 } ?: 100
        val optimalSize = ImageUtils.calculateOptimalSize(naturalWidth, naturalHeight)

        // Keyed on Unit, so onRendered runs once when this renderer enters the composition, not on
        // each recomposition.
        LaunchedEffect(Unit) {
            handler.onRendered()
        }

        Box {
            // The same drawable shows while the thumbnail loads and when loading fails. Crop fills
            // the computed box and trims any part of an image whose ratio differs.
            AsyncImage(
                model = message.messageBody?.thumbImagePath,
                contentDescription = null,
                imageLoader = ImageUtils.getImageLoader(),
                modifier = Modifier
                    .size(optimalSize.width, optimalSize.height)
                    .pointerInput(Unit) {
                        // detectTapGestures tells a long press apart from a tap, so only one of
                        // the two handler callbacks fires per gesture.
                        detectTapGestures(
                            onLongPress = { handler.onLongPress() },
                            onTap = { handler.onTap() }
                        )
                    },
                error = painterResource(R.drawable.message_list_image_error_image),
                placeholder = painterResource(R.drawable.message_list_image_error_image),
                contentScale = ContentScale.Crop
            )
            MessageReadReceiptIndicator(
                message,
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 8.dp)
            )
        }
    }

}
