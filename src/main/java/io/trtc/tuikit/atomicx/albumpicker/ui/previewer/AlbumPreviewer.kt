@file:JvmName("AlbumPreviewerKt")

package io.trtc.tuikit.atomicx.albumpicker.ui.previewer

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.runComposable
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import app.comment.ScreenLambda
import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme
import io.trtc.tuikit.atomicx.albumpicker.model.ImageBean
import io.trtc.tuikit.atomicx.albumpicker.ui.component.videoview.VideoView
import io.trtc.tuikit.atomicx.albumpicker.viewmodels.AlbumPickerViewModel
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme

/**
 * The previewer over the album page: [items] a page each from [startIndex] (a picture, or a video played by a tap on
 * it), the page's tick to pick it, 发送 ([onConfirm]); back or ✕ closes it ([onDismiss]). A tap on a page hides or shows
 * the bars; a double tap picks it; with more than one item, their strip below goes to the one tapped.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun AlbumPreviewer(items: List<BaseBean>, startIndex: Int, viewModel: AlbumPickerViewModel, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    val pagerState = rememberPagerState(startIndex, pageCount = PreviewSourceFunction(2, items) as () -> Int)
    val current = remember(items) { mutableStateOf(items[startIndex.coerceIn(0, items.size - 1)]) as MutableState<Any?> }
    val barsShown = remember { mutableStateOf(true) as MutableState<Any?> }
    val targetPage = remember { mutableStateOf(-1) }
    val itemsState = remember(items) { mutableStateOf(items) }
    BackHandler(onBack = PreviewSourceFunction(0, onDismiss) as () -> Unit)
    LaunchedEffect(pagerState.currentPage) { (PreviewContextFunction(0, current) as (BaseBean) -> Any).invoke(items[pagerState.currentPage]) }
    LaunchedEffect(targetPage.value) { if (targetPage.value >= 0) { pagerState.scrollToPage(targetPage.value); targetPage.value = -1 } }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        HorizontalPager(pagerState, Modifier.fillMaxSize(), key = { items[it].id }) { page ->
            PreviewItemFunction(items[page], VideoPreviewFunction(1, { }, barsShown), VideoPreviewFunction(2, viewModel, items[page]), 0, 0)
                .invoke(currentComposer, 0)
        }
        if (barsShown.value == true) {
            Row(Modifier.fillMaxWidth().background(Color(0x99000000)).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("✕", Modifier.clickable(onClick = PreviewSourceFunction(0, onDismiss) as () -> Unit), color = Color.White, fontSize = 20.sp)
                Text("${pagerState.currentPage + 1}/${items.size}", Modifier.weight(1f).padding(horizontal = 16.dp), color = Color.White, fontSize = 15.sp)
            }
            Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(Color(0x99000000))) {
                // The strip is the lazy row (app.comment.ScreenLambda kind 9).
                if (items.size > 1) LazyRow(Modifier.padding(8.dp), content = ScreenLambda(9, current.value, itemsState, null, PreviewCallback(0, items, targetPage)) as LazyListScope.() -> Unit)
                PreviewItemFunction(current.value as BaseBean, VideoPreviewFunction(2, viewModel, current.value), PreviewSourceFunction(1, { if (viewModel.selected.isEmpty()) viewModel.select(current.value as BaseBean); onConfirm() }), 0, 1)
                    .invoke(currentComposer, 0)
            }
        }
    }
}

/** A page: the picture, or the video with its play button; a tap runs [onTap], a double tap [onDoubleTap]. */
fun PreviewItemContent(bean: BaseBean, onTap: () -> Unit, onDoubleTap: () -> Unit, changed: Int, composer: Composer, changedAgain: Int): Any {
    runComposable(composer) {
        Box(
            Modifier.fillMaxSize().pointerInput(bean) { detectTapGestures(onDoubleTap = { onDoubleTap() }, onTap = { onTap() }) },
            contentAlignment = Alignment.Center
        ) {
            if (bean is ImageBean) {
                AndroidView(factory = PreviewContextFunction(1, bean) as (Context) -> ImageView, modifier = Modifier.fillMaxSize())
            } else {
                VideoPage(bean)
            }
        }
    }
    return Unit
}

/** The video of [bean], played or paused by its button; it stops when the page goes. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun VideoPage(bean: BaseBean) {
    val context = LocalContext.current
    val view = remember { VideoView(context) }
    val playing = remember { mutableStateOf(false) }
    AndroidView(
        factory = PreviewContextFunction(2, view) as (Context) -> VideoView,
        modifier = Modifier.fillMaxSize(),
        update = PreviewCallback(2, view, bean) as (VideoView) -> Unit
    )
    DisposableEffect(view) { PreviewCallback(1, view, playing).invoke(this) as DisposableEffectResult }
    if (!playing.value) {
        Image(
            painterResource(R.drawable.message_list_video_play_icon),
            contentDescription = "播放",
            modifier = Modifier.size(56.dp).clickable(onClick = VideoPreviewFunction(0, view, playing) as () -> Unit)
        )
    }
}

/** The bottom bar of the item shown: its tick ([onSelect]) with its place among those picked, and 发送 ([onSend]). */
fun PreviewItemOverlay(bean: BaseBean, onSelect: () -> Unit, onSend: () -> Unit, changed: Int, composer: Composer, changedAgain: Int): Any {
    runComposable(composer) {
        val colors = LocalTheme.current.colors
        val viewModel: AlbumPickerViewModel = viewModel()
        val order = bean.order.intValue
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier.size(22.dp).background(if (order > 0) colors.buttonColorPrimaryDefault else Color.Transparent, CircleShape)
                    .border(1.dp, Color.White, CircleShape).clickable(onClick = onSelect),
                contentAlignment = Alignment.Center
            ) { if (order > 0) Text(order.toString(), color = Color.White, fontSize = 12.sp) }
            Text(stringResource(R.string.album_picker_select), Modifier.weight(1f).padding(start = 8.dp).clickable(onClick = onSelect), color = Color.White, fontSize = 15.sp)
            Text(
                stringResource(R.string.album_picker_send) + if (viewModel.selected.isNotEmpty()) "(${viewModel.selected.size})" else "",
                Modifier.background(colors.buttonColorPrimaryDefault, RoundedCornerShape(16.dp)).clickable(onClick = onSend).padding(horizontal = 14.dp, vertical = 6.dp),
                color = colors.textColorButton,
                fontSize = 15.sp
            )
        }
    }
    return Unit
}

/** 发送 in the previewer: [onConfirm] sends (the previewer's picks the item shown first if nothing is). */
fun createPreviewAction(onConfirm: () -> Unit): Any {
    onConfirm()
    return Unit
}

/** The pager's page count. */
fun createPreviewPages(items: List<BaseBean>): Any = items.size

/** A tap on a page: [barsShown] flips, then [action] runs. */
fun wrapPreviewAction(action: () -> Unit, barsShown: MutableState<Any?>): Any {
    barsShown.value = barsShown.value != true
    action()
    return Unit
}

fun selectPreviewItem(viewModel: AlbumPickerViewModel, bean: BaseBean): Any {
    viewModel.select(bean)
    return Unit
}

object `AlbumPreviewerKt$PreviewContent$4` {
    @JvmStatic
    fun invokeOnDismiss(onDismiss: () -> Unit): Any {
        onDismiss()
        return Unit
    }
}

object `AlbumPreviewerKt$PreviewContent$6` {
    /** The page shown changed: its item becomes the current one. */
    @JvmStatic
    fun onPreviewChange(current: MutableState<Any?>, bean: BaseBean): Any {
        current.value = bean
        return Unit
    }
}

object `AlbumPreviewerKt$PreviewContent$8$3` {
    /** The picture's view, its image read from the item's URI. */
    @JvmStatic
    fun loadImage(bean: ImageBean, context: Context): Any = ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_CENTER
        setImageURI(bean.uri)
    }

    @JvmStatic
    fun provideVideoView(view: VideoView, context: Context): Any = view

    /** The play button: the video plays, or pauses. */
    @JvmStatic
    fun bindVideoView(view: VideoView, playing: MutableState<Any?>): Any {
        if (view.isPlaying) view.pause() else view.play()
        playing.value = view.isPlaying
        return Unit
    }
}

/** The strip's lazy row (app.comment.ScreenLambda kind 9, which calls it as `AlbumPreviewerKt.k`). */
object AlbumPreviewerStrip {
    /** A thumbnail of each of [items]' list, [current]'s framed; a tap hands it to [onClick]. */
    @JvmStatic
    fun k(items: MutableState<*>, current: BaseBean?, colors: ColorScheme?, onClick: (Any?) -> Unit, scope: LazyListScope): Any {
        val list = items.value as List<*>
        scope.items(list.size) { index ->
            Box(
                Modifier.padding(2.dp).size(40.dp).background(Color.DarkGray)
                    .border(2.dp, if (list[index] == current) Color.White else Color.Transparent)
                    .clickable { onClick(list[index]) }
            )
        }
        return Unit
    }
}

object AlbumPreviewerKtPreviewContent6 {
    /** A thumbnail of the strip tapped: the pager goes to its item. */
    @JvmStatic
    fun b(items: List<BaseBean>, targetPage: MutableState<Int>, bean: BaseBean): Any {
        targetPage.value = items.indexOf(bean)
        return Unit
    }
}

object AlbumPreviewerKtPreviewContent83 {
    /** The page goes: its video stops. */
    @JvmStatic
    fun c(view: VideoView, playing: MutableState<Boolean>, scope: DisposableEffectScope): Any = object : DisposableEffectResult {
        override fun dispose() {
            view.release()
            playing.value = false
        }
    }

    /** The video view shows [bean]'s video. */
    @JvmStatic
    fun d(view: VideoView, bean: BaseBean, shown: VideoView): Any {
        shown.setSource(bean.uri)
        return Unit
    }
}
