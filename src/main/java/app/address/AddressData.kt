package app.address

/** The holder whose [items] PostActionLambda's address save reads before it builds the address (R8 kept the read; the save does not use the value). */
object AddressData {
    @JvmField val items: List<AddressFormState> = emptyList()
}
