/*
 * What SettingsScreenRenderer calls and no file held: the settings rows (MineScreens.settingsItem/itemDivider)
 * with the composer passed by hand, and the two buttons of its kind 0 sheet.
 */
package app.comment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.mine.MineScreens
import app.navigation.runComposable

/** MineScreens.settingsItem in the composition of [composer]. */
fun MineScreens.settingsItem(iconUrl: String, emoji: String, title: String, showArrow: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
    runComposable(composer) { settingsItem(iconUrl, emoji, title, showArrow, onClick) }

/** MineScreens.itemDivider in the composition of [composer]. */
fun MineScreens.itemDivider(composer: Composer, changed: Int) = runComposable(composer) { itemDivider() }

/** The labels of kind 0's buttons: the choice made, and the way to the custom entry (assumed texts). */
object DialogComposables {
    @JvmField val firstButton: @Composable RowScope.() -> Unit = { Text("确定") }
    @JvmField val secondButton: @Composable RowScope.() -> Unit = { Text("其他") }
}
