/*
 * Draws one of three composable bodies, picked by kind. Kind 0 hands one or two click actions to
 * c3.h, kind 1 a list and an optional text field, and kind 2 eight settings rows separated by
 * dividers. Each public constructor fixes the kind and decides what the untyped fields hold;
 * invoke casts them back, so a field's type follows its kind. Each remembered action is read with
 * impl.N(), rebuilt when that value is Z.k.a or when impl.h or impl.j on its inputs returns true,
 * and handed to impl.k0; the second kind 0 action is the one exception, since it has no input
 * checks. Each impl.Z call is closed by a later impl.q(false) on the same path.
 */
@file:Suppress("UNCHECKED_CAST")

package app.comment

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.adoption.DispatchAction
import app.adoption.RouteAction
import app.common.UiHelpers
import app.mine.MineScreens
import app.screens.ListItemRendererHelper
import app.screens.ScreenComposables
import app.profile.RouteNavigator
import kotlinx.coroutines.CoroutineScope
import V.O2_2
import V.c3
import Z.*

class SettingsScreenRenderer private constructor(
    val kind: Int,
    val target: Any?,
    val showActions: Any?,
    val context: Any?,
    val source: Boolean,
    val onBack: Any?,
    val topBar: Any?,
) : Function2<Composer, Int, Unit> {

    // Kind 0. target is the first action's two-argument function and showActions and context are
    // its two strings. source decides whether the second action exists, and onBack and topBar are
    // the states that second action flips.
    constructor(
        target: Function2<*, *, *>,
        showActions: String,
        context: String,
        source: Boolean,
        onBack: MutableState<*>,
        topBar: MutableState<*>,
    ) : this(0, target, showActions, context, source, onBack, topBar)

    // Kind 1. target holds the list entries, onBack their callback and showActions the label.
    // context is the text field's value and topBar its change callback; source decides whether the
    // field is shown.
    constructor(
        target: List<*>,
        onBack: Function1<*, *>,
        showActions: String,
        source: Boolean,
        context: String,
        topBar: Function1<*, *>,
    ) : this(1, target, showActions, context, source, onBack, topBar)

    // Kind 2. target goes into every row's action except the cache row. showActions and context
    // carry the scope and Context for the cache row, onBack and topBar feed that row's action, and
    // source goes to most rows.
    constructor(
        source: Boolean,
        target: Function1<*, *>,
        showActions: CoroutineScope,
        context: Context,
        onBack: MutableState<*>,
        topBar: MutableState<*>,
    ) : this(2, target, showActions, context, source, onBack, topBar)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Nothing is drawn when the low two bits of changed are 2 and composer.D() is
                // true. changed = 6 gives 6 and 3 = 2, so it can take this path; changed = 5 gives
                // 1, so it cannot.
                if ((changed and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val modifier = l0.o_2.b
                    val columnPolicy = C.A_2.a(C.k.c, l0.c_2.m, composer, 0)
                    val impl = composer as Composer
                    val keyHash = impl.P
                    val locals = impl.n()
                    val materialized = l0.a_2.d(composer, modifier)
                    val nodeFactory = K0.j_2.b
                    impl.d0()
                    // impl.O chooses between impl.m(nodeFactory) and impl.n0(); the Z.b_2.A calls
                    // that follow run on both paths.
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    Z.b_2.A(composer, K0.j_2.f, columnPolicy)
                    Z.b_2.A(composer, K0.j_2.e, locals)
                    val setKeyHash = K0.j_2.g
                    // okio.a_2.s runs when impl.O is true or when impl.N() differs from keyHash,
                    // which was read from impl.P above.
                    if (impl.O || impl.N() != keyHash) {
                        okio.a_2.s(keyHash, impl, keyHash, setKeyHash)
                    }
                    Z.b_2.A(composer, K0.j_2.d, materialized)
                    impl.Z(-1179431145)
                    val action = target as Function2<*, *, *>
                    val actionChanged = impl.h(action)
                    val firstText = showActions as String
                    val firstChanged = actionChanged or impl.h(firstText)
                    val secondText = context as String
                    val invalid = firstChanged or impl.h(secondText)
                    var remembered = impl.N()
                    val empty = Z.k.a
                    val backState = onBack as MutableState<*>
                    // A new PairInvokeAction is built when impl.h reports true for the action or
                    // either string, or when the value read is Z.k.a. The checks are joined with
                    // or rather than ||, so impl.h is called for all three inputs every time.
                    if (invalid || remembered === empty) {
                        remembered = PairInvokeAction(action, firstText, secondText, backState, 0)
                        impl.k0(remembered)
                    }
                    val firstClick = remembered as () -> Unit
                    impl.q(false)
                    c3.h(firstClick, null, false, null, null, null, null, null, null, DialogComposables.firstButton, composer, 805306368, 510)
                    impl.Z(-1179423061)
                    // With source false only the first action is drawn. The impl.Z made above is
                    // still closed by the impl.q(false) after this block.
                    if (source) {
                        impl.Z(-1179420826)
                        var rememberedSecond = impl.N()
                        // This action is built only when the value read is Z.k.a, with no checks
                        // on its inputs, so it keeps the backState and barState it was first
                        // given.
                        if (rememberedSecond === empty) {
                            val barState = topBar as MutableState<*>
                            // ClickAction kind 0 sets backState to false and then barState to
                            // true. This click therefore clears onBack and raises topBar.
                            rememberedSecond = ClickAction(0, backState, barState)
                            impl.k0(rememberedSecond)
                        }
                        val secondClick = rememberedSecond as () -> Unit
                        impl.q(false)
                        c3.h(secondClick, null, false, null, null, null, null, null, null, DialogComposables.secondButton, composer, 805306374, 510)
                    }
                    // Closes the impl.Z made before the source test, whichever way that test went.
                    impl.q(false)
                    impl.q(true)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val modifier = l0.o_2.b
                    val columnPolicy = C.A_2.a(C.k.c, l0.c_2.m, composer, 0)
                    val impl = composer as Composer
                    val keyHash = impl.P
                    val locals = impl.n()
                    val materialized = l0.a_2.d(composer, modifier)
                    val nodeFactory = K0.j_2.b
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    Z.b_2.A(composer, K0.j_2.f, columnPolicy)
                    Z.b_2.A(composer, K0.j_2.e, locals)
                    val setKeyHash = K0.j_2.g
                    if (impl.O || impl.N() != keyHash) {
                        okio.a_2.s(keyHash, impl, keyHash, setKeyHash)
                    }
                    Z.b_2.A(composer, K0.j_2.d, materialized)
                    val listModifier = androidx.compose.foundation.layout.c_2.i(
                        androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                        0.0f, g8.a_2.H(0.5f, 300f, 480f, composer), 1
                    )
                    impl.Z(-153713761)
                    val entries = target as List<*>
                    // entries is checked with impl.j, and the callback and label with impl.h.
                    // Joined with or, all three calls run, and any true result or a Z.k.a value
                    // gives a new ListItemRendererHelper.
                    val entriesChanged = impl.j(entries)
                    val onSelect = onBack as (Any?) -> Unit
                    val selectChanged = entriesChanged or impl.h(onSelect)
                    val label = showActions as String
                    val invalid = selectChanged or impl.h(label)
                    var remembered = impl.N()
                    if (invalid || remembered === Z.k.a) {
                        remembered = ListItemRendererHelper(entries, onSelect, label)
                        impl.k0(remembered)
                    }
                    val listContent = remembered as (Any?) -> Unit
                    impl.q(false)
                    Z5.b_2.g(listModifier, null, null, false, null, null, null, false, null, listContent, composer, 0, 510)
                    impl.Z(-153686143)
                    // The text field appears only when source is true; the impl.Z before this test
                    // is closed by impl.q(false) on both paths.
                    if (source) {
                        // One radius of 10 goes to both UiHelpers.spacedModifier and L.e_2.b, so
                        // the two always take the same value.
                        val radius = 10f
                        val fieldModifier = androidx.compose.foundation.layout.c_2.i(
                            UiHelpers.spacedModifier(modifier, radius, composer, modifier, 1.0f), 90f, 0.0f, 2
                        )
                        val shape = L.e_2.b(radius)
                        val keyboardOptions = M.l0_2(null, 1, 0, 123)
                        val placeholder = ScreenComposables.fieldPlaceholder
                        // The field's value is context and its change callback is topBar, both as
                        // set by the kind 1 constructor. placeholder, keyboardOptions and shape
                        // come from the values just above.
                        O2_2.b(
                            context as String, topBar as (Any?) -> Unit, fieldModifier, false, false, null, null, placeholder,
                            null, null, null, null, null, false, null, keyboardOptions, null, false, 4, 0, null, shape,
                            null, composer, 12583296, 100859904, 0, 5996408
                        )
                    }
                    impl.q(false)
                    impl.q(true)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val impl = composer as Composer
                    impl.Z(-1078305831)
                    // This one callback feeds the actions of seven rows. Each of those actions is
                    // rebuilt when impl.h(onClick) is true or the value read is Z.k.a.
                    val onClick = target as (Any?) -> Unit
                    val addressChanged = impl.h(onClick)
                    var addressRemembered = impl.N()
                    val empty = Z.k.a
                    if (addressChanged || addressRemembered === empty) {
                        // RouteAction takes 28 here and 29 on the next row. RouteNavigator takes 0
                        // to 4 for the privacy, block, feedback, report and help rows, so these
                        // numbers are all that tells the seven routed actions apart.
                        addressRemembered = RouteAction(onClick, 28)
                        impl.k0(addressRemembered)
                    }
                    val addressClick = addressRemembered as () -> Unit
                    impl.q(false)
                    // source sets the fourth settingsItem argument for every row except the cache
                    // and help rows, which pass true and use 3510 as the last argument instead of
                    // 438.
                    MineScreens.settingsItem("", "📍", "地址与定位管理", source, addressClick, impl, 438)
                    // A divider follows every row except the last one, help, so eight rows get
                    // seven dividers.
                    MineScreens.itemDivider(impl, 0)
                    impl.Z(-1078296394)
                    val noticeChanged = impl.h(onClick)
                    var noticeRemembered = impl.N()
                    if (noticeChanged || noticeRemembered === empty) {
                        noticeRemembered = RouteAction(onClick, 29)
                        impl.k0(noticeRemembered)
                    }
                    val noticeClick = noticeRemembered as () -> Unit
                    impl.q(false)
                    MineScreens.settingsItem("", "🔔", "通知管理", source, noticeClick, impl, 438)
                    MineScreens.itemDivider(impl, 0)
                    impl.Z(-1078287042)
                    val privacyChanged = impl.h(onClick)
                    var privacyRemembered = impl.N()
                    if (privacyChanged || privacyRemembered === empty) {
                        privacyRemembered = RouteNavigator(onClick, 0)
                        impl.k0(privacyRemembered)
                    }
                    val privacyClick = privacyRemembered as () -> Unit
                    impl.q(false)
                    MineScreens.settingsItem("", "🔓", "隐私设置", source, privacyClick, impl, 438)
                    MineScreens.itemDivider(impl, 0)
                    impl.Z(-1078275878)
                    val blockChanged = impl.h(onClick)
                    var blockRemembered = impl.N()
                    if (blockChanged || blockRemembered === empty) {
                        blockRemembered = RouteNavigator(onClick, 1)
                        impl.k0(blockRemembered)
                    }
                    val blockClick = blockRemembered as () -> Unit
                    impl.q(false)
                    MineScreens.settingsItem("", "🚫", "屏蔽管理", source, blockClick, impl, 438)
                    MineScreens.itemDivider(impl, 0)
                    impl.Z(-1078266014)
                    val scope = showActions as CoroutineScope
                    val scopeChanged = impl.j(scope)
                    val appContext = context as Context
                    // The cache action depends on scope and appContext, both checked with impl.j
                    // and joined with or so that both checks run. onBack and topBar are not
                    // checked.
                    val cacheChanged = scopeChanged or impl.j(appContext)
                    var cacheRemembered = impl.N()
                    if (cacheChanged || cacheRemembered === empty) {
                        val barState = topBar as MutableState<*>
                        val backState = onBack as MutableState<*>
                        // DispatchAction receives onBack, scope, the Context, topBar and 9. This
                        // is the only row whose action does not receive target.
                        cacheRemembered = DispatchAction(backState, scope, appContext, barState, 9)
                        impl.k0(cacheRemembered)
                    }
                    val cacheClick = cacheRemembered as () -> Unit
                    impl.q(false)
                    MineScreens.settingsItem("", "🗑", "清理缓存", true, cacheClick, impl, 3510)
                    MineScreens.itemDivider(impl, 0)
                    impl.Z(-1078242408)
                    val feedbackChanged = impl.h(onClick)
                    var feedbackRemembered = impl.N()
                    if (feedbackChanged || feedbackRemembered === empty) {
                        feedbackRemembered = RouteNavigator(onClick, 2)
                        impl.k0(feedbackRemembered)
                    }
                    val feedbackClick = feedbackRemembered as () -> Unit
                    impl.q(false)
                    MineScreens.settingsItem("", "🎧", "意见反馈", source, feedbackClick, impl, 438)
                    MineScreens.itemDivider(impl, 0)
                    impl.Z(-1078233026)
                    val reportChanged = impl.h(onClick)
                    var reportRemembered = impl.N()
                    if (reportChanged || reportRemembered === empty) {
                        reportRemembered = RouteNavigator(onClick, 3)
                        impl.k0(reportRemembered)
                    }
                    val reportClick = reportRemembered as () -> Unit
                    impl.q(false)
                    MineScreens.settingsItem("", "⚠", "举报记录", source, reportClick, impl, 438)
                    MineScreens.itemDivider(impl, 0)
                    impl.Z(-1078223596)
                    val helpChanged = impl.h(onClick)
                    var helpRemembered = impl.N()
                    if (helpChanged || helpRemembered === empty) {
                        helpRemembered = RouteNavigator(onClick, 4)
                        impl.k0(helpRemembered)
                    }
                    val helpClick = helpRemembered as () -> Unit
                    impl.q(false)
                    // The help row's action was built just above as RouteNavigator(onClick, 4).
                    // Kind 2 emits nothing after this row.
                    MineScreens.settingsItem("", "❓", "帮助", true, helpClick, impl, 3510)
                }
            }
        }
    }
}
