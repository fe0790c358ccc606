package app.address

/**
 * Emits a fixed prompt; saveAddress calls it when the receiver name is blank.
 */
suspend fun emptyNamePromptCoroutine(viewModel: AddressViewModel3) {
    viewModel.emitString("请输入姓名")
}
