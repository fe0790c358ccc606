package journal

/** The records tabs' selection (ComposeScreenLambda kind 5: kind 19 日常, 20 大事记): app.comment's StateAction. */
typealias TabSelectAction = app.comment.StateAction
