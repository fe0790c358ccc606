package app.checkin

/**
 * R8's one class for the goods page's argument-less actions over [ProductViewModel]. Only
 * kind 3 is used, the 立即购买 button of `app.ui.compose.SettingsScreenContent`, which opens the exchange sheet (where the
 * address is picked and 确认兑换 pays), as the goods page's own 立即兑换 does.
 */
class ProductAction(private val viewModel: ProductViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.showExchangeSheet.value = true
    }
}
