/*
 * Builds a selection sheet as a three-argument function that casts its arguments to a ColumnScope,
 * a Composer and an int flag word. When kind is 0 it shows an address title, then either an
 * empty-state message or a list whose content is an AddressListContent built from items, selected
 * and onSelect. Any other kind shows an experience title and one box per item inside a column,
 * colouring the entry equal to selected differently. A choice leaves this class only through
 * onSelect, called from remembered click lambdas or handed to AddressListContent; the class holds
 * no mutable state of its own.
 */
package app.article

import V.g4_2
import Z.*
import androidx.compose.runtime.Composer
import app.address.AddressListContent
import app.theme.ColorPalette

/**
 * items are plain strings displayed as given, selected is matched against them by string equality,
 * and kind alone picks the layout.
 */
class SheetContent(
    val items: List<String>,
    val selected: String,
    val onSelect: (String) -> Unit,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val scope = o1 as androidx.compose.foundation.layout.ColumnScope
        val composer = o2 as Composer
        // Both branches apply the same 0x11 check to this word: 16 can take the short path when
        // composer.D() is also true, while 17 always composes.
        val intValue = (o3 as Number).toInt()
        // Only 0 selects the address layout; every other value, such as 1 or -1, falls to the
        // experience layout.
        when (kind) {
            0 -> {
                // Skip when the composer reports nothing changed
                if ((intValue and 0x11) == 16 && composer.D()) {
                    composer.T()
                } else {
                    val titleSize = q6.k.y(15)
                    val titleWeight = Z0.l.g
                    val modifier = l0.o_2.b
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F)
                    val padding = 12f
                    // The title reads '选择收货地址' (choose shipping address).
                    g4_2.b(
                        "选择收货地址",
                        androidx.compose.foundation.layout.a_2.l(fullWidth, padding),
                        0L, titleSize, null, titleWeight, null, 0L, null, g1.k(3), 0L, 0, false, 0, 0, null, null, composer,
                        199734, 0, 130516
                    )
                    val list = items
                    // An empty items list shows '暂无收货地址，请先到购物中心添加' (no shipping address yet, add
                    // one in the shopping center first) instead of a list, and onSelect is never
                    // referenced on that path.
                    if (list.isEmpty()) {
                        val composerImpl = composer as Composer
                        composerImpl.Z(683756348)
                        g4_2.b(
                            "暂无收货地址，请先到购物中心添加",
                            androidx.compose.foundation.layout.a_2.l(
                                androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), 20f
                            ),
                            ColorPalette.textSecondary,
                            q6.k.y(13),
                            null,
                            null,
                            null,
                            0L,
                            null,
                            g1.k(3),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            null,
                            composerImpl,
                            3126,
                            0,
                            130544
                        )
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as Composer
                        composerImpl.Z(684056521)
                        val listModifier = androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.layout.c_2.i(
                                androidx.compose.foundation.layout.c_2.e(modifier, 1.0F),
                                0.0F,
                                g8.a_2.H(0.55F, 360, 560, composerImpl),
                                1
                            ), padding, 0.0F, 2
                        )
                        composerImpl.Z(1823186142)
                        // list goes through j while selected and onSelect go through h; all three
                        // checks run on every pass because Boolean or does not short-circuit.
                        val listChanged = composerImpl.j(list)
                        val current = selected
                        val currentChanged = listChanged or composerImpl.h(current)
                        val callback = onSelect
                        val anyChanged = currentChanged or composerImpl.h(callback)
                        // Reuse the remembered list content unless an input changed
                        var cached = composerImpl.N()
                        if (anyChanged || cached === Z.k.a) {
                            // A new AddressListContent is built and passed to k0 only when one of
                            // those checks reports a change or N() returns Z.k.a; otherwise the
                            // instance returned by N() is reused.
                            cached = AddressListContent(list, current, callback)
                            composerImpl.k0(cached)
                        }
                        val content = cached as (Any?) -> Unit
                        composerImpl.q(false)
                        // The remembered content is passed as the tenth argument of Z5.b_2.g,
                        // together with listModifier.
                        Z5.b_2.g(listModifier, null, null, false, null, null, null, false, null, content, composerImpl, 0, 510)
                        composerImpl.q(false)
                    }
                    // The 12 padding value is passed to c_2.g here, after either the empty message
                    // or the list.
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, padding))
                }
            }
            else -> {
                // Skip when the composer reports nothing changed
                if ((intValue and 0x11) == 16 && composer.D()) {
                    composer.T()
                } else {
                    val titleSize = q6.k.y(15)
                    val titleWeight = Z0.l.g
                    val modifier = l0.o_2.b
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0F)
                    val padding = 12f
                    // The title reads '选择养宠经验' (choose pet-keeping experience).
                    g4_2.b(
                        "选择养宠经验",
                        androidx.compose.foundation.layout.a_2.l(fullWidth, padding),
                        0L, titleSize, null, titleWeight, null, 0L, null, g1.k(3), 0L, 0, false, 0, 0, null, null, composer,
                        199728, 0, 130516
                    )
                    val columnModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.c_2.e(modifier, 1.0F), padding, 0.0F, 2
                    )
                    // Unlike kind 0, this layout has no empty-state text: an empty items list
                    // leaves the column with no boxes.
                    val columnPolicy = C.A_2.a(C.k.c, l0.c_2.m, composer, 0)
                    val composerImpl = composer as Composer
                    // Emit the column layout node
                    val columnKeyHash = composerImpl.P
                    val columnLocals = composerImpl.n()
                    val columnMaterialized = l0.a_2.d(composer, columnModifier)
                    val columnFactory = K0.j_2.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(columnFactory)
                    } else {
                        composerImpl.n0()
                    }
                    Z.b_2.A(composer, K0.j_2.f, columnPolicy)
                    Z.b_2.A(composer, K0.j_2.e, columnLocals)
                    val columnSetKeyHash = K0.j_2.g
                    if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                        okio.a_2.s(columnKeyHash, composerImpl, columnKeyHash, columnSetKeyHash)
                    }
                    Z.b_2.A(composer, K0.j_2.d, columnMaterialized)
                    composerImpl.Z(-1535339267)
                    // Each option is compared with selected using ==, so duplicates all match;
                    // items ['a', 'b', 'a'] with selected 'a' give the first and third boxes the
                    // selected colour and the second the other one.
                    for (option in items) {
                        val itemBackground = androidx.compose.foundation.a_2.b(
                            g8.a_2.o(
                                androidx.compose.foundation.layout.a_2.n(
                                    androidx.compose.foundation.layout.c_2.e(
                                        modifier,
                                        1.0F
                                    ), 0.0F, 4f, 1
                                ), L.e_2.b(10f)
                            ), s0.L_2.d(if (option == selected) 4293457151L else 4294572537L),
                            s0.L_2.a_4
                        )
                        composerImpl.Z(-1314483286)
                        val callback = onSelect
                        // The click cache is keyed on onSelect and this option, inside a Z and
                        // q(false) pair that repeats on each iteration; the lambda calls onSelect
                        // with the option string it captured.
                        val changed = composerImpl.h(callback) or composerImpl.h(option)
                        var cached = composerImpl.N()
                        if (changed || cached === Z.k.a) {
                            cached = { callback(option) }
                            composerImpl.k0(cached)
                        }
                        val onClick = cached as () -> Unit
                        composerImpl.q(false)
                        val itemModifier = androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.a_2.f(itemBackground, false, null, onClick, 7), 14f
                        )
                        // Emit the box layout node for this option
                        val boxPolicy = C.r.d(l0.c_2.a, false)
                        val boxKeyHash = composerImpl.P
                        val boxLocals = composerImpl.n()
                        val boxMaterialized = l0.a_2.d(composer, itemModifier)
                        val boxFactory = K0.j_2.b
                        composerImpl.d0()
                        if (composerImpl.O) {
                            composerImpl.m(boxFactory)
                        } else {
                            composerImpl.n0()
                        }
                        Z.b_2.A(composer, K0.j_2.f, boxPolicy)
                        Z.b_2.A(composer, K0.j_2.e, boxLocals)
                        val boxSetKeyHash = K0.j_2.g
                        if (composerImpl.O || composerImpl.N() != boxKeyHash) {
                            okio.a_2.s(boxKeyHash, composerImpl, boxKeyHash, boxSetKeyHash)
                        }
                        Z.b_2.A(composer, K0.j_2.d, boxMaterialized)
                        // The option string is displayed exactly as stored in items.
                        g4_2.b(
                            option,
                            null,
                            0L,
                            q6.k.y(14),
                            null,
                            null,
                            null,
                            0L,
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
                            3072,
                            0,
                            131062
                        )
                        composerImpl.q(true)
                    }
                    C.c_2.d(composer, B6.q_2.s(composerImpl, false, true, modifier, padding))
                }
            }
        }
        // Both branches end here and return Unit, as the function type requires a value.
        return Unit
    }
}
