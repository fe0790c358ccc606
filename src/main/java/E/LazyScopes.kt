/*
 * Compose foundation's LazyListScope under the minified names app.comment.LazyListContent casts its scope to (E.k, E.y_2)
 * and app.comment.ChatScreenLambda imports (E.LayoutScope, E.LazyListScopeImpl),
 * and the items call it makes on each by its minified name (u, d): items(count, key, contentType, itemContent) with a
 * composable item content (Function4 of the item scope, the index, the composer and its flags).
 */
package E

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import app.chat.asComposableContent

typealias k = LazyListScope
typealias y_2 = LazyListScope
typealias LayoutScope = LazyListScope
typealias LazyListScopeImpl = LazyListScope

/** The list state (the home page's pets row, HomeScreenContent). */
typealias H_2 = LazyListState

/** items(count, key, contentType, itemContent). */
fun k.u(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any) =
    items(count, key, contentType, itemContent.asComposableContent())

/** items(count, key, itemContent), the content type left at its default. */
fun y_2.d(count: Int, key: ((Int) -> Any)?, itemContent: Any) = items(count, key, itemContent = itemContent.asComposableContent())

/** item(key, contentType, content) with a composable content (Function3 of the item scope, the composer and its flags). */
fun y_2.b(key: Any?, contentType: Any?, content: Any) = item(key, contentType, content.asComposableContent())
