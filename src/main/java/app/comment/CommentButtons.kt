package app.comment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The label of the delete-work dialog's button (app.ui.compose2.ComposeLambda kind 3). */
object CommentButtons {
    @JvmField val buttonContent: @Composable RowScope.() -> Unit = { Text("删除") }
}
