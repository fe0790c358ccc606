package app.post

/** The view model a post's header follows its author through (UserHeaderComposable kind 1): the post's page's (comment/index). */
typealias PostViewModel = app.comment.WorkDetailViewModel
