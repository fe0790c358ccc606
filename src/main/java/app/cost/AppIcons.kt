package app.cost

import androidx.compose.runtime.Composable
import app.chat.PetAgeScreen

/** The holder the knowledge/petage route line calls (ComposableRoute screen 18). */
object AppIcons {
    /** knowledge/petage: the pet-age page. */
    @JvmStatic
    @Composable
    fun CostCalculatorScreen(onBack: () -> Unit) = PetAgeScreen(onBack)
}
