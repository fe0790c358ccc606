package app.address

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * An order card's actions (app.adoption.ItemListContent, the orders list): kind 0 pays the order,
 * 1 cancels it, any other confirms its receipt, each in scope for the item's orderId.
 */
class PayItemAction(
    private val scope: CoroutineScope,
    private val viewModel: PayViewModel,
    private val item: JsonObject,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val orderId = JsonUtils.getString("", JsonUtils.getElement(item, "orderId"))
        scope.launch {
            when (kind) {
                0 -> viewModel.pay(orderId)
                1 -> viewModel.cancelOrder(orderId)
                else -> viewModel.confirmReceipt(orderId)
            }
        }
    }
}
