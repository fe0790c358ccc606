/*
 * Shows a full-screen, swipeable image preview driven by one shared value, ImageCarousel.images.
 * The previewOnClick modifiers write an ImagePreviewState into it, and ImagePreviewOverlay reads
 * it during composition and opens a dialog holding ImagePager while it is non-null. ImagePager
 * shows one ZoomableImage per page plus a close button and page indicators. Every way of closing
 * (back press, outside click, the × button, a single tap on an image) sets the value back to null,
 * which removes the dialog on the next recomposition.
 */
@file:JvmName("ImageGalleryUi")

package app.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * 全屏相册预览：
 *   - HorizontalPager 多图轮播
 *   - 右上角 × 关闭按钮
 *   - 顶部圆点页码指示（2–9 张时显示）
 *   - 底部 "i/n" 分数标签
 *   - 左右滑切图、双指缩放、点击关闭
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ImagePager(
    state: ImagePreviewState,
    onDismiss: () -> Unit,
) {
    val images = state.images
    // The page-count lambda reads images.size, so there is one page per image, and the pager opens
    // on initialIndex: four images with initialIndex 2 start on the third.
    val pagerState = rememberPagerState(initialPage = state.initialIndex) { images.size }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
        ) { page ->
            ZoomableImage(images[page], onClick = onDismiss, modifier = Modifier.fillMaxSize())
        }

        // 关闭按钮
        Box(
            modifier = Modifier.align(Alignment.TopEnd)
                .padding(top = 36.dp, end = 16.dp)
                .size(34.dp)
                .clip(CircleShape)
                .background(Color(0x66000000))
                .clickable { onDismiss() },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "×",
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
            )
        }

        // A single image gets neither the fraction label nor the dots.
        if (images.size > 1) {
            // 页码
            Row(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(bottom = 36.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                // currentPage is zero-based, hence the + 1: on the first of five images the label
                // reads 1 / 5.
                Text(
                    text = "${pagerState.currentPage + 1} / ${images.size}",
                    color = Color.White,
                    fontSize = 14.sp,
                )
            }

            // Nested in the size > 1 check, this shows dots only for 2 to 9 images; from ten
            // images on, only the fraction label remains.
            if (images.size in 2..9) {
                Row(
                    modifier = Modifier.align(Alignment.TopCenter).padding(top = 44.dp),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    repeat(images.size) { i ->
                        val active = i == pagerState.currentPage
                        // The dot matching currentPage is drawn at 8dp in solid white, the others
                        // at 6dp and translucent, so the highlight moves as the user swipes.
                        Box(modifier = Modifier.size(if (active) 8.dp else 6.dp)
                            .clip(CircleShape)
                            .background(if (active) Color.White else Color(0x88FFFFFF)))
                        // Spacers go only between dots, so n dots get n − 1 gaps: three images
                        // give dot, gap, dot, gap, dot.
                        if (i != images.size - 1) {
                            Spacer(modifier = Modifier.width(6.dp))
                        }
                    }
                }
            }
        }
    }
}

/** 全局预览 Overlay：监听 ImagePreviewState，非空时渲染 Dialog。 */
@Composable
fun ImagePreviewOverlay() {
    // Reading the value here subscribes this composable to it; while it is null nothing is
    // emitted, and a new non-null value recomposes this and shows the dialog.
    val state = ImageCarousel.images.value ?: return
    // usePlatformDefaultWidth = false lets the content fill the screen instead of taking the
    // platform's default dialog width.
    Dialog(
        onDismissRequest = { ImageCarousel.images.value = null },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // This callback and onDismissRequest clear the same shared value, so every close path ends
        // the preview the same way.
        ImagePager(state, onDismiss = { ImageCarousel.images.value = null })
    }
}

/** 单图：加载 [imageSource] 并支持双指缩放 / 点击关闭。 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ZoomableImage(
    imageSource: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Each ZoomableImage keeps its own zoom and pan state, starting at scale 1 with no offset.
    var scale by remember { mutableFloatStateOf(1f) }
    var offsetX by remember { mutableFloatStateOf(0f) }
    var offsetY by remember { mutableFloatStateOf(0f) }
    // 带 "-babyfriend" 标记时去掉该后缀再加载
    val imgSrc = remember(imageSource) {
        // removeSuffix strips the marker only when it ends the string; a source containing it
        // elsewhere is loaded unchanged.
        if (imageSource.contains("-babyfriend")) imageSource.removeSuffix("-babyfriend") else imageSource
    }
    Box(
        modifier = modifier
            // Zoom multiplies on each gesture step, so two steps of 1.5 give 2.25. Pan adds up in
            // pixels, and only on a zoomed image: unzoomed, a one-finger drag is left to the pager.
            .transformable(rememberTransformableState { zoom, pan, _ ->
                scale *= zoom
                offsetX += pan.x
                offsetY += pan.y
            }, canPan = { scale != 1f })
            .pointerInput(imageSource) {
                // With onDoubleTap set, a single tap reaches onClick only after the double-tap
                // window passes, and a double tap resets zoom and pan instead of closing; the
                // detector restarts when imageSource changes.
                detectTapGestures(
                    onDoubleTap = {
                        scale = 1f
                        offsetX = 0f
                        offsetY = 0f
                    },
                    onTap = { onClick() },
                )
            },
    ) {
        val context = LocalContext.current
        // The request uses the normalized imgSrc rather than the raw imageSource, and crossfade
        // fades the image in once it has loaded.
        val request = ImageRequest.Builder(context).data(imgSrc).crossfade(true).build()
        // graphicsLayer applies scale and offset at draw time, so the image keeps its fitted
        // layout size and only its rendering moves.
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
                .graphicsLayer(scaleX = scale, scaleY = scale, translationX = offsetX, translationY = offsetY),
            contentScale = ContentScale.Fit,
        )
    }
}

/** 点击后全屏预览单张图片。 */
fun Modifier.previewOnClick(url: String): Modifier = composed {
    // A single URL becomes a one-element list opened at index 0, so ImagePager shows no page
    // indicators for it.
    clickable { ImageCarousel.images.value = ImagePreviewState(arrayListOf(url), 0) }
}

/** 点击后从第 [index] 张开始全屏预览 [images]。 */
fun Modifier.previewOnClick(images: List<String>, index: Int): Modifier = composed {
    // The list is copied into a new ArrayList, and index passes through unchanged as the initial
    // page, so callers supply a position within images.
    clickable { ImageCarousel.images.value = ImagePreviewState(ArrayList(images), index) }
}
