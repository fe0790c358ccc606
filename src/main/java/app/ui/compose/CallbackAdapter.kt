package app.ui.compose

/** A row's route click (PetListItemContent's application rows): the value the row passes goes on to [callback]. */
class CallbackAdapter(private val callback: (Any?) -> Unit, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = callback(value)
}
