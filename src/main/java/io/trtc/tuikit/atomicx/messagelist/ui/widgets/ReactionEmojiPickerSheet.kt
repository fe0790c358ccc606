package io.trtc.tuikit.atomicx.messagelist.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.emojipicker.EmojiManager
import io.trtc.tuikit.atomicx.emojipicker.model.Emoji

/** Every emoji, to react with. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReactionEmojiPickerSheet(onDismiss: () -> Unit, onEmojiSelected: (Emoji) -> Unit) {
    val colors = LocalTheme.current.colors
    val context = LocalContext.current
    val emojis = remember { EmojiManager.getEmojiList(context) }
    ModalBottomSheet(onDismissRequest = ReactionEmojiAction(2, onDismiss) as () -> Unit, containerColor = colors.bgColorDialog) {
        LazyVerticalGrid(GridCells.Fixed(4), Modifier.padding(12.dp)) {
            items(emojis) { emoji ->
                Text(emoji.name, Modifier.clickable { onEmojiSelected(emoji) }.padding(8.dp), color = colors.textColorPrimary, fontSize = 14.sp)
            }
        }
    }
}

/** The sheet's dismissal (ReactionEmojiAction kind 2). */
object `ReactionEmojiPickerSheetKt$ReactionEmojiPickerSheet$1` {
    @JvmStatic fun `invoke$lambda$0`(onDismiss: () -> Unit): Any { onDismiss(); return Unit }
}
