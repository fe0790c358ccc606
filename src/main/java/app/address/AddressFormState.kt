package app.address

/** The address form's fields; a blank addressId means a new address. */
data class AddressFormState(
    val addressId: String = "",
    val receiverName: String = "",
    val receiverPhone: String = "",
    val province: String = "",
    val city: String = "",
    val district: String = "",
    val address: String = "",
    val isDefault: Boolean = false,
) {
    /** The address's id, as PostActionLambda's save reads it. */
    val id: String get() = addressId
}
