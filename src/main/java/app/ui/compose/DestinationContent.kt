/*
 * Draws a navigation back-stack entry by taking the composable content out of its destination and
 * calling it with the animation scope and the entry.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import app.chat.asComposableContent

/** A back-stack entry's screen as NavHost draws it (SocialListItemContent's navigation-entry kind): its destination's content. */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@Composable
internal fun DestinationContent(scope: Any?, entry: NavBackStackEntry) {
    // The cast throws if the destination was not registered through ComposeNavigator, for example
    // a dialog destination.
    val content: Any = (entry.destination as ComposeNavigator.Destination).content
    content.asComposableContent<(AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit>()(scope as AnimatedContentScope, entry, currentComposer, 0)
}
