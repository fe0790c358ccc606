/* The custom field's modifier of SettingsScreenRenderer kind 1, written from its call. */
package app.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object UiHelpers {
    /** [base] set [spacing] dp below what precedes it, [fraction] of the width wide. */
    @JvmStatic
    fun spacedModifier(base: Modifier, spacing: Float, composer: Composer, modifier: Modifier, fraction: Float): Modifier =
        base.padding(top = spacing.dp).fillMaxWidth(fraction)
}
