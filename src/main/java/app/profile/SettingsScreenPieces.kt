package app.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import app.navigation.runComposable

/*
 * The pieces SettingsScreenContent calls with the composer passed by hand: the settings card its pages hold their
 * switches in, a switch row with its description, and the field setters of its item card.
 */

/** A settings card (SettingsCard) whose content is the composable lambda the page remembers. */
fun settingGroupCard(content: ComposableLambda, composer: Composer, changed: Int) = runComposable(composer) {
    SettingsCard { content.invoke(this, currentComposer, 6) }
}

/** A switch with its title and description (SwitchRowWithDescription); [onChange] takes the new Boolean. */
@Suppress("UNUSED_PARAMETER")
fun SettingsSectionTab(title: String, description: String, checked: Boolean, onChange: (Any?) -> Any?, composer: Composer, changed: Int) =
    runComposable(composer) { SwitchRowWithDescription(title, description, checked) { onChange(it) } }

/** A text field's setter: the new text goes into [state] (kinds 27 and 28, the item card's brand and spec). */
class FieldUpdateLambda(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        (state as MutableState<Any?>).value = p1 as String
        return Unit
    }
}
