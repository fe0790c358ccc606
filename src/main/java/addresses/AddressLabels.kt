package addresses

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The address card's button label (app.ui.compose.ScreenContent's last kind, address.AddressAction). */
object AddressLabels {
    val actionLabel: @Composable RowScope.() -> Unit = { Text("删除") }
}
