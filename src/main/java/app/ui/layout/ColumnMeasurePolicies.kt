/* Compose foundation's column measure policy under the name app.comment.IconButtonsContent imports. */
package app.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.MeasurePolicy

object ColumnMeasurePolicies {
    @JvmStatic
    fun columnMeasurePolicy(
        arrangement: androidx.compose.foundation.layout.Arrangement.Vertical, alignment: androidx.compose.ui.Alignment.Horizontal,
        composer: Composer, changed: Int,
    ): MeasurePolicy = C.A_2.a(arrangement, alignment, composer, changed)
}
