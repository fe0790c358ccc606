/*
 * Builds a callback chosen by action: 0 clears a Boolean menu flag and opens shortcut/manager, 1
 * navigates to the String held in the state, and any other value prefixes that String with
 * pet/caseAdd/.
 */
package app.home2

import androidx.compose.runtime.MutableState

internal fun ShortcutNavAction(
    action: kotlin.Int,
    navigate: (String) -> Unit,
    shortcutVirtualRouteState: MutableState<*>
): () -> Unit = {
    if (action == 0) {
        (shortcutVirtualRouteState as MutableState<kotlin.Boolean>).value = false
        navigate("shortcut/manager")
    } else if (action == 1) {
        val value = shortcutVirtualRouteState.value as kotlin.String
        navigate(value)
    } else {
        val value1 = shortcutVirtualRouteState.value as kotlin.String
        navigate("pet/caseAdd/".plus(value1))
    }
}
