/*
 * Exposes two read-only flows: likeCount, a list that starts empty, and bound, which starts false
 * and is set to true by a coroutine launched when the model is created.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LikeViewModel : ActionViewModel() {
    private val mutableLikeCount = MutableStateFlow<List<Any>>(emptyList())
    val likeCount: StateFlow<List<Any>> = mutableLikeCount.asStateFlow()

    private val mutableBound = MutableStateFlow(false)
    val bound: StateFlow<Boolean> = mutableBound.asStateFlow()

    init {
        viewModelScope.launch {
            mutableBound.value = true
        }
    }
}
