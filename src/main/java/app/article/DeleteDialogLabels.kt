package app.article

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The label of the article comment's delete dialog button (app.ui.compose2.ComposeLambda kind 6). */
object DeleteDialogLabels {
    @JvmField val buttonContent: @Composable RowScope.() -> Unit = { Text("删除") }
}
