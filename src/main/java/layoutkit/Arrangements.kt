/* Compose's Arrangement as the R8 bodies call it, with the spacing in dp as a plain Float (Arrangements.spacedBy(8f)). */
package layoutkit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object Arrangements {
    fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
