/*
 * material3's TopAppBar as the hand-written Kotlin lambdas call it, V.y_2.b(title, modifier, navigationIcon, actions,
 * expandedHeight, windowInsets, colors, composer, changed, defaults): its slots are the composable lambdas the caller
 * holds, [defaults] marks the arguments left to their defaults.
 */
package V

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.asComposableContent
import app.navigation.runComposable

@OptIn(ExperimentalMaterial3Api::class)
object y_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(
        title: Any?, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float, windowInsets: WindowInsets?,
        colors: TopAppBarColors?, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        TopAppBar(
            title = { (title as Function2<Composer, Int, Any?>?)?.invoke(currentComposer, 0) },
            modifier = modifier ?: Modifier,
            navigationIcon = { (navigationIcon as Function2<Composer, Int, Any?>?)?.invoke(currentComposer, 0) },
            actions = { actions?.asComposableContent<Function3<RowScope, Composer, Int, Any?>>()?.invoke(this, currentComposer, 0) },
            expandedHeight = if (defaults and 16 != 0) TopAppBarDefaults.TopAppBarExpandedHeight else expandedHeight.dp,
            windowInsets = windowInsets ?: TopAppBarDefaults.windowInsets,
            colors = colors ?: TopAppBarDefaults.topAppBarColors(),
        )
    }
}
