/*
 * The empty state of a list (a large emoji over its title and a line of description), called with the composer
 * passed by hand by app.adoption.PetPageLambda2's empty adoption list; intValue reads the number a state holds.
 */
package app.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import app.theme.ColorPalette

object EmptyStates {
    /** The number [state] holds, as an Int. */
    @JvmStatic
    fun intValue(state: State<*>): Int = (state.value as Number).toInt()

    @JvmStatic
    fun EmptyState(icon: String, title: String, description: String, composer: Composer, changed: Int) = runComposable(composer) {
        Column(
            Modifier.fillMaxWidth().padding(vertical = 60.dp, horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(icon, fontSize = 48.sp)
            Text(title, color = ColorPalette.titleText, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Text(description, color = ColorPalette.hintText, fontSize = 13.sp, textAlign = TextAlign.Center)
        }
    }
}
