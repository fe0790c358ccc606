/*
 * Holder of the app's own shared composables and helpers that the minified build merged under this
 * name; its callers (Kotlin and the hand-written Java lambda classes) name it c_2, so it keeps that name.
 */
package com.bumptech.glide

import kotlinx.coroutines.launch
import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentCut
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.MedicalServices
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Pets
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Timeline
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.comment.CallbackWrapper
import kotlinx.coroutines.flow.Flow

object c_2 {
    /** Opens the page of the current pet: [onSelectPet] gets its id, [onAddPet] the add page when there is none (checkPets, in [scope]). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun v0(context: android.content.Context, onAddPet: Function1<*, *>, onSelectPet: Function1<*, *>, scope: kotlinx.coroutines.CoroutineScope) {
        scope.launch { app.home.checkPets(context, onAddPet as (String?) -> Unit, onSelectPet as (String) -> Unit) }
    }

    /** A block of body text on a white card (an activity's requirements or description). */
    @JvmStatic
    @Composable
    fun s(text: String) {
        Text(text, color = Color(0xFF666666), fontSize = androidx.compose.ui.unit.TextUnit(13f, androidx.compose.ui.unit.TextUnitType.Sp), lineHeight = androidx.compose.ui.unit.TextUnit(20f, androidx.compose.ui.unit.TextUnitType.Sp))
    }

    /** The page-view effect (app.cart.ActionLambda kind 1): a view event when the page opens, how long it stayed when it leaves. */
    @JvmStatic
    @Composable
    fun K(pageType: String, workId: Long? = null, actionDetail: String? = null) {
        DisposableEffect(pageType, workId, actionDetail) {
            app.cart.ActionLambda(pageType, workId, actionDetail, 1)(this) as androidx.compose.runtime.DisposableEffectResult
        }
    }

    /** Shows each message of the flow as a short Toast while the caller is in composition (on the main thread, whichever thread emits it). */
    @JvmStatic
    @Composable
    fun G(messages: Flow<String>) {
        val context = LocalContext.current
        LaunchedEffect(messages) {
            val main = android.os.Handler(android.os.Looper.getMainLooper())
            messages.collect { message ->
                val show = Runnable { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
                if (message.isBlank()) return@collect
                if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) show.run() else main.post(show)
            }
        }
    }

    /** The icon for a Font Awesome class name such as "fas fa-check", drawn from the material icon set. */
    @JvmStatic
    @Composable
    fun i0(iconClass: String): Painter = rememberVectorPainter(iconOf(iconClass))

    /** The same icon with the composer passed by hand. */
    @JvmStatic
    fun i0(iconClass: String, composer: androidx.compose.runtime.Composer): Painter = app.ui.layout.ComposerHelpers.value(composer) { i0(iconClass) }

    /** A recommended public test (PetActivityContent kind 4): the brand recruiting card, PetPageLambda kind 11 (报名参与 runs [onClick]). */
    @JvmStatic
    @Composable
    fun j(item: kotlinx.serialization.json.JsonObject, onClick: () -> Unit) = Column(Modifier.padding(horizontal = 14.dp, vertical = 6.dp)) {
        app.adoption.PetPageLambda(11, item, onClick, item["appliedUserList"] as? kotlinx.serialization.json.JsonArray, false)(null)
    }

    /** The icon itself, as an ImageVector (PetPageLambda kind 7's search and clear marks). */
    @JvmStatic
    fun h0(iconClass: String): ImageVector = iconOf(iconClass)

    /** The home page's 待办提醒 (PetPageLambda kind 2): app.records.TodoSection. */
    @JvmStatic
    @Composable
    fun r(onRoute: (Any?) -> Unit, selection: app.records.RecordSelection, onChange: (Any?) -> Unit) =
        app.records.TodoSection(onRoute, selection, onChange)

    private fun iconOf(iconClass: String): ImageVector = when (iconClass.substringAfterLast("fa-")) {
        "times" -> Icons.Filled.Close
        "search" -> Icons.Filled.Search
        "check" -> Icons.Filled.Check
        "exclamation-triangle" -> Icons.Filled.Warning
        "paw" -> Icons.Filled.Pets
        "calendar-alt" -> Icons.Filled.DateRange
        "box-open" -> Icons.Filled.Inventory2
        "star" -> Icons.Filled.Star
        "plus-circle" -> Icons.Filled.AddCircle
        "pen-to-square" -> Icons.Filled.EditNote
        "pen" -> Icons.Filled.Edit
        "notes-medical" -> Icons.Filled.MedicalServices
        "chevron-right" -> Icons.Filled.KeyboardArrowRight
        "chevron-left" -> Icons.Filled.KeyboardArrowLeft
        "chevron-up" -> Icons.Filled.KeyboardArrowUp
        "chevron-down" -> Icons.Filled.KeyboardArrowDown
        "trash-alt", "trash" -> Icons.Filled.Delete
        "stream" -> Icons.Filled.Timeline
        "plus" -> Icons.Filled.Add
        "cut" -> Icons.Filled.ContentCut
        "bug" -> Icons.Filled.BugReport
        "bell" -> Icons.Filled.Notifications
        else -> Icons.Filled.Circle
    }

    /** The text shown for a failed request: the error's own message, or a generic one. */
    @JvmStatic
    fun x0(error: Throwable): String = error.message?.takeUnless { it.isBlank() } ?: "操作失败"

    /**
     * The home screen's first-use guide over a dimmed screen: two taps step through it, the third
     * stores "home_guide_v1_shown" and calls [onDismiss].
     */
    @JvmStatic
    @Composable
    fun p(onDismiss: () -> Unit) {
        val step = remember { mutableIntStateOf(0) }
        Box(
            // The screen dimmed, with the ring around the centre + tab in the first two steps (CallbackDispatcher kind 11);
            // drawn in a layer of its own (alpha below 1), so that the ring's cleared middle shows the + tab.
            Modifier.fillMaxSize().graphicsLayer(alpha = 0.99f)
                .drawBehind(app.handler.CallbackDispatcher(11, step) as androidx.compose.ui.graphics.drawscope.DrawScope.() -> Unit)
                .clickable(interactionSource = null, indication = null) {},
            contentAlignment = Alignment.Center,
        ) {
            Column(
                Modifier.padding(32.dp).background(Color.White, RoundedCornerShape(12.dp)).padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(homeGuideSteps[step.intValue])
                TextButton(onClick = { if (step.intValue < 2) step.intValue++ else CallbackWrapper(22, onDismiss)() }) {
                    Text(if (step.intValue < 2) "下一步" else "知道了")
                }
            }
        }
    }

    private val homeGuideSteps = listOf("底部标签切换首页、日历、发布和我的", "点中间的 + 打开快捷方式，长按它管理快捷方式", "在「我的」页打开侧边菜单")

    /** The survey last opened from the survey list (ShareLinkTask keeps it as survey/title opens). */
    @JvmField var d: kotlinx.serialization.json.JsonObject? = null

    // ─── the public-test pages (routes publictest/*: ComposableRoutes 0-4, RouteContentLambda 1-4) ───
    @JvmStatic @Composable
    fun F(onBack: () -> Unit, content: (Any?) -> Unit, viewModel: app.article.CommentListViewModel?) =
        app.article.PublicTestSquare(onBack, viewModel ?: androidx.lifecycle.viewmodel.compose.viewModel<app.article.CommentListViewModel>()) { content(it) }

    @JvmStatic @Composable
    fun D(onBack: () -> Unit, content: (Any?) -> Unit) = app.article.PublicTestReports(onBack) { content(it) }

    @JvmStatic @Composable
    fun u(onBack: () -> Unit, content: (Any?) -> Unit, modifier: Modifier?) = app.article.MyPublicTests(onBack) { content(it) }

    @JvmStatic @Composable
    fun C(testId: String, onBack: () -> Unit, content: (Any?) -> Unit, modifier: Modifier?) = app.article.PublicTestDetail(testId, onBack) { content(it) }

    @JvmStatic @Composable
    fun f(articleId: String, onBack: () -> Unit, content: (Any?) -> Unit) = app.article.PublicTestArticle(articleId, onBack) { content(it) }

    @JvmStatic @Composable
    fun E(testId: String?, onBack: () -> Unit) = app.article.PublicTestRules(testId, onBack)

    @JvmStatic @Composable
    fun e(testId: String, onBack: () -> Unit, modifier: Modifier?) = app.article.PublicTestApply(testId, onBack)

    @JvmStatic @Composable
    fun L(id: String, applyId: String, mode: String, onBack: () -> Unit, modifier: Modifier?) = app.article.PublicTestWrite(id, applyId, mode, onBack)

    @JvmStatic @Composable
    fun y(testId: String, time: String, onBack: () -> Unit) = app.article.PublicTestEnroll(testId, time, onBack)

    /** A public-test row (kind 4 of ScreenContentLambda): opens the test, or the report to write. */
    @JvmStatic @Composable
    fun b(item: kotlinx.serialization.json.JsonObject, onOpen: (Any?) -> Any?, onWrite: (Any?) -> Any?) = app.article.PublicTestRow(item, onOpen, onWrite)

    /**
     * An application of mine (PetListItemContent's RecordListItemContent), the composer passed by hand: the test
     * and 查看公测 open it, 写报告 its report; 确认收货 and 删除申请 choose the application ([onSelect]) and ask.
     */
    @JvmStatic
    fun b(item: kotlinx.serialization.json.JsonObject, onOpen: (Any?) -> Unit, onWrite: (Any?) -> Unit, onSelect: (Any?) -> Unit, onDelete: (Any?) -> Unit,
          onConfirm: (Any?) -> Unit, onView: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) = app.navigation.runComposable(composer) {
        val text = { key: String -> util.JsonUtils.getStringOrDefault("", util.JsonUtils.getString(item, key)) }
        val detail = "publictest/detail/" + text("testingId")
        androidx.compose.foundation.layout.Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
            androidx.compose.material3.Text(text("testingName").ifBlank { text("petName") }, Modifier.clickable { onOpen(detail) })
            androidx.compose.material3.Text("申请理由：" + text("applyReason"), fontSize = 13.sp)
            androidx.compose.foundation.layout.Row {
                androidx.compose.material3.TextButton({ onView(detail) }) { androidx.compose.material3.Text("查看公测") }
                androidx.compose.material3.TextButton({ onWrite("publictest/write/${text("testingId")}?applyId=${text("applyId")}&mode=new") }) { androidx.compose.material3.Text("写报告") }
                androidx.compose.material3.TextButton({ onSelect(item); onConfirm(true) }) { androidx.compose.material3.Text("确认收货") }
                androidx.compose.material3.TextButton({ onSelect(item); onDelete(item) }) { androidx.compose.material3.Text("删除申请") }
            }
        }
    }

    /** A status filter (ReportScreenContent): one chip per option, a (value, label) pair; the chosen value goes to [onSelect]. */
    @JvmStatic @Composable
    fun B(options: List<Any?>, selected: String, onSelect: (String) -> Unit) =
        androidx.compose.foundation.layout.Row(Modifier.horizontalScroll(androidx.compose.foundation.rememberScrollState())) {
            options.filterIsInstance<Pair<*, *>>().forEach { (value, label) ->
                androidx.compose.material3.FilterChip(value == selected, { onSelect(value.toString()) }, { androidx.compose.material3.Text(label.toString()) }, Modifier.padding(end = 6.dp))
            }
        }

    /** A list of [items], each drawn by [content], in the column around it (the reports of ReportScreenContent, PetActivityContent kind 4's tests). */
    @JvmStatic @Composable
    fun l(items: List<Any?>, content: @Composable (Any?) -> Unit) = items.forEach { content(it) }
    /** A small rounded action of an application's card ([app.article.ProductCardContent]): [text] in [color], outlined in it. */
    @JvmStatic
    fun A(text: String, color: Any?, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) = app.navigation.runComposable(composer) {
        val tint = app.ui.layout.ComposerHelpers.color(color)
        Box(Modifier.clip(RoundedCornerShape(14.dp)).border(1.dp, tint, RoundedCornerShape(14.dp)).clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 4.dp)) {
            androidx.compose.material3.Text(text, color = tint, fontSize = 12.sp)
        }
    }

    /** G as Kotlin calls it with the composer passed by hand (the compiled G has this JVM signature): each message shown as a Toast. */
    @JvmStatic
    @JvmName("showMessages")
    @Suppress("UNCHECKED_CAST")
    fun G(messages: Flow<*>, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) { G(messages as Flow<String>) }

    /** A public test's application row: its title and state; a tap hands [onAction] its post id and status (DispatchLambda 2). */
    @JvmStatic
    fun z(item: kotlinx.serialization.json.JsonObject, onAction: Function2<Any?, Any?, Any?>, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) {
            val postId = util.JsonUtils.stringOrDefault("", util.JsonUtils.getField(item, "postId")).ifBlank { util.JsonUtils.stringOrDefault("", util.JsonUtils.getField(item, "id")) }
            val status = util.JsonUtils.stringOrDefault("0", util.JsonUtils.getField(item, "status")).toIntOrNull() ?: 0
            Column(Modifier.fillMaxWidth().padding(vertical = 5.dp).clip(RoundedCornerShape(12.dp)).background(Color.White)
                .clickable { onAction(postId, status) }.padding(14.dp)) {
                Text(util.JsonUtils.stringOrDefault("", util.JsonUtils.getField(item, "title")), fontSize = 15.sp)
                Text(if (status == 3) "查看报告" else "去写报告", color = Color(0xFF999999), fontSize = 12.sp)
            }
        }

    /** An action tile: the item's name, tapped for [onClick]. */
    @JvmStatic
    fun m(item: kotlinx.serialization.json.JsonObject, onClick: Function0<*>, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) {
            Box(Modifier.padding(4.dp).clip(RoundedCornerShape(10.dp)).background(Color.White).clickable { onClick() }.padding(12.dp)) {
                Text(util.JsonUtils.stringOrDefault("", util.JsonUtils.getField(item, "name")).ifBlank {
                    util.JsonUtils.stringOrDefault("", util.JsonUtils.getField(item, "title"))
                }, fontSize = 13.sp)
            }
        }

    /** The home page's function entries (积分商城, 我的订单, 积分中心), each handing its route to [navigate]. */
    @JvmStatic
    fun o(navigate: Function1<Any?, Any?>, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) {
            androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth().horizontalScroll(androidx.compose.foundation.rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for ((label, route) in listOf("积分商城" to "shop/index", "我的订单" to "shop/orders", "积分中心" to "point/index")) {
                    Box(Modifier.clip(RoundedCornerShape(16.dp)).background(Color.White).clickable { navigate(route) }
                        .padding(horizontal = 14.dp, vertical = 8.dp)) { Text(label, fontSize = 13.sp) }
                }
            }
        }
}
