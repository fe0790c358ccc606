/*
 * Draws one of several Compose UI pieces chosen by `kind`: buttons whose click handlers are built
 * from the captured arguments, a top bar, a confirmation card with cancel and confirm boxes, a
 * login-code row, an image-pick box, a styled label, and, for any unlisted kind, a tracking card
 * with a copy action and an item list. One of the constructors stores the three captured arguments
 * once, and every `invoke` reads them again, cast to the types that kind expects. Every branch
 * starts with the same early-exit check on the change mask. A branch builds a new handler only
 * when a captured input reports a change or the stored slot value is `empty`; otherwise it reuses
 * the stored object. Layout nodes are opened and closed in a fixed nested order inside each
 * branch, so steps cannot be moved on their own.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.compose

import C.C0_2
import C.F0_2
import V.H1_2
import V.Y2_2
import V.c3
import V.g4_2
import V.m4
import Z.*
import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.action.LaunchAction
import app.adoption.InvokeAction
import app.dialog.CombinedAction
import app.express.CopyTrackingAction
import app.home.ShowDialogAction
import app.input.ValueChangeAction
import app.login.LoginState
import app.pet.PetSingletons
import app.chat.PetViewModel
import app.profile.ProfileComposables
import app.profile.ProfileSingletons
import app.settings.SettingsDialogContents
import app.settings.SettingsSheetContents
import app.tracking.TrackingListContent
import app.ui.layout.ComposerHelpers
import app.theme.AppColors
import app.upload.LayoutOutlines
import app.adoption.PickImageAction
import com.torvevel.babyfriend.R
import kotlinx.serialization.json.JsonObject

/**
 * Composable content lambda; [kind] selects which piece of UI is drawn
 * from the captured [firstArg], [secondArg] and [thirdArg].
 */
class ScreenContentLambda2 : Function2<Any?, Any?, Any?> {
    /**
     * Values 0 through 12 select their own branch in `invoke`. Any other value, negatives
     * included, falls through to the `else` branch, which draws the tracking card.
     */
    @JvmField val kind: Int
    /**
     * Its type depends on `kind`. It is a String for kinds 0, 1, 4, 6 and 12, a JsonObject for 2,
     * a Function1 for 3 and 5, a MutableState for 7, 8, 10 and 11, a Function3 for 9, and a
     * Context for the fallback branch. A value of the wrong type throws when `invoke` casts it.
     */
    @JvmField val firstArg: Any?
    @JvmField val secondArg: Any?
    @JvmField val thirdArg: Any?

    constructor(kind: Int, first: Any?, second: Any?, third: Any?, flag: Boolean) {
        // The fields are assigned in parameter order here. The other constructors take the same
        // three slots in different orders, so a caller must match the order of the constructor it
        // uses.
        this.kind = kind
        this.firstArg = first
        this.secondArg = second
        this.thirdArg = third
    }

    /**
     * `composerArg` must be a `Composer`, and `changedArg` must be a Number, or the
     * casts throw. Every branch returns `unit`, including the early exits.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // These four values are read once at the top and shared by all branches. `empty` is
        // compared by identity with slot values to detect a first pass, and `unit` is what every
        // branch returns.
        val rectangleShape: androidx.compose.ui.graphics.Shape = s0.L_2.a_4
        val modifier = l0.o_2.b
        val empty = Z.k.a
        val unit = P7.C_2.a
        // The fields are copied to locals once, so each branch casts the locals rather than
        // reading the fields again.
        val second = this.secondArg
        val first = firstArg
        val third = thirdArg
        // Each branch reads the three locals in its own way, so the same argument position can
        // mean a label in one kind and a state holder in another.
        return when (this.kind) {
            0 -> {
                val composer = composerArg as Composer
                // Only the low two bits of the mask are tested. For example, 6 and 3 gives 2, so
                // the check runs; 1 and 3 gives 1, so drawing goes ahead. Even when the bits equal
                // 2, the branch returns early only if `impl.D()` is also true.
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val impl = composer as Composer
                    if (impl.D()) {
                        impl.T()
                        return unit
                    }
                }
                val impl = composer as Composer
                // The handler lookup is bracketed by this Z call and the `q(false)` after it. The
                // bracket has to stay around exactly the N/k0 steps.
                impl.Z(967964037)
                val primaryAction = second as Function0<Any?>?
                val primaryChanged = impl.h(primaryAction)
                val secondaryAction = third as Function0<Any?>?
                val invalid = primaryChanged or impl.h(secondaryAction)
                var clickAction = impl.N()
                // A new CombinedAction is created when either action changed or the slot still
                // holds `empty`, for example on the first pass. It is then handed to `k0`.
                // Otherwise the object returned by `N()` is used unchanged.
                if (invalid || clickAction === empty) {
                    clickAction = CombinedAction(2, primaryAction, secondaryAction)
                    impl.k0(clickAction)
                }
                val onClick = clickAction as Function0<Any?>?
                impl.q(false)
                // The button label comes from `firstArg` through ButtonLabel(…, 1), wrapped by
                // `h0.f_2.e` with a fixed key. Only the click handler is kept across passes; the
                // label lambda is passed in again on every call.
                c3.h(onClick, null, false, null, null, null, null, null, null,
                        h0.f_2.e(535589068, ButtonLabel(first as String?, 1), impl), impl, 805306368, 510)
                unit
            }
            1 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val impl = composer as Composer
                    if (impl.D()) {
                        impl.T()
                        return unit
                    }
                }
                // The title, back icon and actions are each wrapped with a distinct fixed key.
                // `secondArg` must be a Function0 for the back icon, and `thirdArg` must be a
                // Function3 for the actions slot.
                val title = h0.f_2.e(-1283735261, TitleText(first as String?, 2), composer)
                val navigationIcon = h0.f_2.e(-1756970911, BackIconContent(1, second as Function0<Any?>?), composer)
                val actions = h0.f_2.e(336700760, ActionsContent(0, third as Function3<Any?, Any?, Any?, Any?>?), composer)
                val barHeight = m4.a
                // Colors come from AppColors.topBarContainer and AppColors.topBarTitle through
                // `m4.a`. Changing the bar's colors means changing those AppColors entries.
                V.y_2.b(title, null, navigationIcon, actions, 0.0f, null,
                        m4.a(AppColors.topBarContainer, AppColors.topBarTitle, composer), composer, 3462, 178)
                unit
            }
            2 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val impl = composer as Composer
                    if (impl.D()) {
                        impl.T()
                        return unit
                    }
                }
                // This branch expects `firstArg` as an optional JsonObject, `secondArg` as the
                // cancel action and `thirdArg` as the confirm action.
                val sized = androidx.compose.foundation.layout.c_2.s(modifier, 300f)
                // The value 16 is used three times: as the card's shape argument, in the title's
                // padding call, and as the inner column's padding. Editing it changes all three
                // together.
                val spacing = 16f
                val card = androidx.compose.foundation.a_2.b(g8.a_2.o(sized, L.e_2.b(spacing)), s0.q_2.e, rectangleShape)
                val arrangement = C.k.c
                val start = l0.c_2.m
                // This policy, the locals, the materialized modifier and the hash are all read
                // before `d0()`. The same five-step pattern is repeated for every nested layout in
                // this branch and in kinds 11 and the fallback.
                val columnPolicy = C.A_2.a(arrangement, start, composer, 0)
                val impl = composer as Composer
                val hash = impl.P
                val locals = impl.n()
                val materialized = l0.a_2.d(composer, card)
                val nodeFactory = K0.j_2.b
                impl.d0()
                if (impl.O) {
                    impl.m(nodeFactory)
                } else {
                    impl.n0()
                }
                val setMeasurePolicy = K0.j_2.f
                Z.b_2.A(composer, setMeasurePolicy, columnPolicy)
                val setLocals = K0.j_2.e
                Z.b_2.A(composer, setLocals, locals)
                val setHash = K0.j_2.g
                // `okio.a_2.s` runs when `impl.O` is true or the slot no longer matches `hash`.
                // When neither holds, the hash step is skipped.
                if (impl.O || impl.N() != hash) {
                    okio.a_2.s(hash, impl, hash, setHash)
                }
                val setModifier = K0.j_2.d
                Z.b_2.A(composer, setModifier, materialized)
                // The title is drawn in bold at size 16, ahead of the inner padded column.
                val titleColor = s0.L_2.d(4282264095L)
                val titleSize = q6.k.y(16)
                val bold = Z0.l.g
                g4_2.b("\u786e\u8ba4\u9886\u517b\u4eba",
                        androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                        0.0f, spacing, 0.0f, 0.0f, 13), titleColor, titleSize, null, bold, null, 0L, null, g1.k(3), 0L, 0, false, 0, 0,
                        null, null, composer, 200118, 0, 130512)
                // The inner column holds the notice text and the optional applicant row. It is
                // padded by the same 16 used for the card.
                val padded = androidx.compose.foundation.layout.a_2.l(modifier, spacing)
                val innerPolicy = C.A_2.a(arrangement, start, composer, 0)
                val innerHash = impl.P
                val innerLocals = impl.n()
                val innerModifier = l0.a_2.d(composer, padded)
                impl.d0()
                if (impl.O) {
                    impl.m(nodeFactory)
                } else {
                    impl.n0()
                }
                Z.b_2.A(composer, setMeasurePolicy, innerPolicy)
                Z.b_2.A(composer, setLocals, innerLocals)
                if (impl.O || impl.N() != innerHash) {
                    okio.a_2.s(innerHash, impl, innerHash, setHash)
                }
                Z.b_2.A(composer, setModifier, innerModifier)
                g4_2.b("\u8bf7\u6ce8\u610f\uff1a\u70b9\u51fb\u786e\u8ba4\u540e\u5ba0\u7269\u4fe1\u606f\u5c06\u8f6c\u79fb\u81f3\u9886\u517b\u4eba\u8d26\u53f7\uff0c\u540c\u65f6\u8be5\u9886\u517b\u53d1\u5e03\u5185\u5bb9\u5c06\u7ed3\u675f\u72b6\u6001\u5e76\u79fb\u9664\u53d1\u5e03\u8d34\u3002\u8bf7\u4ed4\u7ec6\u6838\u5bf9\u9886\u517b\u4eba\u4fe1\u606f\uff01",
                        null, s0.L_2.d(4287322682L), q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 3462, 0, 131058)
                // This Z call and the matching `q(false)` after the null check surround the
                // applicant block. Both the null path and the non-null path pass through the same
                // bracket.
                impl.Z(-13353727)
                val applicant = first as JsonObject?
                if (applicant != null) {
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, 12f))
                    val centerVertically = l0.c_2.k
                    val centerHorizontally = l0.c_2.n
                    // The row is aligned with HorizontalAlignElement and uses a vertically
                    // centered policy, so the avatar and nickname share one centered line.
                    val element = HorizontalAlignElement(centerHorizontally)
                    val rowPolicy = C0_2.a(C.k.a, centerVertically, composer, 48)
                    val rowHash = impl.P
                    val rowLocals = impl.n()
                    val rowModifier = l0.a_2.d(composer, element)
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    Z.b_2.A(composer, setMeasurePolicy, rowPolicy)
                    Z.b_2.A(composer, setLocals, rowLocals)
                    if (impl.O || impl.N() != rowHash) {
                        okio.a_2.s(rowHash, impl, rowHash, setHash)
                    }
                    Z.b_2.A(composer, setModifier, rowModifier)
                    // The avatar value comes from the `applicantAvatar` key of `applicant` and is
                    // drawn at size 36.
                    ImageViews.avatar(T5.a_2.k0("", T5.a_2.I(applicant, "applicantAvatar")), 36f, null, 0L, 0, composer, 24624, 12)
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.s(modifier, 8f))
                    // The nickname comes from the `applicantNickName` key, passed through
                    // `T5.a_2.k0` with a fixed fallback text.
                    g4_2.b(T5.a_2.k0("\u672a\u77e5\u7528\u6237", T5.a_2.I(applicant, "applicantNickName")), null,
                            s0.L_2.d(4282264095L), q6.k.y(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3456, 0, 131058)
                    // This call pairs with the row's `d0()` in this block, so it appears only on
                    // the path that opened the row.
                    impl.q(true)
                }
                impl.q(false)
                // This call pairs with the inner column's `d0()`. It follows the applicant
                // bracket's `q(false)`, so the two closing calls stay in reverse order of opening.
                impl.q(true)
                // The divider and the separator between the two button boxes receive the same
                // color number, so changing one alone makes them differ.
                c3.d(null, 0.0f, s0.L_2.d(4293648332L), composer, 384, 3)
                val buttonRow = androidx.compose.foundation.layout.c_2.g(modifier, 48f)
                // The button row has a height of 48 and holds, in order, the cancel box, the
                // separator and the confirm box.
                val buttonsPolicy = C0_2.a(C.k.a, l0.c_2.j, composer, 0)
                val buttonsHash = impl.P
                val buttonsLocals = impl.n()
                val buttonsModifier = l0.a_2.d(composer, buttonRow)
                impl.d0()
                if (impl.O) {
                    impl.m(nodeFactory)
                } else {
                    impl.n0()
                }
                Z.b_2.A(composer, setMeasurePolicy, buttonsPolicy)
                Z.b_2.A(composer, setLocals, buttonsLocals)
                if (impl.O || impl.N() != buttonsHash) {
                    okio.a_2.s(buttonsHash, impl, buttonsHash, setHash)
                }
                Z.b_2.A(composer, setModifier, buttonsModifier)
                // The left and right boxes are built from identical modifier chains, so the row
                // treats the two halves alike.
                val leftWeight = androidx.compose.foundation.layout.c_2.c(F0_2.a(1.0f), 1.0f)
                impl.Z(-13329973)
                // `secondArg` is the cancel action here. It is wrapped in InvokeAction(15, …) and
                // rebuilt only when `h` reports that it changed or the slot holds `empty`.
                val cancelAction = second as Function0<Any?>?
                val cancelChanged = impl.h(cancelAction)
                var cancelClick = impl.N()
                if (cancelChanged || cancelClick === empty) {
                    cancelClick = InvokeAction(15, cancelAction)
                    impl.k0(cancelClick)
                }
                val onCancel = cancelClick as Function0<Any?>?
                impl.q(false)
                // The handler is attached to the box's modifier, not to the text inside it.
                val cancelModifier = androidx.compose.foundation.a_2.f(leftWeight, false, null, onCancel, 7)
                val center = l0.c_2.e
                val cancelPolicy = C.r.d(center, false)
                val cancelHash = impl.P
                val cancelLocals = impl.n()
                val cancelMaterialized = l0.a_2.d(composer, cancelModifier)
                impl.d0()
                if (impl.O) {
                    impl.m(nodeFactory)
                } else {
                    impl.n0()
                }
                Z.b_2.A(composer, setMeasurePolicy, cancelPolicy)
                Z.b_2.A(composer, setLocals, cancelLocals)
                if (impl.O || impl.N() != cancelHash) {
                    okio.a_2.s(cancelHash, impl, cancelHash, setHash)
                }
                Z.b_2.A(composer, setModifier, cancelMaterialized)
                g4_2.b("\u518d\u60f3\u60f3", null, s0.L_2.d(4287264102L), q6.k.y(14), null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                // This call pairs with the cancel box's `d0()`. Without it, the separator and
                // confirm box would nest inside the cancel box.
                impl.q(true)
                // The separator uses 0.5 and 1.0 in the `c_2.s` and `c_2.c` calls and the same
                // color number as the divider.
                C.r.a(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.s(modifier,
                        0.5f), 1.0f), s0.L_2.d(4293648332L), rectangleShape), composer, 6)
                val rightWeight = androidx.compose.foundation.layout.c_2.c(F0_2.a(1.0f), 1.0f)
                impl.Z(-13319540)
                // `thirdArg` is the confirm action. It is wrapped in InvokeAction(16, …), so kind
                // numbers 15 and 16 tell the two wrappers apart.
                val confirmAction = third as Function0<Any?>?
                val confirmChanged = impl.h(confirmAction)
                var confirmClick = impl.N()
                if (confirmChanged || confirmClick === empty) {
                    confirmClick = InvokeAction(16, confirmAction)
                    impl.k0(confirmClick)
                }
                val onConfirm = confirmClick as Function0<Any?>?
                impl.q(false)
                val confirmModifier = androidx.compose.foundation.a_2.f(rightWeight, false, null, onConfirm, 7)
                val confirmPolicy = C.r.d(center, false)
                val confirmHash = impl.P
                val confirmLocals = impl.n()
                val confirmMaterialized = l0.a_2.d(composer, confirmModifier)
                impl.d0()
                if (impl.O) {
                    impl.m(nodeFactory)
                } else {
                    impl.n0()
                }
                Z.b_2.A(composer, setMeasurePolicy, confirmPolicy)
                Z.b_2.A(composer, setLocals, confirmLocals)
                if (impl.O || impl.N() != confirmHash) {
                    okio.a_2.s(confirmHash, impl, confirmHash, setHash)
                }
                Z.b_2.A(composer, setModifier, confirmMaterialized)
                // The confirm text is bold and uses a different color number from the cancel text.
                // Otherwise the two labels share size 14.
                g4_2.b("\u786e\u8ba4", null, s0.L_2.d(4293421631L), q6.k.y(14), null, bold, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                // The three trues match the three layouts still open at this point: the confirm
                // box, the button row and the outer card column. Adding or removing a nested
                // layout above would need a matching change in this count.
                ComposerHelpers.endNodes(impl, true, true, true)
                unit
            }
            3 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val impl = composer as Composer
                    if (impl.D()) {
                        impl.T()
                        return unit
                    }
                }
                // This branch draws one clickable text. It expects `firstArg` as a Function1,
                // `secondArg` as a Context and `thirdArg` as a CoroutineScope.
                val textSize = q6.k.y(13)
                val linkColor = AppColors.link
                val companion = l0.o_2.b
                val impl = composer as Composer
                impl.Z(-1131897259)
                val remembered = impl.N()
                // When the slot returns `empty`, the interaction source comes from
                // `okio.a_2.g(impl)`; otherwise the earlier value is reused. It sits in its own
                // Z/q(false) bracket, separate from the click handler.
                val interactionSource = (if (remembered === empty) okio.a_2.g(impl) else remembered) as androidx.compose.foundation.interaction.MutableInteractionSource?
                impl.q(false)
                impl.Z(-1131894076)
                val context = second as Context?
                val contextChanged = impl.j(context)
                val scope = third as kotlinx.coroutines.CoroutineScope?
                val scopeChanged = contextChanged or impl.j(scope)
                val onResult = first as Function1<Any?, Any?>?
                val invalid = scopeChanged or impl.h(onResult)
                var clickAction = impl.N()
                if (invalid || clickAction === empty) {
                    // ShowDialogAction receives the context, scope and callback with kind 5. A
                    // change in any of the three gives a new action.
                    clickAction = ShowDialogAction(context, scope, onResult, 5)
                    impl.k0(clickAction)
                }
                val onClick = clickAction as Function0<Any?>?
                impl.q(false)
                g4_2.b("\u67e5\u770b\u5168\u90e8 \u2192",
                        androidx.compose.foundation.a_2.e(companion, interactionSource, null, false, null, onClick, 28), linkColor, textSize, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 3078, 0, 131056)
                unit
            }
            4 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val impl = composer as Composer
                    if (impl.D()) {
                        impl.T()
                        return unit
                    }
                }
                val impl = composer as Composer
                impl.Z(-788179239)
                // This branch expects `secondArg` as a PetViewModel, `firstArg` as a String and
                // `thirdArg` as a MutableState.
                val viewModel = second as PetViewModel?
                val viewModelChanged = impl.j(viewModel)
                val text = first as String?
                val invalid = viewModelChanged or impl.h(text)
                var clickAction = impl.N()
                if (invalid || clickAction === empty) {
                    clickAction = LaunchAction(viewModel, text, third as MutableState<Any?>?, 5)
                    impl.k0(clickAction)
                }
                val onClick = clickAction as Function0<Any?>?
                impl.q(false)
                // The button's content is the shared PetSingletons.buttonContent, so only the
                // handler varies between uses of this kind.
                c3.h(onClick, null, false, null, null, null, null, null, null, PetSingletons.buttonContent, impl, 805306368, 510)
                unit
            }
            5 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val impl = composer as Composer
                    if (impl.D()) {
                        impl.T()
                        return unit
                    }
                }
                // The icon is tinted with AppColors.iconTint, and an 8-wide element separates it
                // from the code field.
                H1_2.b(g8.a_2.E(), null, null, AppColors.iconTint, composer, 48, 4)
                C.c_2.d(composer, androidx.compose.foundation.layout.c_2.s(modifier, 8f))
                // The cast is non-null: when `thirdArg` is null or not a LoginState, it throws
                // before anything after the icon is drawn.
                val loginState = third as LoginState
                val code = loginState.code
                // The hint text is read from the string resource `login_code_hint` on every pass.
                val hint = Z5.b_2.d0(composer, R.string.login_code_hint)
                // A weight of 1 with fill set to true lets the code field take the row's remaining
                // width between the icon and the trailing control.
                val weighted = app.ui.layout.ComposeModifiers.INSTANCE.weight(modifier, 1.0f, true)
                // `firstArg` must be a Function1, which receives text changes. The current code
                // comes from `loginState.code`.
                Z5.b_2.p(code, first as Function1<Any?, Any?>?, hint, weighted, composer, 3072)
                // The trailing control receives the whole LoginState and `secondArg` as its
                // Function0 action.
                Z5.b_2.d(loginState, second as Function0<Any?>?, composer, 0)
                unit
            }
            6 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val impl = composer as Composer
                    if (impl.D()) {
                        impl.T()
                        return unit
                    }
                }
                val impl = composer as Composer
                impl.Z(1029370828)
                // This branch expects `secondArg` as a NavHostController, `thirdArg` as a
                // MutableState and `firstArg` as the input text.
                val controller = second as androidx.navigation.NavHostController?
                val controllerChanged = impl.j(controller)
                var changeAction = impl.N()
                // Only the controller is checked. The state is captured into ValueChangeAction(13,
                // …) when the handler is built, and a new state alone does not trigger a rebuild.
                if (controllerChanged || changeAction === empty) {
                    changeAction = ValueChangeAction(13, controller, third as MutableState<Any?>?)
                    impl.k0(changeAction)
                }
                val onChange = changeAction as Function1<Any?, Any?>?
                impl.q(false)
                // The resulting Function1 goes to ProfileComposables.inputContent together with
                // the current text from `firstArg`.
                ProfileComposables.inputContent(first as String?, onChange, impl, 0)
                unit
            }
            7 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val impl = composer as Composer
                    if (impl.D()) {
                        impl.T()
                        return unit
                    }
                }
                val impl = composer as Composer
                impl.Z(-1664633317)
                // This branch expects `secondArg` as a CoroutineScope, `thirdArg` as a Function1
                // and `firstArg` as a MutableState.
                val scope = second as kotlinx.coroutines.CoroutineScope?
                val scopeChanged = impl.j(scope)
                val callback = third as Function1<Any?, Any?>?
                val invalid = scopeChanged or impl.h(callback)
                var clickAction = impl.N()
                if (invalid || clickAction === empty) {
                    // The state in `firstArg` is not among the checked values; it is captured only
                    // when the scope or callback changes or on the first pass.
                    clickAction = LaunchAction(first as MutableState<Any?>?, scope, callback, 8)
                    impl.k0(clickAction)
                }
                val onClick = clickAction as Function0<Any?>?
                impl.q(false)
                // The button content is ProfileSingletons.buttonContent, shared across every use
                // of this kind.
                c3.h(onClick, null, false, null, null, null, null, null, null, ProfileSingletons.buttonContent, impl, 805306368, 510)
                unit
            }
            8 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val impl = composer as Composer
                    if (impl.D()) {
                        impl.T()
                        return unit
                    }
                }
                val impl = composer as Composer
                impl.Z(-1908940854)
                // In this branch the scope is in `secondArg`, the Context in `thirdArg` and the
                // state in `firstArg`.
                val scope = second as kotlinx.coroutines.CoroutineScope?
                val scopeChanged = impl.j(scope)
                val context = third as Context?
                val invalid = scopeChanged or impl.j(context)
                var clickAction = impl.N()
                if (invalid || clickAction === empty) {
                    // LaunchAction kind 10 receives the scope, context and state in that order.
                    // Swapping the captured arguments in the constructor call would pass the wrong
                    // types here.
                    clickAction = LaunchAction(scope, context, first as MutableState<Any?>?, 10)
                    impl.k0(clickAction)
                }
                val onClick = clickAction as Function0<Any?>?
                impl.q(false)
                c3.h(onClick, null, false, null, null, null, null, null, null, SettingsDialogContents.buttonContent, impl, 805306368, 510)
                unit
            }
            9 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val impl = composer as Composer
                    if (impl.D()) {
                        impl.T()
                        return unit
                    }
                }
                val impl = composer as Composer
                impl.Z(229572306)
                // This branch expects `thirdArg` as a SheetState, `firstArg` as a Function3 and
                // `secondArg` as a Function0.
                val sheetState = third as androidx.compose.material3.SheetState?
                val sheetChanged = impl.h(sheetState)
                val content = first as Function3<Any?, Any?, Any?, Any?>?
                val contentChanged = sheetChanged or impl.h(content)
                val onDone = second as Function0<Any?>?
                val invalid = contentChanged or impl.h(onDone)
                var clickAction = impl.N()
                if (invalid || clickAction === empty) {
                    clickAction = LaunchAction(sheetState, content, onDone, 11)
                    impl.k0(clickAction)
                }
                val onClick = clickAction as Function0<Any?>?
                impl.q(false)
                // The button content is SettingsSheetContents.sheetButtonContent, not the launcher
                // button content used by kind 10.
                c3.h(onClick, null, false, null, null, null, null, null, null, SettingsSheetContents.sheetButtonContent, impl, 805306368, 510)
                unit
            }
            10 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val impl = composer as Composer
                    if (impl.D()) {
                        impl.T()
                        return unit
                    }
                }
                val impl = composer as Composer
                impl.Z(1654469437)
                // Both launchers are checked with `j`. The state in `firstArg` is captured into
                // LaunchAction(…, 13) without being checked.
                val primaryLauncher = second as androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>?
                val primaryChanged = impl.j(primaryLauncher)
                val secondaryLauncher = third as androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>?
                val invalid = primaryChanged or impl.j(secondaryLauncher)
                var clickAction = impl.N()
                if (invalid || clickAction === empty) {
                    clickAction = LaunchAction(primaryLauncher, secondaryLauncher, first as MutableState<Any?>?, 13)
                    impl.k0(clickAction)
                }
                val onClick = clickAction as Function0<Any?>?
                impl.q(false)
                // The button content is SettingsSheetContents.launcherButtonContent.
                c3.h(onClick, null, false, null, null, null, null, null, null, SettingsSheetContents.launcherButtonContent, impl, 805306368, 510)
                unit
            }
            11 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val impl = composer as Composer
                    if (impl.D()) {
                        impl.T()
                        return unit
                    }
                }
                // The box size chains 150 and 80 through `c_2.s` and `c_2.g`. The value 8 below is
                // used both as the shape argument and as the border's shape.
                val boxSize = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.s(modifier, 150f),
                        80f)
                val radius = 8f
                // The background color, the 1-wide border and the border color are applied in this
                // order, and clicks are attached afterwards through the modifier.
                val bordered = s3.r.f(androidx.compose.foundation.a_2.b(g8.a_2.o(boxSize, L.e_2.b(radius)), s0.L_2.d(4294965486L),
                        rectangleShape), 1f, s0.L_2.d(4292447834L), L.e_2.b(radius))
                val impl = composer as Composer
                impl.Z(-1387617828)
                // `secondArg` must be an activity-result launcher. PickImageAction(…, 8) is
                // rebuilt only when `j` reports a different launcher.
                val launcher = second as androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>?
                val launcherChanged = impl.j(launcher)
                var clickAction = impl.N()
                if (launcherChanged || clickAction === empty) {
                    clickAction = PickImageAction(launcher, 8)
                    impl.k0(clickAction)
                }
                val onClick = clickAction as Function0<Any?>?
                impl.q(false)
                val clickable = androidx.compose.foundation.a_2.f(bordered, false, null, onClick, 7)
                val boxPolicy = C.r.d(l0.c_2.e, false)
                val hash = impl.P
                val locals = impl.n()
                val materialized = l0.a_2.d(impl, clickable)
                val nodeFactory = K0.j_2.b
                impl.d0()
                if (impl.O) {
                    impl.m(nodeFactory)
                } else {
                    impl.n0()
                }
                val setMeasurePolicy = K0.j_2.f
                Z.b_2.A(impl, setMeasurePolicy, boxPolicy)
                val setLocals = K0.j_2.e
                Z.b_2.A(impl, setLocals, locals)
                val setHash = K0.j_2.g
                if (impl.O || impl.N() != hash) {
                    okio.a_2.s(hash, impl, hash, setHash)
                }
                val setModifier = K0.j_2.d
                Z.b_2.A(impl, setModifier, materialized)
                // The cast is non-null: a null `thirdArg` throws here, after the box node has
                // already been opened.
                val imageUri: androidx.compose.runtime.State<Any?> = third as MutableState<Any?>
                // A non-null String value shows the image. A null value shows the placeholder
                // column with "+" and the second text instead.
                if ((imageUri.value as String?) != null) {
                    // Each branch of the image check opens with its own Z key and closes with
                    // `q(false)`, so the two contents stay distinct.
                    impl.Z(-1179265453)
                    val value = imageUri.value as String?
                    ImageViews.image(value!!, androidx.compose.foundation.layout.c_2.c, null, null, null, 0, 0, impl, 48, 124)
                    impl.q(false)
                } else {
                    impl.Z(-1179016926)
                    val centerHorizontally = l0.c_2.n
                    val columnPolicy = C.A_2.a(C.k.c, centerHorizontally, impl, 48)
                    val columnHash = impl.P
                    val columnLocals = impl.n()
                    val columnModifier = l0.a_2.d(impl, modifier)
                    impl.d0()
                    if (impl.O) {
                        impl.m(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    Z.b_2.A(impl, setMeasurePolicy, columnPolicy)
                    Z.b_2.A(impl, setLocals, columnLocals)
                    if (impl.O || impl.N() != columnHash) {
                        okio.a_2.s(columnHash, impl, columnHash, setHash)
                    }
                    Z.b_2.A(impl, setModifier, columnModifier)
                    g4_2.b("+", null, s0.L_2.d(4289227326L), q6.k.y(28), null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, impl, 3462, 0, 131058)
                    g4_2.b("\u70b9\u51fb\u4e0a\u4f20", null, s0.L_2.d(4290091397L), q6.k.y(12), null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 3462, 0, 131058)
                    // The `q(true)` here pairs with the placeholder column's `d0()`, and the
                    // `q(false)` after it closes this branch's Z bracket.
                    impl.q(true)
                    impl.q(false)
                }
                impl.Z(100527181)
                // `firstArg` must be a non-null MutableState holding a Boolean, or the casts
                // throw. While it is true, an element of size 24 is drawn after the image or
                // placeholder, inside the same box.
                if ((first as MutableState<Any?>).value as Boolean) {
                    Y2_2.a(androidx.compose.foundation.layout.c_2.o(modifier, 24f), s0.L_2.d(4289227326L), 2f, 0L, 0, impl,
                            438, 24)
                }
                impl.q(false)
                // This call pairs with the box's `d0()` and must come after the optional element's
                // bracket.
                impl.q(true)
                unit
            }
            12 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val impl = composer as Composer
                    if (impl.D()) {
                        impl.T()
                        return unit
                    }
                }
                val textSize = q6.k.y(14)
                // The comparison uses Kotlin `==`, so two null Strings count as equal. For
                // example, with "a" and "a" the text gets weight Z0.l.i and
                // AppColors.selectedText; with "a" and "b" it gets Z0.l.f and
                // AppColors.unselectedText.
                val selected = first as String?
                val current = second as String?
                val weight = if (selected == current) Z0.l.i else Z0.l.f
                val color = if (selected == current) AppColors.selectedText else AppColors.unselectedText
                // `thirdArg` is the text that is drawn. The two compared values affect only its
                // weight and color.
                g4_2.b(third as String?, null, color, textSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3072, 0, 131026)
                unit
            }
            else -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val impl = composer as Composer
                    if (impl.D()) {
                        impl.T()
                        return unit
                    }
                }
                // This branch expects `firstArg` as a Context, `secondArg` as a List and
                // `thirdArg` as an optional JsonObject. The column's height limits come from
                // `g8.a_2.H` with 0.55, 320 and 540.
                val sized = androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.c_2.e(modifier,
                        1.0f), 0.0f, g8.a_2.H(0.55f, 320, 540, composer), 1)
                val columnPolicy = C.A_2.a(C.k.c, l0.c_2.m, composer, 0)
                val impl = composer as Composer
                val hash = impl.P
                val locals = impl.n()
                val materialized = l0.a_2.d(composer, sized)
                val nodeFactory = K0.j_2.b
                impl.d0()
                if (impl.O) {
                    impl.m(nodeFactory)
                } else {
                    impl.n0()
                }
                val setMeasurePolicy = K0.j_2.f
                Z.b_2.A(composer, setMeasurePolicy, columnPolicy)
                val setLocals = K0.j_2.e
                Z.b_2.A(composer, setLocals, locals)
                val setHash = K0.j_2.g
                if (impl.O || impl.N() != hash) {
                    okio.a_2.s(hash, impl, hash, setHash)
                }
                val setModifier = K0.j_2.d
                Z.b_2.A(composer, setModifier, materialized)
                val centerVertically = l0.c_2.k
                val rowPolicy = C0_2.a(C.k.a, centerVertically, composer, 48)
                val rowHash = impl.P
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
                if (impl.O || impl.N() != rowHash) {
                    okio.a_2.s(rowHash, impl, rowHash, setHash)
                }
                Z.b_2.A(composer, setModifier, rowModifier)
                // A null `thirdArg` is allowed: both lookups then pass null to `T5.a_2.k0` along
                // with their fallback texts, so the row still draws.
                val tracking = third as JsonObject?
                g4_2.b(T5.a_2.k0("\u5feb\u9012\u516c\u53f8", if (tracking != null) T5.a_2.I(tracking, "com") else null), null,
                        s0.L_2.d(4281545523L), q6.k.y(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 3456, 0, 131058)
                C.c_2.d(composer, androidx.compose.foundation.layout.c_2.s(modifier, 8f))
                g4_2.b(T5.a_2.k0("--", if (tracking != null) T5.a_2.I(tracking, "nu") else null), null, AppColors.secondaryText, q6.k.y(12), null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                if (!(1.0f > 0.0)) {
                    D.a_2.a("invalid weight; must be greater than zero")
                }
                // LayoutWeightElement with weight 1 and fill set to true sits between the
                // tracking-number text and the copy label in the row.
                C.c_2.d(composer, LayoutWeightElement(i2.d_2.x(1.0f, Float.MAX_VALUE), true))
                val copyColor = AppColors.primary
                val copySize = q6.k.y(12)
                impl.Z(927680302)
                // The copy handler is rebuilt when `j` reports a change in either the tracking
                // object or the context, and is built as CopyTrackingAction(11, …).
                val trackingChanged = impl.j(tracking)
                val context = first as Context?
                val invalid = trackingChanged or impl.j(context)
                var copyAction = impl.N()
                if (invalid || copyAction === empty) {
                    copyAction = CopyTrackingAction(11, tracking, context)
                    impl.k0(copyAction)
                }
                val onCopy = copyAction as Function0<Any?>?
                impl.q(false)
                // The copy label is clickable through its own modifier and uses AppColors.primary
                // at size 12.
                g4_2.b("\u590d\u5236", androidx.compose.foundation.a_2.f(modifier, false, null, onCopy, 7), copyColor, copySize, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131056)
                // This call pairs with the row's `d0()`, so the list below is placed in the outer
                // column, not in the row.
                impl.q(true)
                val listModifier = LayoutOutlines.spacedFullWidth(modifier, 10f, composer, modifier, 1.0f)
                impl.Z(-328046202)
                // `secondArg` is the item list. TrackingListContent(items, 2) is rebuilt only when
                // `j` reports a different list, so changes made inside the same list object do not
                // trigger a rebuild.
                val items = second as List<*>?
                val itemsChanged = impl.j(items)
                var listContent = impl.N()
                if (itemsChanged || listContent === empty) {
                    listContent = TrackingListContent(items, 2)
                    impl.k0(listContent)
                }
                val content = listContent as Function1<Any?, Any?>?
                impl.q(false)
                // The list gets the modifier from LayoutOutlines.spacedFullWidth with spacing 10
                // and the remembered Function1 as its content.
                Z5.b_2.g(listModifier, null, null, false, null, null, null, false, null, content, composer, 6, 510)
                // This call pairs with the outer column's `d0()` and closes the branch.
                impl.q(true)
                unit
            }
        }
    }

    /**
     * This constructor is for kind 4, which it sets itself. Its parameters go to `secondArg`,
     * `firstArg` and `thirdArg` in that order, matching what branch 4 reads.
     */
    constructor(viewModel: PetViewModel?, text: String?, state: MutableState<Any?>?) {
        this.kind = 4
        this.secondArg = viewModel
        this.firstArg = text
        this.thirdArg = state
    }

    /**
     * Parameters go to `thirdArg`, `firstArg` and `secondArg`, so `firstArg` is a function and
     * `secondArg` a Function0. That matches kinds 5 and 9, for example.
     */
    constructor(third: Any?, first: Function<*>?, second: Function0<Any?>?, kind: Int) {
        this.kind = kind
        this.thirdArg = third
        this.firstArg = first
        this.secondArg = second
    }

    /**
     * The first parameter is stored as `secondArg` and the third as `firstArg`. A caller that
     * passes values in field order ends up with swapped slots, and the per-kind casts in `invoke`
     * then throw.
     */
    constructor(second: Any?, third: Any?, first: Any?, kind: Int) {
        this.kind = kind
        this.secondArg = second
        this.thirdArg = third
        this.firstArg = first
    }
}
