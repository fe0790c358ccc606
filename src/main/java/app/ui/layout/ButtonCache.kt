package app.ui.layout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The label of the delete-comment dialog's button (app.ui.compose2.ComposeLambda kind 1). */
object ButtonCache {
    @JvmField val buttonContent: @Composable RowScope.() -> Unit = { Text("删除") }
}
