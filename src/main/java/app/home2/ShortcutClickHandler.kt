/*
 * Builds the tap handler for shortcut menu items: after a 600 ms debounce it closes the menu and
 * routes by shortcut.kind. It either navigates directly or launches addPetCoroutine so pet-bound
 * shortcuts first check that a pet exists.
 */
package app.home2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.cart.LambdaDispatcher
import app.cart.SatShortcut
import app.comment.ScreenLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun ShortcutClickHandler(
    lastClickRef: Ref.LongRef,
    navigate: (String) -> Unit,
    visibleState: MutableState<Boolean>,
    scope: CoroutineScope,
    context: Context,
    petState: MutableState<String>,
    itemState: MutableState<String>
): (app.cart.SatShortcut) -> Unit = { shortcut: app.cart.SatShortcut ->
    val now: kotlin.Long = System.currentTimeMillis()
    // Ignore repeated clicks within 600 ms
    if (now - lastClickRef.element >= 600L) {
        // Only accepted taps are stamped. With the last accepted tap at 1000 ms, a tap at 1400 is
        // dropped (400 < 600) and one at 1700 runs. Unknown kinds still close the menu.
        lastClickRef.element = now
        visibleState.value = false
        if (shortcut.kind == "account") {
            scope.launch { addPetCoroutine(context, navigate, LambdaDispatcher(12, navigate, shortcut)) }
        } else if (shortcut.kind == "post") {
            navigate("publish/new")
        } else if (shortcut.kind == "daily") {
            scope.launch { addPetCoroutine(context, navigate, ScreenLambda(4, shortcut, petState, itemState, visibleState)) }
        } else if (shortcut.kind == "items") {
            navigate("pet/itemEdit/?fromPaused=false")
        } else if (shortcut.kind == "abnormal") {
            // The selected id may be empty, giving pet/abnormal/?focusRecordId=.
            scope.launch { addPetCoroutine(context, navigate) { pid -> navigate("pet/abnormal/$pid?focusRecordId=") } }
        }
    }
}
