package app.pet

import app.clue.PetProfileState

/**
 * The pet identity form's tile taps (app.profile.ComposeContentLambda, written from its calls): kinds 21 to 23 pick
 * the pet type (1 cat, 2 dog, 3 not decided yet), kinds 24 and 25 the gender (1 弟弟, 2 妹妹).
 */
class IndexedAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            21 -> PetProfileState.setPetUid("1")
            22 -> PetProfileState.setPetUid("2")
            23 -> PetProfileState.setPetUid("3")
            24 -> PetProfileState.gender.value = "1"
            else -> PetProfileState.gender.value = "2"
        }
    }
}
