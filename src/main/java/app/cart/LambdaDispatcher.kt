/*
 * Routes many small UI callbacks through one Function1 implementation: each instance stores a case
 * number and two captured values, and invoke casts its single argument and those values to the
 * types that case expects. The cases cover permission results, filling LazyList scopes, lifecycle
 * observer registration, a ring chart drawn in a DrawScope, text and dialog state updates,
 * navigation routes, shortcut creation, and copying picked images into cache files before passing
 * them on. Most cases return Unit, while a few return an object built from the captured values.
 * Unmatched and reserved case numbers throw UnsupportedOperationException.
 */
package app.cart

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.adoption.AdoptionItemContent
import app.adoption.LifecycleEventHandler
import app.adoption.PetListViewModel
import app.article.ArticleEditor
import app.article.uploadReportImages
import app.care.CatItem
import app.chat.ChatViewModel
import app.chat.CategoryItem as FeedingItem
import app.chat.KnowledgeViewModel
import app.chat.ListRowContent
import app.chat.PetViewModel
import app.chat.WorkListViewModel
import app.checkin.PayResultContinuation
import app.checkin.ProductViewModel
import app.home.FuncEntry
import app.home2.Tabs as Event
import app.home2.NavigateRouteLambda
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import app.keys.ItemKeySelector
import androidx.navigation.NavHostController as NavGraphHolder
import app.pet.CopyUriToFileCoroutine
import app.pet.DateRecordState
import app.pet.PetRecordViewModel
import app.pet.UriToFileCopier
import app.ui.compose.ListIndexLambda
import app.ui.compose.ListItemLambda
import app.ui.compose.ScreenContentLambda
import app.ui.layout.DisposableEffectHandler
import io.trtc.tuikit.atomicx.chatsetting.ui.ItemKeyLambda
import java.io.File
import java.io.FileOutputStream
import java.net.URLEncoder
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Shared one-argument callback; caseId selects the behaviour, first and second hold its captured values.
class LambdaDispatcher(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?> {

    // Takes the captured values in reverse order; the flag only tells this constructor apart.
    constructor(caseId: Int, second: Any?, first: Any?, reversed: Boolean) : this(caseId, first, second)

    /**
     * Every branch casts p1, first and second without checks, so an instance built with the wrong
     * value types for its caseId fails with ClassCastException only when invoked, not when
     * created.
     */
    @OptIn(DelicateCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                val granted = p1 as Boolean
                val pendingState = second as MutableState<(() -> Unit)?>
                val pendingAction = pendingState.value
                // The action is read and the state cleared before the branch, so a queued action
                // runs at most once and is dropped when permission is refused.
                pendingState.value = null
                if (granted) pendingAction?.invoke()
                else Toast.makeText(first as Context, "\u672a\u6388\u4e88\u76f8\u673a\u6743\u9650\uff0c\u65e0\u6cd5\u62cd\u7167", Toast.LENGTH_SHORT).show()
                Unit
            }
            1 -> {
                val scope = p1 as LazyListScope
                val items = first as List<Any?>
                // With a null key Compose keys rows by position; contentType and each row's
                // content are both built from the same captured list, with rows rendered through
                // the captured three-argument function.
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = ListIndexLambda(items, 1),
                    itemContent = composableLambdaInstance(-632812321, true, ListItemLambda(items, second as Function3<Any?, Any?, Any?, Any?>, 0))
                )
                Unit
            }
            2 -> {
                val observer = LifecycleEventHandler(0, second as PetListViewModel)
                val owner = first as LifecycleOwner
                // The observer is added here, and the owner and observer are handed to the
                // returned handler, which becomes this call's result.
                owner.lifecycle.addObserver(observer)
                DisposableEffectHandler(6, owner, observer)
            }
            3 -> {
                val scope = p1 as LazyListScope
                val conversations = first as List<Any?>
                // Each row call builds a fresh AdoptionItemContent around the whole list and the
                // click callback and renders the requested index.
                scope.items(
                    count = conversations.size,
                    key = null,
                    contentType = ListIndexLambda(conversations, 2),
                    itemContent = { index -> with(AdoptionItemContent(0, conversations as List<JsonObject>, second as (JsonObject) -> Unit)) { Render(index) } }
                )
                Unit
            }
            4 -> {
                val scope = p1 as LazyListScope
                val petsArray = first as JsonArray
                // Only count and content are given, so keys and content types use Compose
                // defaults; the row count follows the JSON array's size.
                scope.items(
                    count = petsArray.size,
                    itemContent = composableLambdaInstance(-324959356, true, ScreenContentLambda(1, petsArray, second as (Any?) -> Unit))
                )
                Unit
            }
            5 -> {
                val pid = p1 as String
                val label = (first as FuncEntry).label
                val onNavigate = second as (String) -> Unit
                // The label is compared with fixed strings, and each match sends one route,
                // several with an empty query value; a label matching none does nothing. For pid
                // "7" the first match gives "pet/reminders/7?focusRuleId=", while two of the
                // routes ignore the pet id.
                when (label) {
                    "\u63D0\u9192\u8BBE\u7F6E" -> onNavigate("pet/reminders/$pid?focusRuleId=")
                    "\u8BB0\u8D26" -> onNavigate("pet/accounts/$pid?preCat=")
                    "\u533B\u7597\u8BCA\u65AD" -> onNavigate("knowledge/aidiagnosis")
                    "\u75C5\u5386" -> onNavigate("pet/caseHistory/$pid")
                    "\u8BB0\u65E5\u5E38" -> onNavigate("pet/daily/$pid?preCat=")
                    "\u8BB0\u5F02\u5E38" -> onNavigate("pet/abnormal/$pid?focusRecordId=")
                    "\u7269\u54C1\u5165\u5E93" -> onNavigate("pet/itemEdit/?fromPaused=false")
                }
                Unit
            }
            6 -> {
                val drawScope = p1 as DrawScope
                val values = first as ArrayList<Float>
                val total = values.sum()
                // An empty list or values summing to zero or less draw nothing, which also keeps
                // the division below from dividing by zero.
                if (!(total <= 0f)) {
                    // With a minimum dimension of 100 px the stroke is 28 px wide and the arc box
                    // spans 14 to 86, so half the stroke on each side makes the ring reach 0 to
                    // 100 on both axes.
                    val outerStrokeWidth = drawScope.size.minDimension * 0.28f
                    val stroke = Stroke(width = outerStrokeWidth, cap = StrokeCap.Butt)
                    // Drawing starts at the top of the circle and runs clockwise.
                    var startAngle = -90f
                    // Each slice is drawn 2 degrees short of its share to leave a gap, but
                    // startAngle still advances by the full share: values 1 and 3 give 88 degrees
                    // from -90 and 268 degrees from 0. A share under 2 degrees draws with zero
                    // sweep.
                    values.forEachIndexed { index, value ->
                        val sweep = value / total * 360f
                        // Colours are indexed in step with values, so the colour list needs at
                        // least as many entries.
                        val color = (second as ArrayList<Color>)[index]
                        drawScope.drawArc(
                            color = color,
                            startAngle = startAngle,
                            sweepAngle = (sweep - 2f).coerceAtLeast(0f),
                            useCenter = false,
                            topLeft = Offset(drawScope.size.minDimension * 0.14f, drawScope.size.minDimension * 0.14f),
                            size = Size(drawScope.size.minDimension * 0.72f, drawScope.size.minDimension * 0.72f),
                            style = stroke
                        )
                        startAngle += sweep
                    }
                }
                Unit
            }
            7 -> {
                // Writes the text into the view model's name input and then sets the captured
                // Boolean state to false; cases 19 and 20 follow the same pattern.
                val name = p1 as String
                (first as PetViewModel)._nameInput.value = name
                (second as MutableState<Boolean>).value = false
                Unit
            }
            8 -> {
                val priceText = p1 as String
                val item = (second as FeedingItem).id
                val pricesState = (first as PetViewModel)._itemPrices
                val current = pricesState.value
                // Adding a pair yields a new map that replaces any earlier price for the same item
                // id, and the new map instance is what gets assigned to the state.
                pricesState.value = current + (item to PetViewModel.extractNumber(priceText))
                Unit
            }
            9 -> {
                // Same registration pattern as case 2, here with a WorkListViewModel.
                val observer = LifecycleEventHandler(2, second as WorkListViewModel)
                val owner = first as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                DisposableEffectHandler(10, owner, observer)
            }
            10 -> {
                // Ignores p1 and returns a new view model built from the two captured strings on
                // every call.
                KnowledgeViewModel(first as String, second as String)
            }
            11 -> {
                val scope = p1 as LazyListScope
                // The list is read from the state once per call, so row count, keys, content types
                // and content all see the same snapshot.
                val msgList = (second as MutableState<List<Any?>>).value
                val keySelector = ItemKeySelector(23)
                scope.items(
                    count = msgList.size,
                    key = ItemKeyLambda(keySelector, msgList),
                    contentType = ListIndexLambda(msgList, 10),
                    itemContent = composableLambdaInstance(-632812321, true, ListRowContent(1, msgList, first as ChatViewModel))
                )
                Unit
            }
            12 -> {
                val shortcutPid = p1 as String
                val shortcutCat = (second as SatShortcut).cat
                // The category is URL-encoded as UTF-8 so spaces and reserved characters survive
                // in the query; "a b&c" becomes "a+b%26c".
                val route = "pet/accounts/$shortcutPid?preCat=${URLEncoder.encode(shortcutCat, "UTF-8")}"
                (first as (String) -> Unit).invoke(route)
                Unit
            }
            13 -> {
                // The Boolean state is set false before navigating to the tab's route, and
                // NavigateRouteLambda is passed as the navigation options builder.
                val tab = p1 as Event
                (second as MutableState<Boolean>).value = false
                val navHolder = first as NavGraphHolder
                navHolder.navigate(tab.route, NavigateRouteLambda(navHolder, 1))
                Unit
            }
            14 -> {
                val checked = p1 as Int
                // The checked index picks a CatItem whose key serves as both category and id
                // suffix, so picking the same category twice yields the same id "daily-" plus key.
                val entry = (second as ArrayList<CatItem>)[checked]
                com.bumptech.glide.d_2.l0(
                    first as Context,
                    SatShortcut(
                        id = "daily-" + entry.key,
                        kind = "daily",
                        cat = entry.key,
                        label = entry.name,
                        icon = "fas fa-pen"
                    )
                )
                Unit
            }
            15 -> {
                val checked = p1 as Int
                // Here the action string serves as both id and kind, and no category is set.
                val (action, label, icon) = (second as List<Triple<String, String, String>>)[checked]
                com.bumptech.glide.d_2.l0(
                    first as Context,
                    SatShortcut(id = action, kind = action, label = label, icon = icon)
                )
                Unit
            }
            16 -> {
                val scope = p1 as LazyListScope
                val items = first as List<Any?>
                // Same list setup as case 1, with rows rendered by ListRowContent using the
                // captured two-argument function.
                scope.items(
                    count = items.size,
                    key = null,
                    contentType = ListIndexLambda(items, 14),
                    itemContent = composableLambdaInstance(-632812321, true, ListRowContent(2, items, second as Function2<Any?, Any?, Any?>))
                )
                Unit
            }
            17 -> {
                // A null Uri leaves everything untouched.
                val uri = p1 as Uri?
                if (uri != null) {
                    val ctx = first as Context
                    // The file name carries the current time in milliseconds to keep captures
                    // apart; the copy runs in GlobalScope, so it is not tied to any screen's
                    // lifecycle.
                    val tempFile = File(ctx.cacheDir, "med_${System.currentTimeMillis()}.jpg")
                    GlobalScope.launch(block = CopyUriToFileCoroutine(ctx, uri, tempFile, second as DateRecordState))
                }
                Unit
            }
            18 -> {
                val uri = p1 as Uri?
                if (uri != null) {
                    val ctx = first as Context
                    // Same flow as case 17 with a different file prefix and a PetRecordViewModel
                    // receiving the result.
                    val tempFile = File(ctx.cacheDir, "case_${System.currentTimeMillis()}.jpg")
                    GlobalScope.launch(block = UriToFileCopier(ctx, uri, tempFile, second as PetRecordViewModel))
                }
                Unit
            }
            19 -> {
                val text = p1 as String
                (first as PetRecordViewModel).descriptionState.value = text
                (second as MutableState<Boolean>).value = false
                Unit
            }
            20 -> {
                val text = p1 as String
                (first as DateRecordState).dateState.value = text
                (second as MutableState<Boolean>).value = false
                Unit
            }
            // Kinds 21, 22 and 24 were the TUIKit image viewer's PhotoView factory and update blocks and the message
            // list view model's own lambda; those screens build their own (ZoomableImage), and
            // nothing in the app creates these kinds.
            21, 22 -> throw UnsupportedOperationException("kind $caseId is a TUIKit image viewer lambda that R8 merged here")
            23 -> {
                val scope = p1 as DisposableEffectScope
                // The view, keyboard listener and effect scope are passed straight through, and
                // that call's result is this case's result.
                io.trtc.tuikit.atomicx.messageinput.utils.a(
                    first as View,
                    second as io.trtc.tuikit.atomicx.messageinput.utils.`KeyboardStateKt$rememberKeyboardState$listener$1$1`,
                    scope
                )
            }
            24 -> throw UnsupportedOperationException("kind 24 is a TUIKit message list lambda that R8 merged here")
            25 -> {
                val success = p1 as Boolean
                val viewModel = first as ProductViewModel
                // The payment flag, the view model and the captured string go to
                // PayResultContinuation, run in viewModelScope and so cancelled if that view model
                // is cleared.
                viewModel.viewModelScope.launch { PayResultContinuation(success, viewModel, second as String)(this) }
                Unit
            }
            26 -> {
                val uris = p1 as List<Uri>
                if (uris.isNotEmpty()) {
                    val files = ArrayList<File>()
                    for (uri in uris) {
                        val context = first as Context
                        // Time plus the Uri's list position names each file, so files made within
                        // the same millisecond still differ.
                        val reportTemp = File(context.cacheDir, "report_${System.currentTimeMillis()}_${uris.indexOf(uri)}.jpg")
                        // A failed copy deletes its partial file; when the resolver returns no
                        // stream nothing is written and the file is never created.
                        runCatching {
                            context.contentResolver.openInputStream(uri)?.use { input ->
                                FileOutputStream(reportTemp).use { output -> input.copyTo(output) }
                            }
                        }.onFailure { reportTemp.delete() }
                        // Only files that exist and hold bytes are kept; if none remain, no upload
                        // starts.
                        if (reportTemp.exists() && reportTemp.length() > 0L) files.add(reportTemp)
                    }
                    if (files.isNotEmpty()) {
                        val editor = second as ArticleEditor
                        // The upload runs in the editor's viewModelScope, so clearing that view
                        // model cancels it.
                        editor.viewModelScope.launch { editor.uploadReportImages(files) }
                    }
                }
                Unit
            }
            27 -> {
                // A granted permission runs the captured action; a refusal shows a short toast
                // instead.
                if (p1 as Boolean) {
                    (second as () -> Unit).invoke()
                } else {
                    Toast.makeText(first as Context, "\u672a\u6388\u4e88\u5b58\u50a8\u6743\u9650\uff0c\u65e0\u6cd5\u4fdd\u5b58\u56fe\u7247", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            // Kind 28 and the rest were kotlinx.coroutines' internals (a push task's failure handler, the mutex's
            // unlock on cancellation); the library builds its own, and nothing in the app creates them.
            else -> throw UnsupportedOperationException("kind $caseId is a kotlinx.coroutines internal lambda that R8 merged here")
        }
    }
}
