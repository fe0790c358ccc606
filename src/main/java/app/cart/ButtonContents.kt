package app.cart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The phone row's button label (ScreenContentLambda kind 0); its text is assumed. */
object ButtonContents {
    @JvmField val label: @Composable RowScope.() -> Unit = { Text("确定") }
}
