/*
 * Keeps the shared content for a confirm button row: the confirm string from app resources, drawn
 * at 16 sp in medium weight. It is wrapped once into a composable lambda instance that every
 * composition reuses.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.trtc.tuikit.atomicx.R

public object `ComposableSingletons$TextInputBottomSheetKt` {

    // Content of the confirm button
    internal val confirmButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.base_component_confirm),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }

    /**
     * Function3 form of confirmButtonContent, registered under a fixed key; callers pass the
     * RowScope receiver as Any?, then the Composer and an Int of change flags.
     */
    internal val `lambda-1`: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(1676590218, false, confirmButtonContent)
}
