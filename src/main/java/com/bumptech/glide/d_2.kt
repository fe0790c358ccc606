/*
 * Holder of the app's own shared composables that the minified build merged under this name;
 * its callers (Kotlin and the hand-written Java lambda classes) name it d_2, so it keeps that name.
 */
package com.bumptech.glide

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

object d_2 {
    /**
     * A form's text field (app.profile.PetScreenContent pages 2-4): [value] (empty when null) with [placeholder], the typed
     * text to [onValueChange]; [lines] lines high, or one line when bit 2 of [defaults] leaves it out.
     */
    @JvmStatic
    fun a(value: String?, placeholder: String, onValueChange: (String) -> Unit, lines: Int, changed: Int,
          composer: androidx.compose.runtime.Composer, defaults: Int) = app.navigation.runComposable(composer) {
        val singleLine = defaults and 4 != 0
        androidx.compose.material3.OutlinedTextField(
            value.orEmpty(), onValueChange, androidx.compose.ui.Modifier.fillMaxWidth(), placeholder = { Text(placeholder) },
            singleLine = singleLine, minLines = if (singleLine) 1 else lines,
        )
    }

    /**
     * A draft's card in the drafts grid (ItemContentLambda kind 0): its first picture, title and time; a tap
     * runs [onOpen] (the draft reopens in the editor), 删除 runs [onSelect] (the draft is marked for deletion).
     * Called with the composer, as the R8 bodies and ComposableEventAction do.
     */
    @JvmStatic
    fun w(post: kotlinx.serialization.json.JsonObject, onOpen: () -> Unit, onSelect: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) { app.chat.DraftCard(post, onOpen, onSelect) }

    /**
     * Load-more hook of a lazy list: calls onLoadMore each time the last item comes within
     * threshold items of view while enabled.
     */
    @JvmStatic
    @Composable
    fun D(listState: LazyListState, threshold: Int, enabled: Boolean, onLoadMore: () -> Unit) {
        val load = rememberUpdatedState(onLoadMore)
        LaunchedEffect(listState, threshold, enabled) {
            if (!enabled) return@LaunchedEffect
            snapshotFlow {
                val info = listState.layoutInfo
                val last = info.visibleItemsInfo.lastOrNull()?.index ?: -1
                info.totalItemsCount > 0 && last >= info.totalItemsCount - 1 - threshold
            }.distinctUntilChanged().filter { it }.collect { load.value() }
        }
    }

    /** The load-more hook with the composer passed by hand (CommentInputContent). */
    @JvmStatic
    @JvmName("loadMoreWithComposer")
    fun D(listState: LazyListState, threshold: Int, enabled: Boolean, onLoadMore: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) { D(listState, threshold, enabled, onLoadMore) }

    /** The same hook for a scrolled column: fires when the scroll is within threshold px of its end. */
    @JvmStatic
    @Composable
    fun M(scrollState: ScrollState, threshold: Int, enabled: Boolean, onLoadMore: () -> Unit) {
        val load = rememberUpdatedState(onLoadMore)
        LaunchedEffect(scrollState, threshold, enabled) {
            if (!enabled) return@LaunchedEffect
            snapshotFlow { scrollState.maxValue > 0 && scrollState.value >= scrollState.maxValue - threshold }
                .distinctUntilChanged().filter { it }.collect { load.value() }
        }
    }

    /** A comment or reply row of a comment list (the article page's CommentItemRenderer): app.comment.CommentRow. */
    @JvmStatic
    @Composable
    fun j(comment: kotlinx.serialization.json.JsonObject, isMine: Boolean, likeState: Pair<*, *>?, isReply: Boolean,
          onUserClick: (String) -> Any?, onReply: () -> Any?, onLike: () -> Any?, onLongPress: (String, String) -> Any?,
          onReplies: (String) -> Any?, isOwner: Boolean = false) =
        app.comment.CommentRow(comment, isMine, likeState, isReply, onUserClick, onReply, onLike, onLongPress, onReplies, isOwner)

    /** The same row in the work's comment list (app.comment.CommentItemsRenderer): [onDelete] gets the row's id (删除), [showDivider] is its isOwner (the viewer owns the work). */
    @JvmStatic
    @Composable
    fun j(comment: kotlinx.serialization.json.JsonObject, isMine: Boolean, likeState: Pair<*, *>?, isReply: Boolean,
          onUserClick: (String) -> Any?, onReply: () -> Any?, onLike: () -> Any?, onLongPress: (String, String) -> Any?,
          onReplies: (String) -> Any?, onDelete: (Any?) -> Any?, showDivider: Boolean) =
        app.comment.CommentRow(comment, isMine, likeState, isReply, onUserClick, onReply, onLike, onLongPress, onReplies, showDivider, onDelete)

    /**
     * Adding a pet: routes pet/add and push/addpet ([mode] 1) show its first step, SectionRenderer kind 9 (the 爱宠身份
     * card, 下一步 to push/addpett); push/addpett (2) the pet form from that step's values, which goes on to push/addpettt
     * (RouteNavigator 22) once the pet is saved.
     */
    @JvmStatic
    @Composable
    fun K(mode: Int, navigate: () -> Unit, content: (Any?) -> Unit) =
        if (mode == 1) app.ui.compose.ScaffoldWithBack("添加宠物", navigate) { padding ->
            androidx.compose.runtime.remember(content) { app.adoption.SectionRenderer(content, 9) }(padding, androidx.compose.runtime.currentComposer, 0)
        } else app.composeui.PetEditPage("", "添加宠物", navigate) { app.profile.RouteNavigator(content, 22).invoke() }

    /** push/once: a work pushed once (RouteContentLambda case 20). */
    @JvmStatic
    @Composable
    fun L(onBack: () -> Unit, vm: app.clue.PushWorkViewModel?) = app.composeui.PushOncePage(onBack, vm)

    /** The comments of a work: route comment/index/{workId} (ComposableRoutes case 7). */
    @JvmStatic
    @Composable
    fun h(workId: String, onBack: () -> Unit, navigate: (String) -> Unit, currentType: Int) =
        app.comment.CommentIndexScreen(workId, onBack, navigate, currentType)

    /** Report a lost pet: route lostpet/add (RouteContentLambda case 18). */
    @JvmStatic
    @Composable
    fun G(onBack: () -> Unit, modifier: androidx.compose.ui.Modifier?) = app.adoption.LostPetAddScreen(onBack)

    /** A lost pet and its clues: route lostpet/detail/{workId} (RouteContentLambda case 19). */
    @JvmStatic
    @Composable
    fun I(onBack: () -> Unit, modifier: androidx.compose.ui.Modifier?, workId: String) = app.adoption.LostPetDetailScreen(workId, onBack)

    /** A person's page: route comment/perIndex/{userId} (ComposableRoutes case 10). */
    @JvmStatic
    @Composable
    fun l(userId: String, onBack: () -> Unit, navigate: (String) -> Unit, modifier: androidx.compose.ui.Modifier?) =
        app.comment.PersonPageScreen(userId, onBack, navigate, modifier)

    /** A comment's replies: route comment/detail/{commentId} (RouteContentLambda case 10). */
    @JvmStatic
    @Composable
    fun g(commentId: String, onBack: () -> Unit) = app.comment.CommentDetailScreen(commentId, onBack)

    /** A topic and its works: route comment/topDetail/{workId} (ComposableRoutes case 9). */
    @JvmStatic
    @Composable
    fun t(workId: String, onBack: () -> Unit, navigate: (String) -> Unit, modifier: androidx.compose.ui.Modifier?) =
        app.comment.TopicDetailScreen(workId, onBack, navigate, modifier)

    /** My drafts: route knowledge/drafts (RouteContent branch 11). */
    @JvmStatic
    @Composable
    fun C(navigator: () -> Unit, handler: (Any?) -> Unit) = app.chat.DraftListScreen(navigator) { handler(it) }

    /** The saved search keywords, newest first, as the search box stores them (joined by \u0001). */
    @JvmStatic
    fun F0(preferences: android.content.SharedPreferences): List<String> =
        preferences.getString("SEARCH_HISTORY", null)?.split('\u0001')?.filter { it.isNotEmpty() } ?: emptyList()

    /** The picture addresses of a comment's imageList: a JSON array (of addresses or {"url"} objects) or a string holding one. */
    @JvmStatic
    fun I0(imageList: kotlinx.serialization.json.JsonElement?): List<String> {
        val list = imageList as? kotlinx.serialization.json.JsonArray ?: (imageList as? kotlinx.serialization.json.JsonPrimitive)?.content
            ?.let { runCatching { kotlinx.serialization.json.Json.parseToJsonElement(it) as? kotlinx.serialization.json.JsonArray }.getOrNull() }
        return list.orEmpty().map { (it as? kotlinx.serialization.json.JsonObject)?.let { o -> util.JsonUtils.getString("", util.JsonUtils.getElement(o, "url")) }
            ?: util.JsonUtils.getString("", it) }.filter { it.isNotBlank() }
    }

    /** Whether the app holds [permission] (PackageManager.PERMISSION_GRANTED, 0, when it does). */
    @JvmStatic
    fun q0(context: android.content.Context, permission: String): Int = androidx.core.content.ContextCompat.checkSelfPermission(context, permission)

    /** An address row as the address form (its id, receiver, region, detail and default flag). */
    @JvmStatic
    fun z0(address: kotlinx.serialization.json.JsonObject): app.address.AddressFormState {
        fun text(key: String) = util.JsonUtils.getString("", util.JsonUtils.getElement(address, key))
        return app.address.AddressFormState(text("addressId"), text("receiverName"), text("receiverPhone"), text("province"),
            text("city"), text("district"), text("address"), app.address.isDefaultAddress(address))
    }

    /**
     * A post's text with its mentions: each {@userId:id} placeholder (as comments and posts are
     * sent) shows as @nickName from atUserList (a JSON array, or a string holding one) and carries
     * an "AT" annotation with the user id, which a tap hands on.
     */
    @JvmStatic
    fun p0(text: String, atUserList: kotlinx.serialization.json.JsonElement?): androidx.compose.ui.text.AnnotatedString {
        val list = atUserList as? kotlinx.serialization.json.JsonArray ?: (atUserList as? kotlinx.serialization.json.JsonPrimitive)?.content
            ?.let { runCatching { kotlinx.serialization.json.Json.parseToJsonElement(it) as? kotlinx.serialization.json.JsonArray }.getOrNull() }
        val names = list.orEmpty().associate { util.JsonUtils.getString("", util.JsonUtils.getElement(it, "userId")) to util.JsonUtils.getString("", util.JsonUtils.getElement(it, "nickName")) }
        return androidx.compose.ui.text.buildAnnotatedString {
            var at = 0
            Regex("\\{@userId:([^}]*)\\}").findAll(text).forEach { m ->
                append(text.substring(at, m.range.first))
                val userId = m.groupValues[1]
                pushStringAnnotation("AT", userId)
                append("@" + (names[userId] ?: userId))
                pop()
                at = m.range.last + 1
            }
            append(text.substring(at))
        }
    }

    /** The splash: route splash (ScreenContentLambda kind 7). */
    @JvmStatic
    @Composable
    fun U(onFinish: () -> Any) = app.home2.SplashScreen { onFinish() }

    /** The search: route search?tab={tab} (ComposableRoutes case 21). */
    @JvmStatic
    @Composable
    fun O(onBack: () -> Unit, navigate: (String) -> Unit, initialTab: Int, modifier: androidx.compose.ui.Modifier?) =
        app.clue.SearchScreen(onBack, navigate, initialTab, modifier)

    /** The home shortcuts' manager: route shortcut/manager (RouteContentLambda case 21). */
    @JvmStatic
    @Composable
    fun S(onBack: () -> Unit) = app.cart.ShortcutManagerScreen(onBack)

    /** A row of the shortcuts' manager (ScreenContentLambda kind 2): the shortcut and its remove action. */
    @JvmStatic
    @Composable
    fun T(shortcut: app.cart.SatShortcut, onRemove: () -> Unit) = app.cart.ShortcutRow(shortcut, onRemove)

    /** A form field's label, with a red star when it is required (ClueEditScreen's labels). */
    @JvmStatic
    @Composable
    fun d(label: String, required: Boolean) = app.pet.FormLabel(label, required)

    /** The foot of a paged list over its view model's flows (app.home.ItemContentLambda: the home feed's). */
    @JvmStatic
    @Composable
    fun E(loading: kotlinx.coroutines.flow.StateFlow<Boolean>, hasMore: kotlinx.coroutines.flow.StateFlow<Boolean>, count: Int, modifier: androidx.compose.ui.Modifier?) =
        app.ui.compose.ListFooter(modifier, loading.collectAsState().value, hasMore.collectAsState().value, count)

    /** The foot of a paged list: loading, or no more items (PetActivityContent's activities). */
    @JvmStatic
    @Composable
    fun F(modifier: androidx.compose.ui.Modifier? = null, loading: Boolean, hasMore: Boolean, count: Int) =
        app.ui.compose.ListFooter(modifier, loading, hasMore, count)

    /** Compose UI's Dialog(onDismissRequest, properties, content) with the composer passed by hand; the content is a composable lambda. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun u(onDismissRequest: () -> Unit, properties: androidx.compose.ui.window.DialogProperties?, content: Any?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        app.navigation.runComposable(composer) {
            androidx.compose.ui.window.Dialog(onDismissRequest, properties ?: androidx.compose.ui.window.DialogProperties()) {
                (content as Function2<androidx.compose.runtime.Composer, Int, Any?>)(androidx.compose.runtime.currentComposer, 0)
            }
        }

    /** A one-line text field showing [hint] while empty (OrderPageLambda's detailed-address field). */
    @JvmStatic
    @Composable
    fun a(value: String, hint: String, onValueChange: (String) -> Unit) =
        androidx.compose.material3.OutlinedTextField(value, onValueChange, androidx.compose.ui.Modifier.fillMaxWidth(),
            placeholder = { androidx.compose.material3.Text(hint) }, singleLine = true)

    /**
     * A lost-pet work's card with the clues loaded for it (PagerItemContent kind 3, ArtworkLambda kind 0): its
     * title and description, then each clue's content; a tap runs [onClick] (the work's clues are loaded).
     */
    @JvmStatic
    fun H(card: kotlinx.serialization.json.JsonObject, clues: List<*>, onClick: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) {
            val text = { o: Any?, key: String -> util.JsonUtils.getString("", util.JsonUtils.getElement(o as? kotlinx.serialization.json.JsonObject, key)) }
            androidx.compose.foundation.layout.Column(androidx.compose.ui.Modifier.fillMaxWidth().clickable { onClick() }.padding(12.dp)) {
                Text(text(card, "title"), fontSize = 15.sp, color = Color(0xFF333333))
                Text(text(card, "description"), fontSize = 13.sp, color = Color(0xFF666666))
                clues.forEach { Text(text(it, "content"), fontSize = 13.sp, color = Color(0xFF999999)) }
            }
        }

    /** A home shortcut picked from a list (LambdaDispatcher 14 and 15): added, or removed when already chosen (ShortcutStore). */
    @JvmStatic
    fun l0(context: android.content.Context, shortcut: app.cart.SatShortcut) = app.shortcut.ShortcutStore.toggle(context, shortcut)

    /** Sets the flag [state] holds to [value] (DispatchAction kind 3 closes its dialog so). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun k(state: androidx.compose.runtime.MutableState<*>, value: Boolean) {
        (state as androidx.compose.runtime.MutableState<Any?>).value = value
    }

    /** A work's row of a list (ComposeItemRenderer kind 0): app.comment.WorkRow, with the composer passed by hand. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun W(work: kotlinx.serialization.json.JsonObject, keyword: String, onOpen: () -> Unit, follow: Function3<Any?, Any?, Any?, Any?>, favourite: Function3<Any?, Any?, Any?, Any?>, like: Function3<Any?, Any?, Any?, Any?>,
        composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) {
            app.comment.WorkRow(work, keyword, onOpen, follow as app.comment.WorkToggle, favourite as app.comment.WorkToggle, like as app.comment.WorkToggle)
        }

    /** The same foot of a paged list as the Kotlin R8 bodies call it, with the composer passed by hand (ComposeScreenLambda's list kinds). */
    @JvmStatic
    fun F(modifier: androidx.compose.ui.Modifier?, loading: Boolean, hasMore: Boolean, count: Int, unused: Int, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) { app.ui.compose.ListFooter(modifier, loading, hasMore, count) }
}
