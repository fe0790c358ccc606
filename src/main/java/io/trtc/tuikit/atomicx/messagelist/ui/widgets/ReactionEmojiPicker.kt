package io.trtc.tuikit.atomicx.messagelist.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.navigation.runComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme
import io.trtc.tuikit.atomicx.emojipicker.EmojiManager
import io.trtc.tuikit.atomicx.emojipicker.RecentEmojiManager
import io.trtc.tuikit.atomicx.emojipicker.model.Emoji

/** The quick reaction row of the long-press menu: recent emojis first, then the "more" button. */
@Composable
fun ReactionEmojiPicker(onEmojiSelected: (Emoji) -> Unit, onOpenPicker: () -> Unit) {
    val colors = LocalTheme.current.colors
    val context = LocalContext.current
    val quick = remember {
        val all = EmojiManager.getEmojiList(context)
        val recent = RecentEmojiManager.getRecentEmojiKeys(context).mapNotNull { key -> all.firstOrNull { it.key == key } }
        (recent + all).distinct().take(6)
    }
    Row(
        Modifier.background(colors.bgColorDialog, RoundedCornerShape(20.dp)).padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        quick.forEach { emoji ->
            Text(emoji.name, Modifier.clickable { onEmojiSelected(emoji) }, color = colors.textColorPrimary, fontSize = 14.sp)
        }
        Text("+", Modifier.clickable(onClick = ReactionEmojiAction(8, onOpenPicker) as () -> Unit), color = colors.textColorSecondary, fontSize = 18.sp)
    }
}

/** The "more" button (ReactionEmojiAction kinds 1 and 8): the full emoji sheet opens. */
fun `ReactionEmojiPicker$lambda$0`(onOpenPicker: () -> Unit): Any { onOpenPicker(); return Unit }

object `ReactionEmojiPickerKt$ReactionEmojiPicker$1` {
    @JvmStatic fun `invoke$lambda$0`(onOpenPicker: () -> Unit): Any { onOpenPicker(); return Unit }
}

/** The quick reaction row composed again (ForwardSelectorHandler kind 1). */
fun reactionEmojiPickerRestart(modifier: Modifier, onOpenPicker: () -> Unit, onEmojiSelected: (Emoji) -> Unit, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any {
    runComposable(composer) { ReactionEmojiPicker(onEmojiSelected, onOpenPicker) }
    return Unit
}
