/* MineScreens.kt's SwitchRow (a file class Kotlin cannot name as MineScreensKt) with the composer passed by hand, as app.adoption.PetPageLambda2 calls it. */
package app.profile

import androidx.compose.runtime.Composer
import app.navigation.runComposable

object MineScreenCalls {
    @JvmStatic
    fun SwitchRow(title: String, isChecked: Boolean, onCheckedChange: (Boolean) -> Unit, composer: Composer, changed: Int) =
        runComposable(composer) { app.profile.SwitchRow(title, isChecked, onCheckedChange) }
}
