package app.pet

import androidx.compose.runtime.Composer
import app.navigation.runComposable
import kotlinx.serialization.json.JsonObject

/**
 * ReminderUiKt.kt's pieces as the Kotlin R8 bodies call them through its facade (ReminderUiKt), with the composer
 * passed by hand: ComposeItemRenderer imports this object under that name.
 */
object ReminderUiCalls {
    /** The reminder periods (ReminderUiKt.kt's periodUnits). */
    @JvmField
    val periodUnits = app.pet.periodUnits

    /** A to-do's row (ComposeItemRenderer's last kind): todoCard, [isActive] highlighted; 完成 runs [onComplete], a tap [onOpen]. */
    @JvmStatic
    fun ReminderItem(item: JsonObject, isActive: Boolean, onComplete: () -> Unit, onOpen: () -> Unit, composer: Composer, changed: Int) =
        runComposable(composer) { todoCard(item, isActive, onComplete, onOpen) }
}
