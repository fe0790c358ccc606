package app.checkin

/**
 * The current pet's page routes (app.cart.ActionLambda kind 17, imported there as RouteFunction): RouteFunction's
 * kinds 0-3 (that file is out of the build: its other kinds are library internals).
 */
class PetPageRoute(private val kind: Int) : (String) -> String {
    override fun invoke(petId: String): String = when (kind) {
        0 -> "pet/daily/$petId?preCat="
        1 -> "pet/caseHistory/$petId"
        2 -> "pet/reminders/$petId?focusRuleId="
        else -> "pet/itemEdit/?fromPaused=false"
    }
}
