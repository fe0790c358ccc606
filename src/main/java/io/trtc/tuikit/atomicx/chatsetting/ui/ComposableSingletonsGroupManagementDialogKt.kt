/*
 * Keeps two shared lazy-list items: one that shows SilenceExplanationText, and one that adds a 32
 * dp gap at the bottom. Each is wrapped once into a composable lambda instance that every
 * composition reuses.
 */
package io.trtc.tuikit.atomicx.chatsetting.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

public object `ComposableSingletons$GroupManagementDialogKt` {

    /**
     * Captures no state, so one instance can serve every list that includes it.
     */
    internal val silenceExplanationItem: @Composable LazyItemScope.() -> Unit = {
        SilenceExplanationText()
    }

    // List item that only adds vertical space
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(32.dp))
    }

    /**
     * Fixed-key wrapper around silenceExplanationItem.
     */
    internal val `lambda-1`: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(-242835909, false, silenceExplanationItem)

    /**
     * Fixed-key wrapper around bottomSpacer; callers pass the item scope as Any?, then the
     * Composer and an Int of change flags.
     */
    internal val `lambda-2`: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(24337913, false, bottomSpacer)
}
