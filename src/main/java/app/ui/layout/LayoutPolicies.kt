/*
 * Compose foundation's layout pieces as the R8-merged bodies of app.adoption.PetPageLambda2 call them with the
 * composer passed by hand: the arrangements with their spacing as a plain dp Float, the Box, Row and Column measure
 * policies (LayoutCache is the Row's), and Box and Spacer without content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import app.navigation.runComposable

object Arrangement {
    @JvmField val Start: androidx.compose.foundation.layout.Arrangement.Horizontal = androidx.compose.foundation.layout.Arrangement.Start
    @JvmField val Top: androidx.compose.foundation.layout.Arrangement.Vertical = androidx.compose.foundation.layout.Arrangement.Top
    /** Top under the name app.comment.IconButtonsContent reads. */
    @JvmField val top: androidx.compose.foundation.layout.Arrangement.Vertical = Top

    /** Arrangement.spacedBy(space.dp). */
    @JvmStatic
    fun spacedBy(space: Float): androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical =
        androidx.compose.foundation.layout.Arrangement.spacedBy(space.dp)
}

object BoxLayout {
    /** The Box's measure policy for [alignment]. */
    @JvmStatic
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    /** Box(modifier) with no content. */
    @JvmStatic
    fun Box(modifier: Modifier, composer: Composer, changed: Int) = runComposable(composer) { Box(modifier) }
}

object ColumnLayout {
    /** The Column's measure policy. */
    @JvmStatic
    fun measurePolicy(
        verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        composer: Composer,
        changed: Int,
    ): MeasurePolicy = ComposerHelpers.value(composer) { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }
}

object LayoutCache {
    /** The Row's measure policy. */
    @JvmStatic
    fun remember(
        horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal,
        verticalAlignment: Alignment.Vertical,
        composer: Composer,
        changed: Int,
    ): MeasurePolicy = ComposerHelpers.value(composer) { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }
}

object SpacerLayout {
    /** Spacer(modifier). */
    @JvmStatic
    fun Spacer(composer: Composer, modifier: Modifier) = runComposable(composer) { Spacer(modifier) }
}
