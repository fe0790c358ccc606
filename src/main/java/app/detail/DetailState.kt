package app.detail

/** The state of the detail list whose rows app.comment.ScreenLambda kind 7 builds (its rows read nothing of it). */
class DetailState

/** The detail list's defaults, which app.comment.ScreenLambda kind 7 reads: no rows of its own. */
object DetailDefaults {
    @JvmField val items: List<Any?> = emptyList()
}
