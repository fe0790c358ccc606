/*
 * The rows of the about page's menu card (app.adoption.SectionRenderer kind 4), called with the composer passed by
 * hand: a row's title, then its trailing content or an arrow when it opens something; [defaults] bit 1 leaves the
 * trailing content out, bit 2 the click.
 */
package app.rows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.asComposableContent
import app.navigation.runComposable
import app.theme.ColorPalette

object SettingRows {
    @JvmStatic
    fun settingRow(title: String, trailing: Any?, onClick: Function0<*>?, composer: Composer, changed: Int, defaults: Int) =
        runComposable(composer) {
            val click = if (defaults and 4 != 0) null else onClick
            val trailingContent = if (defaults and 2 != 0) null else trailing
            Row(
                Modifier.fillMaxWidth().clickable(enabled = click != null) { click?.invoke() }.padding(16.dp, 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(title, Modifier.weight(1f), color = ColorPalette.textPrimary, fontSize = 14.sp)
                if (trailingContent != null) trailingContent.asComposableContent<Function2<Composer, Int, Any?>>().invoke(currentComposer, 0)
                else if (click != null) Text(">", color = ColorPalette.hintText, fontSize = 14.sp)
            }
        }

    @JvmStatic
    fun rowDivider(composer: Composer, changed: Int) = runComposable(composer) {
        HorizontalDivider(Modifier.padding(horizontal = 16.dp), thickness = 0.5.dp, color = ColorPalette.chipBorder)
    }
}
