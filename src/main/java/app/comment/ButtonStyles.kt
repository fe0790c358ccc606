package app.comment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The labels of CommentBar's buttons (a comment's long-press menu). */
object ButtonStyles {
    @JvmField val actionLabel: @Composable RowScope.() -> Unit = { Text("举报") }
    @JvmField val replyLabel: @Composable RowScope.() -> Unit = { Text("屏蔽") }
    @JvmField val imageLabel: @Composable RowScope.() -> Unit = { Text("图片") }
}
