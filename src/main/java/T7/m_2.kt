/* kotlin.coroutines.EmptyCoroutineContext under its minified name (T7.m_2.a). */
package T7

import kotlin.coroutines.EmptyCoroutineContext

object m_2 {
    @JvmField val a = EmptyCoroutineContext
}
