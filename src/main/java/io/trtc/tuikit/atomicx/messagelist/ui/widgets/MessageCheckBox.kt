/*
 * Draws a 20dp round check box. When checked, it is filled and outlined in the primary button
 * colour with a check mark. When unchecked, it is an operate-colour circle with a primary stroke.
 * restartMessageCheckBox runs it again through runComposable with the caller's composer and
 * returns Unit.
 */
package io.trtc.tuikit.atomicx.messagelist.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.trtc.tuikit.atomicx.basecomponent.theme.LocalTheme

/** The round check box before a message in multi-select mode. */
@Composable
fun MessageCheckBox(modifier: Modifier = Modifier, checked: Boolean) {
    val colors = LocalTheme.current.colors
    // Background and border switch on the same flag, so when checked the 1dp border blends into
    // the fill.
    Box(
        modifier = modifier
            .size(20.dp)
            .background(if (checked) colors.buttonColorPrimaryDefault else colors.bgColorOperate, CircleShape)
            .border(1.dp, if (checked) colors.buttonColorPrimaryDefault else colors.strokeColorPrimary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // The 14dp check is centred in the 20dp circle; when unchecked, the box has no content.
        if (checked) Icon(Icons.Filled.Check, contentDescription = null, tint = colors.textColorButton, modifier = Modifier.size(14.dp))
    }
}

/** The check box's restart (io.trtc.tuikit.atomicx.messagelist.MessageContentRenderer's other kind). */
fun restartMessageCheckBox(modifier: Modifier, checked: Boolean, enabled: Boolean, changed: Int, defaults: Int, composer: androidx.compose.runtime.Composer, changedAgain: Int): Any {
    // Rebuilds the box from modifier and checked alone, inside the caller's composer.
    app.navigation.runComposable(composer) { MessageCheckBox(modifier, checked) }
    return Unit
}
