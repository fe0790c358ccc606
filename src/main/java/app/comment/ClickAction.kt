/*
 * Wraps a click handler as a no-argument function whose branch in invoke is chosen by kind, with
 * target and source cast to whatever that branch needs. If a kind is paired with the wrong
 * argument types, nothing fails until invoke runs, and then a ClassCastException is thrown.
 */
package app.comment

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.address.loadOrder
import app.address.PayViewModel
import app.chat.ChatViewModel
import app.chat.LoadChatHistory
import geo.Poi
import kotlinx.serialization.json.JsonObject
import kotlinx.coroutines.launch
import util.JsonUtils

@Suppress("UNCHECKED_CAST")
class ClickAction(
    val kind: Int,
    val target: Any?,
    val source: Any?,
) : Function0<Unit> {

    /**
     * Always builds kind 1. source is the JSON that workId is read from, and target receives it.
     */
    constructor(source: JsonObject, target: MutableState<String>) : this(1, target, source)

    /** A state-only action (kind 22: the "+" picture box opens the picture sheet). */
    constructor(target: MutableState<Any?>, kind: Int) : this(kind, target, null)

    override fun invoke() {
        when (kind) {
            // Clears target, then sets source, so both must be boolean states.
            0 -> {
                (target as MutableState<Boolean>).value = false
                (source as MutableState<Boolean>).value = true
            }
            1 -> {
                val workId = JsonUtils.stringOr("", JsonUtils.get(source as JsonObject, "workId"))
                (target as MutableState<String>).value = workId
            }
            2 -> {
                val viewModel = target as ChatViewModel
                val session = source as JsonObject
                // The load runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModel.viewModelScope.launch { LoadChatHistory(session, viewModel)() }
            }
            3 -> {
                val poi = source as Poi
                // Address and name are joined with no separator, so address "X" and name "Y" give
                // "XY".
                val poiName = poi.address + poi.name
                val latitude = poi.latitude
                val longitude = poi.longitude
                (target as (String, Double?, Double?) -> Any?).invoke(poiName, latitude, longitude)
            }
            22 -> (target as MutableState<Boolean>).value = true
            14 -> {
                // A home shortcut removed by its manager row: fixed ones and unknown ids stay.
                val shortcut = target as app.cart.SatShortcut
                val shortcuts = app.cart.ShortcutRepository.shortcuts
                val existing = shortcuts.value.firstOrNull { it.id == shortcut.id }
                // The list is rewritten and saved, and the toast is shown, only for a known id
                // that is not fixed. In that case source must be a Context.
                if (existing != null && !existing.fixed) {
                    shortcuts.value = shortcuts.value.filter { it.id != shortcut.id }
                    app.cart.ShortcutRepository.save()
                    android.widget.Toast.makeText(source as android.content.Context, "\ud83d\uddd1\ufe0f \u5df2\u79fb\u9664\u300c" + shortcut.label + "\u300d", 0).show()
                }
            }
            else -> {
                // Any other kind loads an order. A missing orderId is passed on as an
                // empty string.
                val orderId = JsonUtils.stringOr("", JsonUtils.get(source as JsonObject, "orderId"))
                val viewModel = target as PayViewModel
                // Loading runs in viewModelScope, so the click does not wait for it.
                viewModel.viewModelScope.launch { loadOrder(orderId, viewModel) }
            }
        }
    }
}
