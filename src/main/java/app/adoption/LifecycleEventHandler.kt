package app.adoption

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.address.PayViewModel
import app.navigation.NavGraphHolder
import app.state.ViewState
import app.chat.LoadStatusListCoroutine
import app.chat.WorkListViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * target must match type: 0 PetListViewModel, 1 MutableStateFlow, 2 WorkListViewModel, 3
 * PayViewModel, 4 NavGraphHolder, otherwise ViewState. A mismatch fails the cast.
 */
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
                // Reloads on every resume, including the first one.
                if (entry == Lifecycle.Event.ON_RESUME) {
                    val viewModel = target as (PetListViewModel)
                    viewModel.viewModelScope.launch {
                        PageRowsLoader(viewModel)
                    }
                }
                return
            }

            1 -> {
                val stateFlow = target as (MutableStateFlow<Lifecycle.State>)
                // Publishes the state each event leads to; for example, ON_PAUSE gives STARTED.
                stateFlow.value = entry.targetState
                return
            }

            2 -> {
                if (entry == Lifecycle.Event.ON_RESUME) {
                    val workListViewModel = target as (WorkListViewModel)
                    workListViewModel.viewModelScope.launch {
                        LoadStatusListCoroutine(workListViewModel)
                    }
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

            4 -> {
                val navGraphHolder = target as (NavGraphHolder)
                // The holder's state is recorded even without a graph. Entries are updated and
                // refreshed only once a graph exists.
                navGraphHolder.currentState = entry.targetState
                if (navGraphHolder.graph != null) {
                    for (child in navGraphHolder.entries) {
                        child.state = entry.targetState
                        child.refresh()
                    }
                }
                return
            }

            else -> {
                val viewState = target as (ViewState)
                // started is true between ON_START and ON_STOP. Other events leave it unchanged.
                if (entry == Lifecycle.Event.ON_START) {
                    viewState.started = true
                    return
                }
                if (entry == Lifecycle.Event.ON_STOP) {
                    viewState.started = false
                }
            }

        }
    }
}
