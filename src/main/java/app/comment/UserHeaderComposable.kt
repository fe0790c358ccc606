/*
 * Draws a user header row inside a Compose composition in one of two variants, chosen by the
 * constructor that built it. The ActionViewModel constructor sets kind 0 and the PostViewModel
 * constructor sets kind 1. Both variants emit the same nodes in the same order. They differ only
 * in the icon set, the integer tags given to the click actions, the prompt action type and the
 * group keys. Each click handler is kept between compositions and rebuilt only when one of its
 * inputs reports a change or nothing is stored yet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.comment

import V.c3
import V.g4_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.action.FollowAction
import app.adoption.ErrorFormatter
import app.common.UserClickAction
import app.post.PostComposables
import app.post.PostPromptAction
import app.post.PostViewModel
import app.theme.ColorPalette
import app.util.JsonUtils
import kotlinx.serialization.json.JsonObject
import viewmodel.BaseViewModel
import app.ui.compose.ActionViewModel
import app.ui.compose.PetMenuKt
import Z.*

/**
 * User header row: close button, avatar, nick name, an optional follow button and a trailing icon button.
 */
class UserHeaderComposable : (Composer, Int) -> Unit {
    // Selects which of the two header variants invoke() renders.
    private val kind: Int
    // Passed as is to the leading icon button as its click handler, with no stored wrapper around
    // it.
    private val onClose: () -> Any?
    private val user: JsonObject
    // Feeds the avatar, name and follow actions, and a blank id hides the follow button.
    private val userId: String
    // Given to the avatar and name click actions; a change to this reference rebuilds both of
    // them.
    private val onUserChange: (Any?) -> Any?
    private val isSelf: Boolean
    // Read as a Boolean for the follow label and handed to FollowAction. While the follow button
    // is shown, any other value, null included, makes the cast throw.
    private val followedState: MutableState<Any?>
    // Declared as BaseViewModel but cast in invoke to ActionViewModel for kind 0 and to
    // PostViewModel otherwise. Only the matching constructor keeps that cast valid.
    private val token: BaseViewModel
    // Given to the trailing prompt action, which is built once and then reused.
    private val followPrompt: MutableState<Any?>

    // Builds the kind 1 variant. The else branch of invoke relies on token being a PostViewModel.
    constructor(
        onClose: () -> Any?,
        user: JsonObject,
        userId: String,
        onUserChange: (Any?) -> Any?,
        isSelf: Boolean,
        followedState: MutableState<Any?>,
        token: PostViewModel,
        followPrompt: MutableState<Any?>
    ) {
        kind = 1
        this.onClose = onClose
        this.user = user
        this.userId = userId
        this.onUserChange = onUserChange
        this.isSelf = isSelf
        this.followedState = followedState
        this.token = token
        this.followPrompt = followPrompt
    }

    // Builds the kind 0 variant, which uses the CommentComposables icons and casts token back to
    // ActionViewModel.
    constructor(
        onClose: () -> Any?,
        user: JsonObject,
        userId: String,
        onUserChange: (Any?) -> Any?,
        isSelf: Boolean,
        token: ActionViewModel,
        followedState: MutableState<Any?>,
        followPrompt: MutableState<Any?>
    ) {
        kind = 0
        this.onClose = onClose
        this.user = user
        this.userId = userId
        this.onUserChange = onUserChange
        this.isSelf = isSelf
        this.token = token
        this.followedState = followedState
        this.followPrompt = followPrompt
    }

    // When the low two bits of changed equal 2 and composer.D() returns true, the branch only
    // calls composer.T() and emits nothing. Otherwise it builds the whole row.
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Example: changed = 6 gives 6 and 3 = 2, so the D() test is consulted; changed =
                // 1 gives 1 and always builds the row.
                if ((changed and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    // Every piece of the row, including the fill-width background, the clickable
                    // avatar, the spacers and the follow pill, starts from this base modifier.
                    val modifier = l0.o_2.b
                    val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val surfaceColor = s0.q_2.e
                    val shape = s0.L_2.a_4
                    val background = C.c_2.o(androidx.compose.foundation.a_2.b(fillWidth, surfaceColor, shape))
                    // spacing is used both for the row's inset given to a_2.m and for the gap
                    // after the avatar, so changing it moves both.
                    val spacing = 8f
                    val rowModifier = androidx.compose.foundation.layout.a_2.m(background, spacing, 6f)
                    val verticalAlignment = l0.c_2.k
                    val rowPolicy = C.C0_2.a(C.k.a, verticalAlignment, composer, 48)
                    val composerImpl = composer as Composer
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.n()
                    val rowMaterialized = l0.a_2.d(composer, rowModifier)
                    val nodeFactory = K0.j_2.b
                    // The row started here is closed by the q(true) at the end of this branch. The
                    // follow box nested inside has its own start and its own q(true), which must
                    // stay before the row's.
                    composerImpl.d0()
                    // composerImpl.O picks between creating the node with nodeFactory and calling
                    // n0(). The setters below run in both cases.
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    val setMeasurePolicy = K0.j_2.f
                    Z.b_2.A(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = K0.j_2.e
                    Z.b_2.A(composer, setLocals, rowLocals)
                    val setKeyHash = K0.j_2.g
                    // The key hash setter runs only when O is true or the value from N() differs
                    // from rowKeyHash; the measure policy, locals and modifier setters always run.
                    if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                        okio.a_2.s(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    val setModifier = K0.j_2.d
                    Z.b_2.A(composer, setModifier, rowMaterialized)
                    val leadingIcon = CommentComposables.leadingIcon
                    c3.e(onClose, null, false, null, null, leadingIcon, composer, 196608, 30)
                    // A missing avatar falls back to an empty string, which PublishTopBar receives
                    // as its URL.
                    val avatarUrl = ErrorFormatter.getStringOrDefault(user, "avatar", "", composerImpl, 2030763871)
                    val userIdChanged = composerImpl.h(userId)
                    val avatarInvalid = userIdChanged or composerImpl.h(onUserChange)
                    var avatarClick = composerImpl.N()
                    val empty = Z.k.a
                    // The value from N() is reused unless userId or onUserChange reported a change
                    // or it is the Z.k.a marker. In those cases a new UserClickAction with tag 2
                    // is built and passed to k0. For example, a new userId makes avatarInvalid
                    // true and forces a rebuild.
                    if (avatarInvalid || avatarClick === empty) {
                        avatarClick = UserClickAction(userId, onUserChange, 2)
                        composerImpl.k0(avatarClick)
                    }
                    val onAvatarClick = avatarClick as () -> Any?
                    composerImpl.q(false)
                    // The avatar is drawn at size 36 with the click handler attached to the base
                    // modifier.
                    PetMenuKt.PublishTopBar(avatarUrl, 36f, androidx.compose.foundation.a_2.f(modifier, false, null, onAvatarClick, 7), 0L, 0, composer, 24624, 8)
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.s(modifier, spacing))
                    // A missing nickName falls back to a fixed default label.
                    val nickName = JsonUtils.orDefault("\u7528\u6237", JsonUtils.string(user, "nickName"))
                    val textColor = ColorPalette.white
                    val fontSize = q6.k.y(14)
                    val fontWeight = Z0.l.g
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    // A weight of 1.0 with fill true lets the name take the width left over after
                    // the fixed-size items. The guard above only matters if this weight is changed
                    // to zero or less.
                    val element = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    composerImpl.Z(2030778791)
                    // Same check as for the avatar, but with tag 3, so the name keeps a separate
                    // handler instance.
                    val nameInvalid = composerImpl.h(userId) or composerImpl.h(onUserChange)
                    var nameClick = composerImpl.N()
                    if (nameInvalid || nameClick === empty) {
                        nameClick = UserClickAction(userId, onUserChange, 3)
                        composerImpl.k0(nameClick)
                    }
                    val onNameClick = nameClick as () -> Any?
                    composerImpl.q(false)
                    g4_2.b(nickName, androidx.compose.foundation.a_2.f(element, false, null, onNameClick, 7), textColor, fontSize, null, fontWeight,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024)
                    composerImpl.Z(2030784553)
                    // Follow button, only for other users with a known id.
                    if (!isSelf && !userId.isBlank()) {
                        // The pill starts from the base modifier and then gets a background with a
                        // fixed color constant and the same shape as the row.
                        val pill = androidx.compose.foundation.a_2.b(g8.a_2.o(modifier, L.e_2.a), s0.L_2.d(4294946646L),
                            shape)
                        composerImpl.Z(2030791829)
                        val viewModel = token as ActionViewModel
                        // The follow handler is rebuilt when the view model (checked with j),
                        // userId or followedState reports a change. FollowAction gets tag 4 in
                        // this variant.
                        val followInvalid = composerImpl.j(viewModel) or composerImpl.h(userId) or composerImpl.h(followedState)
                        var followClick = composerImpl.N()
                        if (followInvalid || followClick === empty) {
                            followClick = FollowAction(viewModel, userId, followedState, 4)
                            composerImpl.k0(followClick)
                        }
                        val onFollowClick = followClick as () -> Any?
                        composerImpl.q(false)
                        val buttonModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.f(pill,
                            false, null, onFollowClick, 7), 16f, 4f)
                        // The label sits in its own box node. The box is started and finished the
                        // same way as the row, with the shared nodeFactory and setters.
                        val boxPolicy = C.r.d(l0.c_2.a, false)
                        val boxKeyHash = composerImpl.P
                        val boxLocals = composerImpl.n()
                        val boxMaterialized = l0.a_2.d(composer, buttonModifier)
                        composerImpl.d0()
                        if (composerImpl.O) {
                            composerImpl.m(nodeFactory)
                        } else {
                            composerImpl.n0()
                        }
                        Z.b_2.A(composer, setMeasurePolicy, boxPolicy)
                        Z.b_2.A(composer, setLocals, boxLocals)
                        if (composerImpl.O || composerImpl.N() != boxKeyHash) {
                            okio.a_2.s(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                        }
                        Z.b_2.A(composer, setModifier, boxMaterialized)
                        // The label switches between two fixed strings on followedState, which
                        // must hold a non-null Boolean here.
                        g4_2.b(if (followedState.value as Boolean) "\u5df2\u5173\u6ce8" else "\u5173\u6ce8",
                            null, surfaceColor, q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3456, 0, 131058)
                        composerImpl.q(true)
                    }
                    composerImpl.q(false)
                    // A gap of 4 separates the follow area from the trailing button and is emitted
                    // even when the follow button is hidden.
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.s(modifier, 4f))
                    composerImpl.Z(2030811005)
                    // This handler has no input checks. It is built once with the followPrompt
                    // seen first and is reused afterwards, even if a different followPrompt
                    // instance arrives later.
                    var promptClick = composerImpl.N()
                    if (promptClick === empty) {
                        promptClick = FollowPromptAction(followPrompt, 1)
                        composerImpl.k0(promptClick)
                    }
                    val onPromptClick = promptClick as () -> Any?
                    composerImpl.q(false)
                    // The trailing icon comes from CommentComposables, and clicking it runs the
                    // prompt action.
                    c3.e(onPromptClick, null, false, null, null, CommentComposables.trailingIcon, composer, 196614, 30)
                    composerImpl.q(true)
                }
            }
            else -> {
                // Same skip test on changed and composer.D() as in the kind 0 branch.
                if ((changed and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val modifier = l0.o_2.b
                    val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val surfaceColor = s0.q_2.e
                    val shape = s0.L_2.a_4
                    val background = C.c_2.o(androidx.compose.foundation.a_2.b(fillWidth, surfaceColor, shape))
                    val spacing = 8f
                    val rowModifier = androidx.compose.foundation.layout.a_2.m(background, spacing, 6f)
                    val verticalAlignment = l0.c_2.k
                    val rowPolicy = C.C0_2.a(C.k.a, verticalAlignment, composer, 48)
                    val composerImpl = composer as Composer
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.n()
                    val rowMaterialized = l0.a_2.d(composer, rowModifier)
                    val nodeFactory = K0.j_2.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.n0()
                    }
                    val setMeasurePolicy = K0.j_2.f
                    Z.b_2.A(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = K0.j_2.e
                    Z.b_2.A(composer, setLocals, rowLocals)
                    val setKeyHash = K0.j_2.g
                    if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                        okio.a_2.s(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    val setModifier = K0.j_2.d
                    Z.b_2.A(composer, setModifier, rowMaterialized)
                    // This variant takes both its leading and trailing icons from PostComposables.
                    val leadingIcon = PostComposables.leadingIcon
                    c3.e(onClose, null, false, null, null, leadingIcon, composer, 196608, 30)
                    // Same avatar lookup with an empty fallback, passed its own integer key.
                    val avatarUrl = ErrorFormatter.getStringOrDefault(user, "avatar", "", composerImpl, 2047673893)
                    val userIdChanged = composerImpl.h(userId)
                    val avatarInvalid = userIdChanged or composerImpl.h(onUserChange)
                    var avatarClick = composerImpl.N()
                    val empty = Z.k.a
                    if (avatarInvalid || avatarClick === empty) {
                        // Here UserClickAction gets tag 18, and 19 for the name, where kind 0
                        // passes 2 and 3. The rebuild rule is unchanged.
                        avatarClick = UserClickAction(userId, onUserChange, 18)
                        composerImpl.k0(avatarClick)
                    }
                    val onAvatarClick = avatarClick as () -> Any?
                    composerImpl.q(false)
                    PetMenuKt.PublishTopBar(avatarUrl, 36f, androidx.compose.foundation.a_2.f(modifier, false, null, onAvatarClick, 7), 0L, 0, composer, 24624, 8)
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.s(modifier, spacing))
                    val nickName = JsonUtils.orDefault("\u7528\u6237", JsonUtils.string(user, "nickName"))
                    val textColor = ColorPalette.white
                    val fontSize = q6.k.y(14)
                    val fontWeight = Z0.l.g
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    val element = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    composerImpl.Z(2047683941)
                    val nameInvalid = composerImpl.h(userId) or composerImpl.h(onUserChange)
                    var nameClick = composerImpl.N()
                    if (nameInvalid || nameClick === empty) {
                        nameClick = UserClickAction(userId, onUserChange, 19)
                        composerImpl.k0(nameClick)
                    }
                    val onNameClick = nameClick as () -> Any?
                    composerImpl.q(false)
                    g4_2.b(nickName, androidx.compose.foundation.a_2.f(element, false, null, onNameClick, 7), textColor, fontSize, null, fontWeight,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024)
                    composerImpl.Z(2047687396)
                    // Follow button, only for other users with a known id.
                    if (!isSelf && !userId.isBlank()) {
                        val pill = androidx.compose.foundation.a_2.b(g8.a_2.o(modifier, L.e_2.a), s0.L_2.d(4294946646L),
                            shape)
                        composerImpl.Z(2047692082)
                        val followedChanged = composerImpl.h(followedState)
                        // Only a token set by the PostViewModel constructor passes this cast.
                        val viewModel = token as PostViewModel
                        // Same three inputs as in kind 0, checked in a different order.
                        val followInvalid = followedChanged or composerImpl.j(viewModel) or composerImpl.h(userId)
                        var followClick = composerImpl.N()
                        if (followInvalid || followClick === empty) {
                            // FollowAction gets tag 29 in this variant.
                            followClick = FollowAction(viewModel, userId, followedState, 29)
                            composerImpl.k0(followClick)
                        }
                        val onFollowClick = followClick as () -> Any?
                        composerImpl.q(false)
                        val buttonModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.f(pill,
                            false, null, onFollowClick, 7), 16f, 4f)
                        val boxPolicy = C.r.d(l0.c_2.a, false)
                        val boxKeyHash = composerImpl.P
                        val boxLocals = composerImpl.n()
                        val boxMaterialized = l0.a_2.d(composer, buttonModifier)
                        composerImpl.d0()
                        if (composerImpl.O) {
                            composerImpl.m(nodeFactory)
                        } else {
                            composerImpl.n0()
                        }
                        Z.b_2.A(composer, setMeasurePolicy, boxPolicy)
                        Z.b_2.A(composer, setLocals, boxLocals)
                        if (composerImpl.O || composerImpl.N() != boxKeyHash) {
                            okio.a_2.s(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                        }
                        Z.b_2.A(composer, setModifier, boxMaterialized)
                        g4_2.b(if (followedState.value as Boolean) "\u5df2\u5173\u6ce8" else "\u5173\u6ce8",
                            null, surfaceColor, q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3456, 0, 131058)
                        composerImpl.q(true)
                    }
                    composerImpl.q(false)
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.s(modifier, 4f))
                    composerImpl.Z(2047709167)
                    var promptClick = composerImpl.N()
                    if (promptClick === empty) {
                        // PostPromptAction with tag 2 takes the place of FollowPromptAction, under
                        // the same build-once rule.
                        promptClick = PostPromptAction(followPrompt, 2)
                        composerImpl.k0(promptClick)
                    }
                    val onPromptClick = promptClick as () -> Any?
                    composerImpl.q(false)
                    c3.e(onPromptClick, null, false, null, null, PostComposables.trailingIcon, composer, 196614, 30)
                    composerImpl.q(true)
                }
            }
        }
    }
}
