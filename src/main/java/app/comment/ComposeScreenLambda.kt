/*
 * Renders the body of one of several Compose screens, chosen by screenIndex, when invoked as a
 * three-argument function taking a scope receiver, a Composer and an int of changed flags. The
 * three MutableState fields carry that screen's data. Their value types depend on the index:
 * Booleans for the switch rows and the repeated lazy-item body, a List or a String elsewhere. A
 * state holding the wrong type fails with ClassCastException at its cast. Each branch may first
 * return early from a bit test on the flags. It then emits nested layout nodes through one
 * repeated Composer sequence and builds callbacks from the states.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.comment

import V.c3
import V.g4_2
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.dispatch.TaskRunner as ItemSelectAction
import androidx.compose.foundation.layout.LayoutWeightElement
import blocked.BlockedUsersContent
import app.care.CatItem
import app.care.PetCareRepository as RecordCatalog
import common.CommonViews
import composeutil.ComposerOutlines
import history.RecordEntry
import journal.TabSelectAction
import records.RecordViews
import app.report.ReportReasonItem as ReportReason
import settings.SettingsItems
import app.theme.ColorPalette
import Z.*

/**
 * Composable content lambdas of several screens; [screenIndex] selects the one that runs.
 */
class ComposeScreenLambda(
    val listState: MutableState<Any?>,
    val flagState: MutableState<Any?>,
    val itemsState: MutableState<Any?>,
    val screenIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {
    // p1 is cast to the scope each branch expects (LazyItemScope, ColumnScope or PaddingValues),
    // p2 to Composer and p3 to Number, so a caller passing other types fails at these casts. Every
    // branch returns Unit.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // rectangleShape is the shape argument of both background calls in cases 1 and 5. empty is
        // the sentinel that each N() result is compared against by identity before a callback is
        // built.
        val rectangleShape = s0.L_2.a_4
        val empty = Z.k.a
        val unit = Unit
        val items = itemsState
        val flag = flagState
        val list = listState
        when (screenIndex) {
            0 -> {
                p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The test holds only when bit 0x10 is set and bit 0x01 is clear. For example,
                // changed = 16 gives 16 and 17 = 16, so D() is consulted, while changed = 17 gives
                // 17 and the body always renders. When D() is true, T() runs and nothing below is
                // emitted.
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as Composer
                    if (composerImpl.D()) {
                        composerImpl.T()
                        return unit
                    }
                }
                // The states are read in fixed positions: list and flag as Booleans, and only the
                // element count of items, which is 0 for an empty list. Cases 3, 6, 7 and the else
                // branch make the identical call.
                com.bumptech.glide.d_2.F(null, list.value as Boolean, flag.value as Boolean,
                    (items.value as List<*>).size, 0, composer, 8)
                return unit
            }
            // This is the report-reason row: a full-width clickable Row holding the fixed label
            // 举报理由 ('report reason') at width 80, then a weighted rounded box with the chosen
            // reason or a placeholder.
            1 -> {
                p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as Composer
                    if (composerImpl.D()) {
                        composerImpl.T()
                        return unit
                    }
                }
                val companion = l0.o_2.b
                val fillWidth = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
                val composerImpl = composer as Composer
                // The callback sits between Z(-121554061) and q(false). It is built only when N()
                // returns the sentinel. Unlike case 2, this check does not involve list itself.
                composerImpl.Z(-121554061)
                var onClick = composerImpl.N()
                if (onClick === empty) {
                    onClick = StateAction(list, 21)
                    composerImpl.k0(onClick)
                }
                val onClickAction = onClick as Function0<*>
                composerImpl.q(false)
                val clickable = androidx.compose.foundation.a_2.f(fillWidth, false, null, onClickAction, 7)
                val centerVertically = l0.c_2.k
                // Emitting a node follows one order. The policy, key hash and local map are read,
                // then d0() runs. m(constructor) is called when O is true, n0() otherwise. Policy,
                // local map and modifier are then applied with Z.b_2.A, and the key hash only when
                // O is true or N() differs from it. Every Box, Row and Column in this class
                // repeats this order.
                val rowPolicy = C.C0_2.a(C.k.a, centerVertically, composerImpl, 48)
                val rowKeyHash = composerImpl.P
                val rowLocalMap = composerImpl.n()
                val rowModifier = l0.a_2.d(composerImpl, clickable)
                val rowConstructor = K0.j_2.b
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(rowConstructor)
                } else {
                    composerImpl.n0()
                }
                Z.b_2.A(composerImpl, K0.j_2.f, rowPolicy)
                Z.b_2.A(composerImpl, K0.j_2.e, rowLocalMap)
                val rowSetKeyHash = K0.j_2.g
                if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                    okio.a_2.s(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash)
                }
                Z.b_2.A(composerImpl, K0.j_2.d, rowModifier)
                val darkText = s0.L_2.d(4281545523L)
                // The title and the selected label below share the same color literal, darkText.
                val titleSize = q6.k.y(15)
                g4_2.b("举报理由", androidx.compose.foundation.layout.c_2.s(companion, 80f), darkText, titleSize, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3510, 0, 131056)
                // The first ReportReason in flag.value whose id equals the String in items.value
                // is taken, so with duplicate ids the earliest wins. With no match or an empty
                // list, label stays null. Each element must be a ReportReason, or the cast inside
                // the predicate throws.
                val selected = (flag.value as List<*>).firstOrNull {
                    (it as ReportReason).id == (items.value as String)
                } as ReportReason?
                val label: String? = selected?.label
                if (!(1.0f > 0.0)) {
                    D.a_2.a("invalid weight; must be greater than zero")
                }
                // Weight 1 with fill lets the box take the Row width left over after the 80-wide
                // title.
                val element = LayoutWeightElement(i2.d_2.x(1.0f, Float.MAX_VALUE), true)
                val radius = 10f
                // radius 10 serves twice, once for the rounded clip via L.e_2.b and once as the
                // second padding value, with 12 as the first.
                val boxModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.a_2.b(g8.a_2.o(element, L.e_2.b(radius)), s0.L_2.d(4293454056L), rectangleShape),
                    12f, radius
                )
                val boxPolicy = C.r.d(l0.c_2.a, false)
                val boxKeyHash = composerImpl.P
                val boxLocalMap = composerImpl.n()
                val boxMaterialized = l0.a_2.d(composerImpl, boxModifier)
                val boxConstructor = K0.j_2.b
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(boxConstructor)
                } else {
                    composerImpl.n0()
                }
                Z.b_2.A(composerImpl, K0.j_2.f, boxPolicy)
                Z.b_2.A(composerImpl, K0.j_2.e, boxLocalMap)
                val boxSetKeyHash = K0.j_2.g
                if (composerImpl.O || composerImpl.N() != boxKeyHash) {
                    okio.a_2.s(boxKeyHash, composerImpl, boxKeyHash, boxSetKeyHash)
                }
                Z.b_2.A(composerImpl, K0.j_2.d, boxMaterialized)
                // With no selection, the placeholder 请选择举报理由 ('please select a reason') is drawn
                // in a separate color literal. A found label uses darkText, like the title.
                g4_2.b(label ?: "请选择举报理由", null,
                    if (label == null) s0.L_2.d(4289374890L) else s0.L_2.d(4281545523L), q6.k.y(14), null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 131058)
                // Two nodes were opened in this branch (the Row, then the Box), and one q(true)
                // follows for each. Adding a node here needs its own matching call.
                composerImpl.q(true)
                composerImpl.q(true)
                return unit
            }
            // This branch shows the blocked-user list or its empty hint inside the padding handed
            // in by the caller.
            2 -> {
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When bits 6 are clear, 4 is OR-ed in if composer.h(padding) returns true and 2
                // if it returns false. The result is then masked with 0x13. Example: changed = 16
                // with h false gives 18 and 18 and 19 = 18, so D() is consulted. With h true, 20
                // and 19 = 16, so the list renders.
                if ((0x13 and (if ((changed and 6) == 0) changed or (if (composer.h(padding)) 4 else 2) else changed)) == 18) {
                    val composerImpl = composer as Composer
                    if (composerImpl.D()) {
                        composerImpl.T()
                        return unit
                    }
                }
                // The hint 暂无屏蔽的用户 ('no blocked users yet') appears only when flag is true and
                // list is empty. While flag is false, even an empty list goes to the lazy list
                // branch. Each branch has its own Z key and its own closing q(false).
                if ((flag.value as Boolean) && (list.value as List<*>).isEmpty()) {
                    val composerImpl = composer as Composer
                    composerImpl.Z(-1578643362)
                    CommonViews.emptyHint("暂无屏蔽的用户", null, composerImpl, 6, 2)
                    composerImpl.q(false)
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.Z(-1578526523)
                    val modifier = androidx.compose.foundation.layout.a_2.k(l0.o_2.b, padding)
                        .then(androidx.compose.foundation.layout.c_2.c)
                    val spacing = 16f
                    // The content padding is 16 on all four sides, and the items are spaced 10
                    // apart.
                    val contentPadding = C.y0_2(spacing, spacing, spacing, spacing)
                    val arrangement = C.k.h(10f)
                    composerImpl.Z(-605101489)
                    // The content lambda is rebuilt when h(list) returns true or N() yields the
                    // sentinel. Each rebuild makes a fresh BlockedUsersContent over both list and
                    // items.
                    val listChanged = composerImpl.h(list)
                    var content = composerImpl.N()
                    if (listChanged || content === empty) {
                        content = BlockedUsersContent(list, items, 13)
                        composerImpl.k0(content)
                    }
                    val contentLambda = content as Function1<*, *>
                    composerImpl.q(false)
                    // The padded full-size modifier, content padding, 10-spacing arrangement and
                    // content lambda all go to Z5.b_2.g. The inner Z(-605101489) group was already
                    // closed above, and this q(false) closes the outer branch group.
                    Z5.b_2.g(modifier, null, contentPadding, false, arrangement, null, null, false, null, contentLambda,
                        composerImpl, 24960, 490)
                    composerImpl.q(false)
                }
                return unit
            }
            // Same body as case 0, reading the states the same way. Cases 6, 7 and every index not
            // matched by another branch run it too.
            3 -> {
                p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as Composer
                    if (composerImpl.D()) {
                        composerImpl.T()
                        return unit
                    }
                }
                com.bumptech.glide.d_2.F(null, list.value as Boolean, flag.value as Boolean,
                    (items.value as List<*>).size, 0, composer, 8)
                return unit
            }
            // This branch builds three switch rows, 赞 ('likes'), 新增粉丝 ('new followers') and 评论
            // ('comments'). Each reads one Boolean state (list, flag, items in that order) and
            // gets a StateValueAction over that same state. A 0.5-thick divider sits between rows,
            // so there are two dividers for three rows.
            4 -> {
                p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as Composer
                    if (composerImpl.D()) {
                        composerImpl.T()
                        return unit
                    }
                }
                val likeEnabled = list.value as Boolean
                val composerImpl = composer as Composer
                // Each of the three callbacks sits between its own Z(key) and q(false). The keys
                // differ per call site, and each callback is built only when N() returns the
                // sentinel.
                composerImpl.Z(1991268229)
                var onLikeChange = composerImpl.N()
                if (onLikeChange === empty) {
                    onLikeChange = StateValueAction(list, 24)
                    composerImpl.k0(onLikeChange)
                }
                val onLikeChangeAction = onLikeChange as Function1<*, *>
                composerImpl.q(false)
                SettingsItems.switchRow("赞", likeEnabled, onLikeChangeAction, composerImpl, 390)
                val thickness = 0.5f
                val dividerColor = ColorPalette.divider
                c3.d(null, thickness, dividerColor, composerImpl, 432, 1)
                val followerEnabled = flag.value as Boolean
                composerImpl.Z(1991274373)
                var onFollowerChange = composerImpl.N()
                if (onFollowerChange === empty) {
                    onFollowerChange = StateValueAction(flag, 25)
                    composerImpl.k0(onFollowerChange)
                }
                val onFollowerChangeAction = onFollowerChange as Function1<*, *>
                composerImpl.q(false)
                SettingsItems.switchRow("新增粉丝", followerEnabled, onFollowerChangeAction, composerImpl, 390)
                c3.d(null, thickness, dividerColor, composerImpl, 432, 1)
                val commentEnabled = items.value as Boolean
                composerImpl.Z(1991280555)
                var onCommentChange = composerImpl.N()
                if (onCommentChange === empty) {
                    onCommentChange = StateValueAction(items, 26)
                    composerImpl.k0(onCommentChange)
                }
                val onCommentChangeAction = onCommentChange as Function1<*, *>
                composerImpl.q(false)
                SettingsItems.switchRow("评论", commentEnabled, onCommentChangeAction, composerImpl, 390)
                return unit
            }
            // This is the records screen: daily and milestone tabs, catalog items grouped into
            // rows of three, and then the recent records list. All of it goes inside one
            // scrollable Column.
            5 -> {
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // This is the same test as case 2 with the operands swapped. Example: changed = 6
                // has bits 6 set, so it is kept as is, and 6 and 19 = 2, not 18, so the screen
                // renders.
                if (((if ((changed and 6) == 0) changed or (if (composer.h(padding)) 4 else 2) else changed) and 0x13) == 18) {
                    val composerImpl = composer as Composer
                    if (composerImpl.D()) {
                        composerImpl.T()
                        return unit
                    }
                }
                val companion = l0.o_2.b
                val scrollModifier = s8.a_2.J(
                    androidx.compose.foundation.layout.a_2.k(companion, padding)
                        .then(androidx.compose.foundation.layout.c_2.c), s8.a_2.H(composer)
                )
                val horizontal = 20f
                // The padding is 20 on the left, right and bottom and 0 on top.
                val columnModifier = androidx.compose.foundation.layout.a_2.p(scrollModifier, horizontal, 0.0f, horizontal, horizontal, 2)
                // The Column opened here stays open until the final q(true) of this branch, so the
                // tabs, groups and records all land inside it.
                val columnPolicy = C.A_2.a(C.k.c, l0.c_2.m, composer, 0)
                val composerImpl = composer as Composer
                val columnKeyHash = composerImpl.P
                val columnLocalMap = composerImpl.n()
                val columnMaterialized = l0.a_2.d(composer, columnModifier)
                // constructor and the set* values are taken once and reused by the tabs Box and
                // tabs Row below.
                val constructor = K0.j_2.b
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.n0()
                }
                val setMeasurePolicy = K0.j_2.f
                Z.b_2.A(composer, setMeasurePolicy, columnPolicy)
                val setLocalMap = K0.j_2.e
                Z.b_2.A(composer, setLocalMap, columnLocalMap)
                val setKeyHash = K0.j_2.g
                if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                    okio.a_2.s(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = K0.j_2.d
                Z.b_2.A(composer, setModifier, columnMaterialized)
                val fillWidth = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
                val top = 12f
                val small = 4f
                // The tabs Box gets 12 above and 4 below, and centers its content.
                val tabsBoxModifier = androidx.compose.foundation.layout.a_2.p(fillWidth, 0.0f, top, 0.0f, small, 5)
                val center = l0.c_2.e
                val tabsBoxPolicy = C.r.d(center, false)
                val tabsBoxKeyHash = composerImpl.P
                val tabsBoxLocalMap = composerImpl.n()
                val tabsBoxMaterialized = l0.a_2.d(composer, tabsBoxModifier)
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.n0()
                }
                Z.b_2.A(composer, setMeasurePolicy, tabsBoxPolicy)
                Z.b_2.A(composer, setLocalMap, tabsBoxLocalMap)
                if (composerImpl.O || composerImpl.N() != tabsBoxKeyHash) {
                    okio.a_2.s(tabsBoxKeyHash, composerImpl, tabsBoxKeyHash, setKeyHash)
                }
                Z.b_2.A(composer, setModifier, tabsBoxMaterialized)
                // The tabs Row is a rounded pill with corner 30, filled with chipBackground and
                // padded 4 inside.
                val tabsRowModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.b(g8.a_2.o(companion, L.e_2.b(30f)), ColorPalette.chipBackground, rectangleShape),
                    small
                )
                val centerVertically = l0.c_2.k
                val tabsRowPolicy = C.C0_2.a(C.k.a, centerVertically, composer, 48)
                val tabsRowKeyHash = composerImpl.P
                val tabsRowLocalMap = composerImpl.n()
                val tabsRowMaterialized = l0.a_2.d(composer, tabsRowModifier)
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.n0()
                }
                Z.b_2.A(composer, setMeasurePolicy, tabsRowPolicy)
                Z.b_2.A(composer, setLocalMap, tabsRowLocalMap)
                if (composerImpl.O || composerImpl.N() != tabsRowKeyHash) {
                    okio.a_2.s(tabsRowKeyHash, composerImpl, tabsRowKeyHash, setKeyHash)
                }
                Z.b_2.A(composer, setModifier, tabsRowMaterialized)
                // Selection compares list.value with the literals daily and milestone. Any other
                // String leaves both chips unselected.
                val dailySelected = (list.value as String) == "daily"
                composerImpl.Z(-1762103137)
                var onDaily = composerImpl.N()
                if (onDaily === empty) {
                    // TabSelectAction(list, 19) for daily and TabSelectAction(list, 20) for
                    // milestone are each built only when N() returns the sentinel.
                    onDaily = TabSelectAction(list, 19)
                    composerImpl.k0(onDaily)
                }
                val onDailyClick = onDaily as Function0<*>
                composerImpl.q(false)
                RecordViews.tabChip("日常", dailySelected, onDailyClick, composer, 390)
                // This adds a gap of 4 between the two chips.
                C.c_2.d(composer, androidx.compose.foundation.layout.c_2.s(companion, small))
                val milestoneSelected = (list.value as String) == "milestone"
                composerImpl.Z(-1762098941)
                var onMilestone = composerImpl.N()
                if (onMilestone === empty) {
                    onMilestone = TabSelectAction(list, 20)
                    composerImpl.k0(onMilestone)
                }
                val onMilestoneClick = onMilestone as Function0<*>
                composerImpl.q(false)
                RecordViews.tabChip("大事记", milestoneSelected, onMilestoneClick, composer, 390)
                // These calls close the tabs Row and then the tabs Box. The Column stays open.
                composerImpl.q(true)
                composerImpl.q(true)
                // Any value other than daily selects milestoneGroups. An unknown string therefore
                // shows the milestone groups while neither chip is selected.
                val groupNames: List<String> = if ((list.value as String) == "daily") {
                    RecordCatalog.dailyGroups
                } else {
                    RecordCatalog.milestoneGroups
                }
                // A null catalog value becomes an empty list. Each name in groupNames collects the
                // items whose group equals it, and empty groups are dropped. Example: names [A, B,
                // C] with items only in A and C give two sections. Items whose group is not in
                // groupNames never appear.
                val catItems: List<CatItem> = (RecordCatalog.catItems.value as List<CatItem>?) ?: emptyList()
                val grouped = groupNames.map { name ->
                    Pair(name, catItems.filter { it.group == name })
                }
                val nonEmptyGroups = grouped.filter { it.second.isNotEmpty() }
                composerImpl.Z(40777876)
                // Each section starts with a semi-bold 14-size title padded 14 above and 10 below,
                // followed by its item rows.
                for ((groupName, groupItems) in nonEmptyGroups) {
                    val groupTitleSize = q6.k.y(14)
                    val semiBold = Z0.l.i
                    val groupTitleColor = ColorPalette.sectionTitle
                    g4_2.b(groupName, androidx.compose.foundation.layout.a_2.p(companion, 0.0f, 14f, 0.0f, 10f, 5), groupTitleColor,
                        groupTitleSize, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        199728, 0, 131024)
                    composerImpl.Z(40789669)
                    // Items are laid out in rows of three
                    for (row in groupItems.chunked(3)) {
                        val rowModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
                        val rowPolicy = C.C0_2.a(C.k.h(8f), l0.c_2.j, composer, 6)
                        val rowKeyHash = composerImpl.P
                        val rowLocalMap = composerImpl.n()
                        val rowMaterialized = l0.a_2.d(composer, rowModifier)
                        val rowConstructor = K0.j_2.b
                        composerImpl.d0()
                        if (composerImpl.O) {
                            composerImpl.m(rowConstructor)
                        } else {
                            composerImpl.n0()
                        }
                        Z.b_2.A(composer, K0.j_2.f, rowPolicy)
                        Z.b_2.A(composer, K0.j_2.e, rowLocalMap)
                        val rowSetKeyHash = K0.j_2.g
                        if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                            okio.a_2.s(rowKeyHash, composerImpl, rowKeyHash, rowSetKeyHash)
                        }
                        Z.b_2.A(composer, K0.j_2.d, rowMaterialized)
                        composerImpl.Z(-8072370)
                        for (item in row) {
                            val title = item.title
                            val weighted = C.F0_2.a(1.0f)
                            composerImpl.Z(1309827459)
                            // The click callback is rebuilt when h(item) returns true or N()
                            // yields the sentinel. ItemSelectAction captures both this item and
                            // the flag state.
                            val itemChanged = composerImpl.h(item)
                            var onItemClick = composerImpl.N()
                            if (itemChanged || onItemClick === empty) {
                                onItemClick = ItemSelectAction(21, item, flag)
                                composerImpl.k0(onItemClick)
                            }
                            val onItemClickAction = onItemClick as Function0<*>
                            composerImpl.q(false)
                            // Weight 1 on every cell makes the three cells share the row width
                            // equally.
                            val itemModifier = androidx.compose.foundation.a_2.f(weighted, false, null, onItemClickAction, 7)
                            RecordViews.actionItem(title, item.icon, itemModifier, composer, 0)
                        }
                        composerImpl.q(false)
                        composerImpl.Z(-8058463)
                        // Fill up an incomplete row with empty weighted cells
                        val missing = 3 - row.size
                        for (i in 0 until missing) {
                            C.c_2.d(composer, C.F0_2.a(1.0f))
                        }
                        // After each row, ComposerOutlines.endGroupsThenModifier is called with
                        // composerImpl, false, true, companion and 12. Its result goes to C.c_2.d,
                        // the same call used for the filler cells.
                        C.c_2.d(composer, ComposerOutlines.endGroupsThenModifier(composerImpl, false, true, companion, top))
                    }
                    // This closes the per-group Z(40789669). The q(false) after the loop closes
                    // Z(40777876).
                    composerImpl.q(false)
                }
                composerImpl.q(false)
                // This is the section header 最近记录 ('recent records').
                com.bumptech.glide.e_2.H("最近记录", null, null, null, composer, 6, 14)
                composerImpl.Z(40816187)
                // When items is empty, a full-width Box padded 16 vertically shows 暂无记录 ('no
                // records yet'). The Box is closed by the q(true) inside this if.
                if ((items.value as List<*>).isEmpty()) {
                    val emptyModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.c_2.e(companion, 1.0f), 0.0f, 16f, 1
                    )
                    val emptyPolicy = C.r.d(center, false)
                    val emptyKeyHash = composerImpl.P
                    val emptyLocalMap = composerImpl.n()
                    val emptyMaterialized = l0.a_2.d(composer, emptyModifier)
                    val emptyConstructor = K0.j_2.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(emptyConstructor)
                    } else {
                        composerImpl.n0()
                    }
                    Z.b_2.A(composer, K0.j_2.f, emptyPolicy)
                    Z.b_2.A(composer, K0.j_2.e, emptyLocalMap)
                    val emptySetKeyHash = K0.j_2.g
                    if (composerImpl.O || composerImpl.N() != emptyKeyHash) {
                        okio.a_2.s(emptyKeyHash, composerImpl, emptyKeyHash, emptySetKeyHash)
                    }
                    Z.b_2.A(composer, K0.j_2.d, emptyMaterialized)
                    val hintSize = q6.k.y(13)
                    g4_2.b("暂无记录", null, ColorPalette.hintText, hintSize, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3078, 0, 131058)
                    composerImpl.q(true)
                }
                // ComposerOutlines.restartGroupAndRead receives the composer, false, a group key
                // and items, and its result is iterated as the record list. Each element must be a
                // RecordEntry. Every row, including the last, is followed by an 8-high spacer. For
                // an empty list the loop does nothing, so only the hint shows.
                for (record in ComposerOutlines.restartGroupAndRead(composerImpl, false, 40827308, items) as List<*>) {
                    RecordViews.recordRow(record as RecordEntry, composer, 0)
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(companion, 8f))
                }
                composerImpl.q(false)
                // This closes the scrollable Column opened at the start of this branch.
                composerImpl.q(true)
                return unit
            }
            6 -> {
                p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as Composer
                    if (composerImpl.D()) {
                        composerImpl.T()
                        return unit
                    }
                }
                com.bumptech.glide.d_2.F(null, list.value as Boolean, flag.value as Boolean,
                    (items.value as List<*>).size, 0, composer, 8)
                return unit
            }
            7 -> {
                p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as Composer
                    if (composerImpl.D()) {
                        composerImpl.T()
                        return unit
                    }
                }
                com.bumptech.glide.d_2.F(null, list.value as Boolean, flag.value as Boolean,
                    (items.value as List<*>).size, 0, composer, 8)
                return unit
            }
            else -> {
                p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val composerImpl = composer as Composer
                    if (composerImpl.D()) {
                        composerImpl.T()
                        return unit
                    }
                }
                com.bumptech.glide.d_2.F(null, list.value as Boolean, flag.value as Boolean,
                    (items.value as List<*>).size, 0, composer, 8)
                return unit
            }
        }
    }
}
