package app.common

/**
 * 回复 on a comment row of the article page (kinds 2 and 3 of the reply action, whose kinds 0 and 1
 * the work's comment rows use): app.comment.SetUserInfoAction, which addresses the input to the comment's author.
 */
typealias LikeResetProvider = app.comment.SetUserInfoAction
