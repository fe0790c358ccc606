package app.post

/** The icons of a post's header (UserHeaderComposable kind 1): those of the person page's. */
typealias PostComposables = app.comment.CommentComposables
