/*
 * The items calls that app.comment.LazyListContent makes on Compose foundation's LazyListScope by their minified
 * names (u, d): items(count, key, contentType, itemContent) with a
 * composable item content (Function4 of the item scope, the index, the composer and its flags).
 */
package E

import androidx.compose.foundation.lazy.LazyListScope
import app.chat.asComposableContent

/** items(count, key, contentType, itemContent). */
fun LazyListScope.u(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any) =
    items(count, key, contentType, itemContent.asComposableContent())

/** items(count, key, itemContent), the content type left at its default. */
fun LazyListScope.d(count: Int, key: ((Int) -> Any)?, itemContent: Any) = items(count, key, itemContent = itemContent.asComposableContent())

/** item(key, contentType, content) with a composable content (Function3 of the item scope, the composer and its flags). */
fun LazyListScope.b(key: Any?, contentType: Any?, content: Any) = item(key, contentType, content.asComposableContent())
