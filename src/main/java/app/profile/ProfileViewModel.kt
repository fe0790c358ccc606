package app.profile

import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProfileViewModel : ActionViewModel() {
    private val mutableInfo = MutableStateFlow<UserProfile?>(null)
    val info: StateFlow<UserProfile?> = mutableInfo.asStateFlow()

    /**
     * Public and mutable so extension functions such as saveProfile can toggle it; the UI observes
     * loading.
     */
    val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    /**
     * refreshStats runs once, when the view model is created, on its own scope.
     */
    init {
        viewModelScope.launch {
            refreshStats()
        }
    }

}
