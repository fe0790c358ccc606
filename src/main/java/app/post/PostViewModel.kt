package app.post

/** The view model a post's header follows its author through (UserHeaderComposable kind 1): the video feed's. */
typealias PostViewModel = app.comment.PerIndexViewModel
