/*
 * Renders one product-trial card as a three-argument function that casts its arguments to a
 * ColumnScope, a Composer and an int flag word. Text comes from the item JSON (cover, title,
 * deadline, rejection reason), while the status int picks the join label, the coloured status
 * text, whether the rejection reason appears and which action callbacks are wired. Layout nodes
 * are emitted in a fixed nested order: an outer row holds the cover and a weighted details column,
 * which holds a status row, text lines and an action row. Click lambdas capture orderId, item or
 * reapplyKey and are reused across passes, rebuilt only when a captured value reports a change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.article

import C.C0_2
import V.g4_2
import Z.*
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import app.ui.compose.PetMenuCalls
import app.theme.ColorPalette
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * None of the four callbacks is called while composing; each is invoked only from a click lambda
 * built in the action row's status branches.
 */
class ProductCardContent(
    val item: JsonObject,
    val status: Int,
    val onReceive: (String) -> Unit,
    val orderId: String,
    val onContact: () -> Unit,
    val onReport: (JsonObject) -> Unit,
    val onDelete: (String) -> Unit,
    val onReapply: (String) -> Unit,
    val reapplyKey: String,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val scope = o1 as androidx.compose.foundation.layout.ColumnScope
        val composer = o2 as Composer
        // The 0x11 mask below keeps bits 0 and 4: a word of 16 gives 16 and can take the short
        // path if composer.D() is also true, while 17 gives 17 and always composes.
        val intValue = (o3 as Number).toInt()
        // Skip when the composer reports nothing changed
        if ((intValue and 0x11) == 16 && composer.D()) {
            composer.T()
        } else {
            // modifier is the base for the cover, every spacer and the outer, status and button
            // rows; centerVertically is shared only by the outer row and the button row.
            val centerVertically = l0.c_2.j
            val modifier = l0.o_2.b
            val start = C.k.a
            val rowPolicy = C0_2.a(start, centerVertically, composer, 48)
            val composerImpl = composer as Composer
            // Emit the outer row layout node
            val rowKeyHash = composerImpl.P
            val rowLocals = composerImpl.n()
            val rowMaterialized = l0.a_2.d(composer, modifier)
            val nodeFactory = K0.j_2.b
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.n0()
            }
            // These four setters are read once and reused for the column, status row and button
            // row, always applied in the order measure policy, locals, key hash, modifier.
            val setMeasurePolicy = K0.j_2.f
            Z.b_2.A(composer, setMeasurePolicy, rowPolicy)
            val setLocals = K0.j_2.e
            Z.b_2.A(composer, setLocals, rowLocals)
            val setKeyHash = K0.j_2.g
            // The key hash is written only when O is true or N() returns something other than the
            // captured P, so an unchanged hash skips okio.a_2.s.
            if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                okio.a_2.s(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            val setModifier = K0.j_2.d
            Z.b_2.A(composer, setModifier, rowMaterialized)
            val data = item
            // Cover, title, deadline and rejection reason all go through JsonUtils.getString and
            // JsonUtils.orDefault, with the first orDefault argument being an empty string here,
            // '产品' (product) for the title and '--' for the deadline.
            val cover = JsonUtils.orDefault("", JsonUtils.getString(data, "coverImage"))
            val coverSize = androidx.compose.foundation.layout.c_2.o(modifier, 120f)
            val radius = 10f
            // radius 10 goes to L.e_2.b for the cover and again to c_2.s on the next line, so
            // editing it changes both.
            PetMenuCalls.NetworkImage(cover, g8.a_2.o(coverSize, L.e_2.b(radius)), null, null, null, 0, 0, composer, 0, 124)
            C.c_2.d(composer, androidx.compose.foundation.layout.c_2.s(modifier, radius))
            if (!(1.0F > 0.0)) {
                D.a_2.a("invalid weight; must be greater than zero")
            }
            // Weight 1 with fill true gives the details column the outer row's width left over
            // after the cover and the spacer.
            val element = LayoutWeightElement(1.0F.coerceAtMost(Float.MAX_VALUE), true)
            val columnPolicy = C.A_2.a(C.k.c, l0.c_2.m, composer, 0)
            // Emit the weighted details column
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.n()
            val columnMaterialized = l0.a_2.d(composer, element)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.n0()
            }
            Z.b_2.A(composer, setMeasurePolicy, columnPolicy)
            Z.b_2.A(composer, setLocals, columnLocals)
            if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                okio.a_2.s(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            Z.b_2.A(composer, setModifier, columnMaterialized)
            val statusRowPolicy = C0_2.a(start, l0.c_2.k, composer, 48)
            // Emit the status row
            val statusRowKeyHash = composerImpl.P
            val statusRowLocals = composerImpl.n()
            val statusRowMaterialized = l0.a_2.d(composer, modifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.n0()
            }
            Z.b_2.A(composer, setMeasurePolicy, statusRowPolicy)
            Z.b_2.A(composer, setLocals, statusRowLocals)
            if (composerImpl.O || composerImpl.N() != statusRowKeyHash) {
                okio.a_2.s(statusRowKeyHash, composerImpl, statusRowKeyHash, setKeyHash)
            }
            Z.b_2.A(composer, setModifier, statusRowMaterialized)
            val currentStatus = status
            // Only 0 and 5 give '未参与' (not joined); every other value gives '已参与' (joined),
            // including a status such as 9 that the status text below does not recognise.
            val joinLabel = if (currentStatus != 0 && currentStatus != 5) "已参与" else "未参与"
            val secondaryColor = ColorPalette.textSecondary
            g4_2.b(
                joinLabel,
                null,
                secondaryColor,
                q6.k.y(10),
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
                131058
            )
            val gap = 8f
            C.c_2.d(composer, androidx.compose.foundation.layout.c_2.s(modifier, gap))
            // Statuses 0 to 3 (under review, shipping, awaiting receipt, in evaluation) share one
            // colour, 4 (completed) and 5 (rejected) each get their own, and any other value
            // yields an empty label in the secondary text colour.
            val statusLabel = when (currentStatus) {
                0 -> Pair("审核中", s0.L_2.d(4294160164L))
                1 -> Pair("寄品中", s0.L_2.d(4294160164L))
                2 -> Pair("待收货", s0.L_2.d(4294160164L))
                3 -> Pair("测评中", s0.L_2.d(4294160164L))
                4 -> Pair("已完成", s0.L_2.d(4281971563L))
                5 -> Pair("被驳回", s0.L_2.d(4294921551L))
                else -> Pair("", secondaryColor)
            }
            g4_2.b(
                statusLabel.first,
                null,
                statusLabel.second,
                q6.k.y(10),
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
                131058
            )
            composerImpl.q(true)
            val title = JsonUtils.orDefault("产品", JsonUtils.getString(data, "title"))
            val primaryColor = ColorPalette.textPrimary
            val titleWeight = Z0.l.g
            g4_2.b(
                title, null, primaryColor, q6.k.y(13), null, titleWeight, null, 0L, null, null, 0L, 0, false, 1, 0, null, null,
                composer, 199680, 3072, 122834
            )
            C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, 4f))
            g4_2.b(
                "截止时间：".plus(JsonUtils.orDefault("--", JsonUtils.getString(data, "reportDeadline"))),
                null,
                s0.L_2.d(4294874503L),
                q6.k.y(10),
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
                3456,
                0,
                131058
            )
            // In this method each Z call is followed by a q(false) on the same branch, including
            // this pair around the rejection block when status is not 5; keep that pairing when
            // editing any branch.
            composerImpl.Z(1713356981)
            // The reason is shown only for status 5 and only when it is not blank, so a
            // whitespace-only reviewOpinion adds neither the spacer nor the text.
            if (currentStatus == 5) {
                val opinion = JsonUtils.orDefault("", JsonUtils.getString(data, "reviewOpinion"))
                if (!opinion.isBlank()) {
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, 2f))
                    g4_2.b(
                        "驳回理由：".plus(opinion),
                        null,
                        s0.L_2.d(4294874503L),
                        q6.k.y(10),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        2,
                        0,
                        null,
                        null,
                        composer,
                        3456,
                        3072,
                        122866
                    )
                }
            }
            composerImpl.q(false)
            // The reminder to take photos or record video while using the product is shown for
            // every status.
            g4_2.b(
                "产品在使用时记得拍照/录制视频哦~",
                null,
                s0.L_2.d(4288585374L),
                q6.k.y(10),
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
                3462,
                0,
                131058
            )
            C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, 6f))
            val buttonRowPolicy = C0_2.a(C.k.h(gap), centerVertically, composer, 6)
            // Emit the action button row
            val buttonRowKeyHash = composerImpl.P
            val buttonRowLocals = composerImpl.n()
            val buttonRowMaterialized = l0.a_2.d(composer, modifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.n0()
            }
            Z.b_2.A(composer, setMeasurePolicy, buttonRowPolicy)
            Z.b_2.A(composer, setLocals, buttonRowLocals)
            if (composerImpl.O || composerImpl.N() != buttonRowKeyHash) {
                okio.a_2.s(buttonRowKeyHash, composerImpl, buttonRowKeyHash, setKeyHash)
            }
            Z.b_2.A(composer, setModifier, buttonRowMaterialized)
            // N() is compared with Z.k.a by identity; when N() returns it, a click lambda is built
            // even if no input reported a change.
            val empty = Z.k.a
            val id = orderId
            val receive = onReceive
            // Buttons by status: 1 receive; 2 contact support, then receive; 3 write report; 5
            // delete, then reapply; 0, 4 and any other value take the else branch, which adds no
            // button.
            when (currentStatus) {
                1 -> {
                    composerImpl.Z(1395090592)
                    val receiveColor = s0.L_2.d(4289227326L)
                    composerImpl.Z(1395091739)
                    // Kotlin's Boolean or does not short-circuit, so h(receive) and h(id) both run
                    // on every pass; switching to || would skip h(id) whenever h(receive) is true.
                    val changed = composerImpl.h(receive) or composerImpl.h(id)
                    var cached = composerImpl.N()
                    if (changed || cached === empty) {
                        // The new lambda is handed to k0 and returned by N() on later passes until
                        // receive or id reports a change, so a click uses the values captured by
                        // the pass that built it.
                        cached = { receive(id) }
                        composerImpl.k0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composerImpl.q(false)
                    com.bumptech.glide.c_2.A("收货", receiveColor, onClick, composer, 54)
                    composerImpl.q(false)
                }

                2 -> {
                    composerImpl.Z(298228022)
                    val contactColor = s0.L_2.d(4293307522L)
                    composerImpl.Z(1395095605)
                    val contact = onContact
                    val contactChanged = composerImpl.h(contact)
                    var cachedContact = composerImpl.N()
                    if (contactChanged || cachedContact === empty) {
                        cachedContact = { contact() }
                        composerImpl.k0(cachedContact)
                    }
                    val onContactClick = cachedContact as () -> Unit
                    composerImpl.q(false)
                    // Contact support takes no id, so its cached lambda depends only on onContact.
                    com.bumptech.glide.c_2.A("联系客服", contactColor, onContactClick, composer, 54)
                    val receiveColor = s0.L_2.d(4289227326L)
                    composerImpl.Z(1395098235)
                    // The receive button in status 2 has its own Z key and cache, separate from
                    // the one in the status 1 branch.
                    val receiveChanged = composerImpl.h(receive) or composerImpl.h(id)
                    var cachedReceive = composerImpl.N()
                    if (receiveChanged || cachedReceive === empty) {
                        cachedReceive = { receive(id) }
                        composerImpl.k0(cachedReceive)
                    }
                    val onReceiveClick = cachedReceive as () -> Unit
                    composerImpl.q(false)
                    com.bumptech.glide.c_2.A("收货", receiveColor, onReceiveClick, composer, 54)
                    composerImpl.q(false)
                }

                3 -> {
                    composerImpl.Z(1395100764)
                    val reportColor = s0.L_2.d(4293307522L)
                    composerImpl.Z(1395101942)
                    val report = onReport
                    // The report lambda passes the whole item JsonObject rather than an id, and
                    // item is checked with j while the callback is checked with h.
                    val changed = composerImpl.h(report) or composerImpl.j(data)
                    var cached = composerImpl.N()
                    if (changed || cached === empty) {
                        cached = { report(data) }
                        composerImpl.k0(cached)
                    }
                    val onClick = cached as () -> Unit
                    composerImpl.q(false)
                    com.bumptech.glide.c_2.A("写报告", reportColor, onClick, composer, 54)
                    composerImpl.q(false)
                }

                5 -> {
                    composerImpl.Z(298539727)
                    val deleteColor = s0.L_2.d(4294921551L)
                    composerImpl.Z(1395105594)
                    val delete = onDelete
                    val deleteChanged = composerImpl.h(delete) or composerImpl.h(id)
                    var cachedDelete = composerImpl.N()
                    if (deleteChanged || cachedDelete === empty) {
                        // Delete receives orderId while reapply below receives reapplyKey, so the
                        // two buttons of a rejected card can act on different identifiers.
                        cachedDelete = { delete(id) }
                        composerImpl.k0(cachedDelete)
                    }
                    val onDeleteClick = cachedDelete as () -> Unit
                    composerImpl.q(false)
                    com.bumptech.glide.c_2.A("删除", deleteColor, onDeleteClick, composer, 54)
                    val reapplyColor = s0.L_2.d(4293307522L)
                    composerImpl.Z(1395108445)
                    val reapply = onReapply
                    val reapplyCallbackChanged = composerImpl.h(reapply)
                    val key = reapplyKey
                    val reapplyChanged = reapplyCallbackChanged or composerImpl.h(key)
                    var cachedReapply = composerImpl.N()
                    if (reapplyChanged || cachedReapply === empty) {
                        cachedReapply = { reapply(key) }
                        composerImpl.k0(cachedReapply)
                    }
                    val onReapplyClick = cachedReapply as () -> Unit
                    composerImpl.q(false)
                    com.bumptech.glide.c_2.A("重新申请", reapplyColor, onReapplyClick, composer, 54)
                    composerImpl.q(false)
                }

                else -> {
                    // Statuses without buttons still run a Z and q(false) pair, so every branch of
                    // this when has one.
                    composerImpl.Z(298759517)
                    composerImpl.q(false)
                }
            }
            // Of the four nodes emitted in this method, only the status row is followed by a
            // q(true); the other three (outer row, details column, button row) line up with the
            // three true arguments here.
            B6.q_2.w(composerImpl, true, true, true)
        }
        // Always returns Unit, as the (Any?, Any?, Any?) -> Any? function type requires a value.
        return Unit
    }
}
