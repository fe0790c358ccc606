package app.pet

/** The pet form as app.profile.PetScreenContent's pet card reads it. */
typealias PetState = PetForm

/**
 * Defaults match the fallbacks in toPetForm. A blank petId makes the save create a new pet.
 */
data class PetForm(
    val petId: String = "",
    val petName: String = "",
    val petType: String = "1",
    val breed: String = "",
    val breedName: String = "",
    val gender: String = "1",
    val isNeutered: String = "2",
    val vaccination: String = "",
    val birthday: String = "",
    val arrivalDate: String = "",
    val relationshipName: String = "",
    val avatar: String = "",
    val backgroundImage: String = "",
    /** The form's message (app.profile.ScreenFactory kind 7 clears it). */
    val errorMessage: String = ""
) {
    // The pet edit form (app.profile.PetEditScreen) reads these under its own names.
    val id get() = petId
    val name get() = petName
    val sterilization get() = isNeutered
    val relation get() = relationshipName
    val avatarUrl get() = avatar
    val momentPhoto get() = backgroundImage
}
