@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.comment

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState
import app.common.UiHelpers
import app.settings.BlockedItemAction
import app.settings.SettingsComposables
import app.ui.AvatarImages
import app.json.JsonObject
import theme.AppColors
import util.JsonUtils
import V.c3
import V.g4_2

/**
 * kind 0 draws a removable nickname chip and any other kind draws a blocked-user row. Both index
 * into orders.value, so index must be below its size.
 */
class ListItemRenderer(
    val orders: MutableState<*>,
    val session: MutableState<*>,
    val kind: Int,
) : Function4<LazyItemScope, Int, Z.l, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Z.l, changed: Int) {
        when (kind) {
            0 -> {
                var dirty = changed
                // The 0x30 bits are filled only when the caller left them unset: 32 when f(index)
                // holds, 16 otherwise.
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or if ((composer as Z.p_2).f(index)) 32 else 16
                }
                // 0x91 masks bits 1, 16 and 128, and the skip path needs exactly 16 and 128. For
                // example, caller bit 128 plus the 16 filled above gives 144 and may skip, while a
                // 32 result never does.
                if ((dirty and 0x91) == 144 && (composer as Z.p_2).D()) {
                    (composer as Z.p_2).T()
                } else {
                    val items = orders
                    val item = (items.value as List<*>)[index] as JsonObject
                    val modifier = l0.o_2.b
                    val clipped = g8.a_2.o(modifier, L.e_2.b(12f))
                    val accent = AppColors.accent
                    val padded = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.b(clipped, s0.q_2.c(accent, 0.1f), s0.L_2.a_4), 8f, 3f
                    )
                    // Box holding a row with the nickname and a remove mark
                    val boxPolicy = C.r.d(l0.c_2.a, false)
                    val impl = composer as Z.p_2
                    val boxKeyHash = impl.P
                    val boxLocals = impl.n()
                    val boxModifier = l0.a_2.d(composer, padded)
                    val nodeFactory = K0.j_2.b
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    val setMeasurePolicy = K0.j_2.f
                    Z.b_2.A(composer, setMeasurePolicy, boxPolicy)
                    val setLocals = K0.j_2.e
                    Z.b_2.A(composer, setLocals, boxLocals)
                    val setKeyHash = K0.j_2.g
                    if (impl.O || impl.N() != boxKeyHash) {
                        okio.a_2.s(boxKeyHash, impl, boxKeyHash, setKeyHash)
                    }
                    val setModifier = K0.j_2.d
                    Z.b_2.A(composer, setModifier, boxModifier)
                    val centerVertically = l0.c_2.k
                    val rowPolicy = C.C0_2.a(C.k.a, centerVertically, composer, 48)
                    val rowKeyHash = impl.P
                    val rowLocals = impl.n()
                    val rowModifier = l0.a_2.d(composer, modifier)
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    Z.b_2.A(composer, setMeasurePolicy, rowPolicy)
                    Z.b_2.A(composer, setLocals, rowLocals)
                    if (impl.O || impl.N() != rowKeyHash) {
                        okio.a_2.s(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    Z.b_2.A(composer, setModifier, rowModifier)
                    g4_2.b(UiHelpers.fieldWithPrefix(item, "nickName", "", "@"), null, accent, q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.s(modifier, 4f))
                    val removeFontSize = q6.k.y(12)
                    impl.Z(-1588871047)
                    // Under mask 0x70, a value of exactly 32 means the index bits hold only 32.
                    // The remove action is rebuilt for that case or for a different item;
                    // otherwise the stored one is reused.
                    val invalid = impl.j(item) or ((dirty and 0x70) == 32)
                    var remembered = impl.N()
                    if (invalid || remembered === Z.k.a) {
                        // The action captures item, session, the list state and index. Reusing it
                        // for another item would act on the wrong entry.
                        val action = FetchPagedListContinuation(item, session, items, index, 0)
                        impl.k0(action)
                        remembered = action
                    }
                    val onRemove = remembered as () -> Unit
                    impl.q(false)
                    g4_2.b("×", androidx.compose.foundation.a_2.f(modifier, false, null, onRemove, 7), accent, removeFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131056)
                    // One q(true) for each d0() opened above, row first, then box.
                    impl.q(true)
                    impl.q(true)
                }
            }
            else -> {
                val dirty = if ((changed and 0x30) == 0) {
                    changed or if ((composer as Z.p_2).f(index)) 32 else 16
                } else {
                    changed
                }
                if ((dirty and 0x91) == 144 && (composer as Z.p_2).D()) {
                    (composer as Z.p_2).T()
                } else {
                    val item = (orders.value as List<*>)[index] as JsonObject
                    // nickName is tried first, then userName, then a fixed label. Each step is
                    // taken only when m8.l.n0 holds for the current name.
                    var name = JsonUtils.stringOr("", JsonUtils.get(item, "nickName"))
                    if (m8.l.n0(name)) {
                        name = JsonUtils.stringOr("", JsonUtils.get(item, "userName"))
                    }
                    if (m8.l.n0(name)) {
                        name = "用户"
                    }
                    val avatarUrl = JsonUtils.stringOr("", JsonUtils.get(item, "avatar"))
                    val blockedAt = m8.l.I0(10, JsonUtils.stringOr("", JsonUtils.get(item, "createTime")))
                    val modifier = l0.o_2.b
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val radius = 14f
                    val clipped = g8.a_2.o(fullWidth, L.e_2.b(radius))
                    val background = s0.q_2.e
                    val rectangle = s0.L_2.a_4
                    val padded = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.b(clipped, background, rectangle), radius, 12f
                    )
                    // Row: avatar, name column, action button
                    val centerVertically = l0.c_2.k
                    val rowPolicy = C.C0_2.a(C.k.a, centerVertically, composer, 48)
                    val impl = composer as Z.p_2
                    val rowKeyHash = impl.P
                    val rowLocals = impl.n()
                    val rowModifier = l0.a_2.d(composer, padded)
                    val nodeFactory = K0.j_2.b
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    val setMeasurePolicy = K0.j_2.f
                    Z.b_2.A(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = K0.j_2.e
                    Z.b_2.A(composer, setLocals, rowLocals)
                    val setKeyHash = K0.j_2.g
                    if (impl.O || impl.N() != rowKeyHash) {
                        okio.a_2.s(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    val setModifier = K0.j_2.d
                    Z.b_2.A(composer, setModifier, rowModifier)
                    AvatarImages.avatar(avatarUrl, 42f, null, 0L, 0, composer, 24624, 12)
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.s(modifier, 10f))
                    // With weight 1.0 this check always passes. A weight of zero or below would
                    // reach the error call.
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1.0 with fill lets the name column take the width left between the
                    // avatar and the button.
                    val weighted = LayoutWeightElement(i2.d_2.x(1.0f, Float.MAX_VALUE), true)
                    val columnPolicy = C.A_2.a(C.k.c, l0.c_2.m, composer, 0)
                    val columnKeyHash = impl.P
                    val columnLocals = impl.n()
                    val columnModifier = l0.a_2.d(composer, weighted)
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    Z.b_2.A(composer, setMeasurePolicy, columnPolicy)
                    Z.b_2.A(composer, setLocals, columnLocals)
                    if (impl.O || impl.N() != columnKeyHash) {
                        okio.a_2.s(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    Z.b_2.A(composer, setModifier, columnModifier)
                    g4_2.b(name, null, AppColors.textPrimary, q6.k.y(15), null, Z0.l.g, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 199680, 3072, 122834)
                    impl.Z(1407025256)
                    // The spacer and block-time line are drawn only when m8.l.n0 does not hold for
                    // blockedAt.
                    if (!m8.l.n0(blockedAt)) {
                        C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, 2f))
                        g4_2.b("屏蔽于 " + blockedAt, null, AppColors.textSecondary, q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    }
                    impl.q(false)
                    // Closes the column; the q(true) further down closes the row.
                    impl.q(true)
                    impl.Z(-133837750)
                    val itemChanged = impl.j(item)
                    var remembered = impl.N()
                    // Rebuilt only when item changes. session is captured at first build and is
                    // not compared afterwards.
                    if (itemChanged || remembered === Z.k.a) {
                        remembered = BlockedItemAction(item, session, 0)
                        impl.k0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    impl.q(false)
                    c3.h(
                        onClick,
                        androidx.compose.foundation.a_2.b(g8.a_2.o(modifier, L.e_2.b(16f)), s0.L_2.d(4294963692L), rectangle),
                        false, null, null, null, null, null, null,
                        SettingsComposables.blockedItemButton, composer, 805306368, 508
                    )
                    impl.q(true)
                }
            }
        }
    }
}
