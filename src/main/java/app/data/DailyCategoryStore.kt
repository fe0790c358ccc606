package app.data

import app.care.PetCareCatalog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A kind of daily record (记日常): its id and name are the kind's name, [type] the record type it is kept under. */
data class DailyCategory(val id: String, val name: String, val type: String)

/** The kinds of 记日常 (pet/daily), the care items of PetCareCatalog, as the quick-add shortcut section lists them. */
object DailyCategoryStore {
    /** The record type of a daily record, the only type a shortcut can be made for. */
    val shortcutTypes: Set<String> = setOf("daily")

    @Suppress("UNCHECKED_CAST")
    val categories: StateFlow<List<DailyCategory>?> = MutableStateFlow(
        (PetCareCatalog.iconByItem as Map<String, String>).keys.map { DailyCategory(it, it, "daily") },
    )
}
