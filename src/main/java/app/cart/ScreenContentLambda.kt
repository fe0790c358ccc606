/*
 * Supplies three composable bodies, chosen by kind, that share two MutableState slots. Kind 0
 * shows a button whose click action is built from both states. Kind 1 shows an icon, a spacer and
 * a weighted text input bound to phone. Any other kind shows a fixed-size, rounded, bordered
 * clickable box. Each body first tests the changed flags and may return early. It then builds its
 * action lambda only when the composer returns the sentinel, and otherwise reuses the stored one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.cart

import V.H1_2
import V.Y2_2
import V.c3
import V.g4_2
import Z.*
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.comment.ClickAction
import app.input.InputChangeAction
import s0.L_2

class ScreenContentLambda : (Any?, Any?) -> Any? {
    val kind: Int
    /**
     * Kind 1 reads this as a String and the last branch as a Boolean, while kind 0 only passes it
     * to StateAction.
     */
    val phone: MutableState<Any?>
    val handler: MutableState<Any?>

    constructor(phone: MutableState<Any?>, handler: MutableState<Any?>, kind: Int) {
        this.kind = kind
        this.phone = phone
        this.handler = handler
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Read once per call and shared by all branches: the base modifier, and the sentinel that
        // N() results are compared with.
        val modifier = l0.o_2.b
        val unit = Unit
        val handler = this.handler
        val empty: Any = Z.k.a
        val phone = this.phone
        when (this.kind) {
        0 -> {
            val composer = p1 as Composer
            // When the low two bits of the changed argument equal 2 and D() returns true, T() is
            // called and nothing is drawn. A value of 6 has low bits 2 and may skip this way,
            // while 7 never does.
            if (((p2 as Number).toInt() and 3) == 2) {
                val impl = composer as Composer
                if (impl.D()) {
                    impl.T()
                    return unit
                }
            }
            val impl = composer as Composer
            impl.Z(1491959573)
            var onClick = impl.N()
            // The action is built only when N() returns the sentinel and is then passed to k0. On
            // later passes N() returns the stored instance, so the same lambda is reused.
            if (onClick === empty) {
                onClick = StateAction(phone, handler, 1)
                impl.k0(onClick)
            }
            val action = onClick as () -> Any?
            impl.q(false)
            c3.h(action, null, false, null, null, null, null, null, null, ButtonContents.label, impl, 805306374, 510)
            return unit
        }
        1 -> {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 3) == 2) {
                val impl = composer as Composer
                if (impl.D()) {
                    impl.T()
                    return unit
                }
            }
            val icon = i2.d_2.V()
            val tint = L_2.d(4289227326L)
            H1_2.b(icon, null, androidx.compose.foundation.layout.c_2.o(modifier, 20f), tint, composer, 3504, 0)
            C.c_2.d(composer, androidx.compose.foundation.layout.c_2.s(modifier, 8f))
            // The cast requires phone to hold text whenever kind is 1.
            val value = phone.value as String
            val impl = composer as Composer
            impl.Z(1679122229)
            var onValueChange = impl.N()
            if (onValueChange === empty) {
                // Built once in the same way as the kind 0 action and given both states.
                onValueChange = InputChangeAction(phone, handler, 1)
                impl.k0(onValueChange)
            }
            val onChange = onValueChange as (Any?) -> Any?
            impl.q(false)
            if (!(1.0f > 0.0)) {
                D.a_2.a("invalid weight; must be greater than zero")
            }
            com.bumptech.glide.e_2.C(value, onChange, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7",
                LayoutWeightElement(i2.d_2.x(1.0f, Float.MAX_VALUE), true), composer, 3504)
            return unit
        }
        else -> {
            val composer = p1 as Composer
            if (((p2 as Number).toInt() and 3) == 2) {
                val impl = composer as Composer
                if (impl.D()) {
                    impl.T()
                    return unit
                }
            }
            val sized = androidx.compose.foundation.layout.c_2.o(modifier, 72f)
            val radius = 8f
            val styledContainer = s3.r.f(
                androidx.compose.foundation.a_2.b(g8.a_2.o(sized, L.e_2.b(radius)), L_2.d(4294309365L), L_2.a_4),
                0.5f, L_2.d(4292467161L), L.e_2.b(radius)
            )
            // The box is clickable only while phone is false. The same flag later chooses between
            // the Y2_2 indicator and the plus sign, so both follow one value.
            val enabled = !(phone.value as Boolean)
            val impl = composer as Composer
            impl.Z(-1581473035)
            var onClick = impl.N()
            if (onClick === empty) {
                // Created once, and reads only handler, not phone.
                onClick = ClickAction(handler, 22)
                impl.k0(onClick)
            }
            val action = onClick as () -> Any?
            impl.q(false)
            val clickableContainer = androidx.compose.foundation.a_2.f(styledContainer, enabled, null, action, 6)
            // Box with centered content
            val measurePolicy: androidx.compose.ui.layout.MeasurePolicy = C.r.d(l0.c_2.e, false)
            val compositeKeyHash = impl.P
            val localMap: androidx.compose.runtime.CompositionLocalMap = impl.n()
            val materialized = l0.a_2.d(impl, clickableContainer)
            val factory = K0.j_2.b
            impl.d0()
            // O decides whether m is called with the factory or n0 is called, before the measure
            // policy, locals and modifier are applied.
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.n0()
            }
            Z.b_2.A(impl, K0.j_2.f, measurePolicy)
            Z.b_2.A(impl, K0.j_2.e, localMap)
            val setCompositeKeyHash = K0.j_2.g
            // The key hash is written only when O is true or N() differs from it.
            if (impl.O || impl.N() != compositeKeyHash) {
                okio.a_2.s(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
            }
            Z.b_2.A(impl, K0.j_2.d, materialized)
            if (phone.value as Boolean) {
                impl.Z(1380706015)
                Y2_2.a(androidx.compose.foundation.layout.c_2.o(modifier, 22f), 0L, 2f, 0L, 0, impl, 390, 26)
                impl.q(false)
            } else {
                impl.Z(-147686704)
                val fontSize = q6.k.y(28)
                g4_2.b("+", null, L_2.d(4289374890L), fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, impl, 3462, 0, 131058)
                impl.q(false)
            }
            // Each inner branch pairs its Z key with q(false), and this q(true) follows the d0
            // call made before the box content.
            impl.q(true)
            return unit
        }
        }
    }
}
