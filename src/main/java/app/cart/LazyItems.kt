package app.cart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import app.chat.asComposableContent

/** LazyListScope.items with a composableLambdaInstance as the row, as LambdaDispatcher's list kinds hand it on. */
internal fun LazyListScope.items(count: Int, key: ((Int) -> Any)? = null, contentType: (Int) -> Any? = { null }, itemContent: ComposableLambda) =
    items(count, key, contentType, itemContent.asComposableContent<@Composable LazyItemScope.(Int) -> Unit>())
