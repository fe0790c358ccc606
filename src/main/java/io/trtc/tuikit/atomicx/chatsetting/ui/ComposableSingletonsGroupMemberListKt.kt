/*
 * Keeps one shared lazy-list item that adds a 16 dp vertical gap. It is wrapped once into a
 * composable lambda instance that every composition reuses.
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

public object `ComposableSingletons$GroupMemberListKt` {

    // List item that only adds vertical space
    private val itemSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    /**
     * Wraps itemSpacer under a fixed key; callers pass the item scope as Any?, then the Composer
     * and an Int of change flags.
     */
    internal val `lambda-1`: Function3<Any?, Composer, Int, Any?> =
        composableLambdaInstance(-1071723882, false, itemSpacer)
}
