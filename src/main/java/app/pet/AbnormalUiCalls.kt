/*
 * The abnormality record's symptom and severity options and its filter chip (AbnormalUi.kt, a file class Kotlin
 * cannot name), as app.adoption.PetPageLambda2 calls them as AbnormalUi.*: the chip with the composer passed by hand.
 */
package app.pet

import androidx.compose.runtime.Composer
import app.navigation.runComposable

object AbnormalUiCalls {
    @JvmStatic val symptomTypes: List<String> get() = app.pet.symptomTypes
    @JvmStatic val severityLevels: List<String> get() = app.pet.severityLevels

    @JvmStatic
    fun FilterChip(label: String, selected: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) =
        runComposable(composer) { app.pet.FilterChip(label, selected, onClick) }
}
