/*
 * The Composer members that app.util4.AppUtils' composables call by their minified names, besides those in
 * Composers.kt: each is the Composer's own public member (b0 startRestartGroup, v endRestartGroup whose scope's d is
 * the restart block, i changed(Boolean), l a composition local's current value, V/B/r the defaults group, a0
 * startReplaceableGroup); R0_2 is produceState's effect block over a producer and the state it writes.
 */
package Z

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import app.ui.layout.ComposerHelpers
import kotlinx.coroutines.CoroutineScope

fun Composer.b0(key: Int): Composer = startRestartGroup(key)
fun Composer.v(): ScopeUpdateScope? = endRestartGroup()
fun Composer.i(value: Boolean): Boolean = changed(value)
fun Composer.V() = startDefaults()
fun Composer.B(): Boolean = defaultsInvalid
fun Composer.r() = endDefaults()
@Suppress("DEPRECATION")
fun Composer.a0(key: Int) = startReplaceableGroup(key)

/** A composition local's current value; a holder that is a composable getter (MaterialTheme's) is run in place. */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalComposeApi::class)
fun Composer.l(local: Any?): Any? =
    if (local is CompositionLocal<*>) consume(local) else ComposerHelpers.value(this, local as @Composable () -> Any?)

/** The restart block of the group v() closed. */
var ScopeUpdateScope.d: ((Composer, Int) -> Unit)?
    get() = null
    set(block) { if (block != null) updateScope(block) }

/** produceState's effect: runs [producer] on [state]. */
@Suppress("UNCHECKED_CAST")
fun R0_2(producer: Function2<Any?, Any?, Any?>, state: MutableState<Any?>, continuation: Any?): suspend CoroutineScope.() -> Unit =
    { (producer as suspend (MutableState<Any?>) -> Unit)(state) }
