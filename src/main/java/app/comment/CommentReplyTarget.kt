package app.comment

/**
 * Identifies the comment and user a reply is addressed to.
 */
internal data class CommentReplyTarget(
    /** Id of the comment being replied to. */
    val commentId: String,
    /** Id of the user being replied to. */
    val replyToUserId: String,
    /** Nickname of the user being replied to. */
    val replyToNickName: String,
)
