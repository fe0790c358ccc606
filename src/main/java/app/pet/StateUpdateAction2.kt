/*
 * A no-argument callback that writes its fixed value into one form field: kind 0 sets breed, 1
 * breedName, any other kind gender.
 */
package app.pet

private class StateUpdateAction2(
    private val kind: Int,
    private val owner: PetFormViewModel,
    private val value: String
) : () -> Unit {
  override fun invoke() {
    when (kind) {
      0 -> {
        owner.formFlow.value = owner.formFlow.value.copy(breed = value)
      }
      1 -> {
        owner.formFlow.value = owner.formFlow.value.copy(breedName = value)
      }
      else -> {
        owner.formFlow.value = owner.formFlow.value.copy(gender = value)
      }
    }
  }
}
