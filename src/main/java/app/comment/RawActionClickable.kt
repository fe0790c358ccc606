package app.comment

import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable as foundationClickable

/**
 * Modifier.clickable for Java click actions (PickerStateAction, StateSetterAction,
 * ListRemoveAction ...), which implement the raw Function0 as R8 left them: the click runs the action.
 */
fun Modifier.clickable(enabled: Boolean = true, onClick: Function0<*>): Modifier =
    foundationClickable(enabled = enabled) { onClick() }
