package app.pet

class FormFieldUpdater(private val state: EntryFormState, private val index: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        // Indexes 0–3 map to the first four fields. Any other index, negative included, writes
        // fifthField.
        when (index) {
            0 -> state.firstField.value = value
            1 -> state.secondField.value = value
            2 -> state.thirdField.value = value
            3 -> state.fourthField.value = value
            else -> state.fifthField.value = value
        }
    }
}
