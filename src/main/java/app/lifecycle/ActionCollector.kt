/*
 * Provides one FlowCollector in which the kind number chooses what each emitted value does to
 * target. target must be of the type that the kind expects, otherwise the cast throws
 * ClassCastException inside emit.
 */
package app.lifecycle

import android.os.Build
import android.view.View
import app.home.StatsViewModel
import app.home.DetailViewModel
import app.pet.RecordListViewModel
import app.checkin.ExchangeViewModel
import app.checkin.MainViewModel
import app.checkin.ProductViewModel
import app.checkin.AddressPageLoader
import app.ui.compose.PagingViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import text.InputHolder

// Shared collector: kind selects the action applied to target for each emitted value
class ActionCollector(val kind: Int, val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 copies each value into the scale factor, which is how FlowCollectJob uses it.
            0 -> {
                (target as DurationScale).scaleFactor = (value as Number).toFloat()
            }
            1 -> {
                val holder = target as InputHolder
                // Stylus handwriting exists only on API 34 and later. Earlier versions ignore the
                // emission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    holder.inputMethodManager().startStylusHandwriting(holder.view as View)
                }
            }
            2 -> {
                // Kinds 2, 3, 6, 7 and 8 act only on a positive number. For example, a value of 3
                // triggers the action, while 0 or a negative value does nothing.
                if ((value as Number).toInt() > 0) {
                    (target as StatsViewModel).refresh()
                }
            }
            3 -> {
                if ((value as Number).toInt() > 0) {
                    (target as DetailViewModel).refresh()
                }
            }
            // The value is ignored, and target is always called with "login".
            4 -> { (target as Function1<String, Unit>).invoke("login") }
            5 -> {
                // For example, "  cat " becomes the keyword "cat", and reset then restarts the
                // list with it.
                val query = (value as String).trim()
                val viewModel = target as RecordListViewModel
                viewModel.keyword = query
                viewModel.reset()
            }
            6 -> {
                if ((value as Number).toInt() > 0) {
                    (target as ExchangeViewModel).loadAddresses()
                }
            }
            7 -> {
                if ((value as Number).toInt() > 0) {
                    val viewModel = target as ProductViewModel
                    // The load runs in viewModelScope, so emit returns at once and the load is
                    // cancelled together with the view model.
                    viewModel.viewModelScope.launch { AddressPageLoader(viewModel).load() }
                }
            }
            8 -> {
                if ((value as Number).toInt() > 0) {
                    (target as MainViewModel).fetchDetail()
                }
            }
            else -> { (target as PagingViewModel).loadMore() }
        }
    }
}
