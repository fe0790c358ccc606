package app.comment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.article.CommentListSlots

/** A comment list's empty state (暂无评论), as the article page's list draws it. */
@Composable
internal fun LazyItemScope.EmptyCommentsItem() = CommentListSlots.emptyContent(this)

/** A comment list's last row, as the article page's list draws it. */
@Composable
internal fun LazyItemScope.CommentListFooter() = CommentListSlots.footerContent(this)
