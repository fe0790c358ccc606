/*
 * Renders one of twenty composable fragments for a single `Function3` entry point, chosen by
 * `kind`: item cards built from `JsonObject` data, menu lists under a section header, settings
 * rows and cards, action buttons, a multi-step page with a next button, and a full page with
 * version details and two optional dialogs. Every call enters through `invoke`, which switches on
 * `kind`; kinds 12–18 delegate to private helpers of the same shape. The one `callbacks` function
 * is passed to most click objects built here (`ItemClick`, `MallAction`, `AdoptionAction`,
 * `RouteNavigator`, `LaunchAction` and others), each tagged with an integer code. Those objects
 * are kept in composer slots and rebuilt only when a `composer.h`/`j`/`g` check on their inputs
 * returns true or the slot holds `Z.k.a`. Kind 8 creates nested renderers of kinds 5–7 that share
 * the same `callbacks`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.adoption

import V.c3
import V.g4_2

import Z.*

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.AndroidLocals as AndroidCompositionLocals_androidKt

import app.dialogs.StateContent
import app.helpers.LayoutShortcuts
import app.ui.compose2.PetCollectFlowTask as LaunchAction
import app.layout.LayoutWidgets
import app.mall.MallAction
import app.pages.PageComposables
import app.profile.CheckUpdateClick
import app.profile.ComposeContentLambda as ContextContent
import app.profile.DispatchLambda
import app.profile.ProfileComposables
import app.profile.RouteNavigator
import app.profile.SettingsWidgets
import app.profile.StateSetterAction
import app.questionnaire.QuestionnaireClick
import app.questionnaire.QuestionnaireComposables
import app.rows.SettingRows
import app.sections.SectionWidgets
import app.theme.AppColors
import app.update.UpdateDialogs
import app.widgets.CommonWidgets
import app.widgets.SectionContent
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * Composable content shared by several screens; [kind] selects which one is rendered.
 */
class SectionRenderer(
    val callbacks: Function1<Any?, Any?>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 12. Draws an item card whose click handler is `ItemClick` code 17 over `callbacks` and
     * the item; `ItemContent` code 7 supplies the card body. `renderListCard` and kind 0 share
     * this shape and differ only in their codes and group keys.
     */
    private fun renderItemCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        val item = p1 as JsonObject
        val composer = p2 as Composer
        composer.Z(65453522)
        val callback = this.callbacks
        // `or` on Booleans is an infix call rather than a short-circuit, so both
        // `composer.h(callback)` and `composer.j(item)` run on every pass. A true from either one,
        // or the `Z.k.a` value in the slot, forces a fresh `ItemClick`.
        val invalid = composer.h(callback) or composer.j(item)
        var clickSlot = composer.N()
        if (invalid || clickSlot === Z.k.a) {
            clickSlot = ItemClick(callback, item, 17)
            // The new handler is handed to `composer.k0`, and later passes read it back through
            // `composer.N()`. They reuse it without a new allocation for as long as both checks
            // return false.
            composer.k0(clickSlot)
        }
        val onClick = clickSlot as Function0<Any?>
        composer.q(false)
        // The body lambda is wrapped by `h0.f_2.e` under a fixed key that differs per branch, so
        // the list-card and item-card variants never share that key.
        CommonWidgets.itemCard(null, 0, onClick, h0.f_2.e(262890897, ItemContent(item, 7), composer), composer, 3072, 3)
        return P7.C_2.a
    }

    /**
     * Kind 13. Only `callbacks` is checked, so the cached `DispatchLambda` (code 2) does not
     * depend on the item. The item itself is passed straight to `com.bumptech.glide.c_2.z` on
     * every pass.
     */
    private fun renderPhotoItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        val item = p1 as JsonObject
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        composer.Z(2106201507)
        val callback = this.callbacks
        val invalid = composer.h(callback)
        var actionSlot = composer.N()
        if (invalid || actionSlot === Z.k.a) {
            actionSlot = DispatchLambda(2, callback)
            composer.k0(actionSlot)
        }
        val onAction = actionSlot as Function2<Any?, Any?, Any?>
        composer.q(false)
        // `changed and 0xe` keeps bits 1–3 of the incoming flags. For example, `changed = 0x17`
        // forwards `0x6`, and `changed = 0x10` forwards 0.
        com.bumptech.glide.c_2.z(item, onAction, composer, changed and 0xe)
        return P7.C_2.a
    }

    /**
     * Kind 14. Same card layout as `renderItemCard`, but the click object is `ItemClick` code 21
     * and the body is `ItemContent` code 10.
     */
    private fun renderListCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        val item = p1 as JsonObject
        val composer = p2 as Composer
        composer.Z(-1593721966)
        val callback = this.callbacks
        val invalid = composer.h(callback) or composer.j(item)
        var clickSlot = composer.N()
        if (invalid || clickSlot === Z.k.a) {
            clickSlot = ItemClick(callback, item, 21)
            composer.k0(clickSlot)
        }
        val onClick = clickSlot as Function0<Any?>
        composer.q(false)
        CommonWidgets.itemCard(null, 0, onClick, h0.f_2.e(-1063241828, ItemContent(item, 10), composer), composer, 3072, 3)
        return P7.C_2.a
    }

    /**
     * Kind 15. Draws `c3.h` with a cached `MallAction` code 1 and
     * `QuestionnaireComposables.actionButtonContent` as its content. Kind 11 has the same shape
     * with a different handler and content.
     */
    private fun renderScaffold(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // `(changed and 0x11) == 16` holds only when bit 4 is set and bit 0 is clear. `changed =
        // 16` moves on to `composer.D()`, while 17 or 0 go straight to the else branch. Only when
        // both tests hold does `composer.T()` run instead of the body for this pass.
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.T()
        } else {
            composer.Z(729165361)
            val callback = this.callbacks
            val invalid = composer.h(callback)
            var clickSlot = composer.N()
            if (invalid || clickSlot === Z.k.a) {
                clickSlot = MallAction(callback, 1)
                composer.k0(clickSlot)
            }
            val onClick = clickSlot as Function0<Any?>
            composer.q(false)
            c3.h(onClick, null, false, null, null, null, null, null, null, QuestionnaireComposables.actionButtonContent, composer, 805306368, 510)
        }
        return P7.C_2.a
    }

    /**
     * Kind 16. Caches `ItemClick` code 23 over `callbacks` and the item, then hands the item, that
     * handler and the masked flags to `com.bumptech.glide.c_2.m`.
     */
    private fun renderActionTile(p1: Any?, p2: Any?, p3: Any?): Any? {
        val item = p1 as JsonObject
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        composer.Z(1277939281)
        val callback = this.callbacks
        val invalid = composer.h(callback) or composer.j(item)
        var clickSlot = composer.N()
        if (invalid || clickSlot === Z.k.a) {
            clickSlot = ItemClick(callback, item, 23)
            composer.k0(clickSlot)
        }
        val onClick = clickSlot as Function0<Any?>
        composer.q(false)
        com.bumptech.glide.c_2.m(item, onClick, composer, changed and 0xe)
        return P7.C_2.a
    }

    /**
     * Kind 17. Applies the same skip test, then passes `callbacks` directly to
     * `SectionWidgets.listHeader`. No click object is cached and no slot is read here.
     */
    private fun renderLazyItem(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && composer.D()) {
            composer.T()
        } else {
            SectionWidgets.listHeader(callbacks, composer, 0)
        }
        return P7.C_2.a
    }

    /**
     * Kind 18. Builds a padded column with the "PET MALL" section header, a 10f spacer and four
     * menu entries bound to `MallAction` codes 3, 4, 5 and 6 in that order. Kind 1 uses the same
     * layout with its own header and `AdoptionAction` codes.
     */
    private fun renderProfileBody(p1: Any?, p2: Any?, p3: Any?): Any? {
        val padding = p1 as PaddingValues
        val composer = p2 as Composer
        var dirty = (p3 as Number).toInt()
        // Adds the padding's change bits unless the caller already supplied them
        if ((dirty and 6) == 0) dirty = dirty or (if (composer.h(padding)) 4 else 2)
        // Worked example: `dirty = 16` with `composer.h(padding)` false becomes 18, and `18 and
        // 0x13 = 18`, so the `composer.D()` test decides. If `composer.h(padding)` is true,
        // `dirty` becomes 20, `20 and 0x13 = 16`, and the column is always rebuilt.
        if ((dirty and 0x13) == 18 && composer.D()) {
            composer.T()
        } else {
            val modifierCompanion = l0.o_2.b
            // The padding from `p1` is the first element of the chain; `a_2.l` with 16f is applied
            // on top of it.
            val modifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.a_2.k(modifierCompanion, padding), 16f
            )
            val columnPolicy = C.A_2.a(C.k.c, l0.c_2.m, composer, 0)
            val keyHash = composer.P
            val localMap = composer.n()
            val nodeModifier = l0.a_2.d(composer, modifier)
            val nodeConstructor = K0.j_2.b
            // Every column in this class follows the same sequence. `composer.d0()` opens it. Then
            // `composer.m(nodeConstructor)` runs when `composer.O` is true, or `composer.n0()`
            // otherwise. Next, `Z.b_2.A` writes the measure policy, local map and modifier, and
            // the key hash is written conditionally. A matching `composer.q(true)` comes after the
            // children.
            composer.d0()
            if (composer.O) {
                composer.m(nodeConstructor)
            } else {
                composer.n0()
            }
            Z.b_2.A(composer, K0.j_2.f, columnPolicy)
            Z.b_2.A(composer, K0.j_2.e, localMap)
            val setKeyHash = K0.j_2.g
            // The key hash is written through `okio.a_2.s` only when `composer.O` is true or the
            // value read from the slot differs from `composer.P`.
            if (composer.O || composer.N() != keyHash) {
                okio.a_2.s(keyHash, composer, keyHash, setKeyHash)
            }
            Z.b_2.A(composer, K0.j_2.d, nodeModifier)
            CommonWidgets.sectionHeader("PET MALL", "\u79ef\u5206\u5546\u57ce", null, composer, 54)
            C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 10f))
            // Each of the four entries repeats one pattern: its own group key, a
            // `composer.h(callback)` check, and a `MallAction` with the next code. The `empty`
            // alias is read once and compared by identity in all four checks.
            composer.Z(411085548)
            val callback = this.callbacks
            val invalid = composer.h(callback)
            var ordersSlot = composer.N()
            val empty = Z.k.a
            if (invalid || ordersSlot === empty) {
                ordersSlot = MallAction(callback, 3)
                composer.k0(ordersSlot)
            }
            val onOrders = ordersSlot as Function0<Any?>
            composer.q(false)
            // The leading 390 and the two label strings are passed to `menuEntry` in this order.
            // The trailing null is the same for every entry.
            CommonWidgets.menuEntry(390, composer, onOrders, "\u6211\u7684\u8ba2\u5355", "\u67e5\u770b\u8ba2\u5355\u4e0e\u7269\u6d41", null)
            composer.Z(411088429)
            val invalid2 = composer.h(callback)
            var trackingSlot = composer.N()
            if (invalid2 || trackingSlot === empty) {
                trackingSlot = MallAction(callback, 4)
                composer.k0(trackingSlot)
            }
            val onTracking = trackingSlot as Function0<Any?>
            composer.q(false)
            CommonWidgets.menuEntry(390, composer, onTracking, "\u7269\u6d41\u67e5\u8be2", "\u67e5\u770b\u8ba2\u5355\u7269\u6d41\u8fdb\u5ea6", null)
            composer.Z(411091279)
            val invalid3 = composer.h(callback)
            var addressSlot = composer.N()
            if (invalid3 || addressSlot === empty) {
                addressSlot = MallAction(callback, 5)
                composer.k0(addressSlot)
            }
            val onAddress = addressSlot as Function0<Any?>
            composer.q(false)
            CommonWidgets.menuEntry(390, composer, onAddress, "\u6536\u8d27\u5730\u5740", "\u7ba1\u7406\u5e38\u7528\u5730\u5740", null)
            composer.Z(411094220)
            val invalid4 = composer.h(callback)
            var pointsSlot = composer.N()
            if (invalid4 || pointsSlot === empty) {
                pointsSlot = MallAction(callback, 6)
                composer.k0(pointsSlot)
            }
            val onPoints = pointsSlot as Function0<Any?>
            composer.q(false)
            CommonWidgets.menuEntry(390, composer, onPoints, "\u79ef\u5206\u4e2d\u5fc3", "\u67e5\u770b\u79ef\u5206\u4e0e\u5151\u6362", null)
            // This `composer.q(true)` pairs with the `composer.d0()` of this column, after the
            // four `Z`/`q(false)` pairs inside it.
            composer.q(true)
        }
        return P7.C_2.a
    }

    /**
     * p2 is always cast to Composer and p3 to Number. p1 is a JsonObject item for kinds 0, 12–14, 16 and
     * the else branch, and a PaddingValues padding for kinds 1, 4, 8 and 9. The other kinds ignore it.
     * Any kind outside 0–18, negative ones included, lands in the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Kinds 0–11 are handled inline, and 12–18 go to the private helpers above. Every branch
        // evaluates to `P7.C_2.a`.
        return when (kind) {
            // Kind 0 keys its click handler on `workId` rather than on the whole item. `IdClick`
            // code 0 is rebuilt only when `composer.h` returns true for `callbacks` or for that
            // string, while `ItemContent` code 0 still receives the current item.
            0 -> {
                val item = p1 as JsonObject
                val composer = p2 as Composer
                // `""` is passed as the first argument of `stringOrDefault`. The resulting string,
                // not the `JsonObject`, is what the `composer.h` check below receives.
                val workId = JsonUtils.stringOrDefault("", JsonUtils.element(item, "workId"))
                composer.Z(-1473836529)
                val callback = this.callbacks
                val invalid = composer.h(callback) or composer.h(workId)
                var clickSlot = composer.N()
                if (invalid || clickSlot === Z.k.a) {
                    clickSlot = IdClick(callback, workId, 0)
                    composer.k0(clickSlot)
                }
                val onClick = clickSlot as Function0<Any?>
                composer.q(false)
                CommonWidgets.itemCard(null, 0, onClick, h0.f_2.e(-615797519, ItemContent(item, 0), composer), composer, 3072, 3)
                P7.C_2.a
            }

            // Kind 1. A padded column with the "ADOPT CENTER" header, a 10f spacer and five menu
            // entries bound to `AdoptionAction` codes 2 through 6, top to bottom.
            1 -> {
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var dirty = (p3 as Number).toInt()
                // Adds the padding's change bits unless the caller already supplied them
                if ((dirty and 6) == 0) dirty = dirty or (if (composer.h(padding)) 4 else 2)
                if ((dirty and 0x13) == 18 && composer.D()) {
                    composer.T()
                } else {
                    val modifierCompanion = l0.o_2.b
                    val modifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.a_2.k(modifierCompanion, padding), 16f
                    )
                    val columnPolicy = C.A_2.a(C.k.c, l0.c_2.m, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val nodeModifier = l0.a_2.d(composer, modifier)
                    val nodeConstructor = K0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    Z.b_2.A(composer, K0.j_2.f, columnPolicy)
                    Z.b_2.A(composer, K0.j_2.e, localMap)
                    val setKeyHash = K0.j_2.g
                    if (composer.O || composer.N() != keyHash) {
                        okio.a_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    Z.b_2.A(composer, K0.j_2.d, nodeModifier)
                    CommonWidgets.sectionHeader("ADOPT CENTER", "\u9886\u517b\u4e2d\u5fc3", null, composer, 54)
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 10f))
                    // Moving an entry means moving its whole `Z`/`N`/`k0`/`q(false)` block
                    // together with its `AdoptionAction` code. The codes are literals tied to each
                    // entry, not to its position.
                    composer.Z(-1240248472)
                    val callback = this.callbacks
                    val invalid = composer.h(callback)
                    var squareSlot = composer.N()
                    val empty = Z.k.a
                    if (invalid || squareSlot === empty) {
                        squareSlot = AdoptionAction(callback, 2)
                        composer.k0(squareSlot)
                    }
                    val onSquare = squareSlot as Function0<Any?>
                    composer.q(false)
                    CommonWidgets.menuEntry(390, composer, onSquare, "\u9886\u517b\u5e7f\u573a",
                        "\u6d4f\u89c8\u53ef\u9886\u517b\u7684\u5c0f\u5bb6\u4f19", null)
                    composer.Z(-1240245587)
                    val invalid2 = composer.h(callback)
                    var helpSlot = composer.N()
                    if (invalid2 || helpSlot === empty) {
                        helpSlot = AdoptionAction(callback, 3)
                        composer.k0(helpSlot)
                    }
                    val onHelp = helpSlot as Function0<Any?>
                    composer.q(false)
                    CommonWidgets.menuEntry(390, composer, onHelp, "\u6c42\u52a9\u5e7f\u573a",
                        "\u770b\u770b\u8c01\u5728\u5bfb\u6c42\u5e2e\u52a9", null)
                    composer.Z(-1240242550)
                    val invalid3 = composer.h(callback)
                    var publishAdoptSlot = composer.N()
                    if (invalid3 || publishAdoptSlot === empty) {
                        publishAdoptSlot = AdoptionAction(callback, 4)
                        composer.k0(publishAdoptSlot)
                    }
                    val onPublishAdopt = publishAdoptSlot as Function0<Any?>
                    composer.q(false)
                    CommonWidgets.menuEntry(390, composer, onPublishAdopt, "\u53d1\u5e03\u9886\u517b",
                        "\u5e2e\u52a9\u6bdb\u5b69\u5b50\u627e\u65b0\u5bb6", null)
                    composer.Z(-1240239605)
                    val invalid4 = composer.h(callback)
                    var publishHelpSlot = composer.N()
                    if (invalid4 || publishHelpSlot === empty) {
                        publishHelpSlot = AdoptionAction(callback, 5)
                        composer.k0(publishHelpSlot)
                    }
                    val onPublishHelp = publishHelpSlot as Function0<Any?>
                    composer.q(false)
                    CommonWidgets.menuEntry(390, composer, onPublishHelp, "\u53d1\u5e03\u6c42\u52a9",
                        "\u53d1\u8d77\u4e00\u6b21\u7d27\u6025\u6c42\u52a9", null)
                    composer.Z(-1240236630)
                    val invalid5 = composer.h(callback)
                    var noticeSlot = composer.N()
                    if (invalid5 || noticeSlot === empty) {
                        noticeSlot = AdoptionAction(callback, 6)
                        composer.k0(noticeSlot)
                    }
                    val onNotice = noticeSlot as Function0<Any?>
                    composer.q(false)
                    CommonWidgets.menuEntry(390, composer, onNotice, "\u9886\u517b\u987b\u77e5",
                        "\u9886\u517b\u524d\u5148\u4e86\u89e3\u4e00\u4e0b", null)
                    // Pairs with the `composer.d0()` of this column, after the five balanced
                    // `Z`/`q(false)` pairs.
                    composer.q(true)
                }
                P7.C_2.a
            }

            // Kind 2. A column whose modifier is `a_2.n(l0.o_2.b, 20f, 0f, 2)` and whose only
            // child is `com.bumptech.glide.c_2.o`, given `callbacks` directly.
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.T()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.n(l0.o_2.b, 20f, 0.0f, 2)
                    val columnPolicy = C.A_2.a(C.k.c, l0.c_2.m, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val nodeModifier = l0.a_2.d(composer, modifier)
                    val nodeConstructor = K0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    Z.b_2.A(composer, K0.j_2.f, columnPolicy)
                    Z.b_2.A(composer, K0.j_2.e, localMap)
                    val setKeyHash = K0.j_2.g
                    if (composer.O || composer.N() != keyHash) {
                        okio.a_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    Z.b_2.A(composer, K0.j_2.d, nodeModifier)
                    com.bumptech.glide.c_2.o(this.callbacks, composer, 0)
                    composer.q(true)
                }
                P7.C_2.a
            }

            // Kind 3. Wraps `SectionContent` code 2 in `LayoutWidgets.sectionBox`. `callbacks`
            // goes into that content object on every pass, so nothing is cached in a slot here.
            3 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.T()
                } else {
                    LayoutWidgets.sectionBox(h0.f_2.e(243187549, SectionContent(2, this.callbacks), composer), composer, 6)
                }
                P7.C_2.a
            }

            // Kind 4 builds a whole page in one outer column. Inside it sit a centered header
            // column (logo, title, version line), a bordered menu column of eight setting rows,
            // and two footer texts with a bottom spacer. After that column closes, a license
            // dialog and an update dialog may follow, each driven by its own `MutableState`.
            4 -> {
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var dirty = (p3 as Number).toInt()
                // Adds the padding's change bits unless the caller already supplied them
                if ((dirty and 6) == 0) dirty = dirty or (if (composer.h(padding)) 4 else 2)
                if ((dirty and 0x13) == 18 && composer.D()) {
                    composer.T()
                } else {
                    val localContext: androidx.compose.runtime.ProvidableCompositionLocal<*> = AndroidCompositionLocals_androidKt.b
                    // This `Context` is used both for the package lookup below and as an input to
                    // `CheckUpdateClick`.
                    val context = composer.l(localContext) as Context
                    var scopeSlot = composer.N()
                    val empty = Z.k.a
                    // The coroutine scope from `Z.b_2.p` is created only when the slot holds
                    // `Z.k.a`. No input is checked, so later passes keep receiving the same scope
                    // object from the slot.
                    if (scopeSlot === empty) {
                        scopeSlot = Z.b_2.p(composer)
                        composer.k0(scopeSlot)
                    }
                    val scope = scopeSlot as kotlinx.coroutines.CoroutineScope
                    composer.Z(-72293907)
                    var infoSlot = composer.N()
                    // The package lookup runs only when this slot holds `Z.k.a`. Its result, null
                    // included, is then written with `composer.k0`, and later passes take it from
                    // the slot instead of querying the `PackageManager` again.
                    if (infoSlot === empty) {
                        // Null when the package lookup fails
                        infoSlot = runCatching {
                            context.packageManager.getPackageInfo(context.packageName, 0)
                        }.getOrNull()
                        composer.k0(infoSlot)
                    }
                    val info = infoSlot as PackageInfo?
                    composer.q(false)
                    // `version` becomes `""` both when `info` is null and when its `versionName`
                    // is null.
                    val version = info?.versionName ?: ""
                    composer.Z(-72284858)
                    val infoChanged = composer.h(info)
                    var versionCodeSlot = composer.N()
                    // Recomputed when `composer.h(info)` returns true or the slot holds `Z.k.a`.
                    // On API 28 (P) and later, `longVersionCode` is used. Older releases widen the
                    // int `versionCode`, so 42 becomes 42L. A null `info` yields 0L.
                    if (infoChanged || versionCodeSlot === empty) {
                        versionCodeSlot = if (info == null) 0L
                        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode
                        else info.versionCode.toLong()
                        composer.k0(versionCodeSlot)
                    }
                    val versionCode = (versionCodeSlot as Number).toLong()
                    composer.q(false)
                    composer.Z(-72274723)
                    var checkingSlot = composer.N()
                    // Three `MutableState` holders are created through `Z.b_2.w` only when their
                    // slots hold `Z.k.a`: `checking` starts as false, `updateInfo` as null,
                    // `showLicenses` as false. Because the same objects come back from the slots,
                    // their values carry over between passes.
                    if (checkingSlot === empty) {
                        checkingSlot = Z.b_2.w(false)
                        composer.k0(checkingSlot)
                    }
                    val checking = checkingSlot as MutableState<Any?>
                    var updateSlot = okio.a_2.i(composer, false, -72272759)
                    if (updateSlot === empty) {
                        updateSlot = Z.b_2.w(null)
                        composer.k0(updateSlot)
                    }
                    val updateInfo = updateSlot as MutableState<Any?>
                    var licensesSlot = okio.a_2.i(composer, false, -72268515)
                    if (licensesSlot === empty) {
                        licensesSlot = Z.b_2.w(false)
                        composer.k0(licensesSlot)
                    }
                    val showLicenses = licensesSlot as MutableState<Any?>
                    composer.q(false)
                    val modifierCompanion = l0.o_2.b
                    // The page modifier chains `p1`'s padding, `c_2.c`, the page background with
                    // the rectangle shape `s0.L_2.a_4`, and finally `s8.a_2.J` with
                    // `s8.a_2.H(composer)`.
                    val fillModifier = androidx.compose.foundation.layout.a_2.k(modifierCompanion, padding)
                        .then(androidx.compose.foundation.layout.c_2.c)
                    val pageBackground = AppColors.pageBackground
                    val rectangleShape = s0.L_2.a_4
                    val pageModifier = s8.a_2.J(
                        androidx.compose.foundation.a_2.b(fillModifier, pageBackground, rectangleShape),
                        s8.a_2.H(composer)
                    )
                    val top = C.k.c
                    val start = l0.c_2.m
                    val columnPolicy = C.A_2.a(top, start, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val nodeModifier = l0.a_2.d(composer, pageModifier)
                    val nodeConstructor = K0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    // These setter references and `nodeConstructor` are read once and reused by
                    // the nested header and menu columns below. All three node blocks on this page
                    // share them.
                    val setMeasurePolicy = K0.j_2.f
                    Z.b_2.A(composer, setMeasurePolicy, columnPolicy)
                    val setLocalMap = K0.j_2.e
                    Z.b_2.A(composer, setLocalMap, localMap)
                    val setKeyHash = K0.j_2.g
                    if (composer.O || composer.N() != keyHash) {
                        okio.a_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = K0.j_2.d
                    Z.b_2.A(composer, setModifier, nodeModifier)

                    // Logo, app name and version
                    val headerModifier = androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 0.0f, 30f, 0.0f, 10f, 5
                    )
                    val centerHorizontally = l0.c_2.n
                    // Unlike the outer column (`l0.c_2.m`, flag 0), the header column uses
                    // `l0.c_2.n` with flag 48. The footer texts reuse the same `l0.c_2.n` through
                    // `HorizontalAlignElement`.
                    val headerPolicy = C.A_2.a(top, centerHorizontally, composer, 48)
                    val headerKeyHash = composer.P
                    val headerLocalMap = composer.n()
                    val headerNodeModifier = l0.a_2.d(composer, headerModifier)
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    Z.b_2.A(composer, setMeasurePolicy, headerPolicy)
                    Z.b_2.A(composer, setLocalMap, headerLocalMap)
                    if (composer.O || composer.N() != headerKeyHash) {
                        okio.a_2.s(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    Z.b_2.A(composer, setModifier, headerNodeModifier)
                    val logoSize = androidx.compose.foundation.layout.c_2.o(modifierCompanion, 70f)
                    val logoCorner = 16f
                    val logoModifier = g8.a_2.o(logoSize, L.e_2.b(logoCorner))
                    val crop = I0.i_2.b
                    val stopColor = s0.q_2.h
                    // Both gradient stops use the same color, `s0.q_2.h`. The list built by
                    // `Q7.o_2.A0` is passed into the `s0.D_2` value given to `remoteImage`.
                    val stops = arrayOf(s0.q_2(stopColor), s0.q_2(stopColor))
                    val stopList = Q7.o_2.A0(stops)
                    CommonWidgets.remoteImage("https://cdn.app.example/logo.png", logoModifier, null, crop,
                        s0.D_2(stopList, null, 0L, 9187343241974906880L, 0), 0, 0, composer, 27654, 100)
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 12f))
                    g4_2.b("\u5ba0\u7269\u4e4b\u5bb6", null, AppColors.textPrimary, q6.k.y(15), null, Z0.l.g, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026)
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 6f))
                    // When `m8.l.n0(version)` returns true, the literal "1.0.0" is shown instead.
                    // Otherwise a name such as "2.3.1" is appended after the fixed prefix and the
                    // letter v.
                    val versionText = "\u7248\u672cv" + (if (m8.l.n0(version)) "1.0.0" else version)
                    val secondaryColor = AppColors.textSecondary
                    g4_2.b(versionText, null, secondaryColor, q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 3072, 0, 131058)
                    // Pairs with the header column's `composer.d0()`. The menu column that follows
                    // is a sibling of the header inside the outer column.
                    composer.q(true)

                    // Menu card
                    val menuWidth = androidx.compose.foundation.layout.a_2.n(
                        LayoutShortcuts.spacerThenFillMaxWidth(modifierCompanion, 24f, composer, modifierCompanion, 1.0f),
                        logoCorner, 0.0f, 2
                    )
                    // `menuCorner` shapes both the clip and the 0.5f border drawn with
                    // `AppColors.borderColor`, so the two outlines stay aligned.
                    val menuCorner = 18f
                    val menuClip = g8.a_2.o(menuWidth, L.e_2.b(menuCorner))
                    val cardColor = s0.q_2.e
                    val menuModifier = s3.r.f(androidx.compose.foundation.a_2.b(menuClip, cardColor, rectangleShape), 0.5f,
                        AppColors.borderColor, L.e_2.b(menuCorner))
                    val menuPolicy = C.A_2.a(top, start, composer, 0)
                    val menuKeyHash = composer.P
                    val menuLocalMap = composer.n()
                    val menuNodeModifier = l0.a_2.d(composer, menuModifier)
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    Z.b_2.A(composer, setMeasurePolicy, menuPolicy)
                    Z.b_2.A(composer, setLocalMap, menuLocalMap)
                    if (composer.O || composer.N() != menuKeyHash) {
                        okio.a_2.s(menuKeyHash, composer, menuKeyHash, setKeyHash)
                    }
                    Z.b_2.A(composer, setModifier, menuNodeModifier)
                    // Eight rows in order: the first carries `ProfileComposables.businessContent`
                    // and no handler; rows two to five get `RouteNavigator` codes 8–11; the sixth
                    // has neither content nor handler; the seventh uses `StateSetterAction` over
                    // `showLicenses`; the last is the update check. A `rowDivider` separates each
                    // neighbouring pair.
                    SettingRows.settingRow("\u5546\u52a1\u5408\u4f5c", ProfileComposables.businessContent, null, composer, 54, 4)
                    SettingRows.rowDivider(composer, 0)
                    composer.Z(554334824)
                    val callback = this.callbacks
                    val invalid = composer.h(callback)
                    var conventionSlot = composer.N()
                    if (invalid || conventionSlot === empty) {
                        conventionSlot = RouteNavigator(callback, 8)
                        composer.k0(conventionSlot)
                    }
                    val onConvention = conventionSlot as Function0<Any?>
                    composer.q(false)
                    SettingRows.settingRow("\u5185\u5bb9\u53d1\u5e03\u81ea\u5f8b\u516c\u7ea6", null, onConvention, composer, 6, 2)
                    SettingRows.rowDivider(composer, 0)
                    composer.Z(554350209)
                    val invalid2 = composer.h(callback)
                    var termsSlot = composer.N()
                    if (invalid2 || termsSlot === empty) {
                        termsSlot = RouteNavigator(callback, 9)
                        composer.k0(termsSlot)
                    }
                    val onTerms = termsSlot as Function0<Any?>
                    composer.q(false)
                    SettingRows.settingRow("\u7528\u6237\u670d\u52a1\u6761\u6b3e", null, onTerms, composer, 6, 2)
                    SettingRows.rowDivider(composer, 0)
                    composer.Z(554365374)
                    val invalid3 = composer.h(callback)
                    var privacySlot = composer.N()
                    if (invalid3 || privacySlot === empty) {
                        privacySlot = RouteNavigator(callback, 10)
                        composer.k0(privacySlot)
                    }
                    val onPrivacy = privacySlot as Function0<Any?>
                    composer.q(false)
                    SettingRows.settingRow("\u7528\u6237\u9690\u79c1\u534f\u8bae", null, onPrivacy, composer, 6, 2)
                    SettingRows.rowDivider(composer, 0)
                    composer.Z(554380319)
                    val invalid4 = composer.h(callback)
                    var realNameSlot = composer.N()
                    if (invalid4 || realNameSlot === empty) {
                        realNameSlot = RouteNavigator(callback, 11)
                        composer.k0(realNameSlot)
                    }
                    val onRealName = realNameSlot as Function0<Any?>
                    composer.q(false)
                    SettingRows.settingRow("\u5b9e\u540d\u534f\u8bae", null, onRealName, composer, 6, 2)
                    SettingRows.rowDivider(composer, 0)
                    SettingRows.settingRow("\u8bc1\u7167\u4fe1\u606f", null, null, composer, 6, 6)
                    SettingRows.rowDivider(composer, 0)
                    composer.Z(554399701)
                    var licensesClickSlot = composer.N()
                    // This handler depends on no checked input. It is built once, when the slot
                    // holds `Z.k.a`, around the `showLicenses` object that is itself kept in a
                    // slot.
                    if (licensesClickSlot === empty) {
                        licensesClickSlot = StateSetterAction(showLicenses, 1)
                        composer.k0(licensesClickSlot)
                    }
                    val onLicenses = licensesClickSlot as Function0<Any?>
                    composer.q(false)
                    SettingRows.settingRow("\u5f00\u6e90\u8bb8\u53ef\u58f0\u660e", null, onLicenses, composer, 390, 2)
                    SettingRows.rowDivider(composer, 0)
                    // The row label follows `checking.value`, which must hold a Boolean for this
                    // cast. `checking` is also handed to `CheckUpdateClick`, so that click object
                    // can read and write the same state object this label reads.
                    val checkLabel = if (checking.value as Boolean) "\u68c0\u67e5\u4e2d\u2026"
                    else "\u68c0\u67e5\u7248\u672c\u66f4\u65b0"
                    composer.Z(554411874)
                    // All four checks run because `or` does not short-circuit: `scope` and
                    // `context` through `composer.j`, the Long `versionCode` through `composer.g`,
                    // and `version` through `composer.h`. A true from any of them, or `Z.k.a`,
                    // rebuilds `CheckUpdateClick` with the six values below.
                    val checkInvalid = composer.j(scope) or composer.g(versionCode) or composer.j(context) or composer.h(version)
                    var checkSlot = composer.N()
                    if (checkInvalid || checkSlot === empty) {
                        checkSlot = CheckUpdateClick(scope, checking as androidx.compose.runtime.MutableState<Boolean>, versionCode, context, version, updateInfo)
                        composer.k0(checkSlot)
                    }
                    val onCheckUpdate = checkSlot as Function0<Any?>
                    composer.q(false)
                    SettingRows.settingRow(checkLabel, null, onCheckUpdate, composer, 0, 2)
                    // An empty `Z`/`q(false)` pair keeps the group count balanced before
                    // `composer.q(true)` pairs with the menu column's `composer.d0()`.
                    composer.Z(554485753)
                    composer.q(false)
                    composer.q(true)

                    // Footer
                    val bottomSpace = 32f
                    // `bottomSpace` (32f) goes into `spacerThenSp` here and also sets the height
                    // of the final spacer. Both depend on this one value.
                    val footerSize = LayoutShortcuts.spacerThenSp(modifierCompanion, bottomSpace, composer, 10)
                    val footerSpacing = q6.k.y(2)
                    g4_2.b("ICP\u59070000000000\u53f7", HorizontalAlignElement(centerHorizontally), secondaryColor,
                        footerSize, null, null, null, footerSpacing, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        12585990, 0, 130928)
                    val copyrightSize = q6.k.y(10)
                    val copyrightSpacing = q6.k.y(2)
                    g4_2.b("Example Corp \u7248\u6743\u6240\u6709",
                        HorizontalAlignElement(centerHorizontally), secondaryColor, copyrightSize, null, null, null,
                        copyrightSpacing, null, null, 0L, 0, false, 0, 0, null, null, composer, 12585990, 0, 130928)
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, bottomSpace))
                    // Pairs with the outer page column's `composer.d0()`. The dialogs that follow
                    // are emitted outside that column.
                    composer.q(true)
                    composer.Z(-72003911)
                    // Shown while `showLicenses.value` is true. Its dismiss handler is
                    // `StateSetterAction` code 2 over the same state, built once. The dialog takes
                    // `StateContent` code 27, the `ProfileComposables` title and text, and
                    // `cardColor`.
                    if (showLicenses.value as Boolean) {
                        composer.Z(-72001384)
                        var dismissSlot = composer.N()
                        if (dismissSlot === empty) {
                            dismissSlot = StateSetterAction(showLicenses, 2)
                            composer.k0(dismissSlot)
                        }
                        val onDismiss = dismissSlot as Function0<Any?>
                        composer.q(false)
                        c3.a(onDismiss, h0.f_2.e(199904678, StateContent(showLicenses, 27), composer), null, null, null,
                            ProfileComposables.licenseDialogTitle, ProfileComposables.licenseDialogText, null, cardColor,
                            0L, 0L, 0L, 0.0f, null, composer, 102432822, 0, 16028)
                    }
                    // Pairs with `Z(-72003911)` on both paths, whether the license dialog was
                    // drawn or skipped.
                    composer.q(false)
                    // The cast needs `updateInfo` to hold a `JsonObject` or null. Any non-null
                    // object opens `UpdateDialogs.updateDialog`, closed through
                    // `StateSetterAction` code 3 over `updateInfo`.
                    val update = updateInfo.value as JsonObject?
                    if (update != null) {
                        composer.Z(1767278831)
                        var closeSlot = composer.N()
                        if (closeSlot === empty) {
                            closeSlot = StateSetterAction(updateInfo, 3)
                            composer.k0(closeSlot)
                        }
                        val onClose = closeSlot as Function0<Any?>
                        composer.q(false)
                        UpdateDialogs.updateDialog(update, onClose, composer, 48)
                    }
                }
                P7.C_2.a
            }

            // Kinds 5, 6 and 7 each draw one `SettingsWidgets.settingItem`, bound to
            // `RouteNavigator` codes 19, 20 and 21. Kind 8 places each of them in its own group
            // card.
            5 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.T()
                } else {
                    composer.Z(-451910868)
                    val callback = this.callbacks
                    val invalid = composer.h(callback)
                    var clickSlot = composer.N()
                    if (invalid || clickSlot === Z.k.a) {
                        clickSlot = RouteNavigator(callback, 19)
                        composer.k0(clickSlot)
                    }
                    val onClick = clickSlot as Function0<Any?>
                    composer.q(false)
                    SettingsWidgets.settingItem("\u7ed1\u5b9a\u624b\u673a\u53f7", onClick, composer, 6)
                }
                P7.C_2.a
            }

            // Same as kind 5 except for the label, the group key and `RouteNavigator` code 20.
            6 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.T()
                } else {
                    composer.Z(-451905493)
                    val callback = this.callbacks
                    val invalid = composer.h(callback)
                    var clickSlot = composer.N()
                    if (invalid || clickSlot === Z.k.a) {
                        clickSlot = RouteNavigator(callback, 20)
                        composer.k0(clickSlot)
                    }
                    val onClick = clickSlot as Function0<Any?>
                    composer.q(false)
                    SettingsWidgets.settingItem("\u66f4\u6362\u624b\u673a\u53f7\u7801", onClick, composer, 6)
                }
                P7.C_2.a
            }

            // Same as kind 5 except for the label, the group key and `RouteNavigator` code 21.
            7 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.T()
                } else {
                    composer.Z(-451900216)
                    val callback = this.callbacks
                    val invalid = composer.h(callback)
                    var clickSlot = composer.N()
                    if (invalid || clickSlot === Z.k.a) {
                        clickSlot = RouteNavigator(callback, 21)
                        composer.k0(clickSlot)
                    }
                    val onClick = clickSlot as Function0<Any?>
                    composer.q(false)
                    SettingsWidgets.settingItem("\u6ce8\u9500\u8d26\u53f7", onClick, composer, 6)
                }
                P7.C_2.a
            }

            // Kind 8 stacks three `settingGroupCard`s separated by 15f spacers. Each card holds a
            // `SectionRenderer` of kind 5, 6 or 7 that shares this `callbacks`, so one click
            // function serves all three cards.
            8 -> {
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var dirty = (p3 as Number).toInt()
                // Adds the padding's change bits unless the caller already supplied them
                if ((dirty and 6) == 0) dirty = dirty or (if (composer.h(padding)) 4 else 2)
                if ((dirty and 0x13) == 18 && composer.D()) {
                    composer.T()
                } else {
                    val modifierCompanion = l0.o_2.b
                    val modifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.a_2.k(modifierCompanion, padding)
                                .then(androidx.compose.foundation.layout.c_2.c),
                            AppColors.pageBackground, s0.L_2.a_4
                        ), 10f
                    )
                    val columnPolicy = C.A_2.a(C.k.c, l0.c_2.m, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val nodeModifier = l0.a_2.d(composer, modifier)
                    val nodeConstructor = K0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    Z.b_2.A(composer, K0.j_2.f, columnPolicy)
                    Z.b_2.A(composer, K0.j_2.e, localMap)
                    val setKeyHash = K0.j_2.g
                    if (composer.O || composer.N() != keyHash) {
                        okio.a_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    Z.b_2.A(composer, K0.j_2.d, nodeModifier)
                    val callback = this.callbacks
                    // A new `SectionRenderer` is constructed on every pass that reaches this
                    // branch. `h0.f_2.e` receives it under a fixed key per card.
                    SettingsWidgets.settingGroupCard(h0.f_2.e(229455200, SectionRenderer(callback, 5), composer), composer, 6)
                    val gap = 15f
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, gap))
                    SettingsWidgets.settingGroupCard(h0.f_2.e(1402946903, SectionRenderer(callback, 6), composer), composer, 6)
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, gap))
                    SettingsWidgets.settingGroupCard(h0.f_2.e(-356412968, SectionRenderer(callback, 7), composer), composer, 6)
                    composer.q(true)
                }
                P7.C_2.a
            }

            // Kind 9. A caption, a block built from the Android `Context`, and a next-step button,
            // all inside a padded column whose modifier also passes through `s8.a_2.J`.
            9 -> {
                val padding = p1 as PaddingValues
                val composer = p2 as Composer
                var dirty = (p3 as Number).toInt()
                // Adds the padding's change bits unless the caller already supplied them
                if ((dirty and 6) == 0) dirty = dirty or (if (composer.h(padding)) 4 else 2)
                if ((dirty and 0x13) == 18 && composer.D()) {
                    composer.T()
                } else {
                    val localContext: androidx.compose.runtime.ProvidableCompositionLocal<*> = AndroidCompositionLocals_androidKt.b
                    val context = composer.l(localContext) as Context
                    composer.Z(832591135)
                    var eventsSlot = composer.N()
                    val empty = Z.k.a
                    // The shared flow is created once, when the slot holds `Z.k.a`. The same
                    // instance goes read-only through `asSharedFlow` to `com.bumptech.glide.c_2.G`
                    // and writable to `LaunchAction`, so both work on one flow.
                    if (eventsSlot === empty) {
                        eventsSlot = kotlinx.coroutines.flow.N_2.`MutableSharedFlow$default`(0, 4, null, 5, null)
                        composer.k0(eventsSlot)
                    }
                    val events = eventsSlot as kotlinx.coroutines.flow.MutableSharedFlow<Any?>
                    composer.q(false)
                    com.bumptech.glide.c_2.G(kotlinx.coroutines.flow.k.asSharedFlow(events), composer, 0)
                    var scopeSlot = composer.N()
                    if (scopeSlot === empty) {
                        scopeSlot = Z.b_2.p(composer)
                        composer.k0(scopeSlot)
                    }
                    val scope = scopeSlot as kotlinx.coroutines.CoroutineScope
                    val modifierCompanion = l0.o_2.b
                    val modifier = androidx.compose.foundation.layout.a_2.l(
                        s8.a_2.J(
                            androidx.compose.foundation.layout.a_2.k(modifierCompanion, padding)
                                .then(androidx.compose.foundation.layout.c_2.c),
                            s8.a_2.H(composer)
                        ), 16f
                    )
                    val columnPolicy = C.A_2.a(C.k.c, l0.c_2.m, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val nodeModifier = l0.a_2.d(composer, modifier)
                    val nodeConstructor = K0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeConstructor)
                    } else {
                        composer.n0()
                    }
                    Z.b_2.A(composer, K0.j_2.f, columnPolicy)
                    Z.b_2.A(composer, K0.j_2.e, localMap)
                    val setKeyHash = K0.j_2.g
                    if (composer.O || composer.N() != keyHash) {
                        okio.a_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    Z.b_2.A(composer, K0.j_2.d, nodeModifier)
                    val secondaryColor = AppColors.textSecondary
                    val textSize = q6.k.y(12)
                    g4_2.b("\u5b83\u7684\u6bcf\u4e00\u6b21\u957f\u5927\uff0c\u90fd\u9700\u4f60\u7684\u966a\u4f34~",
                        androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), secondaryColor, textSize, null, null,
                        null, 0L, null, g1.k(3), 0L, 0, false, 0, 0, null, null, composer, 3126, 0, 130544)
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 18f))
                    // The `Context` reaches the middle block only through `ContextContent` code 1,
                    // wrapped by `h0.f_2.e` under a fixed key.
                    com.bumptech.glide.e_2.l(h0.f_2.e(-1164595465, ContextContent(context, 1), composer), composer, 6)
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 24f))
                    val buttonColor = AppColors.primary
                    composer.Z(287596868)
                    // `scope` and `events` are checked with `composer.j` and `callbacks` with
                    // `composer.h`. Every check runs, and a true from any of them, or `Z.k.a`,
                    // rebuilds `LaunchAction` code 18 over all three.
                    val invalid = composer.j(scope) or composer.j(events)
                    val callback = this.callbacks
                    val invalidAll = invalid or composer.h(callback)
                    var nextSlot = composer.N()
                    if (invalidAll || nextSlot === empty) {
                        nextSlot = LaunchAction(scope, callback, events, 18)
                        composer.k0(nextSlot)
                    }
                    val onNext = nextSlot as Function0<Any?>
                    composer.q(false)
                    com.bumptech.glide.e_2.d("\u4e0b\u4e00\u6b65", buttonColor, null, onNext, composer, 6, 4)
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 12f))
                    composer.q(true)
                }
                P7.C_2.a
            }

            // Kind 10. A button labeled with a "+ " prefix, passed true, a cached `RouteNavigator`
            // code 23 and 54.
            10 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.T()
                } else {
                    composer.Z(-1577680546)
                    val callback = this.callbacks
                    val invalid = composer.h(callback)
                    var clickSlot = composer.N()
                    if (invalid || clickSlot === Z.k.a) {
                        clickSlot = RouteNavigator(callback, 23)
                        composer.k0(clickSlot)
                    }
                    val onAdd = clickSlot as Function0<Any?>
                    composer.q(false)
                    com.bumptech.glide.e_2.F("+ \u6dfb\u52a0", true, onAdd, 54, composer, 0)
                }
                P7.C_2.a
            }

            // Kind 11 mirrors `renderScaffold`, with `RouteNavigator` code 24 as the handler and
            // `PageComposables.actionButtonContent` as the content.
            11 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.T()
                } else {
                    composer.Z(1986971511)
                    val callback = this.callbacks
                    val invalid = composer.h(callback)
                    var clickSlot = composer.N()
                    if (invalid || clickSlot === Z.k.a) {
                        clickSlot = RouteNavigator(callback, 24)
                        composer.k0(clickSlot)
                    }
                    val onClick = clickSlot as Function0<Any?>
                    composer.q(false)
                    c3.h(onClick, null, false, null, null, null, null, null, null, PageComposables.actionButtonContent, composer, 805306368, 510)
                }
                P7.C_2.a
            }

            // Kinds 12–18 map one-to-one onto the private helpers. Each helper performs its own
            // casts of `p1`, `p2` and `p3`.
            12 -> renderItemCard(p1, p2, p3)
            13 -> renderPhotoItem(p1, p2, p3)
            14 -> renderListCard(p1, p2, p3)
            15 -> renderScaffold(p1, p2, p3)
            16 -> renderActionTile(p1, p2, p3)
            17 -> renderLazyItem(p1, p2, p3)
            18 -> renderProfileBody(p1, p2, p3)
            else -> {
                // The fallback renders a questionnaire-style card. `QuestionnaireClick` receives
                // the item, `callbacks` and the `questionnaireId` string, and `ItemContent` code
                // 11 fills the card.
                val item = p1 as JsonObject
                val composer = p2 as Composer
                // Read the same way as `workId` in kind 0, with `""` passed as the first argument
                // of `stringOrDefault`.
                val questionnaireId = JsonUtils.stringOrDefault("", JsonUtils.element(item, "questionnaireId"))
                composer.Z(2063789154)
                val itemChanged = composer.j(item)
                val callback = this.callbacks
                // Unlike kind 0, both the whole item (`composer.j`) and its id string
                // (`composer.h`) are checked along with `callbacks`. All three calls run, and any
                // true result rebuilds the handler.
                val invalid = itemChanged or composer.h(callback) or composer.h(questionnaireId)
                var clickSlot = composer.N()
                if (invalid || clickSlot === Z.k.a) {
                    clickSlot = QuestionnaireClick(item, callback, questionnaireId)
                    composer.k0(clickSlot)
                }
                val onClick = clickSlot as Function0<Any?>
                composer.q(false)
                CommonWidgets.itemCard(null, 0, onClick, h0.f_2.e(-343631538, ItemContent(item, 11), composer), composer, 3072, 3)
                P7.C_2.a
            }
        }
    }
}
