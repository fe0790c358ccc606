package app.address

/**
 * Emits a fixed prompt; saveAddress calls it when the detailed address is blank.
 */
suspend fun detailAddressPromptCoroutine(viewModel: AddressViewModel3) {
    viewModel.emitString("请输入详细地址")
}
