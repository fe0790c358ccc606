package io.trtc.tuikit.atomicx.imageviewer

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.trtc.tuikit.atomicx.basecomponent.utils.getAppContext
import io.trtc.tuikit.atomicx.imageviewer.ui.ZoomableImage

/** One picture for the viewer: an id and what Coil loads (a path, a URL or a Uri). */
data class ImageElement(val id: String, val data: Any)

/** Shows pictures full screen, one page each, starting at a given one. */
object ImageViewer {
    internal var images: List<ImageElement> = emptyList()
    internal var startIndex: Int = 0

    fun view(images: List<ImageElement>, startIndex: Int) {
        if (images.isEmpty()) return
        this.images = images
        this.startIndex = startIndex.coerceIn(0, images.lastIndex)
        val context = getAppContext()
        context.startActivity(Intent(context, ImageViewerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** The viewer's screen: swipe between pictures, pinch or double tap to zoom, tap to close. */
class ImageViewerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val images = ImageViewer.images
        if (images.isEmpty()) {
            finish()
            return
        }
        setContent {
            val pagerState = rememberPagerState(initialPage = ImageViewer.startIndex) { images.size }
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize().background(Color.Black)) { page ->
                ZoomableImage(data = images[page].data, onTap = { finish() })
            }
        }
    }
}
