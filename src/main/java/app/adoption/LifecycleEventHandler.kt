/*
 * Serves several lifecycle reactions through one LifecycleEventObserver class: a type code chooses
 * the reaction, and the target object is cast to match it. Types 0, 2 and 3 start a load on each
 * ON_RESUME, so the work repeats every time the owner returns to the foreground. Type 1 instead
 * copies the target state of every event into a state flow.
 */
package app.adoption

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.address.PayViewModel
import app.chat.WorkListViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LifecycleEventHandler(
    private val type: Int,
    private val target: Any,
) : LifecycleEventObserver {
    override fun onStateChanged(
        lifecycleOwner: LifecycleOwner,
        entry: Lifecycle.Event,
    ) {
        when (type) {
            0 -> {
                if (entry == Lifecycle.Event.ON_RESUME) {
                    val viewModel = target as (PetListViewModel)
                    // The page load runs in viewModelScope, so it outlives this callback but not
                    // the view model.
                    viewModel.viewModelScope.launch {
                        PageRowsLoader(viewModel).run()
                    }
                }
                return
            }

            1 -> {
                val stateFlow = target as (MutableStateFlow<Lifecycle.State>)
                // No event is filtered here; for example, ON_PAUSE sets the flow to STARTED,
                // because that is its target state.
                stateFlow.value = entry.targetState
                return
            }

            2 -> {
                if (entry == Lifecycle.Event.ON_RESUME) {
                    val workListViewModel = target as (WorkListViewModel)
                    workListViewModel.loadInitial()
                }
                return
            }

            3 -> {
                if (entry == Lifecycle.Event.ON_RESUME) {
                    val payViewModel = target as (PayViewModel)
                    payViewModel.launchCollector()
                }
                return
            }

            // Type 4 (the navigation controller's lifecycle observer) and the last (a view's
            // started flag) are library observers; the libraries run their own.
            else -> throw UnsupportedOperationException("type $type of LifecycleEventHandler is a library observer")
        }
    }
}
