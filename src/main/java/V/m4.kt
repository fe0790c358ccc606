/* material3's TopAppBarDefaults as the hand-written Kotlin lambdas use it: m4.a the object, m4.a(container, title, composer) its colours. */
package V

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import app.ui.layout.ComposerHelpers

@OptIn(ExperimentalMaterial3Api::class)
object m4 {
    @JvmField val a: Any = TopAppBarDefaults

    /** topAppBarColors(containerColor, titleContentColor): colours as a Color or the packed long. */
    @JvmStatic
    fun a(containerColor: Any?, titleContentColor: Any?, composer: Composer): TopAppBarColors = ComposerHelpers.value(composer) {
        TopAppBarDefaults.topAppBarColors(
            containerColor = ComposerHelpers.color(containerColor),
            titleContentColor = ComposerHelpers.color(titleContentColor),
        )
    }
}
