package app.common

/** A user's avatar or name tapped in a page's header (UserHeaderComposable, kinds 2, 3, 18, 19): [onUser] gets the user's id. */
class UserClickAction(
    private val userId: String,
    private val onUser: (Any?) -> Any?,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = onUser(userId)
}
