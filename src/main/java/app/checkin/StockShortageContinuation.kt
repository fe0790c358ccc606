/*
 * Emits the same message the buy flow shows when quantity exceeds stock.
 */
package app.checkin

internal class StockShortageContinuation(
    private val viewModel: ProductViewModel,
) {
    suspend operator fun invoke() {
        viewModel.emitString("库存不足")
    }
}
