package app.ui.compose2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The label of [ComposeLambda] kind 0's button. */
object ComposeLambdaSingletons {
    @JvmField val buttonContent: @Composable RowScope.() -> Unit = { Text("确定") }
}
