package app.comment

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import app.args.ArgumentConfig
import app.collect.CollectSingletons
import app.collect.CollectState
import app.detail.DetailDefaults
import app.detail.DetailState
import app.pet.DetailViewModel
import app.entries.EntryHandler
import app.grouped.GroupItemContent
import app.grouped.GroupedSingletons
import app.grouped.SimpleContent
import app.keys.KeyLambdas
import app.main.MainContent
import app.main.MainStateHelpers
import app.media.ImportUrisJob
import app.media.MediaViewModel
import app.media.SaveCapturedFileJob
import app.model.PetOption
import app.navigation.ArgumentDefaults
import app.navigation.ArgumentSetup
import app.navigation.BackScreenContent
import app.navigation.ControllerScreenContent
import app.navigation.LinkedScreenContent
import app.navigation.NavScreenContent
import app.navigation.SimpleScreenContent
import app.search.SearchJob
import app.search.SearchViewModel
import app.ui.EntryItemContent
import app.ui.StringConcat
import app.widgets.ListLambdas
import app.navigation.RouteContent
import io.trtc.tuikit.atomicx.albumpicker.model.BaseBean
import io.trtc.tuikit.atomicx.albumpicker.ui.previewer.AlbumPreviewerKt
import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme
import io.trtc.tuikit.atomicx.messagelist.ui.widgets.ReactionDetailSheetKt
import io.trtc.tuikit.atomicx.search.ui.SearchMessageInConversationScreenKt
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
     * Both secondary constructors put `state` into `second`, so every branch reads it from the
     * same slot whichever argument order the caller used. They differ only in where the nullable
     * state sits in the parameter list.
     */
    constructor(state: Z.b0_2?, first: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, first, state, third, fourth)

    constructor(first: Any?, third: Any?, fourth: Any?, state: Z.b0_2?, kind: Int) :
        this(kind, first, state, third, fourth)

    /**
     * Body for kind 13. Expects `second` to be a state whose value is a List, `first` a click
     * callback, `third` a CoroutineScope and `fourth` an EntryHandler; any other type throws
     * ClassCastException.
     */
    private fun buildEntries(p1: Any?): Any? {
        val scope = p1 as E.y_2
        // The list is read from the state on each call, so the item count follows the latest value
        // rather than the one present at construction.
        val value = (second as Z.b0_2).value as List<*>
        val size = value.size
        val contentType = ListLambdas(value, 20)
        val handler = fourth as EntryHandler
        val onClick = first as (Any?) -> Unit
        val coroutineScope = third as CoroutineScope
        val content = EntryItemContent(value, onClick, coroutineScope, handler, 1)
        val itemContent = h0.e_2(true, -632812321, content)
        (scope as E.k).u(size, null, contentType, itemContent)
        return Unit
    }

    /**
     * Each kind reads its four slots as different types, so a ScreenLambda must be built with the
     * slot layout its kind expects. Any kind outside 0–13 falls through to the navigation graph.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = p1 as E.y_2
                val list = first as List<*>
                val size = list.size
                val content = ListItemContent(1, second as Z.b0_2, fourth as Z.b0_2, list, third as Z.b0_2)
                E.y_2.d(scope, size, null, h0.e_2(true, 1116500901, content), 6)
                // The placeholder item is added only when there are no list items; a non-empty
                // list gets no trailing entry.
                if (list.isEmpty()) {
                    E.y_2.b(scope, null, null, ScreenSingletons.emptyItem, 3)
                }
                Unit
            }
            1 -> {
                val uris = p1 as List<*>
                // An empty picker result launches no coroutine and leaves the state untouched.
                if (!uris.isEmpty()) {
                    val job = ImportUrisJob(uris, second as Z.b0_2, third as MediaViewModel, fourth as Context, null)
                    (first as CoroutineScope).launch(block = job)
                }
                Unit
            }
            2 -> {
                val success = p1 as Boolean
                val state = second as Z.b0_2
                // The pending file is taken and the state cleared before `success` is checked, so
                // a cancelled or failed capture still drops the reference and cannot be saved by a
                // later call.
                val file = state.value as File?
                state.value = null
                // Saving needs both a successful capture and a file that was actually pending; a
                // null file with success true does nothing.
                if (success && file != null) {
                    val job = SaveCapturedFileJob(third as Z.b0_2, file, fourth as MediaViewModel, null)
                    (first as CoroutineScope).launch(block = job)
                }
                Unit
            }
            3 -> {
                val scope = p1 as E.y_2
                for (s in first as List<String>) {
                    // Header keys carry an "h-" prefix so they differ from the plain group name,
                    // e.g. group "cats" gives key "h-cats".
                    val headerKey = StringConcat.concat("h-", s)
                    E.y_2.a(scope, headerKey, h0.e_2(true, 494622293, SimpleContent(0, s)), 2)
                    // A group name with no entry in the map yields an empty list, so its header is
                    // still emitted with no items under it.
                    val list = (third as Map<*, *>)[s] as List<*>? ?: emptyList<Any?>()
                    val key = KeyLambdas(20)
                    val size = list.size
                    val keyOf = V.f3_2(12, key, list)
                    val contentType = ListLambdas(list, 11)
                    val content = GroupItemContent(list, fourth as (Any?) -> Unit, second as Z.b0_2, 1)
                    val itemContent = h0.e_2(true, -632812321, content)
                    (scope as E.k).u(size, keyOf, contentType, itemContent)
                }
                // The footer is added once after all groups, even when `first` holds no group
                // names.
                E.y_2.b(scope, null, null, GroupedSingletons.footer, 3)
                Unit
            }
            4 -> {
                val pid = p1 as String
                (second as Z.b0_2).value = pid
                (third as Z.b0_2).value = (first as PetOption).name
                MainStateHelpers.setShown(fourth as Z.b0_2, false)
                Unit
            }
            5 -> {
                val scope = p1 as E.y_2
                val list = first as List<*>
                val size = list.size
                val content = ListItemContent(list, third as (Any?) -> Unit, fourth as CollectState, second as Z.b0_2, 4)
                E.y_2.d(scope, size, null, h0.e_2(true, 424145980, content), 6)
                E.y_2.b(scope, null, null, CollectSingletons.footer, 3)
                Unit
            }
            6 -> {
                val kw = p1 as String
                // Surrounding whitespace is removed before the blank check, so "  " is treated as
                // empty.
                val keyword = kw.trim().toString()
                // A blank keyword changes nothing: no history write, no search and the keyboard
                // stays open.
                if (!keyword.isBlank()) {
                    // `first` must be non-null here; a null preferences object throws
                    // NullPointerException.
                    val preferences = (first as SharedPreferences?)!!
                    val history = com.bumptech.glide.d_2.F0(preferences) as Iterable<String>
                    // Move the keyword to the front and keep the 10 most recent entries
                    val updated = history.filter { it != keyword }.toMutableList()
                    updated.add(0, keyword)
                    // At most 10 entries are kept. With ten stored and a new keyword, the last
                    // (oldest) one is dropped.
                    val recent = updated.take(10)
                    preferences.edit()
                        .putString("SEARCH_HISTORY", recent.joinToString("\u0001")).apply()
                    (second as Z.b0_2).value = recent
                    val viewModel = third as SearchViewModel
                    // Launched in viewModelScope, so the search is cancelled when the view model
                    // is cleared.
                    viewModel.viewModelScope.launch(block = SearchJob(keyword, viewModel, null))
                    val keyboard = fourth as L0.i1_2?
                    if (keyboard != null) {
                        (keyboard as L0.C0_2).a()
                    }
                }
                Unit
            }
            7 -> {
                val scope = p1 as E.y_2
                val defaultItems = DetailDefaults.items
                val state = second as Z.b0_2
                // The row count is read from the state's current list at call time.
                val size = (state.value as List<*>).size
                val content = ListItemContent(first as String?, third as DetailState, fourth as (Any?) -> Unit, state)
                E.y_2.d(scope, size, null, h0.e_2(true, -962882761, content), 6)
                Unit
            }
            // Kind 8 is used as a factory and returns the new view model instead of Unit; all four
            // slots are passed as nullable strings in slot order.
            8 -> DetailViewModel(first as String?, second as String?, third as String?, fourth as String?)
            // Slot order is not parameter order here: `second` is passed before `first`, and the
            // scope from the argument goes last.
            9 -> AlbumPreviewerKt.k(
                second as Z.b0_2, first as BaseBean?, third as ColorScheme?, fourth as (Any?) -> Unit, p1 as E.y_2
            )
            10 -> ReactionDetailSheetKt.e(
                first as List<*>, second as String?, third as MessageReaction?, fourth as () -> Unit, p1 as E.y_2
            )
            11 -> ReactionDetailSheetKt.d(
                first as List<*>, second as String?, third as ColorScheme?, fourth as (Any?) -> Unit, p1 as E.y_2
            )
            // As in kind 9, `second` is passed ahead of `first`, and `third` and `fourth` follow
            // unchanged.
            12 -> SearchMessageInConversationScreenKt.b(
                second as Z.b0_2, first as (Any?) -> Unit, third as Z.b0_2, fourth as Z.b0_2, p1 as E.y_2
            )
            13 -> buildEntries(p1)
            else -> {
                // Navigation graph: registers every route of the app
                val builder = p1 as s3.E_2
                val state = second as Z.b0_2
                // `controller` is handed only to the splash, login, bindPhone, mine/settings and
                // push/addpettt routes; other screens get `onBack` and, where needed, `onRoute`.
                val controller = first as s3.G_2
                s3.f_2.a(builder, "splash", null, h0.f_2.b(-784238920, RouteContent(7, state, controller)), 254)
                s3.f_2.a(builder, "login", null, h0.f_2.b(1545835553, SimpleContent(1, controller)), 254)
                val onRoute = third as (Any?) -> Unit
                s3.f_2.a(builder, "main", null, h0.f_2.b(-264068032, MainContent(onRoute, 3)), 254)
                // Every `{name}` in a route pattern has a matching named argument in its list; a
                // placeholder without one, or a name spelled differently, would not be bound.
                val fromArgs = listOf(s3.f_2.d(ArgumentDefaults(11), "from"))
                val onBack = fourth as () -> Unit
                // Routes registered with an argument list pass 252 and routes passing null pass
                // 254; keep that pairing when adding a route.
                s3.f_2.a(builder, "bindPhone?from={from}", fromArgs, h0.f_2.b(-2073971617, RouteContent(8, controller, onBack)), 252)
                s3.f_2.a(builder, "mine/info", null, h0.f_2.b(411092094, BackScreenContent(13, onBack)), 254)
                s3.f_2.a(builder, "mine/pwd", null, h0.f_2.b(-1398811491, BackScreenContent(15, onBack)), 254)
                s3.f_2.a(builder, "mine/about", null, h0.f_2.b(1086252220, NavScreenContent(13, onBack, onRoute)), 254)
                s3.f_2.a(builder, "mine/trackDebug", null, h0.f_2.b(-723651365, BackScreenContent(24, onBack)), 254)
                s3.f_2.a(builder, "mine/settings", null, h0.f_2.b(1761412346, ControllerScreenContent(onBack, onRoute, controller, 0)), 254)
                s3.f_2.a(builder, "mine/feedback", null, h0.f_2.b(-48491239, SimpleScreenContent(5, onBack)), 254)
                s3.f_2.a(builder, "mine/realname", null, h0.f_2.b(-9686355, LinkedScreenContent(8, onBack, onRoute)), 254)
                s3.f_2.a(builder, "mine/realname/cert", null, h0.f_2.b(-1819589940, SimpleScreenContent(11, onBack)), 254)
                s3.f_2.a(builder, "mine/notice", null, h0.f_2.b(665473771, SimpleScreenContent(14, onBack)), 254)
                s3.f_2.a(builder, "mine/footprint", null, h0.f_2.b(-1144429814, SimpleScreenContent(17, onBack)), 254)
                s3.f_2.a(builder, "mine/favorite", null, h0.f_2.b(1340633897, SimpleScreenContent(23, onBack)), 254)
                s3.f_2.a(builder, "mine/like", null, h0.f_2.b(-469269688, SimpleScreenContent(27, onBack)), 254)
                s3.f_2.a(builder, "mine/work", null, h0.f_2.b(2015794023, SimpleScreenContent(28, onBack)), 254)
                s3.f_2.a(builder, "mine/follow", null, h0.f_2.b(205890438, LinkedScreenContent(24, onBack, onRoute)), 254)
                s3.f_2.a(builder, "mine/fans", null, h0.f_2.b(-1604013147, LinkedScreenContent(25, onBack, onRoute)), 254)
                s3.f_2.a(builder, "mine/pwd/bindphone", null, h0.f_2.b(881050564, SimpleScreenContent(29, onBack)), 254)
                s3.f_2.a(builder, "mine/pwd/phone", null, h0.f_2.b(-282122642, BackScreenContent(0, onBack)), 254)
                s3.f_2.a(builder, "mine/pwd/logout", null, h0.f_2.b(-2092026227, LinkedScreenContent(26, onBack, onRoute)), 254)
                // The `{userId}` segment is required; this route cannot be reached without a user
                // id in the path.
                s3.f_2.a(builder, "mine/pwd/chatset/{userId}", listOf(s3.f_2.d(ArgumentConfig(27), "userId")),
                    h0.f_2.b(393037484, LinkedScreenContent(27, onBack, onRoute)), 252)
                s3.f_2.a(builder, "mine/notice/privacy", null, h0.f_2.b(-1416866101, BackScreenContent(1, onBack)), 254)
                s3.f_2.a(builder, "mine/notice/suggestion", null, h0.f_2.b(1068197610, BackScreenContent(2, onBack)), 254)
                s3.f_2.a(builder, "mine/setting/safe", null, h0.f_2.b(-741705975, LinkedScreenContent(28, onBack, onRoute)), 254)
                s3.f_2.a(builder, "mine/setting/reportHistory", null, h0.f_2.b(1743357736, BackScreenContent(3, onBack)), 254)
                s3.f_2.a(builder, "mine/help", null, h0.f_2.b(-66545849, BackScreenContent(4, onBack)), 254)
                s3.f_2.a(builder, "mine/blockList", null, h0.f_2.b(-1876449434, BackScreenContent(5, onBack)), 254)
                s3.f_2.a(builder, "pet/list", null, h0.f_2.b(608614277, LinkedScreenContent(29, onBack, onRoute)), 254)
                s3.f_2.a(builder, "pet/add", null, h0.f_2.b(-554558929, NavScreenContent(0, onBack, onRoute)), 254)
                s3.f_2.a(builder, "pet/add_t/{petId}", listOf(s3.f_2.d(ArgumentSetup(8), "petId")),
                    h0.f_2.b(1930504782, BackScreenContent(6, onBack)), 252)
                s3.f_2.a(builder, "pet/detail/{petId}", listOf(s3.f_2.d(ArgumentSetup(19), "petId")),
                    h0.f_2.b(120601197, NavScreenContent(1, onBack, onRoute)), 252)
                // `petId` is a path segment and must be present, while `preCat` sits in the query
                // part and may be left out by the caller.
                s3.f_2.a(builder, "pet/daily/{petId}?preCat={preCat}",
                    listOf(s3.f_2.d(ArgumentDefaults(0), "petId"), s3.f_2.d(ArgumentDefaults(12), "preCat")),
                    h0.f_2.b(-1689302388, BackScreenContent(7, onBack)), 252)
                s3.f_2.a(builder, "pet/accounts/{petId}?preCat={preCat}",
                    listOf(s3.f_2.d(ArgumentDefaults(19), "petId"),
                        s3.f_2.d(ArgumentDefaults(20), "preCat")), h0.f_2.b(795761323, BackScreenContent(8, onBack)), 252)
                s3.f_2.a(builder, "pet/billDetail/{petId}", listOf(s3.f_2.d(ArgumentDefaults(21), "petId")),
                    h0.f_2.b(-1014142262, NavScreenContent(2, onBack, onRoute)), 252)
                s3.f_2.a(builder, "pet/caseHistory/{petId}", listOf(s3.f_2.d(ArgumentDefaults(23), "petId")),
                    h0.f_2.b(1470921449, NavScreenContent(3, onBack, onRoute)), 252)
                s3.f_2.a(builder, "pet/caseAdd/{petId}", listOf(s3.f_2.d(ArgumentDefaults(22), "petId")),
                    h0.f_2.b(-338982136, BackScreenContent(9, onBack)), 252)
                // Path placeholders come first (`caseId`, then `petId`), and the query arguments
                // follow in the same order as their list entries.
                s3.f_2.a(builder, "pet/caseFollow/{caseId}/{petId}?caseName={caseName}&hospital={hospital}",
                    listOf(s3.f_2.d(ArgumentDefaults(24), "caseId"),
                        s3.f_2.d(ArgumentDefaults(25), "petId"), s3.f_2.d(ArgumentDefaults(26), "caseName"),
                        s3.f_2.d(ArgumentConfig(21), "hospital")), h0.f_2.b(2146081575, NavScreenContent(4, onBack, onRoute)), 252)
                // Five arguments here: two in the path and three in the query. Each has its own
                // argument setup in the list.
                s3.f_2.a(builder,
                    "pet/recordAdd/{petId}/{caseId}?caseName={caseName}&hospital={hospital}&recordId={recordId}",
                    listOf(s3.f_2.d(ArgumentConfig(22), "petId"),
                        s3.f_2.d(ArgumentConfig(23), "caseId"), s3.f_2.d(ArgumentConfig(24), "caseName"),
                        s3.f_2.d(ArgumentConfig(25), "hospital"), s3.f_2.d(ArgumentConfig(26), "recordId")),
                    h0.f_2.b(336177990, BackScreenContent(10, onBack)), 252)
                s3.f_2.a(builder, "pet/newMedical/{petId}", listOf(s3.f_2.d(ArgumentConfig(28), "petId")),
                    h0.f_2.b(-826995216, BackScreenContent(11, onBack)), 252)
                s3.f_2.a(builder, "pet/medicalRecord/{caseId}", listOf(s3.f_2.d(ArgumentConfig(29), "caseId")),
                    h0.f_2.b(1658068495, BackScreenContent(12, onBack)), 252)
                s3.f_2.a(builder, "pet/remind/todo?petId={petId}&remindId={remindId}",
                    listOf(s3.f_2.d(ArgumentSetup(0), "petId"),
                        s3.f_2.d(ArgumentSetup(1), "remindId")), h0.f_2.b(-151835090, NavScreenContent(5, onBack, onRoute)), 252)
                s3.f_2.a(builder, "pet/items?tab={tab}&itemId={itemId}",
                    listOf(s3.f_2.d(ArgumentSetup(2), "tab"), s3.f_2.d(ArgumentSetup(3), "itemId")),
                    h0.f_2.b(-1961738675, NavScreenContent(6, onBack, onRoute)), 252)
                s3.f_2.a(builder, "pet/itemEdit/{itemId}?fromPaused={fromPaused}",
                    listOf(s3.f_2.d(ArgumentSetup(4), "itemId"),
                        s3.f_2.d(ArgumentSetup(5), "fromPaused")), h0.f_2.b(523325036, BackScreenContent(14, onBack)), 252)
                s3.f_2.a(builder, "pet/reminders/{petId}?focusRuleId={focusRuleId}",
                    listOf(s3.f_2.d(ArgumentSetup(6), "petId"),
                        s3.f_2.d(ArgumentSetup(7), "focusRuleId")), h0.f_2.b(-1286578549, NavScreenContent(7, onBack, onRoute)), 252)
                s3.f_2.a(builder, "pet/abnormal/{petId}?focusRecordId={focusRecordId}",
                    listOf(s3.f_2.d(ArgumentSetup(9), "petId"),
                        s3.f_2.d(ArgumentSetup(10), "focusRecordId")), h0.f_2.b(1198485162, NavScreenContent(8, onBack, onRoute)),
                    252)
                s3.f_2.a(builder, "knowledge/index", null, h0.f_2.b(-611418423, NavScreenContent(9, onBack, onRoute)), 254)
                s3.f_2.a(builder, "knowledge/detail/{knowledgeId}?type={type}",
                    listOf(s3.f_2.d(ArgumentSetup(11), "knowledgeId"),
                        s3.f_2.d(ArgumentSetup(12), "type")), h0.f_2.b(1873645288, BackScreenContent(16, onBack)), 252)
                s3.f_2.a(builder, "knowledge/aidiagnosis", null, h0.f_2.b(63741703, BackScreenContent(17, onBack)), 254)
                s3.f_2.a(builder, "knowledge/listen", null, h0.f_2.b(-1099431503, NavScreenContent(10, onBack, onRoute)), 254)
                s3.f_2.a(builder, "knowledge/petage", null, h0.f_2.b(1385632208, BackScreenContent(18, onBack)), 254)
                s3.f_2.a(builder, "knowledge/cost", null, h0.f_2.b(-424271377, BackScreenContent(19, onBack)), 254)
                s3.f_2.a(builder, "knowledge/drafts", null, h0.f_2.b(2060792334, NavScreenContent(11, onBack, onRoute)), 254)
                s3.f_2.a(builder, "knowledge/newper", null, h0.f_2.b(250888749, NavScreenContent(12, onBack, onRoute)), 254)
                s3.f_2.a(builder, "knowledge/medetail/{id}", listOf(s3.f_2.d(ArgumentSetup(13), "id")),
                    h0.f_2.b(-1559014836, BackScreenContent(20, onBack)), 252)
                s3.f_2.a(builder, "adopt/index", null, h0.f_2.b(926048875, NavScreenContent(14, onBack, onRoute)), 254)
                s3.f_2.a(builder, "adopt/lists", null, h0.f_2.b(-883854710, NavScreenContent(15, onBack, onRoute)), 254)
                s3.f_2.a(builder, "adopt/helpIndex", null, h0.f_2.b(1601209001, NavScreenContent(16, onBack, onRoute)), 254)
                s3.f_2.a(builder, "adopt/addpet", null, h0.f_2.b(-208694584, BackScreenContent(21, onBack)), 254)
                s3.f_2.a(builder, "adopt/addhelp", null, h0.f_2.b(-1371867790, BackScreenContent(22, onBack)), 254)
                s3.f_2.a(builder, "adopt/service", null, h0.f_2.b(1113195921, BackScreenContent(23, onBack)), 254)
                s3.f_2.a(builder, "adopt/lydetail/{workId}", listOf(s3.f_2.d(ArgumentSetup(14), "workId")),
                    h0.f_2.b(-696707664, NavScreenContent(17, onBack, onRoute)), 252)
                s3.f_2.a(builder, "adopt/adoptionRequest/{adoptionId}", listOf(s3.f_2.d(ArgumentSetup(15), "adoptionId")),
                    h0.f_2.b(1788356047, SimpleScreenContent(0, onBack)), 252)
                s3.f_2.a(builder, "publictest/square", null, h0.f_2.b(-21547538, LinkedScreenContent(0, onBack, onRoute)), 254)
                s3.f_2.a(builder, "publictest/list", null, h0.f_2.b(-1831451123, LinkedScreenContent(1, onBack, onRoute)), 254)
                s3.f_2.a(builder, "publictest/my", null, h0.f_2.b(653612588, LinkedScreenContent(2, onBack, onRoute)), 254)
                s3.f_2.a(builder, "publictest/rule?testId={testId}", listOf(s3.f_2.d(ArgumentSetup(16), "testId")),
                    h0.f_2.b(-1156290997, SimpleScreenContent(1, onBack)), 252)
                s3.f_2.a(builder, "publictest/detail/{testId}", listOf(s3.f_2.d(ArgumentSetup(17), "testId")),
                    h0.f_2.b(1328772714, LinkedScreenContent(3, onBack, onRoute)), 252)
                s3.f_2.a(builder, "publictest/apply/{testId}", listOf(s3.f_2.d(ArgumentSetup(18), "testId")),
                    h0.f_2.b(-481130871, SimpleScreenContent(2, onBack)), 252)
                s3.f_2.a(builder, "publictest/article/{articleId}", listOf(s3.f_2.d(ArgumentSetup(20), "articleId")),
                    h0.f_2.b(-1644304077, LinkedScreenContent(4, onBack, onRoute)), 252)
                s3.f_2.a(builder, "publictest/write/{id}?applyId={applyId}&mode={mode}",
                    listOf(s3.f_2.d(ArgumentSetup(21), "id"), s3.f_2.d(ArgumentSetup(22), "applyId"),
                        s3.f_2.d(ArgumentSetup(23), "mode")), h0.f_2.b(840759634, SimpleScreenContent(3, onBack)), 252)
                s3.f_2.a(builder, "publictest/enroll/{testId}/{time}",
                    listOf(s3.f_2.d(ArgumentSetup(24), "testId"), s3.f_2.d(ArgumentSetup(25), "time")),
                    h0.f_2.b(-969143951, SimpleScreenContent(4, onBack)), 252)
                s3.f_2.a(builder, "shop/index", null, h0.f_2.b(1515919760, LinkedScreenContent(5, onBack, onRoute)), 254)
                s3.f_2.a(builder, "shop/orders", null, h0.f_2.b(-293983825, LinkedScreenContent(6, onBack, onRoute)), 254)
                s3.f_2.a(builder, "shop/address", null, h0.f_2.b(-2103887410, SimpleScreenContent(6, onBack)), 254)
                s3.f_2.a(builder, "shop/orderDetail/{orderId}", listOf(s3.f_2.d(ArgumentSetup(26), "orderId")),
                    h0.f_2.b(381176301, SimpleScreenContent(7, onBack)), 252)
                s3.f_2.a(builder, "shop/express", null, h0.f_2.b(-1428727284, SimpleScreenContent(8, onBack)), 254)
                s3.f_2.a(builder, "shop/readdress", null, h0.f_2.b(1056336427, SimpleScreenContent(9, onBack)), 254)
                s3.f_2.a(builder, "comment/index/{workId}?currentType={currentType}",
                    listOf(s3.f_2.d(ArgumentSetup(27), "workId"),
                        s3.f_2.d(ArgumentSetup(28), "currentType")), h0.f_2.b(-753567158, LinkedScreenContent(7, onBack, onRoute)), 252)
                s3.f_2.a(builder, "comment/detail/{commentId}", listOf(s3.f_2.d(ArgumentSetup(29), "commentId")),
                    h0.f_2.b(-1916740364, SimpleScreenContent(10, onBack)), 252)
                s3.f_2.a(builder, "comment/topDetail/{workId}", listOf(s3.f_2.d(ArgumentDefaults(1), "workId")),
                    h0.f_2.b(568323347, LinkedScreenContent(9, onBack, onRoute)), 252)
                s3.f_2.a(builder, "comment/perIndex/{userId}", listOf(s3.f_2.d(ArgumentDefaults(2), "userId")),
                    h0.f_2.b(-1241580238, LinkedScreenContent(10, onBack, onRoute)), 252)
                s3.f_2.a(builder, "video/feed/{workId}", listOf(s3.f_2.d(ArgumentDefaults(3), "workId")),
                    h0.f_2.b(1243483473, LinkedScreenContent(11, onBack, onRoute)), 252)
                s3.f_2.a(builder, "video/myfeed/{workId}", listOf(s3.f_2.d(ArgumentDefaults(4), "workId")),
                    h0.f_2.b(-566420112, LinkedScreenContent(12, onBack, onRoute)), 252)
                s3.f_2.a(builder, "survey/index", null, h0.f_2.b(1918643599, LinkedScreenContent(13, onBack, onRoute)), 254)
                s3.f_2.a(builder, "survey/title/{questionnaireId}", listOf(s3.f_2.d(ArgumentDefaults(5), "questionnaireId")),
                    h0.f_2.b(108740014, LinkedScreenContent(14, onBack, onRoute)), 252)
                s3.f_2.a(builder, "survey/detail/{questionnaireId}",
                    listOf(s3.f_2.d(ArgumentDefaults(6), "questionnaireId")),
                    h0.f_2.b(-1701163571, SimpleScreenContent(12, onBack)), 252)
                s3.f_2.a(builder, "im/index", null, h0.f_2.b(783900140, LinkedScreenContent(15, onBack, onRoute)), 254)
                s3.f_2.a(builder, "im/interaction", null, h0.f_2.b(-1026003445, LinkedScreenContent(16, onBack, onRoute)), 254)
                s3.f_2.a(builder, "im/sysMessage", null, h0.f_2.b(2105790645, SimpleScreenContent(13, onBack)), 254)
                s3.f_2.a(builder, "im/conversation/{conversationId}?reportedUserId={reportedUserId}",
                    listOf(s3.f_2.d(ArgumentDefaults(7), "conversationId"),
                        s3.f_2.d(ArgumentDefaults(8), "reportedUserId")), h0.f_2.b(295887060, SimpleScreenContent(15, onBack)), 252)
                s3.f_2.a(builder, "point/index", null, h0.f_2.b(-1514016525, LinkedScreenContent(17, onBack, onRoute)), 254)
                s3.f_2.a(builder, "point/detail", null, h0.f_2.b(971047186, SimpleScreenContent(16, onBack)), 254)
                s3.f_2.a(builder, "point/lottery", null, h0.f_2.b(-838856399, LinkedScreenContent(18, onBack, onRoute)), 254)
                s3.f_2.a(builder, "point/lotteryRecord", null, h0.f_2.b(1646207312, LinkedScreenContent(19, onBack, onRoute)), 254)
                s3.f_2.a(builder, "point/goodsDetail/{skuId}/{prizeId}",
                    listOf(s3.f_2.d(ArgumentDefaults(9), "skuId"),
                        s3.f_2.d(ArgumentDefaults(10), "prizeId")), h0.f_2.b(-163696273, LinkedScreenContent(20, onBack, onRoute)), 252)
                // Only `tab` is passed, as a query parameter, so "search" alone also matches.
                s3.f_2.a(builder, "search?tab={tab}", listOf(s3.f_2.d(ArgumentDefaults(13), "tab")),
                    h0.f_2.b(-1973599858, LinkedScreenContent(21, onBack, onRoute)), 252)
                s3.f_2.a(builder, "lostpet/add", null, h0.f_2.b(511463853, SimpleScreenContent(18, onBack)), 254)
                s3.f_2.a(builder, "lostpet/detail/{workId}", listOf(s3.f_2.d(ArgumentDefaults(14), "workId")),
                    h0.f_2.b(-1298439732, SimpleScreenContent(19, onBack)), 252)
                s3.f_2.a(builder, "push/once", null, h0.f_2.b(-986225247, SimpleScreenContent(20, onBack)), 254)
                s3.f_2.a(builder, "push/addpet", null, h0.f_2.b(1498838464, LinkedScreenContent(22, onBack, onRoute)), 254)
                // "push/addpett" and "push/addpettt" are distinct routes from "push/addpet"; the
                // extra letters are part of the pattern callers must use.
                s3.f_2.a(builder, "push/addpett", null, h0.f_2.b(-311065121, LinkedScreenContent(23, onBack, onRoute)), 254)
                s3.f_2.a(builder, "push/addpettt", null, h0.f_2.b(-2120968706, ControllerScreenContent(onBack, onRoute, controller, 1)), 254)
                s3.f_2.a(builder, "shortcut/manager", null, h0.f_2.b(364095005, SimpleScreenContent(21, onBack)), 254)
                s3.f_2.a(builder, "publish/new", null, h0.f_2.b(-1445808580, SimpleScreenContent(22, onBack)), 254)
                s3.f_2.a(builder, "publish/edit/{workId}", listOf(s3.f_2.d(ArgumentDefaults(15), "workId")),
                    h0.f_2.b(1039255131, SimpleScreenContent(24, onBack)), 252)
                // Each placeholder fills a single path segment, so a url or title containing "/"
                // must be encoded by the caller to match this pattern.
                s3.f_2.a(builder, "webview/{url}/{title}",
                    listOf(s3.f_2.d(ArgumentDefaults(16), "url"), s3.f_2.d(ArgumentDefaults(17), "title")),
                    h0.f_2.b(-770648454, SimpleScreenContent(25, onBack)), 252)
                s3.f_2.a(builder, "textview/{title}", listOf(s3.f_2.d(ArgumentDefaults(18), "title")),
                    h0.f_2.b(1714415257, SimpleScreenContent(26, onBack)), 252)
                Unit
            }
        }
    }
}
