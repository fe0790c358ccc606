package app.profile

import app.clue.PetProfileState

/** The pet identity form's text fields (ComposeContentLambda, written from its calls): kind 3 the name, kind 4 the relation. */
class FieldUpdateAction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(text: Any?): Any? {
        if (kind == 3) PetProfileState.petName.value = text as String else PetProfileState.relation.value = text as String
        return Unit
    }
}
