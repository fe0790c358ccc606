/*
 * Holds the shortcut list in a MutableStateFlow that starts from five built-in defaults and
 * exposes it read-only. save writes the current list as JSON under the items key.
 */
package app.cart

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object ShortcutRepository {
    /**
     * Must be assigned before save is called, or the lateinit access throws.
     */
    lateinit var sp: SharedPreferences
    val json = Json { ignoreUnknownKeys = true }
    val defaults: List<SatShortcut> = listOf(
        SatShortcut("abnormal", "abnormal", label = "记异常", icon = "fas fa-exclamation-triangle"),
        SatShortcut("daily-驱虫", "daily", "驱虫", "外驱", "fas fa-bug"),
        SatShortcut("daily-剪指甲", "daily", "剪指甲", "剪指甲", "fas fa-cut"),
        SatShortcut("items", "items", label = "添加物品", icon = "fas fa-box-open"),
        SatShortcut("post", "post", label = "发帖", icon = "fas fa-pen-to-square", fixed = true),
    )
    val shortcuts = MutableStateFlow(defaults)
    val readOnlyShortcuts: StateFlow<List<SatShortcut>> = shortcuts

    /**
     * Matches kind and cat together: kind daily with cat 剪指甲 gives true, while abnormal matches
     * only with an empty cat.
     */
    fun hasShortcut(kind: String, cat: String): Boolean = shortcuts.value.any { item ->
        item.kind == kind && item.cat == cat
    }

    fun save() {
        sp.edit().putString("items", json.encodeToString(ListSerializer(SatShortcut.serializer()), shortcuts.value)).apply()
    }
}
