/*
 * Dispatches on an integer kind to one of many unrelated single-argument behaviours, so one class
 * can serve as many callbacks and Compose list builders. Each instance keeps up to three captured
 * values in first, second and third. invoke casts them to the types its branch expects, so a
 * constructor argument of the wrong type fails with a ClassCastException only when invoke runs.
 * Kinds 0 to 17 each have a branch, and every other value takes the last one. Results are Unit
 * except where a branch returns a disposable, an observer handle, a label or a delegate's value.
 */
package app.cart

import C.N0_2
import E.b
import E.d
import E.u
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.analytics.PageViewDisposable
import app.analytics.PageViewTracker
import app.auth.LoginState
import app.auth.LoginStateStore
import app.chat.ChatStateHolder
import app.chat.ui.StateUpdateHandler
import app.checkin.PointsScreens
import app.checkin.PetPageRoute as RouteFunction
import app.clue.ClueComposables
import app.clue.UiViewModel
import app.clue.ClueItemRows as ClueItemContent
import app.clue.ClueRowContent as PagerItemContent
import app.comment.uploadCommentImage
import app.detail.HeaderContent
import app.feed.FeedLifecycleObserver
import app.feed.FeedViewModel
import app.pet.PetViewModel
import app.profile.IdVerifyViewModel
import app.profile.ListStateViewModel
import app.profile.ScreenFactory
import app.profile.uploadBackImage
import app.profile.uploadFrontImage
import app.ui.compose.ListIndexLambda
import app.ui.compose.SocialListItemContent
import io.trtc.tuikit.atomicx.contactlist.viewmodels.FriendApplicationViewModel
import io.trtc.tuikit.atomicx.contactlist.viewmodels.GroupApplicationViewModel
import io.trtc.tuikit.atomicx.messageinput.ui.AndroidEditTextState
import io.trtc.tuikit.atomicx.messageinput.viewmodels.MessageInputViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import java.io.File
import java.io.FileOutputStream

/**
 * The kind chosen at construction fixes both the branch and the types the three slots must hold.
 */
class ActionLambda : (Any?) -> Any? {
    /**
     * Never changes after construction, so one instance always runs the same branch.
     */
    val kind: Int
    /**
     * Slots are untyped. For kind 0, for example, second is a Context, while first and third are
     * MutableStates.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: MutableState<Any?>, second: Any?, third: Any?, kind: Int) {
        // The argument order matches the slot names, and first must be a MutableState.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fills the same slots but takes the MutableState for first as the last value argument.
     */
    constructor(second: Any?, third: Any?, first: MutableState<Any?>, kind: Int) {
        this.kind = kind
        this.second = second
        this.third = third
        this.first = first
    }

    /**
     * Takes second before first and lets first hold any type, for kinds whose first slot is not a
     * state.
     */
    constructor(second: Any?, first: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
        this.third = third
    }

    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
        // p1 is the action that needs camera permission.
        0 -> {
            val onGranted = p1 as () -> Any?
            if (com.bumptech.glide.d_2.q0(this.second as Context, "android.permission.CAMERA") == 0) {
                onGranted()
            } else {
                (this.first as MutableState<Any?>).value = onGranted
                (this.third as MutableState<Any?>).value = true
            }
            return Unit
        }
        1 -> {
            // Captured before any reporting, so the returned disposable measures from this moment.
            val startTime = System.currentTimeMillis()
            val pageType = this.second as String
            val blank = pageType.isBlank()
            val workId = this.first as Long?
            val actionDetail = this.third as String?
            if (!blank && LoginStateStore.state.value == LoginState.LoggedIn) {
                val builder = R3.s_2(2)
                s3.L_2.f(builder, "pageType", pageType)
                s3.L_2.f(builder, "actionType", "view")
                // The view event always carries a duration of 0, and a null workId is sent as 0.
                s3.L_2.d(builder, "duration", 0L)
                s3.L_2.d(builder, "workId", workId ?: 0L)
                // actionDetail is added only when it is non-null and not blank.
                if (actionDetail != null && !actionDetail.isBlank()) {
                    s3.L_2.f(builder, "actionDetail", actionDetail)
                }
                val event: JsonObject = builder.a()
                // Sending is launched in the tracker's scope, so invoke returns without waiting
                // for it.
                PageViewTracker.scope.value.launch { PageViewTracker.sendEvent(event) }
            }
            // Reports the time spent on the page when the effect leaves the composition
            return PageViewDisposable(startTime, pageType, workId, actionDetail)
        }
        2 -> {
            val list = this.second as List<*>
            val size = list.size
            // Kinds 2, 6, 10 and 13 share this shape: the list size, a ListIndexLambda over the
            // same list and a SocialListItemContent wrapped by h0.e_2 are passed to u on the
            // scope. Only the integer tags and the captured callbacks differ.
            val contentType = ListIndexLambda(list, 0)
            val onItemClick = this.first as (Any?) -> Any?
            val onAction = this.third as () -> Any?
            val content = SocialListItemContent(list, onItemClick, onAction, 0)
            (p1 as LazyListScope).u(size, null, contentType, h0.e_2(true, -632812321, content))
            return Unit
        }
        3 -> {
            // A fresh BooleanRef is made on each invocation and shared with the observer built
            // next.
            val ref = kotlin.jvm.internal.Ref.BooleanRef()
            val viewModel = this.first as FeedViewModel
            val key = this.third as String
            val observer = FeedLifecycleObserver(ref, viewModel, key, 0)
            val owner = this.second as LifecycleOwner
            // The observer is registered before returning, and the returned N0_2 value receives
            // both the owner and the observer.
            owner.lifecycle.addObserver(observer)
            return N0_2(7, owner, observer)
        }
        4 -> {
            val key = p1 as String
            // Checks run in order: red and yellow together give both, then red, yellow and green
            // are tried alone. A key in red and green but not in yellow yields red, and a key in
            // no set yields an empty string. Yellow is read from the state's current value.
            val inRed = (this.second as Set<*>).contains(key)
            val inYellow = ((this.first as MutableState<Any?>).value as Set<*>).contains(key)
            val inGreen = (this.third as Set<*>).contains(key)
            return if (inRed && inYellow) {
                "both"
            } else if (inRed) {
                "red"
            } else if (inYellow) {
                "yellow"
            } else if (inGreen) {
                "green"
            } else {
                ""
            }
        }
        5 -> {
            // A null Uri means nothing was picked and nothing happens.
            val uri = p1 as Uri?
            if (uri != null) {
                val images = this.first as MutableState<Any?>
                // At most three images are kept: with two in the list one more is accepted, and
                // with three the pick is dropped.
                if ((images.value as List<*>).size < 3) {
                    val context = this.second as Context
                    val outputDir = context.cacheDir
                    // The millisecond timestamp in the name keeps successive picks from
                    // overwriting each other in the cache directory.
                    val file = File(outputDir, "video_comment_img_${System.currentTimeMillis()}.jpg")
                    // The picked content is copied into the cache file with an 8192-byte buffer,
                    // and use closes both streams. The upload is then launched in the scope
                    // captured in third.
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        FileOutputStream(file).use { output ->
                            input.copyTo(output, 8192)
                        }
                    }
                    (this.third as CoroutineScope).launch { uploadCommentImage(file, images, context) }
                }
            }
            return Unit
        }
        6 -> {
            // The post list is read from the state when invoke runs, so the item count follows the
            // value at that moment.
            val currentPosts = (this.first as MutableState<Any?>).value as List<*>
            val size = currentPosts.size
            val contentType = ListIndexLambda(currentPosts, 7)
            val handler = this.third as StateUpdateHandler
            val onPostClick = this.second as (Any?) -> Any?
            val content = SocialListItemContent(currentPosts, onPostClick, handler, 1)
            (p1 as LazyListScope).u(size, null, contentType, h0.e_2(true, -632812321, content))
            return Unit
        }
        7 -> {
            (this.second as ChatStateHolder).submit()
            // submit runs first, then the keyboard is hidden if a controller exists, then focus is
            // cleared with false.
            val keyboardController = this.first as androidx.compose.ui.platform.SoftwareKeyboardController?
            if (keyboardController != null) {
                keyboardController.hide()
            }
            (this.third as androidx.compose.ui.focus.FocusManager).clearFocus(false)
            return Unit
        }
        8 -> {
            // idx is a character offset, and annotations are queried only at that exact offset. A
            // click can therefore fire the privacy callback, the agreement callback, both when the
            // tags overlap, or neither.
            val idx = p1 as Int
            val text = this.second as androidx.compose.ui.text.AnnotatedString
            if (text.getStringAnnotations("privacy", idx, idx).firstOrNull() != null) {
                (this.first as () -> Any?)()
            }
            if (text.getStringAnnotations("agreement", idx, idx).firstOrNull() != null) {
                (this.third as () -> Any?)()
            }
            return Unit
        }
        9 -> {
            val uploaded = p1 as Boolean
            val imageState = this.first as MutableState<Any?>
            // The file and the side are captured before both states are reset. The UI state is
            // cleared whether uploaded is true or not, while the upload still gets the captured
            // file.
            val frontImage = imageState.value as File?
            val sideState = this.third as MutableState<Any?>
            val idImagePickerState = sideState.value as String?
            imageState.value = null
            sideState.value = ""
            if (uploaded && frontImage != null) {
                val uploaderViewModel = this.second as IdVerifyViewModel
                // Only front or back starts an upload. Any other side, including the empty string
                // just stored, does nothing.
                if (idImagePickerState == "front") {
                    uploaderViewModel.viewModelScope.launch { uploaderViewModel.uploadFrontImage(frontImage) }
                } else if (idImagePickerState == "back") {
                    uploaderViewModel.viewModelScope.launch { uploaderViewModel.uploadBackImage(frontImage) }
                }
            }
            return Unit
        }
        10 -> {
            // The items are read from the state when invoke runs.
            val items = (this.first as MutableState<Any?>).value as List<*>
            val size = items.size
            val contentType = ListIndexLambda(items, 13)
            val viewModel = this.second as ListStateViewModel
            val state = this.third as MutableState<Any?>
            val content = SocialListItemContent(items, viewModel, state, 2)
            (p1 as LazyListScope).u(size, null, contentType, h0.e_2(true, -1091073711, content))
            return Unit
        }
        11 -> {
            val scope = p1 as LazyListScope
            // Unlike the u-based kinds, this branch passes no ListIndexLambda and calls d with the
            // size from the state.
            val items: androidx.compose.runtime.State<Any?> = this.first as MutableState<Any?>
            val size = (items.value as List<*>).size
            val viewModel = this.second as UiViewModel
            val state = this.third as MutableState<Any?>
            val content = ClueItemContent(viewModel, items, state, 3)
            scope.d(size, null, h0.e_2(true, -1719008629, content))
            return Unit
        }
        12 -> {
            val scope = p1 as LazyListScope
            val cardStoredState = this.second as JsonObject
            // Entries are added in a fixed order: the header built from cardStoredState and first,
            // the section title, then either the records or an empty placeholder.
            val header = HeaderContent(7, cardStoredState, this.first as MutableState<Any?>)
            scope.b(null, null, h0.e_2(true, -814056490, header))
            scope.b(null, null, ClueComposables.sectionTitle)
            val records = this.third as MutableState<Any?>
            // An empty record list adds the single emptyContent entry instead of zero rows.
            if ((records.value as List<*>).isEmpty()) {
                scope.b(null, null, ClueComposables.emptyContent)
            } else {
                val size = (records.value as List<*>).size
                val content = PagerItemContent(records, 4)
                scope.d(size, null, h0.e_2(true, 1257766473, content))
            }
            return Unit
        }
        13 -> {
            val list = this.second as List<*>
            val size = list.size
            val contentType = ListIndexLambda(list, 15)
            val onSelect = this.first as (Any?, Any?) -> Any?
            val onDismiss = this.third as () -> Any?
            val content = SocialListItemContent(list, onSelect, onDismiss, 3)
            (p1 as LazyListScope).u(size, null, contentType, h0.e_2(true, -632812321, content))
            return Unit
        }
        14 -> {
            // Delegates entirely to h, passing the scope last, and returns its result.
            val model = this.third as FriendApplicationViewModel
            return io.trtc.tuikit.atomicx.contactlist.ui.friendapplication.h(
                this.first as MutableState<Any?>,
                this.second as (Any?) -> Any?,
                model,
                p1 as LazyListScope
            )
        }
        15 -> {
            // Same shape as kind 14, but for group applications through n.
            val model = this.third as GroupApplicationViewModel
            return io.trtc.tuikit.atomicx.contactlist.ui.groupapplication.n(
                this.first as MutableState<Any?>,
                this.second as (Any?) -> Any?,
                model,
                p1 as LazyListScope
            )
        }
        16 -> {
            // Returns the delegate's result for the DisposableEffectScope in p1.
            return io.trtc.tuikit.atomicx.messageinput.ui.b(
                this.second as AndroidEditTextState,
                this.third as MessageInputViewModel,
                this.first as MutableState<Any?>,
                p1 as androidx.compose.runtime.DisposableEffectScope
            )
        }
        17 -> {
            // Maps a link URL to a navigation route
            val key = p1 as String
            // Blank keys, and keys that match no branch, navigate nowhere. Branches are tried in
            // order and the first substring match wins. A key containing pet/profile therefore
            // goes through launchPointsRequest with ScreenFactory(29) rather than to mine/info,
            // and a key containing both shop and pet/add goes to shop/index.
            if (!key.isBlank()) {
                val navCallback = this.third as (String) -> Any?
                if (key.contains("publictest")) {
                    navCallback("publictest/square")
                } else if (key.contains("survey")) {
                    navCallback("survey/index")
                } else if (key.contains("publish")) {
                    navCallback("publish/new")
                } else if (key.contains("lostpet")) {
                    navCallback("lostpet/add")
                } else if (key.contains("adopt")) {
                    navCallback("adopt/index")
                } else if (key.contains("knowledge")) {
                    navCallback("knowledge/index")
                } else if (key.contains("shop")) {
                    navCallback("shop/index")
                } else if (key.contains("point")) {
                    navCallback("point/index")
                } else if (key.contains("pet/add")) {
                    navCallback("pet/add")
                } else if (key.contains("pet/profile")) {
                    // These routes do not navigate directly: launchPointsRequest receives the
                    // context, the callback, a route object and the scope from first.
                    PointsScreens.launchPointsRequest(this.second as Context, navCallback, ScreenFactory(29), this.first as CoroutineScope)
                } else if (key.contains("profile") || key.contains("mine/info")) {
                    navCallback("mine/info")
                } else if (key.contains("record/add")) {
                    PointsScreens.launchPointsRequest(this.second as Context, navCallback, RouteFunction(0), this.first as CoroutineScope)
                } else if (key.contains("medical")) {
                    PointsScreens.launchPointsRequest(this.second as Context, navCallback, RouteFunction(1), this.first as CoroutineScope)
                } else if (key.contains("remind")) {
                    PointsScreens.launchPointsRequest(this.second as Context, navCallback, RouteFunction(2), this.first as CoroutineScope)
                } else if (key.contains("item/add")) {
                    PointsScreens.launchPointsRequest(this.second as Context, navCallback, RouteFunction(3), this.first as CoroutineScope)
                }
            }
            return Unit
        }
        else -> {
            // Handles every kind outside 0 to 17. The list itself comes from second, and the
            // selection state from first.
            val scope = p1 as LazyListScope
            val barStored = this.second as List<*>
            val size = barStored.size
            val viewModel = this.third as PetViewModel
            val selection = this.first as MutableState<Any?>
            val content = ClueItemContent(viewModel, selection, barStored)
            scope.d(size, null, h0.e_2(true, -1994674839, content))
            return Unit
        }
        }
    }
}
