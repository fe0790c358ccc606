/* material3's RadioButton as the hand-written Kotlin lambdas call it (V.a3_2.a), with the composer passed by hand. */
package V

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.navigation.runComposable

object a3_2 {
    /** RadioButton(selected, onClick, modifier, enabled, colors, interactionSource); bit n of [defaults] leaves argument n out. */
    @JvmStatic
    fun a(selected: Boolean, onClick: Function0<*>?, modifier: Modifier?, enabled: Boolean, colors: RadioButtonColors?,
          interactionSource: MutableInteractionSource?, composer: Composer, changed: Int, defaults: Int) = runComposable(composer) {
        RadioButton(
            selected, onClick?.let { { it.invoke(); Unit } }, modifier ?: Modifier, defaults and 8 != 0 || enabled,
            colors ?: RadioButtonDefaults.colors(), interactionSource,
        )
    }
}
