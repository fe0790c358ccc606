/*
 * Renders one list entry, pager page or grid cell from the value held in itemsState, and caseIndex
 * picks which one. invoke receives a scope, an integer index, a Composer and an integer bitmask,
 * casts each of them, and reads state.value as a List indexed by that integer, or as a Number in
 * case 3. Cases 0, 1 and 6 draw a square image with a small "×" box, and that box's handler is an
 * ItemIndexAction built from the same state and index. Cases 2, 4, 5 and the default case build
 * their content from JsonObject entries, and case 3 drives a tab bar. A value that does not match
 * the cast it is given throws ClassCastException.
 */
package app.comment

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.adoption.CardContentRenderer
import app.data.SampleLists
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import util.JsonUtils
import app.mine.MineScreens
import app.ui.compose.ImagePreviewModifiers as ImageGalleryUi
import app.ui.compose.PetMenuCalls as PetMenuKt
import app.theme.ColorPalette
import V.g4_2
import Z.*

// Composable item content for several lists and a pager; caseIndex selects which one is rendered.
class ClueItemContent(
    val itemsState: MutableState<Any?>,
    val caseIndex: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    // Dispatches on caseIndex. Values 0 through 6 each have their own branch, and every other
    // value, negative ones included, falls to the default grid-cell branch. Every branch returns
    // Unit; the Any? return type is only what Function4 demands.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?,
    ): Any? {
        val boxScope = androidx.compose.foundation.layout.b_2.a
        // emptyKey is compared by identity (===) with what N() returns, and that comparison
        // decides whether a click or tab callback is rebuilt or the returned object is reused.
        val emptyKey = Z.k.a
        val rectangleShape = s0.L_2.a_4
        val modifier = l0.o_2.b
        val unit = Unit
        val state = itemsState
        when (caseIndex) {
            0 -> {
                val scope = arg1 as androidx.compose.foundation.lazy.LazyItemScope
                val index = (arg2 as Number).toInt()
                val composer = arg3 as Composer
                var changed = (arg4 as Number).toInt()
                // Bits 16 and 32 (mask 48) record the index state. When neither is set, the result
                // of composer.f(index) picks which one to add. Example: changed = 128 has no bit
                // in 48, so it becomes 160 if f returns true or 144 if it returns false.
                if ((changed and 48) == 0) {
                    changed =
                        changed or if (composer.f(index)) {
                            32
                        } else {
                            16
                        }
                }
                // The early return needs bits 128 and 16 set and bit 1 clear. For example, 144 and
                // 145 = 144 qualifies, while 160 and 145 = 128 and 145 and 145 = 145 do not. Even
                // when the mask matches, the branch only returns when D() is true.
                if ((changed and 145) == 144) {
                    val skippingComposer = composer as Composer
                    if (skippingComposer.D()) {
                        skippingComposer.T()
                        return unit
                    }
                }
                // Cases 0 and 6 pass 56f and 6f here, while case 1 passes 48f and 4f with a
                // literal color in place of ColorPalette.imageBackground.
                val boxModifier =
                    androidx.compose.foundation.a_2.b(
                        g8.a_2.o(androidx.compose.foundation.layout.c_2.o(modifier, 56f), L.e_2.b(6f)),
                        ColorPalette.imageBackground,
                        rectangleShape,
                    )
                val measurePolicy = C.r.d(l0.c_2.a, false)
                val composerImpl = composer as Composer
                val keyHash = composerImpl.P
                val compositionLocalMap = composerImpl.n()
                val materialized = l0.a_2.d(composer, boxModifier)
                val constructor = K0.j_2.b
                // The sequence of d0(), then m(constructor) when O is true or n0() otherwise, then
                // the Z.b_2.A setters for measure policy, local map, key hash and modifier, is
                // repeated in the same order for every nested node in this method.
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.n0()
                }
                val setMeasurePolicy = K0.j_2.f
                Z.b_2.A(composer, setMeasurePolicy, measurePolicy)
                val setLocalMap = K0.j_2.e
                Z.b_2.A(composer, setLocalMap, compositionLocalMap)
                val setKeyHash = K0.j_2.g
                // The key-hash setter runs only when O is true or N() differs from the P value
                // captured before the node was opened.
                if (composerImpl.O || composerImpl.N() != keyHash) {
                    okio.a_2.s(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = K0.j_2.d
                Z.b_2.A(composer, setModifier, materialized)
                // The element at index must be a String, or a ClassCastException is thrown. An
                // index at or past the list size throws IndexOutOfBoundsException.
                PetMenuKt.NetworkImage(
                    (state.value as List<*>)[index] as String,
                    androidx.compose.foundation.layout.c_2.c,
                    null,
                    I0.i_2.a,
                    null,
                    0,
                    0,
                    composer,
                    3120,
                    116,
                )
                // The close box is built from the bare modifier aligned with l0.c_2.c. Its size is
                // 18f here and in case 6, and 16f in case 1, and its color is s0.q_2.b passed with
                // 0.5f.
                val closeModifier =
                    androidx.compose.foundation.a_2.b(
                        g8.a_2.o(
                            androidx.compose.foundation.layout.c_2.o(boxScope.align(modifier, l0.c_2.c), 18f),
                            L.e_2.a,
                        ),
                        s0.q_2.c(s0.q_2.b, 0.5f),
                        rectangleShape,
                    )
                composerImpl.Z(1810486424)
                // Bits 16, 32 and 64 (mask 112) must equal exactly 32. So 160 and 112 = 32
                // rebuilds the handler, while 144 and 112 = 16 keeps the stored one.
                val indexChanged = (changed and 112) == 32
                var it = composerImpl.N()
                // A new ItemIndexAction holding state, the current index and tag 1 is built when
                // the index bits say so or N() returned emptyKey. Otherwise the object N()
                // returned is reused, so it must be a () -> Unit or the cast below throws.
                if (indexChanged || it === emptyKey) {
                    it = ItemIndexAction(state, index, 1)
                    composerImpl.k0(it)
                }
                val onClick = it as () -> Unit
                composerImpl.q(false)
                // Only closeModifier receives onClick; the outer box's modifier carries no
                // handler.
                val clickableModifier = androidx.compose.foundation.a_2.f(closeModifier, false, null, onClick, 7)
                val closeMeasurePolicy = C.r.d(l0.c_2.e, false)
                val closeKeyHash = composerImpl.P
                val closeLocalMap = composerImpl.n()
                val closeMaterialized = l0.a_2.d(composer, clickableModifier)
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.n0()
                }
                Z.b_2.A(composer, setMeasurePolicy, closeMeasurePolicy)
                Z.b_2.A(composer, setLocalMap, closeLocalMap)
                if (composerImpl.O || composerImpl.N() != closeKeyHash) {
                    okio.a_2.s(closeKeyHash, composerImpl, closeKeyHash, setKeyHash)
                }
                Z.b_2.A(composer, setModifier, closeMaterialized)
                // The close box holds a single "×" label at size 12, drawn in s0.q_2.e.
                g4_2.b(
                    "×", null, s0.q_2.e, q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 3462, 0, 131058,
                )
                // These two q(true) calls match the two d0() calls above, closing the inner close
                // box and then the outer box. Each case keeps the count of q(true) calls equal to
                // the count of d0() calls.
                composerImpl.q(true)
                composerImpl.q(true)
                return unit
            }
            // Same layout as case 0 with smaller numbers: outer size 48f, corner value 4f, a
            // literal background color, a 16f close box and a text size of 10. The handler tag
            // here is 2 instead of 1.
            1 -> {
                val scope = arg1 as androidx.compose.foundation.lazy.LazyItemScope
                val index = (arg2 as Number).toInt()
                val composer = arg3 as Composer
                var changed = (arg4 as Number).toInt()
                if ((changed and 48) == 0) {
                    changed =
                        changed or if (composer.f(index)) {
                            32
                        } else {
                            16
                        }
                }
                if ((changed and 145) == 144) {
                    val skippingComposer = composer as Composer
                    if (skippingComposer.D()) {
                        skippingComposer.T()
                        return unit
                    }
                }
                val boxModifier =
                    androidx.compose.foundation.a_2.b(
                        g8.a_2.o(androidx.compose.foundation.layout.c_2.o(modifier, 48f), L.e_2.b(4f)),
                        s0.L_2.d(4294309365L),
                        rectangleShape,
                    )
                val measurePolicy = C.r.d(l0.c_2.a, false)
                val composerImpl = composer as Composer
                val keyHash = composerImpl.P
                val compositionLocalMap = composerImpl.n()
                val materialized = l0.a_2.d(composer, boxModifier)
                val constructor = K0.j_2.b
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.n0()
                }
                val setMeasurePolicy = K0.j_2.f
                Z.b_2.A(composer, setMeasurePolicy, measurePolicy)
                val setLocalMap = K0.j_2.e
                Z.b_2.A(composer, setLocalMap, compositionLocalMap)
                val setKeyHash = K0.j_2.g
                if (composerImpl.O || composerImpl.N() != keyHash) {
                    okio.a_2.s(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = K0.j_2.d
                Z.b_2.A(composer, setModifier, materialized)
                PetMenuKt.NetworkImage(
                    (state.value as List<*>)[index] as String,
                    androidx.compose.foundation.layout.c_2.c,
                    null,
                    I0.i_2.a,
                    null,
                    0,
                    0,
                    composer,
                    3120,
                    116,
                )
                val closeModifier =
                    androidx.compose.foundation.a_2.b(
                        g8.a_2.o(
                            androidx.compose.foundation.layout.c_2.o(boxScope.align(modifier, l0.c_2.c), 16f),
                            L.e_2.a,
                        ),
                        s0.q_2.c(s0.q_2.b, 0.5f),
                        rectangleShape,
                    )
                // Each Z(...) call site passes its own constant, and each is paired with the
                // q(false) that follows the callback lookup.
                composerImpl.Z(263609599)
                val indexChanged = (changed and 112) == 32
                var it = composerImpl.N()
                if (indexChanged || it === emptyKey) {
                    it = ItemIndexAction(state, index, 2)
                    composerImpl.k0(it)
                }
                val onClick = it as () -> Unit
                composerImpl.q(false)
                val clickableModifier = androidx.compose.foundation.a_2.f(closeModifier, false, null, onClick, 7)
                val closeMeasurePolicy = C.r.d(l0.c_2.e, false)
                val closeKeyHash = composerImpl.P
                val closeLocalMap = composerImpl.n()
                val closeMaterialized = l0.a_2.d(composer, clickableModifier)
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.n0()
                }
                Z.b_2.A(composer, setMeasurePolicy, closeMeasurePolicy)
                Z.b_2.A(composer, setLocalMap, closeLocalMap)
                if (composerImpl.O || composerImpl.N() != closeKeyHash) {
                    okio.a_2.s(closeKeyHash, composerImpl, closeKeyHash, setKeyHash)
                }
                Z.b_2.A(composer, setModifier, closeMaterialized)
                g4_2.b(
                    "×", null, s0.q_2.e, q6.k.y(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 3462, 0, 131058,
                )
                composerImpl.q(true)
                composerImpl.q(true)
                return unit
            }
            // Pager page. No skip check is made, and arg4 is read only to apply the cast.
            2 -> {
                val scope = arg1 as androidx.compose.foundation.pager.PagerScope
                val page = (arg2 as Number).toInt()
                val composer = arg3 as Composer
                (arg4 as Number).toInt()
                // page indexes the list directly, so the pager's page count must not exceed the
                // list size.
                val item = (state.value as List<*>)[page] as JsonObject
                // backgroundImage is used unless it is missing or blank. For example, a
                // backgroundImage of "  " falls back to avatar, and "" is passed as the fallback
                // for both lookups.
                val imageUrl =
                    JsonUtils.stringOr("", JsonUtils.element(item, "backgroundImage")).let {
                        if (it.isBlank()) {
                            JsonUtils.stringOr("", JsonUtils.element(item, "avatar"))
                        } else {
                            it
                        }
                    }
                // This page opens no node of its own, so no d0() or q(true) calls follow.
                PetMenuKt.NetworkImage(
                    imageUrl,
                    androidx.compose.foundation.layout.c_2.c,
                    null,
                    null,
                    null,
                    0,
                    0,
                    composer,
                    48,
                    124,
                )
                return unit
            }
            // Header row. The index is unused, so only bits 128 and 1 are checked (mask 129): 128
            // qualifies for the early return, and 129 does not.
            3 -> {
                val scope = arg1 as androidx.compose.foundation.lazy.LazyItemScope
                (arg2 as Number).toInt()
                val composer = arg3 as Composer
                val changed = (arg4 as Number).toInt()
                if ((changed and 129) == 128) {
                    val skippingComposer = composer as Composer
                    if (skippingComposer.D()) {
                        skippingComposer.T()
                        return unit
                    }
                }
                // The column takes full width (1.0f) over ColorPalette.headerBackground, then
                // a_2.n receives 0.0f and 6f.
                val columnModifier =
                    androidx.compose.foundation.layout.a_2.n(
                        C.c_2.o(
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                                ColorPalette.headerBackground,
                                rectangleShape,
                            ),
                        ),
                        0.0f,
                        6f,
                        1,
                    )
                val measurePolicy = C.A_2.a(C.k.c, l0.c_2.m, composer, 0)
                val composerImpl = composer as Composer
                val keyHash = composerImpl.P
                val compositionLocalMap = composerImpl.n()
                val materialized = l0.a_2.d(composer, columnModifier)
                val constructor = K0.j_2.b
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.n0()
                }
                Z.b_2.A(composer, K0.j_2.f, measurePolicy)
                Z.b_2.A(composer, K0.j_2.e, compositionLocalMap)
                val setKeyHash = K0.j_2.g
                if (composerImpl.O || composerImpl.N() != keyHash) {
                    okio.a_2.s(keyHash, composerImpl, keyHash, setKeyHash)
                }
                Z.b_2.A(composer, K0.j_2.d, materialized)
                // Here state.value must be a Number, not a List, so this case expects a different
                // itemsState from every list case.
                val value = (state.value as Number).toInt()
                composerImpl.Z(1870960844)
                // The tab callback StateAction(state, 9) is rebuilt when h(state) is true or N()
                // returned emptyKey. Unlike the ItemIndexAction cases, the index plays no part in
                // this decision.
                val stateChanged = composerImpl.h(state)
                var it = composerImpl.N()
                if (stateChanged || it === emptyKey) {
                    it = StateAction(state, 9)
                    composerImpl.k0(it)
                }
                // The reused object must accept an Int, or this cast throws.
                val onTabSelected = it as (Int) -> Unit
                composerImpl.q(false)
                MineScreens.TabBar(value, onTabSelected, composer, 0)
                // There is a single q(true) because only one node was opened in this case.
                composerImpl.q(true)
                return unit
            }
            // Clue entry. It shows a title line and a description, then up to three thumbnails in
            // a row when the item has images.
            4 -> {
                val scope = arg1 as androidx.compose.foundation.lazy.LazyItemScope
                val index = (arg2 as Number).toInt()
                val composer = arg3 as Composer
                var changed = (arg4 as Number).toInt()
                if ((changed and 48) == 0) {
                    changed =
                        changed or if (composer.f(index)) {
                            32
                        } else {
                            16
                        }
                }
                if ((changed and 145) == 144) {
                    val skippingComposer = composer as Composer
                    if (skippingComposer.D()) {
                        skippingComposer.T()
                        return unit
                    }
                }
                // The element at index must be a JsonObject; any other type throws ClassCastException.
                val item = (state.value as List<*>)[index] as JsonObject
                // The column takes full width with 10f and background s0.q_2.e, and a_2.l then
                // receives 12f.
                val columnModifier =
                    androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.b(
                            g8.a_2.o(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), L.e_2.b(10f)),
                            s0.q_2.e,
                            rectangleShape,
                        ),
                        12f,
                    )
                val measurePolicy = C.A_2.a(C.k.c, l0.c_2.m, composer, 0)
                val composerImpl = composer as Composer
                val keyHash = composerImpl.P
                val compositionLocalMap = composerImpl.n()
                val materialized = l0.a_2.d(composer, columnModifier)
                val constructor = K0.j_2.b
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.n0()
                }
                val setMeasurePolicy = K0.j_2.f
                Z.b_2.A(composer, setMeasurePolicy, measurePolicy)
                val setLocalMap = K0.j_2.e
                Z.b_2.A(composer, setLocalMap, compositionLocalMap)
                val setKeyHash = K0.j_2.g
                if (composerImpl.O || composerImpl.N() != keyHash) {
                    okio.a_2.s(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = K0.j_2.d
                Z.b_2.A(composer, setModifier, materialized)
                // Example: nickName "A" and clueTime "10:00" with locationName missing give "A:
                // 10:00 " with a trailing space. A missing nickName is replaced by the literal
                // fallback passed to stringOr.
                val nickName = JsonUtils.stringOr("用户提供", JsonUtils.element(item, "nickName"))
                val clueTime = JsonUtils.stringOr("", JsonUtils.element(item, "clueTime"))
                val locationName = JsonUtils.stringOr("", JsonUtils.element(item, "locationName"))
                val nameText = "$nickName: $clueTime $locationName"
                g4_2.b(
                    nameText, null, ColorPalette.titleColor, q6.k.y(13), null, Z0.l.g, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 200064, 0, 131026,
                )
                // An element built from a 4f modifier sits between the title and the description.
                C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, 4f))
                val desc = JsonUtils.stringOr("", JsonUtils.element(item, "description"))
                g4_2.b(
                    desc, null, ColorPalette.descriptionColor, q6.k.y(12), null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 3456, 0, 131058,
                )
                // images comes from com.bumptech.glide.d_2.I0 applied to the raw "images" element,
                // which is null when the key is absent. Its elements must be Strings for the
                // thumbnail cast.
                val images = com.bumptech.glide.d_2.I0(item.get("images") as JsonElement?)
                composerImpl.Z(-1040152571)
                // With no images, neither the spacer nor the row is emitted, but the
                // Z(-1040152571) and q(false) pair still brackets this branch.
                if (!images.isEmpty()) {
                    val spacing = 6f
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, spacing))
                    // The row's gap and each thumbnail's corner value both come from spacing = 6f.
                    val rowMeasurePolicy = C.C0_2.a(C.k.h(spacing), l0.c_2.j, composer, 6)
                    val rowKeyHash = composerImpl.P
                    val rowLocalMap = composerImpl.n()
                    val rowMaterialized = l0.a_2.d(composer, modifier)
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.n0()
                    }
                    Z.b_2.A(composer, setMeasurePolicy, rowMeasurePolicy)
                    Z.b_2.A(composer, setLocalMap, rowLocalMap)
                    if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                        okio.a_2.s(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    Z.b_2.A(composer, setModifier, rowMaterialized)
                    // Each thumbnail is 80f. previewModifier receives the whole images list, not
                    // only the three shown, together with the thumbnail's position in it.
                    composerImpl.Z(-1444763750)
                    // At most the first three images are shown as thumbnails.
                    images.take(3).forEachIndexed { imageIndex, image ->
                        PetMenuKt.NetworkImage(
                            image as String,
                            ImageGalleryUi.previewModifier(
                                g8.a_2.o(androidx.compose.foundation.layout.c_2.o(modifier, 80f), L.e_2.b(spacing)),
                                images,
                                imageIndex,
                            ),
                            null,
                            null,
                            null,
                            0,
                            0,
                            composer,
                            0,
                            124,
                        )
                    }
                    // These close the -1444763750 group and the row node. They sit inside the if
                    // because the row is only opened there.
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
                // These close the -1040152571 group and the outer column node.
                composerImpl.q(false)
                composerImpl.q(true)
                return unit
            }
            5 -> {
                val scope = arg1 as androidx.compose.foundation.lazy.LazyItemScope
                val index = (arg2 as Number).toInt()
                val composer = arg3 as Composer
                var changed = (arg4 as Number).toInt()
                if ((changed and 48) == 0) {
                    changed =
                        changed or if (composer.f(index)) {
                            32
                        } else {
                            16
                        }
                }
                if ((changed and 145) == 144) {
                    val skippingComposer = composer as Composer
                    if (skippingComposer.D()) {
                        skippingComposer.T()
                        return unit
                    }
                }
                val sampleItems = SampleLists.items
                // The element at index must be a JsonObject, and an index past the end throws
                // IndexOutOfBoundsException.
                val item = (state.value as List<*>)[index] as JsonObject
                // The fourth argument wraps CardContentRenderer(item, 8) through h0.f_2.e under
                // key 1214497239. No node is opened directly in this case, so no q calls follow.
                PetMenuKt.ContentCard(
                    null,
                    0,
                    null,
                    h0.f_2.e(
                        1214497239,
                        CardContentRenderer(item, 8),
                        composer,
                    ),
                    composer,
                    3072,
                    7,
                )
                return unit
            }
            // Identical to case 0 in every size, color and text. Only the Z constant 2089342245
            // and the ItemIndexAction tag 10 differ.
            6 -> {
                val scope = arg1 as androidx.compose.foundation.lazy.LazyItemScope
                val index = (arg2 as Number).toInt()
                val composer = arg3 as Composer
                var changed = (arg4 as Number).toInt()
                if ((changed and 48) == 0) {
                    changed =
                        changed or if (composer.f(index)) {
                            32
                        } else {
                            16
                        }
                }
                if ((changed and 145) == 144) {
                    val skippingComposer = composer as Composer
                    if (skippingComposer.D()) {
                        skippingComposer.T()
                        return unit
                    }
                }
                val boxModifier =
                    androidx.compose.foundation.a_2.b(
                        g8.a_2.o(androidx.compose.foundation.layout.c_2.o(modifier, 56f), L.e_2.b(6f)),
                        ColorPalette.imageBackground,
                        rectangleShape,
                    )
                val measurePolicy = C.r.d(l0.c_2.a, false)
                val composerImpl = composer as Composer
                val keyHash = composerImpl.P
                val compositionLocalMap = composerImpl.n()
                val materialized = l0.a_2.d(composer, boxModifier)
                val constructor = K0.j_2.b
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.n0()
                }
                val setMeasurePolicy = K0.j_2.f
                Z.b_2.A(composer, setMeasurePolicy, measurePolicy)
                val setLocalMap = K0.j_2.e
                Z.b_2.A(composer, setLocalMap, compositionLocalMap)
                val setKeyHash = K0.j_2.g
                if (composerImpl.O || composerImpl.N() != keyHash) {
                    okio.a_2.s(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = K0.j_2.d
                Z.b_2.A(composer, setModifier, materialized)
                val value = (state.value as List<*>)[index] as String
                PetMenuKt.NetworkImage(
                    value,
                    androidx.compose.foundation.layout.c_2.c,
                    null,
                    I0.i_2.a,
                    null,
                    0,
                    0,
                    composer,
                    3120,
                    116,
                )
                val closeModifier =
                    androidx.compose.foundation.a_2.b(
                        g8.a_2.o(
                            androidx.compose.foundation.layout.c_2.o(boxScope.align(modifier, l0.c_2.c), 18f),
                            L.e_2.a,
                        ),
                        s0.q_2.c(s0.q_2.b, 0.5f),
                        rectangleShape,
                    )
                composerImpl.Z(2089342245)
                val indexChanged = (changed and 112) == 32
                var it = composerImpl.N()
                if (indexChanged || it === emptyKey) {
                    // The handler tag here is 10, against 1 in case 0 and 2 in case 1. The rebuild
                    // rule is the same: the index bits equal 32, or N() returned emptyKey.
                    it = ItemIndexAction(state, index, 10)
                    composerImpl.k0(it)
                }
                val onClick = it as () -> Unit
                composerImpl.q(false)
                val clickableModifier = androidx.compose.foundation.a_2.f(closeModifier, false, null, onClick, 7)
                val closeMeasurePolicy = C.r.d(l0.c_2.e, false)
                val closeKeyHash = composerImpl.P
                val closeLocalMap = composerImpl.n()
                val closeMaterialized = l0.a_2.d(composer, clickableModifier)
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.n0()
                }
                Z.b_2.A(composer, setMeasurePolicy, closeMeasurePolicy)
                Z.b_2.A(composer, setLocalMap, closeLocalMap)
                if (composerImpl.O || composerImpl.N() != closeKeyHash) {
                    okio.a_2.s(closeKeyHash, composerImpl, closeKeyHash, setKeyHash)
                }
                Z.b_2.A(composer, setModifier, closeMaterialized)
                g4_2.b(
                    "×", null, s0.q_2.e, q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 3462, 0, 131058,
                )
                composerImpl.q(true)
                composerImpl.q(true)
                return unit
            }
            else -> {
                // Unlike the other list cases, the scope here is cast to LazyGridItemScope.
                val scope = arg1 as androidx.compose.foundation.lazy.grid.LazyGridItemScope
                val index = (arg2 as Number).toInt()
                val composer = arg3 as Composer
                var changed = (arg4 as Number).toInt()
                if ((changed and 48) == 0) {
                    changed =
                        changed or if (composer.f(index)) {
                            32
                        } else {
                            16
                        }
                }
                if ((changed and 145) == 144) {
                    val skippingComposer = composer as Composer
                    if (skippingComposer.D()) {
                        skippingComposer.T()
                        return unit
                    }
                }
                // The element at index must be a JsonObject. An index past the end throws
                // IndexOutOfBoundsException.
                val item = (state.value as List<*>)[index] as JsonObject
                // The column takes full width, with l0.c_2.n passed for alignment. Here 48 is
                // passed to C.A_2.a, where cases 3 and 4 pass 0.
                val columnModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                val centerHorizontally = l0.c_2.n
                val measurePolicy = C.A_2.a(C.k.c, centerHorizontally, composer, 48)
                val composerImpl = composer as Composer
                val keyHash = composerImpl.P
                val compositionLocalMap = composerImpl.n()
                val materialized = l0.a_2.d(composer, columnModifier)
                val constructor = K0.j_2.b
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.n0()
                }
                Z.b_2.A(composer, K0.j_2.f, measurePolicy)
                Z.b_2.A(composer, K0.j_2.e, compositionLocalMap)
                val setKeyHash = K0.j_2.g
                if (composerImpl.O || composerImpl.N() != keyHash) {
                    okio.a_2.s(keyHash, composerImpl, keyHash, setKeyHash)
                }
                Z.b_2.A(composer, K0.j_2.d, materialized)
                val avatarUrl = JsonUtils.stringOr("", JsonUtils.element(item, "avatar"))
                // avatarUrl falls back to "" when the key is missing, and 43f is passed as the
                // second argument.
                PetMenuKt.lostPetCard(avatarUrl, 43f, null, 0L, 0, composer, 48, 28)
                C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, 4f))
                // userName wins; otherwise nickName, otherwise the fallback label.
                val userName = JsonUtils.element(item, "userName")
                // Example: userName absent and nickName "x" give "x". When both are absent, the
                // literal fallback passed to the inner stringOr is used.
                val userNameText =
                    JsonUtils.stringOr(JsonUtils.stringOr("用户", JsonUtils.element(item, "nickName")), userName)
                val userNameSize = q6.k.y(10)
                val userNameColor = s0.L_2.d(4288585374L)
                // The name text takes full width and uses size 10 and a literal color. g1.k(3) and
                // the ints 2 and 1 are passed as given.
                g4_2.b(
                    userNameText,
                    androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                    userNameColor,
                    userNameSize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    g1.k(3),
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    null,
                    composer,
                    3504,
                    3120,
                    120304,
                )
                // There is a single q(true) for the one column node opened in this case.
                composerImpl.q(true)
                return unit
            }
        }
    }
}
