package app.pet

class FormFieldUpdater(private val state: PetRecordViewModel, private val index: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        // Indexes 0–3 map to the first four fields. Any other index, negative included, writes
        // timeState.
        when (index) {
            0 -> state.medicalState.value = value
            1 -> state.caseState.value = value
            2 -> state.symptomState.value = value
            3 -> state.diagnosisState.value = value
            else -> state.timeState.value = value
        }
    }
}
