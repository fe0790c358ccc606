package buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import theme.ColorPrimary

/** The adoption form's publish button (app.adoption.PetEditForm), called with the composer passed by hand. */
object ActionButtons {
    /** A full-width button in the theme colour; [modifier] null is left to its default. */
    @JvmStatic
    fun primaryButton(changed: Int, defaults: Int, composer: Composer, onClick: () -> Unit, text: String, modifier: Modifier?, enabled: Boolean) =
        runComposable(composer) {
            Button(onClick, (modifier ?: Modifier).fillMaxWidth().height(46.dp), enabled, RoundedCornerShape(23.dp),
                ButtonDefaults.buttonColors(containerColor = ColorPrimary)) { Text(text, fontSize = 16.sp) }
        }
}
