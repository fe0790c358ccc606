package app.common

import app.pet.PetRecordViewModel

/** A row's click on one item: kind 28 removes the image [item] from the record's images. */
class ItemAction(private val kind: Int, private val owner: Any?, private val item: Any?) : () -> Unit {
    override fun invoke() {
        val viewModel = owner as PetRecordViewModel
        viewModel.caseImagesFlow.value = viewModel.caseImagesFlow.value - (item as String)
    }
}
