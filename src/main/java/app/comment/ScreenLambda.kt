/*
 * One function object serves as the callback for several screens: the integer kind picks a branch
 * in invoke, and the four untyped slots, first to fourth, hold whatever that branch needs, cast
 * back to concrete types on every call. List branches receive a LazyListScope and register rows,
 * sticky headers and footers. Other branches react to a picked URI list, a capture result, a
 * chosen shortcut or a submitted search by writing MutableState holders and launching coroutines.
 * Callers must fill the slots in the order the chosen branch casts them, or invoke throws
 * ClassCastException.
 */
package app.comment

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.lifecycle.viewModelScope
import app.navigation.ArgumentDefaults as ArgumentConfig
import app.collect.CollectSingletons
import app.collect.CollectState
import app.detail.DetailDefaults
import app.detail.DetailState
import app.pet.DetailViewModel
import app.ui.compose2.EntryHandler
import app.grouped.GroupItemContent
import app.grouped.GroupedSingletons
import app.grouped.SimpleContent
import app.keys.KeyLambdas
import app.main.MainContent
import androidx.compose.runtime.MutableState
import app.media.ImportUrisJob
import app.media.MediaViewModel
import app.media.SaveCapturedFileJob
import app.cart.SatShortcut
import app.navigation.ArgumentDefaults
import app.navigation.ArgumentDefaults as ArgumentSetup
import app.navigation.ComposableRoute as BackScreenContent
import app.navigation.ControllerScreenContent
import app.navigation.ComposableRoutes as LinkedScreenContent
import app.navigation.RouteContent as NavScreenContent
import app.app.navigation.RouteContentLambda as SimpleScreenContent
import app.clue.SearchCoroutine
import app.clue.PetFilterViewModel
import app.ui.EntryItemContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.ui.compose.ListIndexLambda as ListLambdas
import app.ui.compose.ScreenContentLambda as RouteContent
import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean
import io.trtc.tuikit.atomicx.albumpicker.ui.previewer.AlbumPreviewerStrip as AlbumPreviewerKt
import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.ReactionDetailSheetLists as ReactionDetailSheetKt
import io.trtc.tuikit.atomicx.search.ui.SearchMessageInConversationItems as SearchMessageInConversationScreenKt
import io.trtc.tuikit.atomicxcore.api.message.MessageReaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

// One lambda class shared by several screens; `kind` selects the body.
class ScreenLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?
) : (Any?) -> Any? {

    /**
     * Both secondary constructors place the MutableState in second and differ only in parameter
     * order, so ScreenLambda(s, a, c, d, 2) and ScreenLambda(a, c, d, s, 2) build equal slot
     * layouts.
     */
    constructor(state: MutableState<*>?, first: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, first, state, third, fourth)

    constructor(first: Any?, third: Any?, fourth: Any?, state: MutableState<*>?, kind: Int) :
        this(kind, first, state, third, fourth)

    /**
     * Body of kind 13. The list is read from the state held in second once per call, so the row
     * count and the list handed to EntryItemContent reflect the state at the moment the scope is
     * built.
     */
    private fun buildEntries(p1: Any?): Any? {
        val scope = p1 as LazyListScope
        val value = (second as MutableState<*>).value as List<*>
        val size = value.size
        val contentType = ListLambdas(value, 20)
        val handler = fourth as EntryHandler
        val onClick = first as (Any?) -> Unit
        val coroutineScope = third as CoroutineScope
        val content = EntryItemContent(value, onClick, coroutineScope, handler, 1)
        val itemContent = composableLambdaInstance(-632812321, true, content)
        // No key function is passed, so rows are identified by position only.
        scope.items(size, null, contentType, itemContent as @Composable LazyItemScope.(Int) -> Unit)
        return Unit
    }

    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    override fun invoke(p1: Any?): Any? {
        // Every kind not matched below, including negative values, falls through to the navigation
        // graph branch.
        return when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                val list = first as List<*>
                val size = list.size
                val content = ListItemContent(1, second as MutableState<*>, fourth as MutableState<*>, list, third as MutableState<*>)
                scope.items(size, itemContent = composableLambdaInstance(1116500901, true, content) as @Composable LazyItemScope.(Int) -> Unit)
                if (list.isEmpty()) {
                    // The placeholder row is added only for an empty list, so the list never
                    // renders with zero items.
                    scope.item(content = ScreenSingletons.emptyItem)
                }
                Unit
            }
            1 -> {
                val uris = p1 as List<*>
                // An empty URI list starts no import job.
                if (!uris.isEmpty()) {
                    val job = ImportUrisJob(uris, second as MutableState<*>, third as MediaViewModel, fourth as Context, null)
                    (first as CoroutineScope).launch(block = job)
                }
                Unit
            }
            2 -> {
                val success = p1 as Boolean
                val state = second as MutableState<Any?>
                // The pending file is taken and the state cleared before success is checked, so a
                // failed capture also discards the pending file and the next capture starts from
                // null.
                val file = state.value as File?
                state.value = null
                if (success && file != null) {
                    val job = SaveCapturedFileJob(third as MutableState<*>, file, fourth as MediaViewModel, null)
                    (first as CoroutineScope).launch(block = job)
                }
                Unit
            }
            3 -> {
                val scope = p1 as LazyListScope
                for (s in first as List<String>) {
                    // Each group's header key is prefixed, so group "Dogs" gets the key "h-Dogs".
                    val headerKey = "h-" + s
                    scope.stickyHeader(headerKey, content = composableLambdaInstance(494622293, true, SimpleContent(0, s)) as @Composable LazyItemScope.() -> Unit)
                    // A group name absent from the map yields an empty list, so its header still
                    // appears with no rows under it.
                    val list = (third as Map<*, *>)[s] as List<*>? ?: emptyList<Any?>()
                    val key = KeyLambdas(20)
                    val size = list.size
                    // Item keys are computed on demand from the element at each index of the
                    // current group's list.
                    val keyOf = { index: Int -> key(list[index]) }
                    val contentType = ListLambdas(list, 11)
                    val content = GroupItemContent(list, fourth as (Any?) -> Unit, second as MutableState<*>, 1)
                    val itemContent = composableLambdaInstance(-632812321, true, content)
                    scope.items(size, keyOf, contentType, itemContent as @Composable LazyItemScope.(Int) -> Unit)
                }
                // A single footer follows all groups and is added even when the group list is
                // empty.
                scope.item(content = GroupedSingletons.footer)
                Unit
            }
            4 -> {
                // The chosen id and the shortcut's label go into two state holders, and the flag
                // in fourth is set to false.
                val pid = p1 as String
                (second as MutableState<Any?>).value = pid
                (third as MutableState<Any?>).value = (first as SatShortcut).label
                (fourth as MutableState<Any?>).value = false
                Unit
            }
            5 -> {
                val scope = p1 as LazyListScope
                val list = first as List<*>
                val size = list.size
                val content = ListItemContent(list, third as (Any?) -> Unit, fourth as CollectState, second as MutableState<*>, 4)
                scope.items(size, itemContent = composableLambdaInstance(424145980, true, content) as @Composable LazyItemScope.(Int) -> Unit)
                // The footer is appended after the rows every time, even for an empty list.
                scope.item(content = CollectSingletons.footer)
                Unit
            }
            6 -> {
                val kw = p1 as String
                val keyword = kw.trim().toString()
                // A blank or whitespace-only keyword leaves history, search and keyboard
                // untouched.
                if (!keyword.isBlank()) {
                    val preferences = (first as SharedPreferences?)!!
                    val history = com.bumptech.glide.d_2.F0(preferences) as Iterable<String>
                    // Move the keyword to the front and keep the 10 most recent entries
                    val updated = history.filter { it != keyword }.toMutableList()
                    // With history [cat, dog, fish] and keyword dog, the filter gives [cat, fish]
                    // and the insert gives [dog, cat, fish], so a keyword never appears twice.
                    updated.add(0, keyword)
                    // An eleventh entry, always the oldest, is dropped here.
                    val recent = updated.take(10)
                    preferences.edit()
                        .putString("SEARCH_HISTORY", recent.joinToString("\u0001")).apply()
                    (second as MutableState<Any?>).value = recent
                    val viewModel = third as PetFilterViewModel
                    // The search runs in the view model's scope, so it is cancelled only when that
                    // view model is cleared, not when this callback's composition leaves.
                    viewModel.viewModelScope.launch { SearchCoroutine(keyword, viewModel).search() }
                    val keyboard = fourth as SoftwareKeyboardController?
                    if (keyboard != null) {
                        keyboard.hide()
                    }
                }
                Unit
            }
            7 -> {
                val scope = p1 as LazyListScope
                val defaultItems = DetailDefaults.items
                val state = second as MutableState<*>
                // The row count comes from the list held in second at build time, while the state
                // object itself is handed to the row content.
                val size = (state.value as List<*>).size
                val content = ListItemContent(first as String?, third as DetailState, fourth as (Any?) -> Unit, state)
                scope.items(size, itemContent = composableLambdaInstance(-962882761, true, content) as @Composable LazyItemScope.(Int) -> Unit)
                Unit
            }
            // Kind 8 ignores p1 and returns a new DetailViewModel built from the four string
            // slots, which lets this object act as a factory.
            8 -> DetailViewModel(first as String, second as String, third as String, fourth as String)
            // Kinds 9 to 12 pass the slots and the scope on to other list builders, each in the
            // argument order that builder declares, and return its result.
            9 -> AlbumPreviewerKt.k(
                second as MutableState<*>, first as BaseBean?, third as ColorScheme?, fourth as (Any?) -> Unit, p1 as LazyListScope
            )
            10 -> ReactionDetailSheetKt.e(
                first as List<*>, second as String?, third as MessageReaction?, fourth as () -> Unit, p1 as LazyListScope
            )
            11 -> ReactionDetailSheetKt.d(
                first as List<*>, second as String?, third as ColorScheme?, fourth as (Any?) -> Unit, p1 as LazyListScope
            )
            12 -> SearchMessageInConversationScreenKt.b(
                second as MutableState<*>, first as (Any?) -> Unit, third as MutableState<*>, fourth as MutableState<*>, p1 as LazyListScope
            )
            13 -> buildEntries(p1)
            else -> {
                // The navigation branch forwards p1 and all four slots unchanged and always
                // returns Unit, regardless of what navGraph produces.
                navGraph(p1, first, second, third, fourth)
                Unit
            }
        }
    }
}
