/*
 * A string callback copying its argument into the form: kind 0 sets birthday, any other kind
 * petId.
 */
package app.pet

private class StringStateUpdater(
    private val kind: Int,
    private val owner: PetFormViewModel
) : (String) -> Unit {
  override fun invoke(v: String) {
    when (kind) {
      0 -> {
        owner.formFlow.value = owner.formFlow.value.copy(birthday = v)
      }
      else -> {
        owner.formFlow.value = owner.formFlow.value.copy(petId = v)
      }
    }
  }
}
