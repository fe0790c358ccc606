package settings

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import app.theme.ColorPalette

/** Settings rows as ComposeScreenLambda calls them, with the composer passed by hand. */
object SettingsItems {
    /** A row of [title] with a switch at [checked]; a flip hands the new value to [onChange]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun switchRow(title: String, checked: Boolean, onChange: Function1<*, *>, composer: Composer, changed: Int) = runComposable(composer) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), fontSize = 15.sp, color = ColorPalette.textPrimary)
            Switch(checked, onChange as (Boolean) -> Unit)
        }
    }
}
