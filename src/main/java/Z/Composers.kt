/*
 * Compose runtime's Composer.Empty under the minified name the hand-written Kotlin lambdas use (Z.k.a), and the
 * ComposerImpl members they call by their minified names (impl.D() is skipping, impl.Z(key) startReplaceGroup, ...),
 * each the Composer's own public member.
 */
package Z

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

object k {
    @JvmField val a: Any = Composer.Empty
}

/** Updater.set: the node's [setter] runs with [value] when it is new or changed. */
object b_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun A(composer: Composer, setter: Any, value: Any?) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter as Any.(Any?) -> Unit)
        }
    }

    /** mutableStateOf(value). */
    @JvmStatic
    fun w(value: Any?): MutableState<Any?> = mutableStateOf(value)

    /** rememberCoroutineScope's scope, cancelled when the composition forgets it. */
    @JvmStatic
    @OptIn(InternalComposeApi::class)
    fun p(composer: Composer): CoroutineScope = object : CoroutineScope, RememberObserver {
        override val coroutineContext = composer.applyCoroutineContext + Job(composer.applyCoroutineContext[Job])
        override fun onRemembered() {}
        override fun onForgotten() = cancel()
        override fun onAbandoned() = cancel()
    }

    /** LaunchedEffect(*keys, block). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun j(keys: Array<Any?>, block: Function2<Any?, Any?, Any?>, composer: Composer) =
        app.navigation.runComposable(composer) { LaunchedEffect(*keys, block = block as suspend CoroutineScope.() -> Unit) }

    /** LaunchedEffect(key, block). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun g(composer: Composer, block: Function2<Any?, Any?, Any?>, key: Any?) =
        app.navigation.runComposable(composer) { LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit) }
}

fun Composer.D(): Boolean = skipping
fun Composer.T() = skipToGroupEnd()
fun Composer.Z(key: Int) = startReplaceGroup(key)
fun Composer.h(value: Any?): Boolean = changed(value)
fun Composer.f(value: Int): Boolean = changed(value)
fun Composer.g(value: Long): Boolean = changed(value)
fun Composer.j(value: Any?): Boolean = changedInstance(value)
fun Composer.N(): Any? = rememberedValue()
fun Composer.k0(value: Any?) = updateRememberedValue(value)
/** end(isNode): q(true) closes the node d0() opened, q(false) the group Z(key) opened. */
fun Composer.q(node: Boolean) = if (node) endNode() else endReplaceGroup()
fun Composer.n(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.d0() = startReusableNode()
fun <T> Composer.m(factory: () -> T) = createNode(factory)
fun Composer.n0() = useNode()
val Composer.O: Boolean get() = inserting
@OptIn(InternalComposeApi::class)
val Composer.P: Int get() = compoundKeyHash
