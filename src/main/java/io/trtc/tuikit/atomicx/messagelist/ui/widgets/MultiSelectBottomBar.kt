/*
 * Draws the bar under the list in multi-select mode. Cancel sits on the left, the selection count
 * in the middle, and forward and delete on the right, spread by SpaceBetween on a dialog-coloured
 * background. Cancel goes through ReactionEmojiAction kind 6 wrapping onCancel, while forward and
 * delete take their callbacks directly. The top-level function below only calls onCancel and
 * returns Unit.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.R
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme

/** The bar under the list in multi-select mode: cancel, the count, forward and delete. */
@Composable
fun MultiSelectBottomBar(count: Int, onForward: () -> Unit, onDelete: () -> Unit, onCancel: () -> Unit) {
    val colors = LocalTheme.current.colors
    Row(
        Modifier.fillMaxWidth().background(colors.bgColorDialog).padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(stringResource(R.string.message_input_cancel), Modifier.clickable(onClick = ReactionEmojiAction(6, onCancel) as () -> Unit), color = colors.textColorLink, fontSize = 16.sp)
        // The count is only formatted into the string resource; forward and delete stay clickable
        // at any count, including 0.
        Text(stringResource(R.string.message_list_multi_select_count, count), color = colors.textColorSecondary, fontSize = 14.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            // Each button is a column with the icon above the label, and the whole column is the
            // click target.
            Column(Modifier.clickable(onClick = onForward), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painterResource(R.drawable.message_list_forward_button_icon), null, Modifier.size(24.dp))
                Text(stringResource(R.string.message_list_forward_button_text), color = colors.textColorPrimary, fontSize = 12.sp)
            }
            Column(Modifier.clickable(onClick = onDelete), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painterResource(R.drawable.message_list_delete_button_icon), null, Modifier.size(24.dp))
                // The delete label uses the error colour to set it apart from forward.
                Text(stringResource(R.string.message_list_menu_delete), color = colors.textColorError, fontSize = 12.sp)
            }
        }
    }
}

/** The bar's cancel (ReactionEmojiAction kind 6). */
fun `invoke$lambda$1$7`(onCancel: () -> Unit): Any { onCancel(); return Unit }
