/*
 * The labels of IconButtonsContent's buttons (variant 0 DefaultButtonLabels, the other AlternateButtonLabels): for
 * another's post 举报 and 屏蔽, for one's own (expanded) 删除. Assumed from its PickerStateAction steps (each closes the
 * menu and opens its own dialog).
 */
package app.comment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object DefaultButtonLabels {
    @JvmField val firstLabel: @Composable RowScope.() -> Unit = { Text("举报") }
    @JvmField val secondLabel: @Composable RowScope.() -> Unit = { Text("屏蔽") }
    @JvmField val expandedLabel: @Composable RowScope.() -> Unit = { Text("删除") }
}

object AlternateButtonLabels {
    @JvmField val firstLabel = DefaultButtonLabels.firstLabel
    @JvmField val secondLabel = DefaultButtonLabels.secondLabel
    @JvmField val expandedLabel = DefaultButtonLabels.expandedLabel
}
