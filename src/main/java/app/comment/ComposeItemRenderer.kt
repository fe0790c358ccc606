/*
 * Renders one entry of a lazy list, a row of cells or a vertical pager page as a Compose item
 * lambda that receives a scope, an index, the composer and changed flags. The kind field, fixed by
 * whichever constructor built the object, picks one of seven branches in invoke. The other four
 * fields mean different things in each branch: a list to index, a MutableState, a view model or a
 * route callback. Each branch reads the entry at the index and builds its click callbacks in
 * remembered slots, so they are recreated only when their inputs change, then hands them to a
 * screen composable. Six of the seven branches first check the changed flags and skip the body
 * when the index is unchanged and the composer allows skipping.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.comment

import Z.Composer
import Z.ComposerImpl
import Z.MutableState
import V.TextKt
import kotlinx.serialization.json.JsonObject
import util.JsonUtils
import app.util.CommonUtils
import app.mine.MineScreens
import app.composeui.AccountScreens
import app.adoption.DeepLinkRouteAction
import app.ui.compose.BaseViewModel
import app.ui.compose.PetMenuKt
import app.ui.compose.RouteLambda
import app.ui.compose2.ActionRunner
import app.profile.ItemStateSetter
import app.profile.PagingViewModel
import app.profile.RouteNavigator
import app.profile.WorkNavigation
import app.dispatch.TaskRunner
import app.pet.InventoryCalls as InventoryComposablesKt
import app.pet.RecordsViewModel
import app.pet.ReminderUiCalls as ReminderUiKt
import app.theme.ColorPalette
import androidx.compose.foundation.layout.LayoutWeightElement
import Z.*

class ComposeItemRenderer : Function4<Any?, Any?, Any?, Any?, Any?> {

    // Selects the branch in invoke: 0 to 5 each have their own branch, and any other value,
    // including the 6 set by the RecordsViewModel constructor, runs the reminder branch.
    @JvmField
    val kind: Int

    // Its type depends on kind: a String for kinds 0 and 6, a List of JsonObject for kinds 1 and
    // 4, the row list for kind 3, a PerIndexViewModel for kind 2 and a MutableState for kind 5;
    // invoke casts it without checking, so a mismatch throws ClassCastException.
    @JvmField
    val payload: Any?

    @JvmField
    val itemsState: MutableState<*>

    // In every kind except 1 this is cast to Function1 and used as the route callback; kind 1
    // casts it to a MutableState instead and passes it to UserSelectAction.
    @JvmField
    val onClick: Any?

    @JvmField
    val stateHolder: Any?

    constructor(kind: Int, itemsState: MutableState<*>, stateHolder: MutableState<*>, payload: Any?, onClick: Any?) {
        // The kind is kept exactly as the caller passes it, so this constructor can build any
        // branch as long as the other arguments match the casts that branch makes in invoke.
        this.kind = kind
        this.payload = payload
        this.itemsState = itemsState
        this.onClick = onClick
        this.stateHolder = stateHolder
    }

    // Always builds kind 5, the inventory branch, where payload and stateHolder are the two states
    // handed to the onUse and onGive setters, and itemsState must hold a List of JsonObject.
    constructor(onClick: Function1<Any?, Any?>, itemsState: MutableState<*>, payload: MutableState<*>, stateHolder: MutableState<*>) {
        kind = 5
        this.onClick = onClick
        this.itemsState = itemsState
        this.payload = payload
        this.stateHolder = stateHolder
    }

    // The kind comes from the caller; kind 0 later casts stateHolder to CommentViewModel and kind
    // 4 casts it to PagingViewModel, so a view model of another class throws there.
    constructor(payload: Any?, onClick: Function1<Any?, Any?>, stateHolder: BaseViewModel, itemsState: MutableState<*>, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.onClick = onClick
        this.stateHolder = stateHolder
        this.itemsState = itemsState
    }

    constructor(payload: String, stateHolder: RecordsViewModel, onClick: Function1<Any?, Any?>, itemsState: MutableState<*>) {
        kind = 6
        this.payload = payload
        this.stateHolder = stateHolder
        this.onClick = onClick
        this.itemsState = itemsState
    }

    // Always builds kind 3; payload is the list of rows, and each element must itself be a List of
    // cells.
    constructor(payload: ArrayList<*>, onClick: Function1<Any?, Any?>, itemsState: MutableState<*>, stateHolder: MutableState<*>) {
        kind = 3
        this.payload = payload
        this.onClick = onClick
        this.itemsState = itemsState
        this.stateHolder = stateHolder
    }

    // index must be a Number within the bounds of the list the branch reads, composer must be a
    // ComposerImpl and changed an Int; any other type throws ClassCastException. Each branch
    // returns Unit.
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val modifierBase = l0.o_2.b
        val emptyValue = Z.k.a
        // Bit 16 is or-ed into the flags when the composer reports the index unchanged, and 32 is
        // or-ed in when it changed; the skip test below depends on that choice.
        val flagBit = 16

        when (kind) {

            // 0) lazy list item backed by the items state
            0 -> {
                // Kind 0 reads itemsState as a List of JsonObject, payload as a String, onClick as
                // the route and stateHolder as a CommentViewModel.
                val itemIndex = (index as Number).toInt()
                val c = composer as Composer
                val d = (changed as Number).toInt()

                // skip when the index is unchanged and the composer allows skipping
                val flags = if ((d and 0x30) == 0) d or (if ((c as ComposerImpl).changed(itemIndex)) 32 else flagBit) else d
                // Skips only when bit 0x01 is clear and bits 0x10 and 0x80 are both set. 0x90 and
                // 0x91 is 144, so that case is skipped if the composer is skipping; 0xA0 and 0x91
                // is 0x80, so that case renders.
                if ((flags and 0x91) == 144 && (c as ComposerImpl).skipping) {
                    (c as ComposerImpl).skipToGroupEnd()
                    return Unit
                }

                // An index outside the list throws IndexOutOfBoundsException before any group is
                // started.
                val item = (itemsState.value as List<*>)[itemIndex] as JsonObject
                val p = c as ComposerImpl

                p.Z(-1692374545)
                var changedAll = p.changedInstance(item)
                val route = onClick as Function1<Any?, Any?>
                changedAll = changedAll or p.changed(route)

                // The stored callback is reused unless the item or the route changed, or the slot
                // still holds emptyValue, so the callee gets the same instance across
                // recompositions.
                var onUserClick = p.rememberedValue()
                if (changedAll || onUserClick === emptyValue) {
                    onUserClick = DeepLinkRouteAction(item, route, 8)
                    p.updateRememberedValue(onUserClick)
                }
                val onUserClickLambda = onUserClick as () -> Unit
                p.q(false)

                p.Z(-1692360949)
                // One view model backs three callbacks; each sits in its own slot and is rebuilt
                // only when the view model instance changes.
                val vm0 = stateHolder as CommentViewModel
                var ch1 = p.changedInstance(vm0)
                var onUserClick2 = p.rememberedValue()
                if (ch1 || onUserClick2 === emptyValue) {
                    // The integer passed to ConversationCallback (0, 1, 2) is the only difference
                    // between the three callbacks.
                    onUserClick2 = ConversationCallback(vm0, 0)
                    p.updateRememberedValue(onUserClick2)
                }
                val onUserClick2Lambda = onUserClick2 as Function3<Any?, Any?, Any?, Any?>
                p.q(false)

                p.Z(-1692358455)
                ch1 = p.changedInstance(vm0)
                var onUserClick3 = p.rememberedValue()
                if (ch1 || onUserClick3 === emptyValue) {
                    onUserClick3 = ConversationCallback(vm0, 1)
                    p.updateRememberedValue(onUserClick3)
                }
                val onUserClick3Lambda = onUserClick3 as Function3<Any?, Any?, Any?, Any?>
                p.q(false)

                p.Z(-1692355923)
                ch1 = p.changedInstance(vm0)
                var onUserClick4 = p.rememberedValue()
                if (ch1 || onUserClick4 === emptyValue) {
                    onUserClick4 = ConversationCallback(vm0, 2)
                    p.updateRememberedValue(onUserClick4)
                }
                val onUserClick4Lambda = onUserClick4 as Function3<Any?, Any?, Any?, Any?>
                p.q(false)

                // Receives the item, the payload string and the four cached callbacks in the order
                // they were built, along with the composer and 48.
                com.bumptech.glide.d_2.W(
                    item,
                    payload as String,
                    onUserClickLambda,
                    onUserClick2Lambda,
                    onUserClick3Lambda,
                    onUserClick4Lambda,
                    p,
                    48,
                )
                return Unit
            }

            // 1) user list item with a selection marker
            1 -> {
                val itemIndex = (index as Number).toInt()
                val c = composer as Composer
                val d = (changed as Number).toInt()

                val flags = if ((d and 0x30) == 0) d or (if ((c as ComposerImpl).changed(itemIndex)) 32 else flagBit) else d
                if ((flags and 0x91) == 144 && (c as ComposerImpl).skipping) {
                    (c as ComposerImpl).skipToGroupEnd()
                    return Unit
                }

                // Unlike kind 0, the row's user comes from payload, while itemsState holds the
                // currently selected users.
                val item = (payload as List<*>)[itemIndex] as JsonObject
                // Each field is read through JsonUtils.asString with "" as its first argument.
                val nick = JsonUtils.asString("", JsonUtils.getField(item, "nickName"))
                val userId = JsonUtils.asString("", JsonUtils.getField(item, "userId"))
                val avatar = JsonUtils.asString("", JsonUtils.getField(item, "avatar"))

                // The user counts as selected if any entry in itemsState matches this user's id
                // under the "userId" key. An empty itemsState gives false, so the name uses the
                // normal color and no marker appears.
                val selected = (itemsState.value as List<*>).any { settingItem ->
                    CommonUtils.isSettingEqual(settingItem as JsonObject, "userId", "", userId)
                }

                val p = c as ComposerImpl
                p.Z(1848562739)
                // selected is part of the key, so toggling a user rebuilds the click action with
                // the new selection value.
                var changedAll = p.changed(selected)
                changedAll = changedAll or p.changedInstance(item)
                changedAll = changedAll or p.changed(nick)

                var onRowClick = p.rememberedValue()
                if (changedAll || onRowClick === emptyValue) {
                    // The action receives the current selection, the item, the nickname, the
                    // selected list and the two states held in onClick and stateHolder. The 1 is
                    // its last argument.
                    onRowClick = UserSelectAction(
                        selected,
                        item,
                        nick,
                        itemsState,
                        onClick as MutableState<*>,
                        stateHolder as MutableState<*>,
                        1,
                    )
                    p.updateRememberedValue(onRowClick)
                }
                val onRowClickLambda = onRowClick as () -> Unit
                p.q(false)

                // The whole row, stretched by modifierBase's 1f helper, carries onRowClickLambda
                // as its click callback.
                val rowModifier = androidx.compose.foundation.a_2.f(
                    androidx.compose.foundation.layout.c_2.e(modifierBase, 1f),
                    false,
                    null,
                    onRowClickLambda,
                    7,
                )

                val rowKey = androidx.compose.foundation.layout.a_2
                    .m(rowModifier, 4f, 8f)

                val rowComposeArg = C.C0_2.a(C.k.a, l0.c_2.k, p, 48)

                // Despite its name, this holds the composer's compoundKeyHash, which is compared
                // with the remembered value below.
                val density = p.compoundKeyHash
                val localMap = p.currentCompositionLocalMap
                val modifiers = l0.a_2.d(p, rowKey)

                val factory = K0.j_2.b
                // The row's layout node is created with factory on the first composition
                // (inserting) and reused on later passes; its setters must follow in this order.
                p.startReusableNode()

                if (p.inserting) {
                    p.createNode(factory)
                } else {
                    p.useNode()
                }

                Z.b_2.A(p, K0.j_2.f, rowComposeArg)
                Z.b_2.A(p, K0.j_2.e, localMap)

                val setKeyHash = K0.j_2.g
                // The key hash is written again only on insertion or when the remembered value
                // differs from the current compoundKeyHash.
                if (p.inserting || p.rememberedValue() != density) {
                    okio.a_2.s(density, p, density, setKeyHash)
                }

                Z.b_2.A(p, K0.j_2.d, modifiers)

                // Draws the avatar at size 30 before the spacer and the name.
                PetMenuKt.Avatar(avatar, 30, null, 0L, 0, p, 24624, 12)

                C.c_2.d(
                    p,
                    androidx.compose.foundation.layout.c_2.s(modifierBase, 8f),
                )

                // The name uses the palette's selected color for selected users, so the color
                // follows the same selection test as the marker.
                val textColor = if (selected) {
                    ColorPalette.selectedText
                } else {
                    ColorPalette.normalText
                }
                val textSize = q6.k.y(14)

                if (!(1.0f > 0.0)) {
                    D.a_2.a("invalid weight; must be greater than zero")
                }

                val weight = i2.d_2.x(1f, Float.MAX_VALUE)
                // LayoutWeightElement is given the clamped weight 1 and fill = true, so the name
                // takes the row width left after the avatar and spacer and pushes the marker to
                // the end.
                TextKt.b(
                    nick,
                    LayoutWeightElement(weight, true),
                    textColor,
                    textSize,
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
                    p,
                    3072,
                    0,
                    131056,
                )

                p.Z(263743455)
                // The marker text is composed only for selected rows, inside its own group, so it
                // appears and disappears when the selection changes.
                if (selected) {
                    TextKt.b(
                        "\u5df2\u9009",
                        null,
                        ColorPalette.selectedText,
                        q6.k.y(11),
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
                        p,
                        3078,
                        0,
                        131058,
                    )
                }
                p.q(false)
                p.q(true)
                return Unit
            }

            // 2) vertical pager page
            2 -> {
                // Kind 2 has no skip check: every call runs the whole body, and the changed flags
                // are used only to decide whether the index-dependent actions must be rebuilt.
                val itemIndex = (index as Number).toInt()
                val c = composer as Composer
                val changedFlags = (changed as Number).toInt()

                val item = (itemsState.value as List<*>)[itemIndex] as JsonObject
                // A page is featured when the int held in stateHolder equals its own index, so at
                // most one page index matches.
                val isFeatured = ((stateHolder as MutableState<*>).value as Number).toInt() == itemIndex

                val p = c as ComposerImpl
                p.Z(448258640)
                val vm2 = payload as PerIndexViewModel
                var changedAll = p.changedInstance(vm2)
                changedAll = changedAll or p.changed(itemsState)

                // This picks out the index bits. changed = 0 gives 0x30 (48 > 32), so the composer
                // is asked whether the index changed. 0x20 gives 16, and the second test then
                // reports a change. 0x10 gives 32 and no change.
                val indexBits = (changedFlags and 0x70) xor 0x30
                // The index counts as changed either when the composer reports it or when the
                // caller already marked it changed with bit 0x20.
                val needAction = (indexBits > 32 && p.changed(itemIndex)) || (changedFlags and 0x30) == 32

                changedAll = changedAll or needAction
                var fetchAction = p.rememberedValue()
                if (changedAll || fetchAction === emptyValue) {
                    // WorkLoadAction is keyed on the view model, itemsState and the index; mode 0
                    // is used here and mode 1 is used for retryAction.
                    fetchAction = WorkLoadAction(vm2, itemIndex, itemsState, 0)
                    p.updateRememberedValue(fetchAction)
                }
                val fetchLambda = fetchAction as () -> Unit
                p.q(false)

                p.Z(448262467)
                var ch2 = p.changedInstance(vm2)
                var followAction = p.rememberedValue()
                if (ch2 || followAction === emptyValue) {
                    // The three ToggleIdHandler modes (0, 1, 2) share one view model and are each
                    // rebuilt only when that instance changes.
                    followAction = ToggleIdHandler(vm2, 0)
                    p.updateRememberedValue(followAction)
                }
                val followLambda = followAction as Function3<Any?, Any?, Any?, Any?>
                p.q(false)

                p.Z(448265031)
                ch2 = p.changedInstance(vm2)
                var favAction = p.rememberedValue()
                if (ch2 || favAction === emptyValue) {
                    favAction = ToggleIdHandler(vm2, 1)
                    p.updateRememberedValue(favAction)
                }
                val favLambda = favAction as Function3<Any?, Any?, Any?, Any?>
                p.q(false)

                p.Z(448267653)
                ch2 = p.changedInstance(vm2)
                var shareAction = p.rememberedValue()
                if (ch2 || shareAction === emptyValue) {
                    shareAction = ToggleIdHandler(vm2, 2)
                    p.updateRememberedValue(shareAction)
                }
                val shareLambda = shareAction as Function3<Any?, Any?, Any?, Any?>
                p.q(false)

                p.Z(448273351)
                val route = onClick as Function1<Any?, Any?>
                ch2 = p.changed(route)
                var openUserAction = p.rememberedValue()
                if (ch2 || openUserAction === emptyValue) {
                    // Both route lambdas wrap the same route with different codes (3 and 4) and
                    // are rebuilt only when the route changes.
                    openUserAction = RouteLambda(route, 3)
                    p.updateRememberedValue(openUserAction)
                }
                val openUserLambda = openUserAction as Function1<Any?, Any?>
                p.q(false)

                p.Z(448281454)
                var ch6 = p.changed(route)
                var openMapAction = p.rememberedValue()
                if (ch6 || openMapAction === emptyValue) {
                    openMapAction = RouteLambda(route, 4)
                    p.updateRememberedValue(openMapAction)
                }
                val openMapLambda = openMapAction as Function1<Any?, Any?>
                p.q(false)

                p.Z(448270347)
                ch6 = p.changedInstance(vm2)
                ch6 = ch6 or p.changed(itemsState)

                // This repeats the index test from above for the retry slot, so the
                // p.changed(itemIndex) call is made again here, in its own position.
                val needAction6 = (indexBits > 32 && p.changed(itemIndex)) || (changedFlags and 0x30) == 32

                ch6 = ch6 or needAction6
                var retryAction = p.rememberedValue()
                if (ch6 || retryAction === emptyValue) {
                    retryAction = WorkLoadAction(vm2, itemIndex, itemsState, 1)
                    p.updateRememberedValue(retryAction)
                }
                val retryLambda = retryAction as () -> Unit
                p.q(false)

                // The page gets its item, the featured flag and the seven cached callbacks, with 0
                // as the final argument.
                com.bumptech.glide.e_2.V(
                    item,
                    isFeatured,
                    fetchLambda,
                    followLambda,
                    favLambda,
                    shareLambda,
                    openUserLambda,
                    openMapLambda,
                    retryLambda,
                    p,
                    0,
                )
                return Unit
            }

            // 3) row of cells: draft entry, item cards or empty fillers
            3 -> {
                val itemIndex = (index as Number).toInt()
                val c = composer as Composer
                val d = (changed as Number).toInt()

                val flags = if ((d and 0x30) == 0) d or (if ((c as ComposerImpl).changed(itemIndex)) 32 else flagBit) else d
                if ((flags and 0x91) == 144 && (c as ComposerImpl).skipping) {
                    (c as ComposerImpl).skipToGroupEnd()
                    return Unit
                }

                // Each row is a List whose cells are either the "__draft__" marker, a JsonObject
                // or any other value.
                val row = (payload as ArrayList<*>)[itemIndex] as List<*>
                val rowModifier = androidx.compose.foundation.layout.a_2
                    .m(
                        androidx.compose.foundation.layout.c_2.e(modifierBase, 1f),
                        10f,
                        5f,
                    )

                val rowKey = C.C0_2.a(C.k.h(10f), l0.c_2.j, c, 6)

                val p = c as ComposerImpl
                val density = p.compoundKeyHash
                val localMap = p.currentCompositionLocalMap
                val modifiers = l0.a_2.d(c, rowModifier)

                val factory = K0.j_2.b
                p.startReusableNode()

                if (p.inserting) {
                    p.createNode(factory)
                } else {
                    p.useNode()
                }

                Z.b_2.A(c, K0.j_2.f, rowKey)
                Z.b_2.A(c, K0.j_2.e, localMap)

                val setKeyHash = K0.j_2.g
                if (p.inserting || p.rememberedValue() != density) {
                    okio.a_2.s(density, p, density, setKeyHash)
                }
                Z.b_2.A(c, K0.j_2.d, modifiers)

                p.Z(1871037006)
                // Cells are handled in list order, and each one opens its own group so rows with
                // different cell types keep their remembered slots apart.
                row.forEach { cell ->
                    val route = onClick as Function1<Any?, Any?>
                    // The marker cell shows the draft entry, and the int held in stateHolder is
                    // passed as its fourth argument.
                    if (cell == "__draft__") {
                        p.Z(-756029282)
                        val draftFlags = ((stateHolder as MutableState<*>).value as Number).toInt()

                        val cellWeight = C.F0_2.a(1f)

                        p.Z(-756023364)
                        val changed0 = p.changed(route)
                        var draftAction = p.rememberedValue()
                        if (changed0 || draftAction === emptyValue) {
                            // The draft action wraps the route with code 7 and is rebuilt only
                            // when the route changes.
                            draftAction = RouteNavigator(route, 7)
                            p.updateRememberedValue(draftAction)
                        }
                        val draftLambda = draftAction as () -> Unit
                        p.q(false)

                        MineScreens.DraftEntry(draftLambda, cellWeight, c, draftFlags, 0)
                        p.q(false)
                        // This moves on to the next cell; it does not return from invoke, so the
                        // groups closed after the loop are still reached.
                        return@forEach
                    }

                    // A JsonObject cell is shown as a profile header whose click action is keyed
                    // on the cell, itemsState and the route.
                    if (cell is JsonObject) {
                        p.Z(-756018574)
                        val obj = cell
                        val cellWeight = C.F0_2.a(1f)

                        p.Z(-756017365)
                        var changedAll = p.changedInstance(cell)
                        changedAll = changedAll or p.changed(itemsState)
                        changedAll = changedAll or p.changed(route)

                        var profileAction = p.rememberedValue()
                        if (changedAll || profileAction === emptyValue) {
                            profileAction = WorkNavigation(
                                cell,
                                route,
                                itemsState,
                            )
                            p.updateRememberedValue(profileAction)
                        }

                        val profileLambda = profileAction as () -> Unit
                        p.q(false)

                        MineScreens.ProfileHeader(obj, cellWeight, profileLambda, c, 0)
                        p.q(false)
                        return@forEach
                    }

                    // Any other cell value takes this branch, which makes the same call that is
                    // used after the loop.
                    p.Z(-755987633)
                    C.r.a(
                        C.F0_2.a(1f),
                        c,
                        0,
                    )
                    p.q(false)
                }
                p.q(false)

                p.Z(1871084163)
                // A one-cell row gets one extra call of the same kind used for unmatched cells.
                // For example, ["__draft__"] yields the draft entry followed by that call.
                if (row.size == 1) {
                    C.r.a(
                        C.F0_2.a(1f),
                        c,
                        0,
                    )
                }
                p.q(false)
                p.q(true)
                return Unit
            }

            // 4) list item with a count from the items state
            4 -> {
                val itemIndex = (index as Number).toInt()
                val c = composer as Composer
                val d = (changed as Number).toInt()

                val flags = if ((d and 0x30) == 0) d or (if ((c as ComposerImpl).changed(itemIndex)) 32 else flagBit) else d
                if ((flags and 0x91) == 144 && (c as ComposerImpl).skipping) {
                    (c as ComposerImpl).skipToGroupEnd()
                    return Unit
                }

                // Kind 4 indexes payload as a List of JsonObject and reads itemsState as a Number,
                // which is passed unchanged as the count.
                val item = (payload as List<*>)[itemIndex] as JsonObject
                val trackedCount = (itemsState.value as Number).toInt()

                val p = c as ComposerImpl
                p.Z(921988476)
                var changedA = p.changedInstance(item)
                val receiver = onClick as Function1<Any?, Any?>
                changedA = changedA or p.changed(receiver)

                var onRowClick = p.rememberedValue()
                if (changedA || onRowClick === emptyValue) {
                    // The row's click action wraps the item and the route with code 10.
                    onRowClick = DeepLinkRouteAction(item, receiver, 10)
                    p.updateRememberedValue(onRowClick)
                }
                val onRowClickLambda = onRowClick as () -> Unit
                p.q(false)

                p.Z(921996614)
                val pointsStateHolder = stateHolder as PagingViewModel
                var changedB = p.changedInstance(pointsStateHolder)
                changedB = changedB or p.changedInstance(item)

                var onPointsClick = p.rememberedValue()
                if (changedB || onPointsClick === emptyValue) {
                    // The points action receives the PagingViewModel, the item and itemsState with
                    // code 12, but it is keyed only on the view model and the item.
                    onPointsClick = ActionRunner(pointsStateHolder, item, itemsState, 12)
                    p.updateRememberedValue(onPointsClick)
                }
                val onPointsClickLambda = onPointsClick as () -> Unit
                p.q(false)

                // The user row receives the item, the count and both cached actions, with 0 as the
                // final argument.
                AccountScreens.UserItem(item, trackedCount, onRowClickLambda, onPointsClickLambda, p, 0)
                return Unit
            }

            // 5) inventory list item
            5 -> {
                val itemIndex = (index as Number).toInt()
                val c = composer as Composer
                val d = (changed as Number).toInt()

                val flags = if ((d and 0x30) == 0) d or (if ((c as ComposerImpl).changed(itemIndex)) 32 else flagBit) else d
                if ((flags and 0x91) == 144 && (c as ComposerImpl).skipping) {
                    (c as ComposerImpl).skipToGroupEnd()
                    return Unit
                }

                val statuses = InventoryComposablesKt.statusFilters
                // Kind 5 reads its item from itemsState, while payload and stateHolder are states
                // passed to the two setter actions.
                val item = (itemsState.value as List<*>)[itemIndex] as JsonObject

                val p = c as ComposerImpl
                p.Z(-1862134211)
                var changedA = p.changedInstance(item)
                var onUse = p.rememberedValue()
                if (changedA || onUse === emptyValue) {
                    // onUse sets the payload state with mode 3 and is keyed only on the item.
                    onUse = ItemStateSetter(item, payload as MutableState<*>, 3)
                    p.updateRememberedValue(onUse)
                }
                val onUseLambda = onUse as () -> Unit
                p.q(false)

                p.Z(-1862132327)
                val route = onClick as Function1<Any?, Any?>
                var changedB = p.changed(route)
                changedB = changedB or p.changedInstance(item)

                var onWear = p.rememberedValue()
                if (changedB || onWear === emptyValue) {
                    // onWear is keyed on both the route and the item; here the route is passed
                    // first, with code 15.
                    onWear = DeepLinkRouteAction(route, item, 15)
                    p.updateRememberedValue(onWear)
                }
                val onWearLambda = onWear as () -> Unit
                p.q(false)

                p.Z(-1862130526)
                changedA = p.changedInstance(item)
                var onGive = p.rememberedValue()
                if (changedA || onGive === emptyValue) {
                    // onGive works like onUse but targets the stateHolder state with mode 4.
                    onGive = ItemStateSetter(item, stateHolder as MutableState<*>, 4)
                    p.updateRememberedValue(onGive)
                }
                val onGiveLambda = onGive as () -> Unit
                p.q(false)

                // The inventory row receives the item and its three actions in use, wear, give
                // order, with 0 as the final argument.
                InventoryComposablesKt.InventoryItem(item, onUseLambda, onWearLambda, onGiveLambda, p, 0)
                return Unit
            }

            // 6) reminder list item, highlighted when it matches the given id
            else -> {
                val itemIndex = (index as Number).toInt()
                val c = composer as Composer
                val d = (changed as Number).toInt()

                val flags = if ((d and 0x30) == 0) d or (if ((c as ComposerImpl).changed(itemIndex)) 32 else 16) else d
                if ((flags and 0x91) == 144 && (c as ComposerImpl).skipping) {
                    (c as ComposerImpl).skipToGroupEnd()
                    return Unit
                }

                val statuses = ReminderUiKt.periodUnits
                // Kind 6 reads its items from itemsState and reads payload as the active id.
                val item = (itemsState.value as List<*>)[itemIndex] as JsonObject

                val eventId = payload as String
                val isActive = if (!eventId.isBlank()) {
                    CommonUtils.isSettingEqual(item, "todoId", "", eventId)
                } else {
                    false
                }

                val p = c as ComposerImpl
                p.Z(2064620055)
                val recordsViewModel = stateHolder as RecordsViewModel
                var changedA = p.changedInstance(recordsViewModel)
                changedA = changedA or p.changedInstance(item)

                var onEdit = p.rememberedValue()
                if (changedA || onEdit === emptyValue) {
                    // The edit action is a TaskRunner with code 25, rebuilt when either the
                    // RecordsViewModel instance or the item changes.
                    onEdit = TaskRunner(25, recordsViewModel, item)
                    p.updateRememberedValue(onEdit)
                }
                val onEditLambda = onEdit as () -> Unit
                p.q(false)

                p.Z(2064622713)
                changedA = p.changedInstance(item)
                val route = onClick as Function1<Any?, Any?>
                changedA = changedA or p.changed(route)

                var onOpenDetail = p.rememberedValue()
                if (changedA || onOpenDetail === emptyValue) {
                    // The detail action wraps the item and the route with code 16.
                    onOpenDetail = DeepLinkRouteAction(item, route, 16)
                    p.updateRememberedValue(onOpenDetail)
                }
                val onOpenDetailLambda = onOpenDetail as () -> Unit
                p.q(false)

                // The reminder row receives the item, its active flag and both cached actions,
                // with 0 as the final argument.
                ReminderUiKt.ReminderItem(item, isActive, onEditLambda, onOpenDetailLambda, p, 0)
                return Unit
            }
        }
    }
}
