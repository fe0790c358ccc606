package app.clue

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * kind fixes the types that p1, p2, p3 and target must have; a mismatch throws ClassCastException.
 */
internal class FunctionDispatch3(
    private val kind: Int,
    private val target: Any
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                // The toggle runs in target's viewModelScope; this branch returns Unit without
                // waiting for it.
                val task = FollowToggler(
                    p1 as String,
                    p2 as Boolean,
                    p3 as (Boolean) -> Unit,
                    target as PetFilterViewModel
                )
                (target as ViewModel).viewModelScope.launch { task.toggle() }
                Unit
            }
            // Kinds 1 to 4 were kotlinx.coroutines' channel, mutex and select internals; the
            // library builds its own, and nothing in the app creates these kinds.
            else -> throw UnsupportedOperationException("kind $kind is a kotlinx.coroutines internal lambda that R8 merged here")
        }
    }
}
