/*
 * Reloads a pet detail when its screen resumes after having been paused or stopped, and skips the
 * first resume. It relies on the order of Lifecycle.Event, whose ordinals 2, 3 and 4 are
 * ON_RESUME, ON_PAUSE and ON_STOP. It also relies on a BooleanRef shared with whoever built the
 * observer.
 */
package app.adoption

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class LifecycleMenuObserver(
    private val first: Any,
    private val second: Any,
    private val menuProvider: Any,
    private val type: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(
        lifecycleOwner: LifecycleOwner,
        entry: Lifecycle.Event,
    ) {
        when (type) {
            0 -> {
                val ordinal = entry.ordinal
                val ref = first as (Ref.BooleanRef)
                when (ordinal) {
                    3, 4 -> {
                        // The flag is never cleared here, so once it is set every later resume
                        // triggers a load.
                        ref.element = true
                    }

                    2 -> {
                        // The first resume finds the flag still false and does nothing.
                        if (ref.element) {
                            val viewModel = second as (PetDetailViewModel)
                            val id = menuProvider as (String)
                            viewModel.viewModelScope.launch {
                                PetDetailLoader2(id, viewModel).load()
                            }
                        }
                    }
                }
                return
            }

            // The other type is androidx.core's MenuHostHelper observer, over the
            // helper's private fields; the library runs its own.
            else -> throw UnsupportedOperationException("type $type of LifecycleMenuObserver is a library observer")
        }
    }
}
