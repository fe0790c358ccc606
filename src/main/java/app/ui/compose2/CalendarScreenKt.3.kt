package app.ui.compose2

import C.F0_2
import C.G0_2
import V.g4_2
import app.adoption.PanelLambda
import app.ui.theme.ColorPalette
import s0.L_2

fun showLabel(text: String, composer: Z.l, changed: Int) {
    val composerImpl = (composer as Z.p_2)
    composerImpl.b0(-232213485)
    // Marks whether the text argument changed since the last composition
    val dirty = if ((changed and 6) == 0) changed or (if (composerImpl.h(text)) 4 else 2) else changed
    // The body reruns unless the text slot reads 2 (unchanged, bit 0 clear) and D() returns true;
    // otherwise T() is called instead.
    if ((dirty and 3) != 2 || !composerImpl.D()) {
        val labelModifier = androidx.compose.foundation.layout.a_2.m(
            androidx.compose.foundation.a_2.b(g8.a_2.o(l0.o_2.b, L.e_2.b(30f)), ColorPalette.labelBackground, L_2.a_4),
            10f, 1
        )
        val boxPolicy = C.r.d(l0.c_2.a, false)
        val keyHash = composerImpl.P
        val localMap = composerImpl.n()
        val materialized = l0.a_2.d(composerImpl, labelModifier)
        val nodeFactory = K0.j_2.b
        composerImpl.d0()
        if (!composerImpl.O) {
            composerImpl.n0()
        } else {
            composerImpl.m(nodeFactory)
        }
        Z.b_2.A(composerImpl, K0.j_2.f, boxPolicy)
        Z.b_2.A(composerImpl, K0.j_2.e, localMap)
        val keyHashSetter = K0.j_2.g
        if (!composerImpl.O && composerImpl.N() == keyHash) {
        } else {
            okio.a_2.s(keyHash, composerImpl, keyHash, keyHashSetter)
        }
        Z.b_2.A(composerImpl, K0.j_2.d, materialized)
        val fontSize = q6.k.y(10)
        val fontWeight = Z0.l.h
        // dirty and 14 passes the text's own change bits through in the first slot, so the callee
        // can skip on an unchanged label.
        g4_2.b(text, null, ColorPalette.primary, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0x30c00 or (dirty and 14), 0, 131026)
        composerImpl.q(true)
    } else {
        composerImpl.T()
    }
    // Registers the restart lambda used for recomposition
    val scope = composerImpl.v()
    if (scope != null) {
        // The lambda gets the caller's original changed value, not dirty, so a restart recomputes
        // the flags itself.
        scope.d = StringArgComposeLambda(text, changed, 0)
    }
}

fun showIndicator(number: Int, changed: Int, composer: Z.l, onClick: e8.a_2, color: String, selected: Boolean, bordered: Boolean) {
    val scopeInstance = G0_2.a
    val composerImpl = (composer as Z.p_2)
    composerImpl.b0(517635348)
    // Collects which arguments changed since the last composition
    val dirtyScope = if ((changed and 6) == 0) changed or (if (composerImpl.h(scopeInstance)) 4 else 2) else changed
    val dirtyNumber = if ((changed and 0x30) == 0) dirtyScope or (if (composerImpl.f(number)) 32 else 16) else dirtyScope
    val dirtyColor = if ((changed and 0x180) == 0) dirtyNumber or (if (composerImpl.h(color)) 256 else 128) else dirtyNumber
    val dirtySelected = if ((changed and 0xc00) == 0) dirtyColor or (if (composerImpl.i(selected)) 2048 else 1024) else dirtyColor
    val dirtyBordered = if ((changed and 0x6000) == 0) dirtySelected or (if (composerImpl.i(bordered)) 16384 else 8192) else dirtySelected
    val dirty = if ((changed and 0x30000) == 0) dirtyBordered or (if (composerImpl.j(onClick)) 131072 else 65536) else dirtyBordered
    // 0x12493 picks bit 0 plus the middle bit of every slot; 74898 is 0x12492, so skipping needs
    // every argument unchanged and bit 0 clear.
    if ((dirty and 0x12493) != 74898 || !composerImpl.D()) {
        val baseModifier = l0.o_2.b
        val weighted = F0_2.a(1.0f)
        val edgeWidth = 1f
        val padded = androidx.compose.foundation.layout.a_2.l(weighted, edgeWidth)
        val cornerRadius = 14f
        val clipped = g8.a_2.o(padded, L.e_2.b(cornerRadius))
        val background = if (selected) ColorPalette.primary else s0.q_2.h
        val shape = L_2.a_4
        val decorated = androidx.compose.foundation.a_2.b(clipped, background, shape).then(
            if (!bordered || selected) {
                baseModifier
            } else {
                s3.r.f(baseModifier, edgeWidth, ColorPalette.primary, L.e_2.b(cornerRadius))
            }
        )
        composerImpl.Z(910274835)
        val remembered = composerImpl.N()
        // A new interaction source is made only when the slot read returns Z.k.a; otherwise the
        // stored one is reused across calls.
        val interactionSource = (if (remembered == Z.k.a) {
            okio.a_2.g(composerImpl)
        } else {
            remembered
        }) as A.l
        composerImpl.q(false)
        val clickable = androidx.compose.foundation.a_2.e(decorated, interactionSource, null, false, null, onClick, 28)
        val dotSize = 6f
        val content = androidx.compose.foundation.layout.a_2.p(clickable, 0.0f, 8f, 0.0f, dotSize, 5)
        val verticalAlignment = l0.c_2.n
        val rowPolicy = C.A_2.a(C.k.c, verticalAlignment, composerImpl, 48)
        val keyHash = composerImpl.P
        val localMap = composerImpl.n()
        val materialized = l0.a_2.d(composerImpl, content)
        val nodeFactory = K0.j_2.b
        composerImpl.d0()
        // When O is set the node is built from nodeFactory; otherwise n0() is called on the
        // existing one.
        if (!composerImpl.O) {
            composerImpl.n0()
        } else {
            composerImpl.m(nodeFactory)
        }
        val policySetter = K0.j_2.f
        Z.b_2.A(composerImpl, policySetter, rowPolicy)
        val localsSetter = K0.j_2.e
        Z.b_2.A(composerImpl, localsSetter, localMap)
        val keyHashSetter = K0.j_2.g
        // The key hash is written only when O is set or the stored value differs from it.
        if (!composerImpl.O && composerImpl.N() == keyHash) {
        } else {
            okio.a_2.s(keyHash, composerImpl, keyHash, keyHashSetter)
        }
        val modifierSetter = K0.j_2.d
        Z.b_2.A(composerImpl, modifierSetter, materialized)
        val label = number.toString()
        val fontSize = q6.k.y(15)
        val fontWeight = if (selected) {
            Z0.l.i
        } else {
            Z0.l.g
        }
        g4_2.b(label, null, if (selected) s0.q_2.e else ColorPalette.textSecondary, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 131026)
        C.c_2.d(composerImpl, androidx.compose.foundation.layout.c_2.g(baseModifier, 2f))
        // Draws the status dot(s) below the number
        when (color) {
            "red" -> {
                composerImpl.Z(1083333805)
                val redSized = androidx.compose.foundation.layout.c_2.o(baseModifier, dotSize)
                val circle = L.e_2.a
                val redClipped = g8.a_2.o(redSized, circle)
                val redDot = androidx.compose.foundation.a_2.b(redClipped, ColorPalette.error, shape)
                C.r.a(redDot, composerImpl, 0)
                composerImpl.q(false)
            }
            "both" -> {
                composerImpl.Z(1083342594)
                val outerSized = androidx.compose.foundation.layout.c_2.o(baseModifier, 10f)
                val circle = L.e_2.a
                val outerDot = androidx.compose.foundation.a_2.b(g8.a_2.o(outerSized, circle), ColorPalette.warning, shape)
                val boxPolicy = C.r.d(l0.c_2.e, false)
                val boxKeyHash = composerImpl.P
                val boxLocalMap = composerImpl.n()
                val boxModifier = l0.a_2.d(composerImpl, outerDot)
                composerImpl.d0()
                if (!composerImpl.O) {
                    composerImpl.n0()
                } else {
                    composerImpl.m(nodeFactory)
                }
                Z.b_2.A(composerImpl, policySetter, boxPolicy)
                Z.b_2.A(composerImpl, localsSetter, boxLocalMap)
                if (!composerImpl.O && composerImpl.N() == boxKeyHash) {
                } else {
                    okio.a_2.s(boxKeyHash, composerImpl, boxKeyHash, keyHashSetter)
                }
                Z.b_2.A(composerImpl, modifierSetter, boxModifier)
                val innerSized = androidx.compose.foundation.layout.c_2.o(baseModifier, dotSize)
                val innerClipped = g8.a_2.o(innerSized, circle)
                val innerDot = androidx.compose.foundation.a_2.b(innerClipped, ColorPalette.error, shape)
                C.r.a(innerDot, composerImpl, 0)
                // q(true) ends the inner box node before q(false) ends the branch group; swapping
                // them breaks the nesting.
                composerImpl.q(true)
                composerImpl.q(false)
            }
            "yellow" -> {
                composerImpl.Z(1083336715)
                val yellowSized = androidx.compose.foundation.layout.c_2.o(baseModifier, dotSize)
                val circle = L.e_2.a
                val yellowClipped = g8.a_2.o(yellowSized, circle)
                val yellowDot = androidx.compose.foundation.a_2.b(yellowClipped, ColorPalette.warning, shape)
                C.r.a(yellowDot, composerImpl, 0)
                composerImpl.q(false)
            }
            "green" -> {
                composerImpl.Z(1083339534)
                val greenSized = androidx.compose.foundation.layout.c_2.o(baseModifier, dotSize)
                val circle = L.e_2.a
                val greenClipped = g8.a_2.o(greenSized, circle)
                val greenDot = androidx.compose.foundation.a_2.b(greenClipped, ColorPalette.success, shape)
                C.r.a(greenDot, composerImpl, 0)
                composerImpl.q(false)
            }
            else -> {
                composerImpl.Z(1083350952)
                C.c_2.d(composerImpl, androidx.compose.foundation.layout.c_2.g(baseModifier, dotSize))
                composerImpl.q(false)
            }
        }
        composerImpl.q(true)
    } else {
        composerImpl.T()
    }
    // Registers the restart lambda used for recomposition
    val scope = composerImpl.v()
    if (scope != null) {
        // PanelLambda takes its arguments in a different order from showIndicator; keep them
        // matched to its constructor.
        scope.d = PanelLambda(number, color, selected, bordered, onClick, changed)
    }
}
