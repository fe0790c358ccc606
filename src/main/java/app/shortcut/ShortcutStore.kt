package app.shortcut

import android.content.Context
import android.widget.Toast
import app.cart.LambdaDispatcher
import app.cart.SatShortcut
import app.cart.ShortcutRepository

/**
 * The home shortcuts as the quick-add section picks them (`app.profile.quickAddShortcutItem`), over the list that
 * ShortcutRepository keeps and saves: a pick adds the shortcut, or removes it when it is already there (a fixed
 * one stays); nothing is added once [LIMIT] shortcuts are chosen.
 */
object ShortcutStore {
    /** Official fixed shortcuts included. */
    const val LIMIT = 5

    /** Whether the shortcut of [kind] for [key] (a category; blank for a feature) is chosen. */
    fun isAdded(kind: String, key: String): Boolean = ShortcutRepository.hasShortcut(kind, key)

    fun onDailyPicked(ctx: Context, categories: List<app.data.DailyCategory>, key: String) {
        val category = categories.firstOrNull { it.id == key } ?: return
        toggle(ctx, SatShortcut("daily-${category.id}", "daily", category.id, category.name, "fas fa-calendar-check"))
    }

    fun onAccountPicked(ctx: Context, key: String) =
        toggle(ctx, SatShortcut("account-$key", "account", key, key, "fas fa-wallet"))

    /** [key] is the index of the feature (id, title, icon) in [features]: the chip's click (LambdaDispatcher kind 15). */
    fun onFeaturePicked(ctx: Context, features: List<Triple<String, String, String>>, key: String) {
        LambdaDispatcher(15, ctx, features).invoke(key.toInt())
    }

    fun toggle(ctx: Context, shortcut: SatShortcut) {
        val list = ShortcutRepository.shortcuts.value
        val chosen = list.firstOrNull { it.kind == shortcut.kind && it.cat == shortcut.cat }
        when {
            chosen != null && chosen.fixed -> return
            chosen != null -> ShortcutRepository.shortcuts.value = list - chosen
            list.size >= LIMIT -> { Toast.makeText(ctx, "已达上限", Toast.LENGTH_SHORT).show(); return }
            else -> ShortcutRepository.shortcuts.value = list + shortcut
        }
        ShortcutRepository.save()
    }
}
