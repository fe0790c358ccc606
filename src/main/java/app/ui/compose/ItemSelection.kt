package app.ui.compose

import androidx.compose.runtime.mutableStateOf

/**
 * The entry picked last from a list of entries (ListActionHandler kind 0: a tap on a shortcut to add, which
 * shortcut/manager adds); [selected] holds it, null until one is picked.
 */
object ItemSelection {
    val selected = mutableStateOf<Any?>(null)

    /** Picks the entry at [position] of [items]; a position outside the list picks nothing. */
    fun select(position: Int, items: List<*>) {
        selected.value = items.getOrNull(position)
    }
}
