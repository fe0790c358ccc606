package app.address

/**
 * Emits a fixed prompt; saveAddress calls it when the province is blank.
 */
suspend fun regionPromptCoroutine(viewModel: AddressViewModel3) {
    viewModel.emitString("请选择地区")
}
