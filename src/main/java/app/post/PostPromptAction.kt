package app.post

/** The ⋯ of a post's header (UserHeaderComposable kind 1): the page's menu opens, as on the person page. */
typealias PostPromptAction = app.comment.FollowPromptAction
