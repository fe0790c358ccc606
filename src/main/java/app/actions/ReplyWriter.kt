package app.actions

/**
 * A comment row's author tap on the article page (kind 18 a comment's author, 19 a reply's): opens
 * that person's page, route comment/perIndex/{userId}.
 */
class ReplyWriter(private val onNavigate: (String) -> Unit, private val kind: Int) : (String) -> Unit {
    override fun invoke(userId: String) = onNavigate("comment/perIndex/$userId")
}
