package app.care

import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/** An item's category by pet (app.chat.PetScreenLambda kind 3, written from its calls): the pet's id and its chip. */
object PetCategories {
    fun categoryCode(pet: JsonObject): String = PetListRepository.idOf(pet)

    /** The chip's text: the pet's kind as an emoji (a dog, petType 2, else a cat) and its name. */
    fun iconFor(pet: JsonObject): String {
        val type = JsonUtils.stringOr("", JsonUtils.field(pet, "petType"))
        return (if (type == "2" || type == "dog") "🐶 " else "🐱 ") + PetListRepository.nameOf(pet)
    }
}
