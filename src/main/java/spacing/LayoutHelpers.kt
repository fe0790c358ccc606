package spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.runComposable

/** R8's shared step of the adoption form (app.adoption.PetEditForm): a gap of [space] under [modifier], then the notice's font size. */
object LayoutHelpers {
    /** Spacer(modifier.height(space.dp)), then [size] in sp, packed as the form's Text calls take it (q6.k.y). */
    @JvmStatic
    fun spacedFontSize(modifier: Modifier, space: Float, composer: Composer, size: Int): Long {
        runComposable(composer) { Spacer(modifier.height(space.dp)) }
        return q6.k.y(size)
    }
}
