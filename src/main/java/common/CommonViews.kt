package common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import app.theme.ColorPalette

/** Shared views as ComposeScreenLambda calls them, with the composer passed by hand. */
object CommonViews {
    /** The hint in place of an empty list ([text], centred); [modifier] null is the full width. */
    @JvmStatic
    fun emptyHint(text: String, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) = runComposable(composer) {
        Text(text, (modifier ?: Modifier.fillMaxWidth()).padding(40.dp), color = ColorPalette.textSecondary, fontSize = 14.sp, textAlign = TextAlign.Center)
    }
}
