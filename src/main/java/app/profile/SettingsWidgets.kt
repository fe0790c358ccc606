package app.profile

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.navigation.runComposable

/** The settings pages' card and entry row (SettingsCard, NavigationRow), with the composer passed by hand (app.adoption.SectionRenderer kinds 5 to 8). */
object SettingsWidgets {
    @JvmStatic
    fun settingItem(title: String, onClick: Function0<*>?, composer: Composer, changed: Int) =
        runComposable(composer) { NavigationRow(title) { onClick?.invoke() } }

    @JvmStatic
    fun settingGroupCard(content: ComposableLambda, composer: Composer, changed: Int) = app.profile.settingGroupCard(content, composer, changed)
}
