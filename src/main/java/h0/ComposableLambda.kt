/*
 * Compose's ComposableLambdaImpl under the name app.article.DialogItems builds it by,
 * `new ComposableLambda(tracked, key, block)`: the runtime's composable lambda for that key and block, as h0.e_2.
 */
package h0

import androidx.compose.runtime.internal.composableLambdaInstance

class ComposableLambda(tracked: Boolean, key: Int, block: Any) :
    androidx.compose.runtime.internal.ComposableLambda by composableLambdaInstance(key, tracked, block)
