/*
 * Lets the user pick one avatar from a grid in a bottom sheet. The marked position is held in a
 * MutableIntState that is shared by the grid cells, which set it on tap, and by
 * confirmSelectedAvatar, which reads it. Confirming passes both the position and the avatar's
 * address to onConfirm. The top-level functions below are the steps invoked from the sheet's
 * callbacks and grid content.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.Avatar
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.AvatarContent
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme

/** A grid of avatars to pick one from ([selected] marked first); 确定 hands on its place and address. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AvatarSelector(visible: Boolean, avatars: List<String>, onDismiss: () -> Unit, title: String, selected: String, onConfirm: (Int, String) -> Unit) {
    // While hidden, nothing is composed and the remembered mark is dropped, so reopening starts
    // again from selected.
    if (!visible) return
    val colors = LocalTheme.current.colors
    // When selected is not in avatars, indexOf gives -1, so no cell is marked and confirming does
    // nothing. The mark is reset whenever avatars or selected changes.
    val index = remember(avatars, selected) { mutableIntStateOf(avatars.indexOf(selected)) }
    ModalBottomSheet(onDismissRequest = SectionActionThunk(3, onDismiss) as () -> Unit, containerColor = colors.bgColorDialog) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(stringResource(R.string.base_component_cancel), Modifier.clickable(onClick = SectionActionThunk(2, onDismiss) as () -> Unit), color = colors.textColorSecondary, fontSize = 15.sp)
                Text(title, color = colors.textColorPrimary, fontSize = 16.sp)
                Text(stringResource(R.string.base_component_confirm), Modifier.clickable(onClick = DeferredSelectorAction(onConfirm, avatars, index, 0) as () -> Unit), color = colors.textColorLink, fontSize = 15.sp)
            }
            // The grid has four columns and is capped at 320 dp, so a long list scrolls inside the
            // sheet.
            LazyVerticalGrid(GridCells.Fixed(4), Modifier.heightIn(max = 320.dp), content = ListItemHandler(3, avatars, index) as LazyGridScope.() -> Unit)
        }
    }
}

// The selector's lambda classes (ChatSettingScreenLambda, DeferredSelectorAction, ListItemHandler, SectionActionThunk) call these.

fun restartAvatarSelector(visible: Boolean, avatars: List<String>, onDismiss: () -> Unit, title: String, selected: String, onConfirm: (Int, String) -> Unit, changed: Int, defaults: Int, composer: Composer, changedAgain: Int): Any {
    runComposable(composer) { AvatarSelector(visible, avatars, onDismiss, title, selected, onConfirm) }
    return Unit
}

/** The avatar marked handed on, when one is. */
fun confirmSelectedAvatar(onConfirm: (Int, String) -> Unit, avatars: List<String>, index: MutableIntState): Any {
    // With three avatars and the mark at 2, onConfirm gets 2 and avatars[2]; a mark of -1 calls
    // nothing. This function does not close the sheet itself.
    avatars.getOrNull(index.intValue)?.let { onConfirm(index.intValue, it) }
    return Unit
}

fun avatarGridContent(avatars: List<String>, selected: MutableIntState, scope: LazyGridScope): Any {
    // Unmarked cells get a transparent border of the same width, so marking a cell does not change
    // its size. Tapping a cell moves the mark to it.
    scope.itemsIndexed(avatars) { i, url ->
        Avatar(
            AvatarContent.Image(url),
            Modifier.padding(6.dp).border(2.dp, if (i == selected.intValue) LocalTheme.current.colors.textColorLink else Color.Transparent, RoundedCornerShape(8.dp))
                .clickable { selected.intValue = i }
        )
    }
    return Unit
}

/**
 * The JVM name differs from the Kotlin name; JVM callers must use onCancelClick.
 */
@JvmName("onCancelClick")
fun avatarSelectorCancelled(action: () -> Unit): Any { action(); return Unit }

/**
 * JVM callers must use onDismissRequest, not the Kotlin name.
 */
@JvmName("onDismissRequest")
fun avatarSelectorDismissed(action: () -> Unit): Any { action(); return Unit }
