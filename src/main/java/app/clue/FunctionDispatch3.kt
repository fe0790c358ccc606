package app.clue

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch

/**
 * kind fixes the types that p1, p2, p3 and target must have; a mismatch throws ClassCastException.
 */
internal class FunctionDispatch3(
    private val kind: Int,
    private val target: Any
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any kind other than 0 to 3 falls through to the last branch.
        return when (kind) {
            0 -> {
                // The toggle runs in target's viewModelScope; this branch returns Unit without
                // waiting for it.
                val task = FollowToggler(
                    p1 as String,
                    p2 as Boolean,
                    p3 as (String) -> Unit,
                    target as ViewModel
                )
                (target as ViewModel).viewModelScope.launch { task() }
                Unit
            }
            1 -> kotlinx.coroutines.p_2.a(
                target as (Throwable) -> Unit,
                p1 as Throwable,
                p2,
                p3 as CoroutineContext
            )
            2 -> kotlinx.coroutines.channels.c_2.c(
                target as kotlinx.coroutines.channels.c_2,
                p1 as kotlinx.coroutines.selects.m_2,
                p2,
                p3
            )
            3 -> kotlinx.coroutines.sync.c_2.c(
                target as kotlinx.coroutines.sync.c_2,
                p1 as kotlinx.coroutines.selects.m_2,
                p2,
                p3
            )
            else -> kotlinx.coroutines.sync.f_2.a(
                target as kotlinx.coroutines.sync.f_2,
                p1 as Throwable,
                p2 as Unit,
                p3 as CoroutineContext
            )
        }
    }
}
