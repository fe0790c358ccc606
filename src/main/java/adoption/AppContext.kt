/*
 * Holder of the adoption page that RouteContentLambda's route line calls under this name
 * (adopt/adoptionRequest/{adoptionId}); it delegates to its screen in app.adoption.
 */
package adoption

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object AppContext {
    /** adopt/adoptionRequest/{adoptionId}: apply to adopt the pet. */
    @JvmStatic
    @Composable
    fun AdoptionScreen(adoptionId: String, onBack: () -> Unit, modifier: Modifier?) = app.adoption.AdoptionApplyScreen(adoptionId, onBack)
}
