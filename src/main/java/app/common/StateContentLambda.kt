package app.common

/** The lambda class whose kind 7 is a comment list's 共N条评论 (CommentListContent). */
typealias StateContentLambda = app.adoption.PetPageLambda2
