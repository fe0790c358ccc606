/*
 * Starts loading report reasons in viewModelScope once, using the dirty flag as a guard.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ListStateViewModel.RealNameInitEffect() {
    if (!dirty) {
        dirty = true
        viewModelScope.launch {
            loadReportReasons(this@RealNameInitEffect)
        }
    }
}
