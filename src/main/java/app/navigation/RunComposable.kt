package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] in the caller's composition with its Composer: how the hand-written Function3/Function4 content
 * classes that composableLambdaInstance calls show their composable body.
 */
@Suppress("UNCHECKED_CAST")
fun runComposable(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)
