/*
 * A coroutine scope whose close cancels the Job in its context, if any, so a use block ends its
 * coroutines.
 */
package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** 持有协程上下文的作用域，关闭时统一取消其中的协程 */
class CancellableScope(
    override val coroutineContext: CoroutineContext,
) : AutoCloseable, CoroutineScope {
    override fun close() {
        coroutineContext.cancel()
    }
}
