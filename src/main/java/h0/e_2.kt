/*
 * Holder for the minified name of Compose's ComposableLambdaImpl, which the hand-written
 * ComposableSingletons-style Java classes build as `new h0.e_2(tracked, key, block)`: it is the
 * runtime's composable lambda for that key and block (composableLambdaInstance). A block that is already a
 * composable lambda (a Kotlin `@Composable` lambda value) is used as it is: the runtime's lambda casts its block by
 * the first FunctionN it implements (Function2), so it cannot wrap one called with more arguments.
 */
package h0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

class e_2(tracked: Boolean, key: Int, block: Any) : ComposableLambda by (block as? ComposableLambda ?: composableLambdaInstance(key, tracked, block))
