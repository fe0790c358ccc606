/*
 * Draws one settings-screen piece per call, choosing the branch from kind and reading the four
 * MutableStates held by the instance. Every branch takes its composer from p2 and an Int flag word
 * from p3, and can stop early when the flag bits match and D() on that composer is true; kinds 1
 * to 3 also take p1 as a PaddingValues that feeds the outer modifier. Kind 1 nests a new
 * SettingsScreenContent with kind 0 over the same four states, so the page and its switches share
 * state. Callbacks are objects built around these states, created only when N() yields the
 * sentinel and then stored with k0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile

import Z.*
import V.Y2_2
import V.c3
import V.g4_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.adoption.StateBoundLambda
import app.model.LostPetInfo
import app.pet.ClimbingScreenContent
import app.pet.DropdownSelector
import app.pet.StatusTag
import app.profile.ValueSetter
import app.cart.ActionLambda
import app.ui.compose.ReminderLambda
import app.ui.compose.TripleStateLambda
import app.theme.ColorPalette

/**
 * Composable content lambdas of the settings screens; [kind] selects the one that runs:
 * 0 the privacy switches, 1 the privacy page, 2 the notification page,
 * 3 the lost-pet result list, any other value the brand/spec fields of an item card.
 */
class SettingsScreenContent(
    val kind: Int,
    val primaryState: MutableState<*>,
    val secondaryState: MutableState<*>,
    val tertiaryState: MutableState<*>,
    val quaternaryState: MutableState<*>,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * p2 is cast to Composer and p3 to Number in every branch, and p1 to PaddingValues in kinds 1 to 3, so
     * arguments of other types throw ClassCastException here. Kind 0 and the else branch never
     * read p1, and every path returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val backgroundShape = s0.L_2.a_4
        val emptyModifier = l0.o_2.b
        // Sentinel that each N() result below is compared with by identity. A new callback object
        // is built and passed to k0 only when they match, so later calls reuse the stored object.
        val empty = Z.k.a
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                // Only bits 0x11 count. A flag of 16 gives 16 and reaches D(), while 17 gives 17
                // and 0 gives 0, so those draw at once. If D() is true, T() is called and nothing
                // is drawn.
                if ((intValue and 0x11) == 16) {
                    val skipping = composer as Composer
                    if (skipping.D()) {
                        skipping.T()
                        return Unit
                    }
                }
                // Each tab reads its own state as a non-null Boolean, so a null or non-Boolean
                // value throws at this cast.
                val modelLabel = primaryState.value as Boolean
                val impl = composer as Composer
                // Each tab's callback lookup sits between its own Z key and a q(false). The four
                // keys all differ, one per tab.
                impl.Z(-244523702)
                var obj: Any? = impl.N()
                if (obj === empty) {
                    // ReminderLambda codes 19 to 22 pair one-to-one with the four states in tab
                    // order. Keep code and state matched if tabs are reordered.
                    obj = ReminderLambda(primaryState, 19)
                    impl.k0(obj)
                }
                val regionParam = obj as (Any?) -> Any?
                impl.q(false)
                SettingsSectionTab(
                    "账号与安全",
                    "关闭后无法接收示例的朋友消息推送",
                    modelLabel, regionParam, impl, 3126
                )
                val thickness = 0.5f
                val dividerColor = ColorPalette.divider
                // Called with thickness 0.5f and ColorPalette.divider only between consecutive
                // tabs, so four tabs get three calls and none follows the last tab.
                c3.d(null, thickness, dividerColor, impl, 432, 1)
                val modelLabel1 = secondaryState.value as Boolean
                impl.Z(-244513242)
                var obj2: Any? = impl.N()
                if (obj2 === empty) {
                    obj2 = ReminderLambda(secondaryState, 20)
                    impl.k0(obj2)
                }
                val regionParam2 = obj2 as (Any?) -> Any?
                impl.q(false)
                SettingsSectionTab(
                    "个性化推荐",
                    "关闭后，将不会使用你的偏好特征进行内容推荐，你可能会看到不感兴趣的内容",
                    modelLabel1, regionParam2, impl, 3126
                )
                c3.d(null, thickness, dividerColor, impl, 432, 1)
                val modelLabel2 = tertiaryState.value as Boolean
                impl.Z(-244503066)
                var obj3: Any? = impl.N()
                if (obj3 === empty) {
                    obj3 = ReminderLambda(tertiaryState, 21)
                    impl.k0(obj3)
                }
                val regionParam3 = obj3 as (Any?) -> Any?
                impl.q(false)
                SettingsSectionTab(
                    "公开我的点赞、收藏和足迹",
                    "关闭后他人无法查看你的相关点赞、收藏和浏览记录",
                    modelLabel2, regionParam3, impl, 3126
                )
                c3.d(null, thickness, dividerColor, impl, 432, 1)
                val modelLabel3 = quaternaryState.value as Boolean
                impl.Z(-244493141)
                var obj4: Any? = impl.N()
                if (obj4 === empty) {
                    obj4 = ReminderLambda(quaternaryState, 22)
                    impl.k0(obj4)
                }
                val regionParam4 = obj4 as (Any?) -> Any?
                impl.q(false)
                SettingsSectionTab(
                    "公开我参与的活动",
                    "关闭后他人无法查看你的报名、收藏的活动",
                    modelLabel3, regionParam4, impl, 3126
                )
                return Unit
            }
            1 -> {
                // p1 goes both into h(...) in the flag check below and into a_2.k at the innermost
                // step of the column modifier.
                val values = p1 as PaddingValues
                val composer2 = p2 as Composer
                val intValue2 = (p3 as Number).toInt()
                // If bits 6 are clear, 4 or 2 is ORed in depending on h(values), and the result is
                // masked with 0x13. For a flag of 16 with h false, 18 results and D() is checked.
                // With h true the result is 20, giving 16, and for a flag of 0 with h false the
                // result is 2, so both of those draw without the check.
                if ((0x13 and (if ((intValue2 and 6) == 0) intValue2 or (if (composer2.h(values)) 4 else 2) else intValue2)) == 18) {
                    val skipping = composer2 as Composer
                    if (skipping.D()) {
                        skipping.T()
                        return Unit
                    }
                }
                // The modifier is built inside out: a_2.k with values, then c_2.c, then
                // ColorPalette.background with backgroundShape, then s8.a_2.J with
                // s8.a_2.H(composer2), and last a_2.l with 10f.
                val columnModifier = androidx.compose.foundation.layout.a_2.l(
                    s8.a_2.J(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.a_2.k(emptyModifier, values)
                                .then(androidx.compose.foundation.layout.c_2.c),
                            ColorPalette.background, backgroundShape
                        ),
                        s8.a_2.H(composer2)
                    ), 10f
                )
                val measurePolicy = C.A_2.a(C.k.c, l0.c_2.m, composer2, 0)
                val impl2 = composer2 as Composer
                // P, n() and the l0.a_2.d result are captured before d0. After it, O picks
                // m(factory) or n0, and then the three Z.b_2.A calls and the key-hash step run in
                // this order, before any child content.
                val keyHash = impl2.P
                val localMap = impl2.n()
                val materialized = l0.a_2.d(composer2, columnModifier)
                val factory = K0.j_2.b
                impl2.d0()
                if (impl2.O) {
                    impl2.m(factory)
                } else {
                    impl2.n0()
                }
                Z.b_2.A(composer2, K0.j_2.f, measurePolicy)
                Z.b_2.A(composer2, K0.j_2.e, localMap)
                val setKeyHash = K0.j_2.g
                // okio.a_2.s gets the hash only when O is set or N() differs from the P value
                // captured above. Otherwise the step is skipped.
                if (impl2.O || impl2.N() != keyHash) {
                    okio.a_2.s(keyHash, impl2, keyHash, setKeyHash)
                }
                Z.b_2.A(composer2, K0.j_2.d, materialized)
                // The card content is a new instance with kind 0 over this instance's four states,
                // so the privacy switches read the same states the caller holds and their
                // callbacks are built around them.
                settingGroupCard(
                    h0.f_2.e(
                        1167562833,
                        SettingsScreenContent(0, primaryState, secondaryState, tertiaryState, quaternaryState),
                        composer2
                    ), composer2, 6
                )
                // Each d0 in this method is matched by one later q(true), and this one follows the
                // card.
                impl2.q(true)
                return Unit
            }
            2 -> {
                val values2 = p1 as PaddingValues
                val composer3 = p2 as Composer
                val intValue3 = (p3 as Number).toInt()
                // Same flag test as in kind 1. For example, a flag of 16 with h(values2) false
                // yields 18 and leads to the D() check.
                if ((0x13 and (if ((intValue3 and 6) == 0) intValue3 or (if (composer3.h(values2)) 4 else 2) else intValue3)) == 18) {
                    val skipping = composer3 as Composer
                    if (skipping.D()) {
                        skipping.T()
                        return Unit
                    }
                }
                val baseModifier = l0.o_2.b
                val scrollModifier = s8.a_2.J(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.k(baseModifier, values2)
                            .then(androidx.compose.foundation.layout.c_2.c),
                        ColorPalette.background, backgroundShape
                    ),
                    s8.a_2.H(composer3)
                )
                val padding = 10f
                val columnModifier = androidx.compose.foundation.layout.a_2.l(scrollModifier, padding)
                val measurePolicy = C.A_2.a(C.k.c, l0.c_2.m, composer3, 0)
                val impl3 = composer3 as Composer
                val keyHash = impl3.P
                val localMap = impl3.n()
                val materialized = l0.a_2.d(composer3, columnModifier)
                val factory = K0.j_2.b
                impl3.d0()
                if (impl3.O) {
                    impl3.m(factory)
                } else {
                    impl3.n0()
                }
                Z.b_2.A(composer3, K0.j_2.f, measurePolicy)
                Z.b_2.A(composer3, K0.j_2.e, localMap)
                val setKeyHash = K0.j_2.g
                if (impl3.O || impl3.N() != keyHash) {
                    okio.a_2.s(keyHash, impl3, keyHash, setKeyHash)
                }
                Z.b_2.A(composer3, K0.j_2.d, materialized)
                val themeColors = ColorPalette.textSecondary
                // Both group titles share themeColors, a size from q6.k.y(12) and the same a_2.p
                // arguments: 10f, 0, 0, 5f and 6.
                val titleSize = q6.k.y(12)
                val bottomPadding = 5f
                g4_2.b(
                    "新消息通知",
                    androidx.compose.foundation.layout.a_2.p(baseModifier, padding, 0.0f, 0.0f, bottomPadding, 6),
                    themeColors, titleSize, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 3510, 0, 131056
                )
                // The first card gets only primaryState, through StateBoundLambda code 16. The
                // second card gets the other three through TripleStateLambda code 4, so each state
                // belongs to exactly one card.
                settingGroupCard(h0.f_2.e(-82212723, StateBoundLambda(primaryState, 16), composer3), composer3, 6)
                // C.c_2.d with c_2.g(baseModifier, 15f) sits between the first card and the second
                // title.
                C.c_2.d(composer3, androidx.compose.foundation.layout.c_2.g(baseModifier, 15f))
                val titleSize2 = q6.k.y(12)
                g4_2.b(
                    "互动通知",
                    androidx.compose.foundation.layout.a_2.p(baseModifier, padding, 0.0f, 0.0f, bottomPadding, 6),
                    themeColors, titleSize2, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 3510, 0, 131056
                )
                settingGroupCard(
                    h0.f_2.e(
                        -1467470844,
                        TripleStateLambda(secondaryState, tertiaryState, quaternaryState, 4),
                        composer3
                    ), composer3, 6
                )
                // Matches this branch's single d0.
                impl3.q(true)
                return Unit
            }
            3 -> {
                val values3 = p1 as PaddingValues
                val composer4 = p2 as Composer
                val intValue4 = (p3 as Number).toInt()
                if ((0x13 and (if ((intValue4 and 6) == 0) intValue4 or (if (composer4.h(values3)) 4 else 2) else intValue4)) == 18) {
                    val skipping = composer4 as Composer
                    if (skipping.D()) {
                        skipping.T()
                        return Unit
                    }
                }
                val impl4 = composer4 as Composer
                impl4.Z(1663569122)
                // secondaryState must hold a Boolean and tertiaryState a LostPetInfo or null.
                // Other values throw at these casts.
                val loading = secondaryState.value as Boolean
                val center = l0.c_2.e
                // There are three outcomes. Loading with no info yet shows the 28f Y2_2 element in
                // a centered box. Not loading with no info shows the not-found text. Any non-null
                // info shows the list, even while loading is still true.
                if (loading && (tertiaryState.value as LostPetInfo?) == null) {
                    // Still loading: centered progress indicator
                    val boxModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.c, values3
                    )
                    val measurePolicy = C.r.d(center, false)
                    val keyHash = impl4.P
                    val localMap = impl4.n()
                    val materialized = l0.a_2.d(impl4, boxModifier)
                    val factory = K0.j_2.b
                    impl4.d0()
                    if (impl4.O) {
                        impl4.m(factory)
                    } else {
                        impl4.n0()
                    }
                    Z.b_2.A(impl4, K0.j_2.f, measurePolicy)
                    Z.b_2.A(impl4, K0.j_2.e, localMap)
                    val setKeyHash = K0.j_2.g
                    if (impl4.O || impl4.N() != keyHash) {
                        okio.a_2.s(keyHash, impl4, keyHash, setKeyHash)
                    }
                    Z.b_2.A(impl4, K0.j_2.d, materialized)
                    Y2_2.a(
                        androidx.compose.foundation.layout.c_2.o(emptyModifier, 28f),
                        ColorPalette.accent, 2.5f, 0L, 0, impl4, 438, 24
                    )
                    // q(true) matches this box's d0, and then q(false) follows the earlier
                    // Z(1663569122). The else path makes that q(false) call first instead, so each
                    // path makes it exactly once.
                    impl4.q(true)
                    impl4.q(false)
                } else {
                    impl4.q(false)
                    val value = tertiaryState.value as LostPetInfo?
                    impl4.Z(1663579884)
                    // Reached only when loading is false and tertiaryState is null. It shows
                    // 未找到寻宠信息, meaning no lost-pet info was found, in a box built the same way as
                    // the loading box.
                    if (value == null) {
                        val boxModifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.c, values3
                        )
                        val measurePolicy = C.r.d(center, false)
                        val keyHash = impl4.P
                        val localMap = impl4.n()
                        val materialized = l0.a_2.d(impl4, boxModifier)
                        val factory = K0.j_2.b
                        impl4.d0()
                        if (impl4.O) {
                            impl4.m(factory)
                        } else {
                            impl4.n0()
                        }
                        Z.b_2.A(impl4, K0.j_2.f, measurePolicy)
                        Z.b_2.A(impl4, K0.j_2.e, localMap)
                        val setKeyHash = K0.j_2.g
                        if (impl4.O || impl4.N() != keyHash) {
                            okio.a_2.s(keyHash, impl4, keyHash, setKeyHash)
                        }
                        Z.b_2.A(impl4, K0.j_2.d, materialized)
                        g4_2.b(
                            "未找到寻宠信息", null, ColorPalette.textSecondary, q6.k.y(13), null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl4, 3462, 0, 131058
                        )
                        impl4.q(true)
                        impl4.q(false)
                    } else {
                        impl4.q(false)
                        val listModifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.c, values3
                        )
                        // 12f is passed for all four sides of contentPadding, and C.k.h(10f) as
                        // the arrangement, to Z5.b_2.g along with listContent.
                        val padding = 12f
                        val contentPadding = C.y0_2(padding, padding, padding, padding)
                        val arrangement = C.k.h(10f)
                        impl4.Z(1663599695)
                        // Using `or` rather than `||` means j(value) and h(primaryState) are both
                        // called every time. The ActionLambda is rebuilt when either returns true
                        // or when N() gives the sentinel.
                        val shouldUpdate = impl4.j(value) or impl4.h(primaryState)
                        var content: Any? = impl4.N()
                        if (shouldUpdate || content === empty) {
                            // The list content captures the non-null info together with
                            // quaternaryState and primaryState, and 12 is passed as its code.
                            content = ActionLambda(value, quaternaryState, primaryState, 12)
                            impl4.k0(content)
                        }
                        val listContent = content as (Any?) -> Any?
                        impl4.q(false)
                        Z5.b_2.g(
                            listModifier, null, contentPadding, false, arrangement, null, null, false, null,
                            listContent, impl4, 24960, 490
                        )
                    }
                }
                return Unit
            }
            else -> {
                val composer5 = p2 as Composer
                val intValue5 = (p3 as Number).toInt()
                // Same 0x11 flag test as in kind 0, so a flag of 16 leads to the D() check.
                if ((intValue5 and 0x11) == 16) {
                    val skipping = composer5 as Composer
                    if (skipping.D()) {
                        skipping.T()
                        return Unit
                    }
                }
                // The brand section shows a StatusTag labelled 品牌, then ClimbingScreenContent with
                // primaryState's String?, its callback and the text 无.
                StatusTag("品牌", false, composer5, 6, 2)
                val modelLabel4 = primaryState.value as String?
                val impl5 = composer5 as Composer
                impl5.Z(-1420959674)
                var obj5: Any? = impl5.N()
                if (obj5 === empty) {
                    // FieldUpdateLambda codes 27 and 28 go with primaryState and secondaryState
                    // respectively. Each is built only once, when N() returns the sentinel.
                    obj5 = FieldUpdateLambda(primaryState, 27)
                    impl5.k0(obj5)
                }
                val regionParam5 = obj5 as (Any?) -> Any?
                impl5.q(false)
                ClimbingScreenContent(modelLabel4, regionParam5, "无", null, 0, false, 0.0f, impl5, 432, 120)
                C.c_2.d(impl5, androidx.compose.foundation.layout.c_2.g(emptyModifier, 14f))
                StatusTag("规格", false, impl5, 6, 2)
                // The spec row is built from C.C0_2.a with C.k.h(8f) and l0.c_2.j. Inside it come
                // the weighted value field and the 92f box that holds the dropdown.
                val rowPolicy = C.C0_2.a(C.k.h(8f), l0.c_2.j, impl5, 6)
                val keyHash = impl5.P
                val localMap = impl5.n()
                val materialized = l0.a_2.d(impl5, emptyModifier)
                val factory = K0.j_2.b
                impl5.d0()
                if (impl5.O) {
                    impl5.m(factory)
                } else {
                    impl5.n0()
                }
                val setMeasurePolicy = K0.j_2.f
                Z.b_2.A(impl5, setMeasurePolicy, rowPolicy)
                val setLocalMap = K0.j_2.e
                Z.b_2.A(impl5, setLocalMap, localMap)
                val setKeyHash = K0.j_2.g
                if (impl5.O || impl5.N() != keyHash) {
                    okio.a_2.s(keyHash, impl5, keyHash, setKeyHash)
                }
                val setModifier = K0.j_2.d
                Z.b_2.A(impl5, setModifier, materialized)
                val modelLabel5 = secondaryState.value as String?
                impl5.Z(-1098362039)
                var obj6: Any? = impl5.N()
                if (obj6 === empty) {
                    obj6 = FieldUpdateLambda(secondaryState, 28)
                    impl5.k0(obj6)
                }
                val regionParam6 = obj6 as (Any?) -> Any?
                impl5.q(false)
                if (!(1.0f > 0.0)) {
                    D.a_2.a("invalid weight; must be greater than zero")
                }
                // LayoutWeightElement with weight 1.0f and fill true is the modifier for the value
                // field, which reads secondaryState and shows the hint 数值，如 2, meaning a number
                // such as 2.
                ClimbingScreenContent(
                    modelLabel5, regionParam6, "数值，如 2",
                    LayoutWeightElement(i2.d_2.x(1.0f, Float.MAX_VALUE), true), 9, false, 0.0f, impl5, 25008,
                    96
                )
                // This second node reuses factory and setKeyHash from the row. It captures its own
                // P and n() values as keyHash2 and localMap2 before its d0.
                val boxModifier = androidx.compose.foundation.layout.c_2.s(emptyModifier, 92f)
                val boxPolicy = C.r.d(l0.c_2.a, false)
                val keyHash2 = impl5.P
                val localMap2 = impl5.n()
                val materialized2 = l0.a_2.d(impl5, boxModifier)
                impl5.d0()
                if (impl5.O) {
                    impl5.m(factory)
                } else {
                    impl5.n0()
                }
                Z.b_2.A(impl5, setMeasurePolicy, boxPolicy)
                Z.b_2.A(impl5, setLocalMap, localMap2)
                if (impl5.O || impl5.N() != keyHash2) {
                    okio.a_2.s(keyHash2, impl5, keyHash2, setKeyHash)
                }
                Z.b_2.A(impl5, setModifier, materialized2)
                val modelLabel6 = tertiaryState.value as String?
                impl5.Z(-935673328)
                var obj7: Any? = impl5.N()
                if (obj7 === empty) {
                    // The selector displays tertiaryState's text, while its onSelect is a
                    // ValueSetter with code 5 built around quaternaryState.
                    obj7 = ValueSetter(quaternaryState as MutableState<Any>, 5)
                    impl5.k0(obj7)
                }
                val onSelect = obj7 as () -> Any?
                impl5.q(false)
                DropdownSelector(384, 2, impl5, onSelect, modelLabel6, null)
                // These two q(true) calls match, in reverse order, the box's d0 and then the row's
                // d0.
                impl5.q(true)
                impl5.q(true)
                return Unit
            }
        }
    }
}
