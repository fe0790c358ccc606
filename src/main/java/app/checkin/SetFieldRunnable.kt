/*
 * Callback on ProductViewModel: kind 0 stores value as the selected SKU, and any other kind runs
 * BuyNowPayContinuation with value in viewModelScope.
 */
package app.checkin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SetFieldRunnable(
    private val kind: Int,
    private val model: ProductViewModel,
    private val value: String,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                model.selectedSkuValue.value = value
            }
            else -> {
                model.viewModelScope.launch { BuyNowPayContinuation(model, value)(this) }
            }
        }
    }
}
