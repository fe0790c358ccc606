/*
 * Holder of the app's own shared composables that the minified build merged under this name; its
 * callers (Kotlin and the hand-written Java lambda classes) name it e_2, so it keeps that name.
 */
package com.bumptech.glide

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object e_2 {
    /** The log-in page's text field (AppUtils.LoginTextField) with the composer passed by hand: a phone row's number. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun C(value: String, onValueChange: (Any?) -> Any?, placeholder: String, modifier: Modifier, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.util4.AppUtils.LoginTextField(value, { onValueChange(it) }, placeholder, modifier, composer, changed)

    /** A form field's label (the pet identity form's 爱宠姓名, ...), with the composer passed by hand; [required] adds a red *. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun m(label: String, required: Boolean, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        app.navigation.runComposable(composer) {
            Row(Modifier.padding(bottom = 8.dp)) {
                Text(label, fontSize = 15.sp, fontWeight = FontWeight.Bold, color = app.theme.ColorPalette.titleColor)
                if (required) Text(" *", fontSize = 15.sp, color = Color.Red)
            }
        }

    /**
     * A choice tile of the pet identity form (猫, 犬, 暂未确定; 弟弟, 妹妹): its label over a plain circle (the tile's
     * picture [imageUrl] is art the app does not ship), framed while [selected]; a tap runs [onClick].
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun p(imageUrl: String, label: String, selected: Boolean, tint: Long, compact: Boolean, onClick: () -> Any?,
          composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        app.navigation.runComposable(composer) {
            Column(
                Modifier.padding(end = 12.dp).clip(RoundedCornerShape(12.dp))
                    .background(if (selected) Color(0xFFFFF0E0) else Color(0xFFF7F7F7))
                    .clickable { onClick() }.padding(horizontal = 14.dp, vertical = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(Modifier.size(40.dp).clip(androidx.compose.foundation.shape.CircleShape)
                    .background(if (selected) app.theme.ColorPalette.Primary else Color(0xFFDDDDDD)))
                Text(label, Modifier.padding(top = 6.dp), fontSize = 13.sp, color = app.theme.ColorPalette.textPrimary)
            }
        }

    /** A single-line text field of a form with its [placeholder], with the composer passed by hand. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun S(value: String, onValueChange: (Any?) -> Any?, placeholder: String, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) {
            androidx.compose.material3.OutlinedTextField(value, { onValueChange(it) }, Modifier.fillMaxWidth(),
                placeholder = { Text(placeholder, color = Color(0xFFBBBBBB)) }, singleLine = true)
        }

    /** A date field showing year, month and day (or 请选择日期 while blank); a tap runs [onClick]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun j(year: String, month: String, day: String, onClick: () -> Any?, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) {
            val text = if (year.isBlank()) "请选择日期" else "$year-$month-$day"
            Text(text, Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color(0xFFF7F7F7))
                .clickable { onClick() }.padding(horizontal = 14.dp, vertical = 12.dp),
                fontSize = 14.sp, color = if (year.isBlank()) Color(0xFFBBBBBB) else app.theme.ColorPalette.textPrimary)
        }

    /**
     * The staggered grid (LazyVerticalStaggeredGrid) as the drafts page's R8 body calls it with the composer
     * (app.chat.ListSectionLambda kind 0); the body's nulls and false stand for the defaults it leaves to the callee.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun u(
        columns: androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells, modifier: Modifier,
        state: androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState?,
        contentPadding: androidx.compose.foundation.layout.PaddingValues?, reverseLayout: Boolean, verticalItemSpacing: Float,
        horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal, flingBehavior: Any?,
        userScrollEnabled: Boolean, overscrollEffect: Any?, content: (Any?) -> Unit,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int
    ) = app.navigation.runComposable(composer) {
        androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid(
            columns, modifier, state ?: androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState(),
            contentPadding ?: androidx.compose.foundation.layout.PaddingValues(0.dp), reverseLayout, verticalItemSpacing.dp,
            horizontalArrangement
        ) { content(this) }
    }

    /** The back arrow of the title bars, as the Java lambdas fetch it (e_2.B0()). */
    @JvmStatic
    fun B0(): androidx.compose.ui.graphics.vector.ImageVector = Icons.Filled.KeyboardArrowLeft

    /** A page with a title bar (back arrow, title, optional actions at the end) above its content. */
    @JvmStatic
    @Composable
    fun G(title: String, onBack: () -> Unit, actions: @Composable () -> Unit = {}, content: @Composable () -> Unit) {
        Column(Modifier.fillMaxSize().background(Color(0xFFF7F5F0))) {
            Row(
                Modifier.fillMaxWidth().height(52.dp).background(Color.White).padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    Icons.Filled.KeyboardArrowLeft, "返回",
                    Modifier.size(28.dp).clickable(onClick = onBack), tint = Color(0xFF333333),
                )
                Text(title, Modifier.padding(start = 8.dp), color = Color(0xFF333333), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.weight(1f))
                actions()
            }
            Box(Modifier.fillMaxWidth().weight(1f)) { content() }
        }
    }

    /** A pet's card in the AI inquiry's pet choice (ShopComposables.renderChat): its avatar and name, ringed when [selected]. */
    @JvmStatic
    @Composable
    fun B(pet: kotlinx.serialization.json.JsonObject, selected: Boolean, onClick: () -> Unit) {
        Column(
            Modifier.padding(end = 12.dp).size(120.dp, 150.dp).clip(RoundedCornerShape(14.dp)).background(Color.White)
                .then(if (selected) Modifier.border(2.dp, Color(0xFFFFB52E), RoundedCornerShape(14.dp)) else Modifier)
                .clickable(onClick = onClick).padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            app.ui.compose.NetworkImage(util.JsonUtils.getString("", util.JsonUtils.getElement(pet, "avatar")), Modifier.size(80.dp).clip(RoundedCornerShape(40.dp)))
            Spacer(Modifier.height(8.dp))
            Text(util.JsonUtils.getString("我的宠物", util.JsonUtils.getElement(pet, "petName")), color = Color(0xFF333333), fontSize = 14.sp)
        }
    }

    /** A session action of the AI inquiry (新建会话, 历史会话, 取消会话): a text button. */
    @JvmStatic
    @Composable
    fun N(label: String, onClick: () -> Unit) {
        androidx.compose.material3.TextButton(onClick = onClick) { Text(label, color = Color(0xFF333333), fontSize = 13.sp) }
    }

    /** A section title inside a list. */
    @JvmStatic
    @Composable
    fun H(title: String) {
        Text(title, Modifier.padding(vertical = 8.dp), color = Color(0xFF333333), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    }

    /** A white card of the given corner radius. */
    @JvmStatic
    fun N0(modifier: Modifier, radius: Dp): Modifier =
        modifier.clip(RoundedCornerShape(radius)).background(Color.White)

    /** The same card with its radius as a dp Float. */
    @JvmStatic
    fun N0(modifier: Modifier, radius: Float): Modifier = N0(modifier, Dp(radius))

    /** The modifier drawn at the given opacity. */
    @JvmStatic
    fun n0(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)

    /** The primary action button of a form. */
    @JvmStatic
    @Composable
    fun E(text: String, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) {
        Button(
            onClick = onClick, modifier = modifier, enabled = enabled, shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFFFFB52E), contentColor = Color.White,
                disabledContainerColor = Color(0xFFE5E0D5), disabledContentColor = Color(0xFF999999),
            ),
        ) { Text(text, fontSize = 15.sp, fontWeight = FontWeight.Medium) }
    }

    /** A section header's small action (自定义, 管理, 添加): filled when [primary]. */
    @JvmStatic
    @Composable
    fun F(label: String, primary: Boolean = false, onClick: () -> Any?) = app.ui.compose.HeaderActionChip(label, primary) { onClick() }

    /** The video feed from a work: routes video/feed/{workId} and video/myfeed/{workId} (ComposableRoutes cases 11, 12). */
    @JvmStatic
    @Composable
    fun W(workId: String, onBack: () -> Unit, navigate: (String) -> Unit, isMine: Boolean = false, modifier: Modifier? = null) =
        app.comment.VideoFeedScreen(workId, onBack, navigate, isMine, modifier)

    /** The knowledge search list: route knowledge/index (RouteContent branch 9). */
    @JvmStatic
    @Composable
    fun t(navigator: () -> Unit, handler: (Any?) -> Unit) = app.chat.KnowledgeIndexScreen(navigator) { handler(it) }

    /** A knowledge item: routes knowledge/detail/{knowledgeId}?type= and knowledge/medetail/{id} (ComposableRoute 16, 20). */
    @JvmStatic
    @Composable
    fun r(knowledgeId: String, type: String, onBack: () -> Unit) = app.chat.KnowledgeDetailScreen(knowledgeId, type, onBack)

    /** The AI inquiry: route knowledge/aidiagnosis (ComposableRoute 17). */
    @JvmStatic
    @Composable
    fun b(onBack: () -> Unit, modifier: Modifier?) = app.chat.InquiryScreen(onBack)

    /** The shop: route shop/index (ComposableRoutes case 5). */
    @JvmStatic
    @Composable
    fun P(onBack: () -> Unit, navigate: (String) -> Unit) = app.cart.ShopIndexScreen(onBack, navigate)

    /** The shop's orders: route shop/orders (ComposableRoutes case 6). */
    @JvmStatic
    @Composable
    fun R(onBack: () -> Unit, navigate: (String) -> Unit) = app.cart.OrderListScreen(onBack, navigate)

    /** An order's card in the orders list (app.adoption.ItemListContent): open, pay, cancel, confirm receipt, tracking. */
    @JvmStatic
    @Composable
    fun z(order: kotlinx.serialization.json.JsonObject, onOrderClick: () -> Unit, onPay: () -> Unit, onCancel: () -> Unit, onConfirm: () -> Unit, onTrack: () -> Unit) =
        app.cart.OrderRow(order, onOrderClick, onPay, onCancel, onConfirm, onTrack)

    /** The delivery addresses: route shop/address (RouteContentLambda case 6). */
    @JvmStatic
    @Composable
    fun O(onBack: () -> Unit) = app.address.AddressScreen(onBack)

    /** An order: route shop/orderDetail/{orderId} (RouteContentLambda case 7). */
    @JvmStatic
    @Composable
    fun Q(orderId: String, onBack: () -> Unit) = app.cart.OrderDetailScreen(orderId, onBack)

    /** Crops a picked image (ImagePickCallback kinds 4 and 5): app.composeui.ImageCropScreens.launchCrop. */
    @JvmStatic
    fun L(context: android.content.Context, launcher: androidx.activity.compose.ManagedActivityResultLauncher<*, *>, fileState: androidx.compose.runtime.MutableState<*>, kindState: androidx.compose.runtime.MutableState<*>, uri: android.net.Uri, aspectX: Float, aspectY: Float, kind: String) =
        app.composeui.ImageCropScreens.launchCrop(context, launcher, fileState, kindState, uri, aspectX, aspectY, kind)

    /**
     * A knowledge page of a pager (PagerItemContent kind 1, DelegatingComposable kind 1): the item's card
     * (app.chat.KnowledgeCard) over its loaded detail where there is one; pages other than the current one dimmed.
     */
    @JvmStatic
    fun q(item: kotlinx.serialization.json.JsonObject, detail: kotlinx.serialization.json.JsonObject?, current: Boolean, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) {
            Box(Modifier.alpha(if (current) 1f else 0.6f)) { app.chat.KnowledgeCard(detail ?: item) {} }
        }

    /** A page of the video feed (ComposeItemRenderer kind 2): app.comment.VideoPage, with the composer passed by hand. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun V(video: kotlinx.serialization.json.JsonObject, featured: Boolean, onShown: () -> Unit, follow: Function3<Any?, Any?, Any?, Any?>, favourite: Function3<Any?, Any?, Any?, Any?>, like: Function3<Any?, Any?, Any?, Any?>,
        openUser: Function1<Any?, Any?>, openTopic: Function1<Any?, Any?>, onViewed: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) {
            app.comment.VideoPage(video, featured, onShown, follow as app.comment.WorkToggle, favourite as app.comment.WorkToggle,
                like as app.comment.WorkToggle, openUser, openTopic, onViewed)
        }

    /** F with the composer passed by hand. */
    @JvmStatic
    fun F(label: String, primary: Boolean, onClick: Function0<*>, changed: Int, composer: androidx.compose.runtime.Composer, defaults: Int) =
        app.navigation.runComposable(composer) { F(label, primary) { onClick() } }

    /** A white rounded card around [content], the composable lambda (a column's content) the caller remembers. */
    @JvmStatic
    fun l(content: Any, composer: androidx.compose.runtime.Composer, changed: Int) = app.navigation.runComposable(composer) {
        Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(Color.White).padding(16.dp)) {
            @Suppress("UNCHECKED_CAST")
            (content as androidx.compose.runtime.internal.ComposableLambda).invoke(this, androidx.compose.runtime.currentComposer, 6)
        }
    }

    /** A full-width button of [color] with [text]; bit 2 of [defaults] leaves the modifier out. */
    @JvmStatic
    fun d(text: String, color: Any?, modifier: Modifier?, onClick: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        app.navigation.runComposable(composer) {
            Button(
                onClick = { onClick() }, modifier = (modifier ?: Modifier).fillMaxWidth().height(46.dp), shape = RoundedCornerShape(23.dp),
                colors = ButtonDefaults.buttonColors(containerColor = app.ui.layout.ComposerHelpers.color(color), contentColor = Color.White),
            ) { Text(text, fontSize = 16.sp, fontWeight = FontWeight.Medium) }
        }

    /** The same section title with the composer passed by hand (ComposeScreenLambda kind 5's 最近记录); the other slots are unused. */
    @JvmStatic
    fun H(title: String, modifier: Any?, action: Any?, onAction: Any?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        app.navigation.runComposable(composer) { H(title) }

    /**
     * A work's comment sheet (app.comment.PageContentLambda kind 0): the comments ([comments]) as the rows
     * (CommentItemContent: name, words, up to 3 pictures); a name opens its page ([onUser]), a long press the row's menu,
     * whose 举报 hands on its ids ([onLongPress]; its 回复 nothing, as [onSend] takes no comment to reply to) and whose 删除 (its writer's, or any while the reader wrote the
     * work, [isAuthor]) [onDelete] once confirmed; [selectedIndex] and [replies] show nothing; 图片 up to 3 pictures (app.cart.ActionLambda kind 5 uploads each), 发送 the typed words and the pictures
     * ([onSend], then [onSent]).
     */
    @JvmStatic
    @Composable
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    fun h(
        selectedIndex: Int, comments: List<*>, replies: List<*>, onSent: () -> Unit, onSend: (Any?, Any?, Any?, Any?) -> Any?,
        onUser: (Any?) -> Any?, onDelete: (Any?) -> Any?, onLongPress: (String, String) -> Unit, isAuthor: Boolean,
    ) {
        val text = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("") }
        val images = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf<Any?>(emptyList<String>()) }
        val context = androidx.compose.ui.platform.LocalContext.current
        val scope = androidx.compose.runtime.rememberCoroutineScope()
        val pick = androidx.compose.runtime.remember { app.cart.ActionLambda(images, context, scope, 5) }
        val album = androidx.activity.compose.rememberLauncherForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetContent()) { pick(it) }
        Column(Modifier.fillMaxWidth().padding(12.dp)) {
            // The rows are the comment list (app.comment.ChatScreenLambda kind 0: CommentItemContent).
            fun id(c: kotlinx.serialization.json.JsonObject, key: String) = util.JsonUtils.getString("", util.JsonUtils.getElement(c, key))
            val rows = androidx.compose.runtime.remember(comments, isAuthor) {
                app.comment.ChatScreenLambda(comments, isAuthor, { c: kotlinx.serialization.json.JsonObject -> onUser(id(c, "userId")) },
                    { c: kotlinx.serialization.json.JsonObject, action: Int -> if (action == 1) onLongPress(id(c, "commentId"), id(c, "userId")) }, { c: kotlinx.serialization.json.JsonObject -> onDelete(id(c, "commentId")) })
            }
            @Suppress("UNCHECKED_CAST")
            androidx.compose.foundation.lazy.LazyColumn(Modifier.fillMaxWidth().weight(1f, fill = false), content = rows as androidx.compose.foundation.lazy.LazyListScope.() -> Unit)
            Row(verticalAlignment = Alignment.CenterVertically) {
                androidx.compose.material3.OutlinedTextField(text.value, { text.value = it }, Modifier.weight(1f), placeholder = { Text("说点什么...") })
                Text("图片 " + (images.value as List<*>).size + "/3", Modifier.padding(start = 10.dp).clickable { album.launch("image/*") }, color = Color(0xFF999999))
                Text("发送", Modifier.padding(start = 10.dp).clickable {
                    if (text.value.isNotBlank() || (images.value as List<*>).isNotEmpty()) {
                        onSend(text.value, emptyList<Any?>(), images.value, { text.value = ""; images.value = emptyList<String>(); onSent() })
                    }
                }, color = Color(0xFFE3672A))
            }
        }
    }
}
