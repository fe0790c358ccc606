package app.address

/**
 * Emits a fixed prompt; saveAddress calls it when the phone fails the pattern.
 */
suspend fun invalidPhonePromptCoroutine(viewModel: AddressViewModel3) {
    viewModel.emitString("手机号格式不正确")
}
