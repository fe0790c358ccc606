package app.comment

/*
 * Names that the comment page body (CommentInputContent, CommentListContent, CommentItemsRenderer)
 * gives to classes the tree holds under another name.
 */

/** The comment page's view model: its comments, replies, like states and paging. */
typealias CommentScreenModel = WorkDetailViewModel

/** The next page of comments (ReloadAction mode 0). */
typealias LoadMoreAction = ReloadAction

/** 展开N条回复: a comment's replies (ReloadAction mode 1). */
typealias ExpandRepliesAction = ReloadAction

/** 回复 on a comment or a reply (SetUserInfoAction kinds 0 and 1): the input answers the row's author. */
typealias ReplyClickAction = SetUserInfoAction

/** A long press on a row: its id and its author's id, and the row's menu shown. */
typealias CommentStateCallback = SetIdsAndShowAction
