package app.ui.compose

/** A comment row's author (its avatar or name, [kind] 1 for a comment and 2 for a reply) handed to [onUserClick] by id. */
class UserIdCallback(
    private val onUserClick: (String) -> Unit,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(userId: String) = onUserClick(userId)
}
