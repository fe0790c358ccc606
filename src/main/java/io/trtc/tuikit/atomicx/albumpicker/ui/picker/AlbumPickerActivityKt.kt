/*
 * Builds the album picker page in Compose: a header with back arrow and album title, then the
 * media grid or a permission prompt, the album list over the grid, a preview/send bar, an origin
 * toggle, and the full-screen previewer once preview items exist. Each piece reads the shared
 * AlbumPickerViewModel, and the screen's own pieces also read the activity's state holders. Taps
 * are handed to small function objects or to the plain helpers below, which forward the tap or
 * flip a MutableState. The grid, dialog and bar functions take a Composer and are invoked with
 * currentComposer, so they compose in place where they are called.
 */
@file:JvmName("AlbumPickerActivityKt")

package io.trtc.tuikit.atomicx.albumpicker.ui.picker

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.navigation.runComposable
import coil3.compose.AsyncImage
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean
import io.trtc.tuikit.atomicx.albumpicker.model.BucketBean
import io.trtc.tuikit.atomicx.albumpicker.model.VideoBean
import io.trtc.tuikit.atomicx.albumpicker.ui.previewer.AlbumPreviewer
import io.trtc.tuikit.atomicx.albumpicker.util.CoilImageLoader
import io.trtc.tuikit.atomicx.albumpicker.viewmodels.AlbumPickerViewModel
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Toast
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme

/** The album page: the album shown as its title (tapped, the album list), its grid, and the bar to preview and send. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun AlbumPickerScreen(activity: AlbumPickerActivity) {
    val viewModel = activity.viewModel
    val colors = LocalTheme.current.colors
    // Holds a Boolean in a MutableState<Any?>, and every read compares it with true, so null or
    // any non-Boolean value counts as closed; wrapActionState and wrapActionHolder write false and
    // true into the same kind of holder.
    val listShown = remember { mutableStateOf(false) as MutableState<Any?> }
    // The derived value is cast to String on the title line, so the lambda must yield a String; an
    // empty one falls back to the collections label.
    val title = remember { derivedStateOf(StateHolderFunction(viewModel.currentBucket, 1) as () -> Any?) }
    // The system back press and the header arrow go to the same activity handler (kind 0), so both
    // leave the page the same way.
    BackHandler(onBack = AlbumPickerActivityFunction(activity, 0) as () -> Unit)
    Column(Modifier.fillMaxSize().background(colors.bgColorOperate)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(
                painterResource(R.drawable.atomicx_ic_return_arrow),
                contentDescription = "返回",
                modifier = Modifier.size(24.dp).clickable(onClick = AlbumPickerActivityFunction(activity, 0) as () -> Unit)
            )
            // Example: album "Camera" with the list open shows "Camera ▲"; an empty title with the
            // list closed shows the collections label followed by " ▼".
            Text(
                (title.value as String).ifEmpty { stringResource(R.string.album_picker_collections) } + if (listShown.value == true) " ▲" else " ▼",
                Modifier.weight(1f).clickable(onClick = StateHolderFunction(listShown, 0) as () -> Unit),
                color = colors.textColorPrimary,
                fontSize = 17.sp,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center
            )
            // An empty 24dp box mirrors the 24dp arrow, so the weighted, center-aligned title sits
            // in the middle of the row.
            Box(Modifier.size(24.dp))
        }
        Box(Modifier.weight(1f)) {
            // Only an explicit true shows the grid; false or null shows the request text, whose
            // last line calls requestMediaPermission.
            if (activity.permission.value == true) {
                // The grid gets the configured column count and a tap callback built over the
                // activity's previewItems and previewIndex holders.
                SourceIndexFunction(Modifier.fillMaxSize(), viewModel.config.gridCount, BeanCallbackFunction(0, activity.previewItems, activity.previewIndex), 0, 0)
                    .invoke(currentComposer, 0)
            } else {
                Column(Modifier.fillMaxSize().padding(32.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(R.string.album_request_permission_media_title), color = colors.textColorPrimary, fontSize = 16.sp)
                    Text(stringResource(R.string.album_request_permission_media_reason), Modifier.padding(vertical = 8.dp), color = colors.textColorSecondary, fontSize = 14.sp)
                    Text(
                        stringResource(R.string.album_request_permission_media_tip),
                        Modifier.clickable(onClick = ActionWrapperFunction(0, activity::requestMediaPermission) as () -> Unit),
                        color = colors.textColorLink,
                        fontSize = 14.sp
                    )
                }
            }
            // Composed after the grid in the same Box, so the album list draws on top of the grid
            // rather than beside it.
            FlagCallbackFunction(listShown.value == true, BeanCallbackFunction(activity, listShown), 0, 0).invoke(currentComposer, 0)
        }
        // Whether anything is picked goes in with the activity handlers of kinds 2 and 3; kind 3
        // is also the previewer's confirm action below.
        SettingsSheetFunction(
            viewModel.selected.isNotEmpty(),
            AlbumPickerActivityFunction(activity, 2),
            AlbumPickerActivityFunction(activity, 3),
            0
        ).invoke(currentComposer, 0)
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
            // Shows a filled dot when original quality is on and an empty one when it is off; the
            // tap handler gets both listShown and isOrigin.
            Text(
                (if (viewModel.isOrigin.value) "● " else "○ ") + "原图",
                Modifier.clickable(onClick = ViewModelCallbackFunction(0, listShown, viewModel.isOrigin) as () -> Unit),
                color = colors.textColorPrimary,
                fontSize = 14.sp
            )
        }
    }
    // Any non-empty preview list opens the previewer after the page column, starting at
    // previewIndex; its dismiss action goes through the previewItems holder.
    val previewing = activity.previewItems.value as List<BaseBean>
    if (previewing.isNotEmpty()) {
        AlbumPreviewer(
            previewing,
            activity.previewIndex.value as Int,
            viewModel,
            StateHolderFunction(activity.previewItems, 2) as () -> Unit,
            AlbumPickerActivityFunction(activity, 3) as () -> Unit
        )
    }
}

/** The grid of the album shown: each item's picture (tapped: [onItemClick]) and its tick with its place among those picked. */
@Suppress("UNCHECKED_CAST")
fun AlbumPickerContent(modifier: androidx.compose.ui.Modifier, gridCount: Int, onItemClick: (BaseBean) -> Unit, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any {
    runComposable(composer) {
        // viewModel() with no key returns the instance held by the nearest ViewModelStoreOwner, so
        // this grid, its cells, the album list and the bar all share one model under the same
        // owner.
        val viewModel: AlbumPickerViewModel = viewModel()
        // Columns are clamped to at least one: a gridCount of 0 or -2 gives one column, and 4
        // gives four.
        LazyVerticalGrid(
            GridCells.Fixed(gridCount.coerceAtLeast(1)),
            modifier,
            content = BeanCallbackFunction(3, viewModel.media.value, onItemClick) as LazyGridScope.() -> Unit
        )
    }
    return Unit
}

/**
 * Adds one square MediaCell per item, keyed by id so a cell keeps its state when items move; lazy
 * grids reject duplicate keys, so ids must be unique within the list.
 */
fun BucketList(items: List<BaseBean>, onItemClick: (BaseBean) -> Unit, scope: LazyGridScope): Any {
    scope.items(items, key = { it.id }) { MediaCell(it, onItemClick) }
    return Unit
}

/**
 * One square grid cell: a cropped thumbnail that opens the item on tap, a duration badge for
 * videos, and a round tick that picks or releases it.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun MediaCell(bean: BaseBean, onItemClick: (BaseBean) -> Unit) {
    val context = LocalContext.current
    val viewModel: AlbumPickerViewModel = viewModel()
    // Reading intValue subscribes the cell to the item's order, so it recomposes when picks
    // change; 0 or less means not picked, and 1, 2, 3 show the pick position.
    val order = bean.order.intValue
    Box(Modifier.aspectRatio(1f).padding(1.dp).background(Color.LightGray)) {
        // The bean itself is the image model, loaded through the shared CoilImageLoader; the light
        // gray box shows while it loads.
        AsyncImage(
            bean,
            contentDescription = if (bean is VideoBean) "视频" else "图片",
            imageLoader = CoilImageLoader.getInstance(context),
            modifier = Modifier.fillMaxSize().clickable(onClick = ViewModelCallbackFunction(1, onItemClick, bean) as () -> Unit),
            contentScale = ContentScale.Crop
        )
        if (bean is VideoBean) {
            Text(formatDuration(bean.duration), Modifier.align(Alignment.BottomEnd).padding(4.dp), color = Color.White, fontSize = 11.sp)
        }
        // The tick has its own click target, separate from the picture's, so picking does not open
        // the item; it is filled in the theme color only when order is above 0.
        Box(
            Modifier.align(Alignment.TopEnd).padding(4.dp).size(22.dp)
                .background(if (order > 0) LocalTheme.current.colors.buttonColorPrimaryDefault else Color(0x33000000), CircleShape)
                .border(1.dp, Color.White, CircleShape)
                .semantics { contentDescription = "选择" }.clickable(onClick = ViewModelCallbackFunction(2, viewModel, bean) as () -> Unit),
            contentAlignment = Alignment.Center
        ) {
            if (order > 0) Text(order.toString(), color = Color.White, fontSize = 12.sp)
        }
    }
}

/**
 * Integer division drops the sub-second part, and minutes never roll into hours: 125_500 ms gives
 * "2:05", and 3_725_000 ms gives "62:05".
 */
private fun formatDuration(millis: Long): String {
    val seconds = millis / 1000
    return "%d:%02d".format(seconds / 60, seconds % 60)
}

/** The album list over the grid while [shown]: each album's cover, name and count; one tapped goes to [onBucketClick]. */
@Suppress("UNCHECKED_CAST")
fun AlbumPickerDialog(shown: Boolean, onBucketClick: (BucketBean) -> Unit, changed: Int, composer: Composer, changedAgain: Int): Any {
    // When shown is false nothing is composed, so the album list and its dim backdrop leave no
    // layout behind.
    runComposable(composer) {
        if (shown) {
            val viewModel: AlbumPickerViewModel = viewModel()
            // The translucent black backdrop covers the whole grid area, and the album list at its
            // top is capped at 420dp tall and scrolls past that.
            Box(Modifier.fillMaxSize().background(Color(0x66000000))) {
                LazyColumn(
                    Modifier.fillMaxWidth().heightIn(max = 420.dp).background(LocalTheme.current.colors.bgColorOperate),
                    content = BeanCallbackFunction(2, viewModel.buckets, onBucketClick) as LazyListScope.() -> Unit
                )
            }
        }
    }
    return Unit
}

/** The bottom bar: 预览 and 发送 with how many are picked, both only once something is picked. */
@Suppress("UNCHECKED_CAST")
fun AlbumSettingsSheet(onPreview: () -> Unit, onSend: () -> Unit, enabled: Boolean, changed: Int, composer: Composer, changedAgain: Int): Any {
    // Both actions use clickable(enabled = enabled), so while nothing is picked the taps are
    // ignored and the labels take the disabled colors.
    runComposable(composer) {
        val colors = LocalTheme.current.colors
        val viewModel: AlbumPickerViewModel = viewModel()
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                stringResource(R.string.album_picker_preview),
                Modifier.weight(1f).clickable(enabled = enabled, onClick = ActionWrapperFunction(0, onPreview) as () -> Unit),
                color = if (enabled) colors.textColorPrimary else colors.textColorDisable,
                fontSize = 15.sp
            )
            Text(
                stringResource(R.string.album_picker_send) + if (enabled) "(${viewModel.selected.size})" else "",
                Modifier
                    .background(if (enabled) colors.buttonColorPrimaryDefault else colors.textColorDisable, RoundedCornerShape(16.dp))
                    .clickable(enabled = enabled, onClick = ActionWrapperFunction(0, onSend) as () -> Unit)
                    .padding(horizontal = 14.dp, vertical = 6.dp),
                color = colors.textColorButton,
                fontSize = 15.sp
            )
        }
    }
    return Unit
}

/** A tap that runs [action]. */
fun bindAction(action: () -> Unit): Any {
    // Runs the action at once and returns Unit, the return type that the function-object wrappers
    // expect.
    action()
    return Unit
}

/** A release that lets go of [action]: nothing runs. */
fun unbindAction(action: () -> Unit): Any = Unit

/** [state] closes, then [action] runs. */
fun wrapActionState(action: () -> Unit, state: MutableState<Any?>): Any {
    // The state is closed before the action runs, so the action already sees the holder as false.
    state.value = false
    action()
    return Unit
}

/** [action] runs, then [state] opens. */
fun wrapActionHolder(action: () -> Unit, state: MutableState<Any?>): Any {
    // The reverse order: the action runs first and the holder is set to true afterward.
    action()
    state.value = true
    return Unit
}

/**
 * Forwards a cell tap with its bean to the grid's item callback.
 */
fun selectItemAction(onItemClick: (BaseBean) -> Unit, bean: BaseBean): Any {
    onItemClick(bean)
    return Unit
}

/** The tick tapped: [bean] is picked or let go; past the most allowed, a toast says so. */
fun selectBaseBean(viewModel: AlbumPickerViewModel, bean: BaseBean): Any {
    // select returns false when it refuses a pick; the toast then names config.maxCount, for
    // example "最多选择 9 项" when the limit is 9. It uses the app context from ContextProvider,
    // because this plain function has no composition context.
    if (!viewModel.select(bean)) {
        val context = io.trtc.tuikit.atomicx.basecomponent.utils.ContextProvider.appContext
        Toast.error(context, "最多选择 ${viewModel.config.maxCount} 项")
    }
    return Unit
}

/**
 * Forwards the tapped album row's bucket to the dialog's callback.
 */
fun selectBucketAction(onBucketClick: (BucketBean) -> Unit, bucket: BucketBean): Any {
    onBucketClick(bucket)
    return Unit
}

/** The album list's rows. */
object `AlbumPickerActivityKt$BucketListPop$1` {
    /**
     * Casts the holder's value to List<BucketBean> and adds the rows without keys, so rows are
     * tracked by position; each row shows a 48dp cropped cover, the weighted name and the item
     * count, and a tap goes through ViewModelCallbackFunction kind 3 with the bucket.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun BucketListItem(buckets: MutableState<Any?>, onBucketClick: (BucketBean) -> Unit, scope: LazyListScope): Any {
        scope.items(buckets.value as List<BucketBean>) { bucket ->
            val context = LocalContext.current
            Row(
                Modifier.fillMaxWidth().clickable(onClick = ViewModelCallbackFunction(3, onBucketClick, bucket) as () -> Unit).padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(bucket.cover, null, CoilImageLoader.getInstance(context), Modifier.size(48.dp).background(Color.LightGray), contentScale = ContentScale.Crop)
                Text(bucket.name, Modifier.weight(1f).padding(horizontal = 12.dp), color = LocalTheme.current.colors.textColorPrimary, fontSize = 15.sp)
                Text(bucket.count.toString(), color = LocalTheme.current.colors.textColorSecondary, fontSize = 13.sp)
            }
        }
        return Unit
    }
}
