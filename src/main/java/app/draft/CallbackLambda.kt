/*
 * Bundles four unrelated one-argument callbacks into one function type, picked by the integer
 * kind, with two untyped captured values whose meaning depends on that kind. Each branch casts its
 * argument and captures to the types it needs. A kind paired with captures of the wrong type fails
 * with a ClassCastException only when it is invoked.
 */
package app.draft

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.address.AddressFormState
import app.address.AddressViewModel3
import app.address.PayViewModel

/**
 * Single-argument callbacks selected by [kind]: list content, a lifecycle
 * effect, saving an address form and storing an edited text value.
 */
internal class CallbackLambda(
    private val kind: Int,
    private val capture0: Any?,
    private val capture1: Any?,
) : (Any?) -> Any? {
    /**
     * Stores the dialog state in capture0 and the view model in capture1, the reverse of the
     * parameter order, because branch 2 reads them that way.
     */
    constructor(viewModel: AddressViewModel3, dialogVisible: MutableState<Boolean>) : this(2, dialogVisible, viewModel)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> run {
            val lazyColumnScope = p1 as LazyListScope
            val entries = (capture0 as MutableState<List<Any?>>).value
            val itemContent = capture1 as @Composable (Any?) -> Unit
            // Each entry of the list read from the state becomes one lazy item, drawn by the
            // captured composable.
            lazyColumnScope.items(entries) { entry ->
                itemContent(entry)
            }
            Unit
        }
        1 -> run {
            val scope = p1 as DisposableEffectScope
            val viewModel = capture1 as PayViewModel
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    viewModel.launchCollector()
                }
            }
            val owner = capture0 as LifecycleOwner
            owner.lifecycle.addObserver(observer)
            // The branch's value is the DisposableEffectResult from onDispose, so the observer
            // added above is removed when the effect leaves composition or restarts.
            scope.onDispose { owner.lifecycle.removeObserver(observer) }
        }
        2 -> run {
            val it = p1 as AddressFormState
            (capture1 as AddressViewModel3).saveAddress(it)
            (capture0 as MutableState<Boolean>).value = false
            Unit
        }
        else -> run {
            // Writes the text under the captured key and replaces any earlier value for that key.
            val v = p1 as String
            (capture0 as MutableMap<String, String>).put(capture1 as String, v)
            Unit
        }
    }
}
