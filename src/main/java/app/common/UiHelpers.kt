/* The custom field's modifier of SettingsScreenRenderer kind 1, and PetScreenContent's row helpers, written from their calls. */
package app.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import Z.q
import app.navigation.runComposable

/** The same helpers as app.profile.PetScreenContent names them. */
typealias LayoutHelpers = UiHelpers

object UiHelpers {
    /** [base] set [spacing] dp below what precedes it, [fraction] of the width wide. */
    @JvmStatic
    fun spacedModifier(base: Modifier, spacing: Float, composer: Composer, modifier: Modifier, fraction: Float): Modifier =
        base.padding(top = spacing.dp).fillMaxWidth(fraction)

    /** Closes the row [composer] has open, then leaves [spacing] dp below it. */
    @JvmStatic
    fun endWithSpacer(composerImpl: Composer, closeGroup: Boolean, modifier: Modifier, spacing: Float, composer: Composer) {
        composerImpl.q(closeGroup)
        runComposable(composer) { Spacer(modifier.height(spacing.dp)) }
    }

    /** [builder] with [text] and [suffix] appended, as a string. */
    @JvmStatic
    fun concat(builder: StringBuilder, text: String?, suffix: String): String = builder.append(text).append(suffix).toString()
}
