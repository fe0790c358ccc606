package io.trtc.tuikit.atomicx.emojipicker.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.emojipicker.EmojiManager
import io.trtc.tuikit.atomicx.emojipicker.EmojiTransformationLambda
import io.trtc.tuikit.atomicx.emojipicker.RecentEmojiManager
import io.trtc.tuikit.atomicx.emojipicker.model.Emoji

/**
 * The emoji panel: a tab per emoji set (the built-in one), the emojis used last above the set's
 * grid, and delete and send. A picked emoji goes to the recent ones, shown the next time it opens.
 */
@Composable
fun EmojiPicker(
    onEmojiClick: (Emoji) -> Unit,
    onDeleteClick: () -> Unit = EmojiPickerSupplier(0) as () -> Unit,
    onSendClick: () -> Unit = EmojiPickerSupplier(1) as () -> Unit,
) {
    val colors = LocalTheme.current.colors
    val context = LocalContext.current
    val emojiSets = remember { listOf(EmojiManager.getEmojiList(context)) }
    val selectedIndex = remember { mutableStateOf(0) }
    // The recent emojis as they were when the panel opened, so the grid does not move under the finger
    val recentKeys = remember { EmojiGridSupplier(0, { RecentEmojiManager.getRecentEmojiKeys(context) }).invoke() as List<String> }
    val onTabSelected = EmojiPickerIndexHandler(selectedIndex, 0) as (Int) -> Unit
    val emojis = emojiSets[(EmojiPickerStateSupplier(selectedIndex, 1).invoke() as Int).coerceIn(0, EmojiGridSupplier(2, emojiSets).invoke() as Int - 1)]
    val pick = { emoji: Emoji ->
        RecentEmojiManager.updateRecentEmoji(emoji.key, context)
        onEmojiClick(emoji)
    }
    Column(Modifier.fillMaxWidth()) {
        LazyVerticalGrid(GridCells.Fixed(5), Modifier.fillMaxWidth().height(220.dp).padding(8.dp)) {
            val recent = recentKeys.mapNotNull { key -> emojis.firstOrNull { it.key == key } }
            if (recent.isNotEmpty()) {
                item(span = EmojiGridItemHandler(2) as LazyGridItemSpanScope.() -> GridItemSpan) {
                    Text(stringResource(R.string.emoji_picker_recent), color = colors.textColorSecondary, fontSize = 12.sp)
                }
                items(recent, key = { "recent" + it.key }) { EmojiCell(it, pick) }
                item(span = EmojiGridItemHandler(1) as LazyGridItemSpanScope.() -> GridItemSpan) {
                    Text(stringResource(R.string.emoji_picker_all), color = colors.textColorSecondary, fontSize = 12.sp)
                }
            }
            items(emojis, key = { it.key }) { EmojiCell(it, pick) }
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // A tab per set, shown once there is more than the built-in one
            if (emojiSets.size > 1) emojiSets.forEachIndexed { index, set ->
                Text(
                    set.firstOrNull()?.name ?: "",
                    Modifier.clickable { onTabSelected(index) },
                    color = if (index == selectedIndex.value) colors.textColorLink else colors.textColorSecondary,
                    fontSize = 13.sp
                )
            }
            Text("", Modifier.weight(1f))
            Image(
                painterResource(R.drawable.message_list_delete_button_icon),
                contentDescription = stringResource(R.string.message_list_menu_delete),
                modifier = Modifier.size(22.dp).clickable(onClick = onDeleteClick)
            )
            Text(stringResource(R.string.emoji_picker_send), Modifier.clickable(onClick = onSendClick), color = colors.textColorLink, fontSize = 14.sp)
        }
    }
}

@Composable
private fun EmojiCell(emoji: Emoji, onClick: (Emoji) -> Unit) {
    Box(Modifier.clickable { onClick(emoji) }.padding(6.dp)) { EmojiTransformationLambda(emoji, 13f, 0, 0).invoke(currentComposer, 0) }
}

/** The picker's default delete and send (EmojiPickerSupplier): nothing happens. */
fun defaultOnDeleteClick(): Any = Unit

fun defaultOnSendClick(): Any = Unit

/** How many tabs the sets give (EmojiGridSupplier's last kind). */
fun tabPageCount(sets: List<*>): Any = sets.size

/** A tab chosen or a page shown (EmojiPickerIndexHandler): it becomes the selected one. */
fun onTabSelected(selectedIndex: MutableState<Int>, index: Int): Any { selectedIndex.value = index; return Unit }

fun onPageChanged(selectedIndex: MutableState<Int>, index: Int): Any { selectedIndex.value = index; return Unit }

/** The selected tab (EmojiPickerStateSupplier kind 1). */
fun readSelectedIndex(selectedIndex: MutableState<Int>): Any = selectedIndex.value

/** The grid's pieces: its full-width rows (EmojiGridItemHandler) and the recent and custom emoji keys (EmojiGridSupplier). */
object `EmojiPickerKt$EmojiGrid$3` {
    @JvmStatic fun headerSpan(scope: LazyGridItemSpanScope): Any = GridItemSpan(scope.maxLineSpan)

    @JvmStatic fun sectionSpan(scope: LazyGridItemSpanScope): Any = GridItemSpan(scope.maxLineSpan)

    @JvmStatic fun titleSpan(scope: LazyGridItemSpanScope): Any = GridItemSpan(scope.maxLineSpan)

    @JvmStatic fun footerSpan(scope: LazyGridItemSpanScope): Any = GridItemSpan(scope.maxLineSpan)

    @JvmStatic fun recentEmojiIds(source: () -> List<String>): Any = source()

    @JvmStatic fun customEmojiIds(source: () -> List<String>): Any = source()
}

/** The grid's state as it stands (EmojiPickerStateSupplier kind 0). */
object `EmojiPickerKt$EmojiGrid$4$2` {
    @JvmStatic fun readGridState(state: MutableState<*>): Any? = state.value
}
