/*
 * Draws one pager or list item chosen by caseIndex as a Function4: the caller passes the page
 * index as p2 and the Composer as p3, and in case 3 and the tab branch an integer flags value as
 * p4. The untyped fields data, callback and extra hold different objects in each case and are cast
 * only when a branch runs. Pairing a constructor with the wrong caseIndex therefore fails with
 * ClassCastException during composition. Cases 1, 3 and the tab branch read the current value of
 * their MutableState fields on every call. Content forwards to invoke with the current composer
 * and 0 as the fourth argument.
 */
package app.comment

import V.g4_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.article.CommentListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import mine.MainScreen
import app.dispatch.TaskRunner
import app.ui.compose.ListActionHandler as ClickActions
import app.ui.compose.ImagePreviewModifiers as ImagePreview
import app.ui.compose.PetMenuCalls as RemoteImage
import util.JsonUtils
import app.clue.UiViewModel
import Z.*

/**
 * 列表 / 分页项的渲染体，通过 [caseIndex] 区分五种页面体：
 * - [caseIndex] == 0：图片 / 视频页（视频显示封面与播放标记，图片可点击预览）；
 * - [caseIndex] == 1：按 knowledgeId 关联详情的分页项；
 * - [caseIndex] == 2：导航目的地页面；
 * - [caseIndex] == 3：按 workId 关联评论的作品列表项；
 * - 其他：可点击的标签项。
 */
class PagerItemContent(
    private val data: Any?,
    private val callback: Any?,
    private val extra: Any?,
    private val caseIndex: Int,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    // 图片 / 视频页：data=条目列表 / callback=图片地址列表 / extra=默认封面
    constructor(defaultCover: String, items: List<*>, imageUrls: List<*>) :
        this(items, imageUrls, defaultCover, caseIndex = 0)

    // 标签项：data=标题列表 / callback=viewModel / extra=选中下标
    constructor(viewModel: CommentListViewModel, selectedIndex: MutableState<Any?>, titles: List<*>) :
        this(titles, viewModel, selectedIndex, caseIndex = 4)

    /** A tab's content in the tab graph (kind 2, tab_mine): the body of [invoke] in the caller's composition. */
    @androidx.compose.runtime.Composable
    fun Content(scope: androidx.compose.animation.AnimatedContentScope, entry: androidx.navigation.NavBackStackEntry) =
        invoke(scope, entry, androidx.compose.runtime.currentComposer, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // Only case 0 and the tab branch have secondary constructors, so cases 1 to 3 are built
        // through the primary constructor with an explicit caseIndex.
        when (caseIndex) {
            0 -> {
                // p2 indexes the item list held in data, and an index past its end throws.
                val page = (p2 as Number).toInt()
                val composer = p3 as Composer
                val item = (data as List<*>)[page] as JsonObject
                // A missing type falls back to "0", so only an explicit "1" is treated as a video.
                val type = JsonUtils.stringOrDefault("0", JsonUtils.getElement(item, "type"))
                val url = JsonUtils.stringOrDefault("", JsonUtils.getElement(item, "url"))
                var displayUrl: String
                // A video's cover comes from the first non-blank of three sources: videoCover,
                // then the default cover in extra, then the item url. For example, type "1" with
                // an empty videoCover and an empty default cover shows url itself.
                if (type == "1") {
                    displayUrl = JsonUtils.stringOrDefault("", JsonUtils.getElement(item, "videoCover"))
                    if (displayUrl.isBlank()) {
                        displayUrl = extra as String
                    }
                    if (displayUrl.isBlank()) {
                        displayUrl = url
                    }
                } else {
                    // Non-video items always display their own url.
                    displayUrl = url
                }

                val modifierCompanion = l0.o_2.b
                // imageModifier starts from this base value. For images only, it is wrapped with
                // the preview modifier below before it reaches NetworkImage.
                var imageModifier: Modifier = androidx.compose.foundation.layout.c_2.c
                // 外层 Box 节点
                val measurePolicy = C.r.d(l0.c_2.a, false)
                val hash = composer.P
                val localMap = composer.n()
                val materialized = l0.a_2.d(composer, imageModifier)
                val nodeFactory = K0.j_2.b
                composer.d0()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.n0()
                }
                val setMeasurePolicy = K0.j_2.f
                Z.b_2.A(composer, setMeasurePolicy, measurePolicy)
                val setLocalMap = K0.j_2.e
                Z.b_2.A(composer, setLocalMap, localMap)
                val setHash = K0.j_2.g
                if (composer.O || composer.N() != hash) {
                    okio.a_2.s(hash, composer, hash, setHash)
                }
                val setModifier = K0.j_2.d
                Z.b_2.A(composer, setModifier, materialized)
                // boxScope is used below to align the video badge inside this Box.
                val boxScope = androidx.compose.foundation.layout.b_2.a

                // 图片可点击预览，定位到当前图片
                if (type != "1") {
                    val imageUrls = callback as List<*>
                    // The preview starts at url's position in the full image list. If url is not
                    // in the list, indexOf returns -1 and the preview opens at index 0.
                    val index = imageUrls.indexOf(url)
                    imageModifier = ImagePreview.previewModifier(imageModifier, imageUrls, if (index < 0) 0 else index)
                }
                // Videos reach this call with the unwrapped modifier, because the preview is added
                // only for non-video items.
                RemoteImage.NetworkImage(displayUrl, imageModifier, null, null, null, 0, 0, composer, 0, 124)

                composer.Z(1608197152)
                if (type == "1") {
                    // 视频居中显示半透明圆形播放标记
                    val center = l0.c_2.e
                    // The badge is placed at center through boxScope.align, and the 54f and 0.45f
                    // values are passed through the wrapping modifier calls.
                    val badgeModifier = androidx.compose.foundation.a_2.b(
                        g8.a_2.o(
                            androidx.compose.foundation.layout.c_2.o(boxScope.align(modifierCompanion, center), 54f),
                            L.e_2.a
                        ),
                        s0.q_2.c(s0.q_2.b, 0.45f),
                        s0.L_2.a_4
                    )
                    // The badge Box repeats the outer Box's node sequence with its own policy,
                    // hash, local map and modifier. It reuses nodeFactory and the setters captured
                    // above.
                    val badgePolicy = C.r.d(center, false)
                    val badgeHash = composer.P
                    val badgeLocalMap = composer.n()
                    val badgeMaterialized = l0.a_2.d(composer, badgeModifier)
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    Z.b_2.A(composer, setMeasurePolicy, badgePolicy)
                    Z.b_2.A(composer, setLocalMap, badgeLocalMap)
                    if (composer.O || composer.N() != badgeHash) {
                        okio.a_2.s(badgeHash, composer, badgeHash, setHash)
                    }
                    Z.b_2.A(composer, setModifier, badgeMaterialized)
                    // The badge text is drawn at the size produced by q6.k.y(22).
                    g4_2.b(
                        "\u25b6", null, s0.q_2.e, q6.k.y(22), null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 3462, 0, 131058
                    )
                    composer.q(true)
                }
                composer.q(false)
                composer.q(true)
            }
            // Here data, callback and extra are all MutableState: the item list, a map from
            // knowledgeId to detail JSON, and the selected page index.
            1 -> {
                val page = (p2 as Number).toInt()
                val composer = p3 as Composer
                val item = ((data as MutableState<Any?>).value as List<*>)[page] as JsonObject
                val knowledgeId = JsonUtils.stringOrDefault("", JsonUtils.getElement(item, "knowledgeId"))
                // A blank knowledgeId skips the lookup and passes null. A non-blank id that is
                // missing from the map also yields null through the nullable cast.
                val detail = if (knowledgeId.isNotBlank()) {
                    ((callback as MutableState<Any?>).value as Map<*, *>)[knowledgeId] as JsonObject?
                } else {
                    null
                }
                // The third argument is true only for the page equal to the selected index. For
                // example, with extra holding 2, page 2 gets true and every other page gets false.
                com.bumptech.glide.e_2.q(
                    item,
                    detail,
                    page == ((extra as MutableState<Any?>).value as Number).toInt(),
                    composer,
                    0,
                )
            }
            // This branch reads neither p2 nor p4; it renders the mine page from the scope and
            // drawer state in callback and extra.
            2 -> {
                val composer = p3 as Composer
                composer.Z(-911033571)
                val scope = callback as CoroutineScope
                val state = extra as androidx.compose.material3.DrawerState
                // The stored TaskRunner is reused across calls. A new TaskRunner(13, scope, state)
                // is created and passed to composer.k0 only when scope or state changed or when
                // composer.N() returns Z.k.a.
                val changed = composer.j(scope) or composer.h(state)
                var remembered = composer.N()
                if (changed || remembered == Z.k.a) {
                    remembered = TaskRunner(13, scope, state)
                    composer.k0(remembered)
                }
                val onAction = remembered as () -> Unit
                composer.q(false)
                // data is passed to MinePage as its one-argument callback.
                MainScreen.MinePage(
                    onAction,
                    data as (Any?) -> Unit,
                    composer,
                    0,
                )
            }
            3 -> {
                val page = (p2 as Number).toInt()
                val composer = p3 as Composer
                // p4 is the incoming flags value. When both of its 0x30 bits are clear, 32 or 16
                // is added depending on composer.f(page). For example, 0 becomes 16 when
                // composer.f returns false.
                val changedFlags = (p4 as Number).toInt()
                val flags = if ((changedFlags and 0x30) == 0) {
                    changedFlags or (if (composer.f(page)) 32 else 16)
                } else {
                    changedFlags
                }

                // Rendering is skipped only when flags masked with 0x91 equals exactly 144 and
                // composer.D() is true; composer.T() is then called instead. For example, p4 of
                // 128 with composer.f false gives 144 and may skip, while 16 always renders.
                if ((flags and 0x91) == 144 && composer.D()) {
                    composer.T()
                } else {
                    // callback holds the current card list, and extra holds a map from workId to
                    // that work's comment list.
                    val card = ((callback as MutableState<Any?>).value as List<*>)[page] as JsonObject
                    val workId = JsonUtils.stringOrDefault("", JsonUtils.getElement(card, "workId"))
                    // A workId absent from the map gives an empty list rather than null, so the
                    // card always receives a list.
                    val comments = ((extra as MutableState<Any?>).value as Map<*, *>)[workId] as List<*>? ?: emptyList<Any?>()
                    composer.Z(1448212201)
                    val viewModel = data as UiViewModel
                    // The click action is rebuilt as TaskRunner(18, viewModel, workId) when
                    // viewModel or workId changes, or when composer.N() returns Z.k.a.
                    val changed = composer.j(viewModel) or composer.h(workId)
                    var remembered = composer.N()
                    if (changed || remembered == Z.k.a) {
                        remembered = TaskRunner(18, viewModel, workId)
                        composer.k0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    com.bumptech.glide.d_2.H(
                        card,
                        comments,
                        onClick,
                        composer,
                        0,
                    )
                }
            }
            else -> {
                // In this tab branch, data holds the title list, callback the CommentListViewModel
                // and extra the selected-index state, matching the second secondary constructor.
                val page = (p2 as Number).toInt()
                val composer = p3 as Composer
                var flags = (p4 as Number).toInt()
                // This applies the same flags adjustment as case 3: 32 is added if
                // composer.f(page) returns true, otherwise 16, but only when the 0x30 bits are
                // clear.
                if ((flags and 0x30) == 0) {
                    flags = flags or (if (composer.f(page)) 32 else 16)
                }

                if ((flags and 0x91) == 144 && composer.D()) {
                    composer.T()
                } else {
                    // A tab is selected when the stored index equals this page. For example, a
                    // stored 0 selects only the first tab.
                    val isSelected = ((extra as MutableState<Any?>).value as Number).toInt() == page
                    val modifierCompanion = l0.o_2.b
                    // The same radius is passed to both L.e_2.b calls, one for the clip and one
                    // for the border.
                    val radius = 15f
                    val clipped = g8.a_2.o(modifierCompanion, L.e_2.b(radius))
                    // 选中时渐变底色，未选中时纯浅色底
                    val brush: androidx.compose.ui.graphics.Brush = if (isSelected) {
                        // Selected tabs get a horizontal gradient between two different colors.
                        androidx.compose.ui.graphics.Brush.horizontalGradient(listOf(s0.q_2(s0.L_2.d(4294952826L)), s0.q_2(s0.L_2.d(4293421631L))))
                    } else {
                        val colors = listOf(s0.q_2(s0.L_2.d(4294965744L)), s0.q_2(s0.L_2.d(4294965744L)))
                        s0.D_2(colors, null, 0L, 9187343241974906880L, 0)
                    }
                    // bordered wraps the brushed, clipped modifier with 0.5f and a color that
                    // switches with isSelected.
                    val bordered = s3.r.f(
                        androidx.compose.foundation.a_2.a(clipped, brush),
                        0.5f,
                        if (isSelected) s0.q_2.h else s0.L_2.d(4293648332L),
                        L.e_2.b(radius)
                    )

                    composer.Z(-2084248093)
                    val viewModel = callback as CommentListViewModel
                    // flags masked with 0x70 equals 32 only when the 32 bit is set, for example
                    // when composer.f(page) returned true. That, or a changed viewModel, rebuilds
                    // ClickActions(viewModel, page, 10); otherwise the stored action is reused.
                    val changed = ((flags and 0x70) == 32) or composer.j(viewModel)
                    var remembered = composer.N()
                    if (changed || remembered == Z.k.a) {
                        remembered = ClickActions(viewModel, page, 10)
                        composer.k0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    // onClick is attached to the bordered modifier first, and 18f and 8f are then
                    // applied around it to form tabModifier.
                    val tabModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.f(bordered, false, null, onClick, 7),
                        18f,
                        8f
                    )

                    // 标签 Box 节点
                    val measurePolicy = C.r.d(l0.c_2.a, false)
                    val hash = composer.P
                    val localMap = composer.n()
                    val materialized = l0.a_2.d(composer, tabModifier)
                    val nodeFactory = K0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    Z.b_2.A(composer, K0.j_2.f, measurePolicy)
                    Z.b_2.A(composer, K0.j_2.e, localMap)
                    val setHash = K0.j_2.g
                    if (composer.O || composer.N() != hash) {
                        okio.a_2.s(hash, composer, hash, setHash)
                    }
                    Z.b_2.A(composer, K0.j_2.d, materialized)
                    // The label is the title at this page, cast to String. Its color and the Z0.l
                    // value passed to g4_2.b both switch with isSelected.
                    g4_2.b(
                        (data as List<*>)[page] as String,
                        null,
                        s0.L_2.d(if (isSelected) 4294965486L else 4287264102L),
                        q6.k.y(13),
                        null,
                        if (isSelected) Z0.l.g else Z0.l.f,
                        null,
                        q6.k.y(1),
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        12585984,
                        0,
                        130898,
                    )
                    composer.q(true)
                }
            }
        }
    }
}
