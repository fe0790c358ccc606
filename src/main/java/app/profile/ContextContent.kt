package app.profile

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.navigation.runComposable
import app.theme.ColorPalette

/** The card content of SectionRenderer kind 9 (kind 1): the app's name, read through [context]; invoked as a composable lambda. */
class ContextContent(private val context: Context, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        runComposable(composer as Composer) {
            Text(context.applicationInfo.loadLabel(context.packageManager).toString(), color = ColorPalette.titleText, fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold)
        }
        return Unit
    }
}
