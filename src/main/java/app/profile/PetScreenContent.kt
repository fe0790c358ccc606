/*
 * Renders one of many small Compose blocks. Each instance holds one MutableState and an Int, and
 * invoke switches on that Int to pick the block to emit for the Composer and changed-flags number
 * it receives. The same stateHolder is read as a different type in each block: a String for the
 * text fields, radio choice and birthday, a Boolean for the loading slot, a PetState for the card,
 * a nullable Comment for the reply hint and a nullable JsonObject for the contact panel. An
 * instance paired with the wrong state for its index therefore fails a cast while composing.
 * Callbacks are built once per slot: a value read back from N() is replaced only when it equals
 * the sentinel Z.k.a (or, in the radio rows, when h(key) is true), and every new action captures
 * stateHolder. Indexes 6, 7, 10, 11, 13 to 16, 18 and any other unlisted index share one shape: a
 * DialogButtonAction with its own code is passed to c3.h together with a label reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile

import Z.*
import V.O2_2
import V.Y2_2
import V.a3_2
import V.c3
import V.g4_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.comment.Comment
import app.common.DateSelectAction
import app.common.LayoutHelpers
import app.datepicker.DatePickerDialogs
import app.dialogs.DialogButtonAction
import app.image.ImageViews
import app.json.JsonHelpers
import app.pet.PetState
import app.pet.PetTextChangeAction
import app.theme.AppColors
import kotlinx.serialization.json.JsonObject

/**
 * Composable content blocks bound to one state holder; [pageIndex] selects the block that is rendered.
 */
class PetScreenContent(@JvmField val stateHolder: MutableState<Any?>, @JvmField val pageIndex: Int) : (Any?, Any?) -> Any? {

    /**
     * Body for index 17. It reads the nullable String in stateHolder as the field text and sends
     * edits back through a PetTextChangeAction built with code 20 around that same holder, so what
     * the field shows and what it writes share one state. The modifier and the 12f shape are
     * rebuilt on every pass that does not skip. Only the change action goes through the sentinel
     * check.
     */
    private fun textFieldContent(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        // Skip when nothing changed and the composer is able to skip.
        if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
            composer.T()
        } else {
            val textState = stateHolder
            // A nullable read: a null holder value is passed on to O2_2.b unchanged and is not
            // replaced with a default.
            val value = textState.getValue() as String?
            val fieldModifier = androidx.compose.foundation.layout.c_2.e(l0.o_2.b, 1.0f)
            val shape = L.e_2.b(12f)
            val composerImpl = composer as Composer
            composerImpl.Z(122669887)
            var changeAction = composerImpl.N()
            // No key is checked here, unlike the radio rows. The action is rebuilt only when the
            // value read back equals Z.k.a, so it stays bound to the holder it captured on its
            // first build.
            if (changeAction == Z.k.a) {
                changeAction = PetTextChangeAction(textState, 20)
                composerImpl.k0(changeAction)
            }
            // This cast checks only that the stored object is a Function1. The String parameter
            // type is erased, so a mismatch would surface only when the field calls it.
            val onValueChange = changeAction as (String) -> Unit
            composerImpl.q(false)
            // app.forms.c_2.j is the only content slot filled here besides value, callback,
            // modifier and shape. Every other optional argument is left null, false or 0.
            O2_2.b(value, onValueChange, fieldModifier, false, false, null, null, app.forms.c_2.j, null, null, null, null, null, false, null, null,
                null, false, 0, 0, null, shape, null, composerImpl, 12583344, 0, 0, 6291320)
        }
        return Unit
    }

    /**
     * Every branch casts composerArg to Composer and changed to Number, so callers must pass those
     * types. pageIndex is fixed at construction, so one instance always renders the same block.
     * Any index outside 0 to 18, including a negative one, falls into the final branch.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        when (pageIndex) {
            // Index 0 is a choice between two options stored as a String key in stateHolder. Each
            // option has its own container holding a radio and a label.
            0 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val verticalAlignment = l0.c_2.k
                    val modifier = l0.o_2.b
                    val rowPolicy = C.C0_2.a(C.k.a, verticalAlignment, composer, 48)
                    val composerImpl = composer as Composer
                    // The key hash, the locals and the materialized modifier are read before d0()
                    // opens the node and are applied after it, in this order: measure policy,
                    // locals, key hash, modifier. Every container in this file repeats the same
                    // sequence, so a new container should follow it.
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = l0.a_2.d(composer, modifier)
                    val constructor = K0.j_2.b
                    composerImpl.d0()
                    // When O is true, m receives the node constructor; otherwise n0() is called.
                    // The same flag also forces the key-hash step below.
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.n0()
                    }
                    Z.b_2.A(composer, K0.j_2.f, rowPolicy)
                    Z.b_2.A(composer, K0.j_2.e, localMap)
                    val setKeyHash = K0.j_2.g
                    // okio.a_2.s gets the key hash only when O is true or when the value read back
                    // differs from keyHash. An unchanged hash skips that call.
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        okio.a_2.s(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    Z.b_2.A(composer, K0.j_2.d, materialized)
                    // This group wraps the whole loop. It is ended by the q(false) after the loop,
                    // which must come before the outer node's q(true).
                    composerImpl.Z(100554688)
                    // Fixed option list: key "0" goes with the first label and "1" with the
                    // second. The stored value is compared with these keys, so any other stored
                    // value leaves both radios unselected.
                    for ((key, label) in listOf(Pair("0", "男"), Pair("1", "女"))) {
                        composerImpl.Z(704561418)
                        // When h(key) returns true, a new row action is built even after the first
                        // pass. This is the only block where a callback can be rebuilt for a
                        // reason other than the sentinel.
                        val keyChanged = composerImpl.h(key)
                        var rowAction = composerImpl.N()
                        val empty = Z.k.a
                        val selection = stateHolder
                        if (keyChanged || rowAction == empty) {
                            // OptionClickAction gets code 0 here and code 1 for the radio below.
                            // Row and radio therefore hold separate action instances built from
                            // the same key and holder.
                            rowAction = OptionClickAction(key, selection, 0)
                            composerImpl.k0(rowAction)
                        }
                        val onRowClick = rowAction as () -> Unit
                        composerImpl.q(false)
                        // onRowClick enters the row modifier through a_2.f, while the radio
                        // receives onRadioClick. The two handlers of one row come from separate
                        // actions.
                        val rowModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.a_2.f(modifier,
                            false, null, onRowClick, 7), 0.0f, 0.0f, 16f, 0.0f, 11)
                        val innerRowPolicy = C.C0_2.a(C.k.a, verticalAlignment, composer, 48)
                        val innerKeyHash = composerImpl.P
                        val innerLocalMap = composerImpl.n()
                        val innerModifier = l0.a_2.d(composer, rowModifier)
                        val innerConstructor = K0.j_2.b
                        composerImpl.d0()
                        if (composerImpl.O) {
                            composerImpl.m(innerConstructor)
                        } else {
                            composerImpl.n0()
                        }
                        Z.b_2.A(composer, K0.j_2.f, innerRowPolicy)
                        Z.b_2.A(composer, K0.j_2.e, innerLocalMap)
                        val innerSetKeyHash = K0.j_2.g
                        if (composerImpl.O || composerImpl.N() != innerKeyHash) {
                            okio.a_2.s(innerKeyHash, composerImpl, innerKeyHash, innerSetKeyHash)
                        }
                        Z.b_2.A(composer, K0.j_2.d, innerModifier)
                        // Selection is plain string equality. With "1" stored, the second row is
                        // selected and the first is not; a null value selects neither.
                        val selected = (selection.getValue() as String?) == key
                        composerImpl.Z(-1117618583)
                        val keyChangedAgain = composerImpl.h(key)
                        var radioAction = composerImpl.N()
                        if (keyChangedAgain || radioAction == empty) {
                            radioAction = OptionClickAction(key, selection, 1)
                            composerImpl.k0(radioAction)
                        }
                        val onRadioClick = radioAction as () -> Unit
                        composerImpl.q(false)
                        // The radio gets its selected flag, its own click action and colors from
                        // c3.m built around a fixed Long literal. Label text uses size 13 in
                        // textPrimary.
                        a3_2.a(selected, onRadioClick, null, false, c3.m(s0.L_2.d(4289227326L), composer), null, composer, 0, 44)
                        g4_2.b(label, null, AppColors.textPrimary, q6.k.y(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 3072, 0, 131058)
                        // Closes the node opened for this row. Each iteration opens exactly one
                        // node and closes it, so the loop leaves the nesting balanced.
                        composerImpl.q(true)
                    }
                    // q(false) ends the loop group and only then does q(true) close the outer
                    // node. Reversing the two calls would break the nesting order.
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
                return Unit
            }
            // Index 1 is a tappable field showing the birthday String from stateHolder. A Boolean
            // state, showPicker, decides whether the date dialog is emitted below it.
            1 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.Z(-1387538592)
                    var pickerState = composerImpl.N()
                    val empty = Z.k.a
                    // On a sentinel match the Boolean state is created with false and handed to
                    // k0. On later passes, whatever N() returns is used instead.
                    if (pickerState == empty) {
                        pickerState = Z.b_2.w(false)
                        composerImpl.k0(pickerState)
                    }
                    // This cast requires the stored object to be a MutableState. showPicker is
                    // read below, where a null content would fail the Boolean cast.
                    val showPicker = pickerState as MutableState<Any?>
                    composerImpl.q(false)
                    // Field background: c_2.e at 1.0f, then g8.a_2.o with an 8f shape, then a_2.b
                    // with a Long color literal and s0.L_2.a_4.
                    val background = androidx.compose.foundation.a_2.b(g8.a_2.o(androidx.compose.foundation.layout.c_2.e(l0.o_2.b,
                        1.0f), L.e_2.b(8f)), s0.L_2.d(4294440951L), s0.L_2.a_4)
                    composerImpl.Z(-1387530089)
                    var openAction = composerImpl.N()
                    if (openAction == empty) {
                        // PickerToggleAction with code 7 serves as the open handler. The same
                        // class with code 8 serves as the dismiss handler. Both wrap the same
                        // showPicker.
                        openAction = PickerToggleAction(showPicker, 7)
                        composerImpl.k0(openAction)
                    }
                    val onOpen = openAction as () -> Unit
                    composerImpl.q(false)
                    // The open handler is attached through a_2.f before a_2.m receives 14f and
                    // 12f, so both values apply to the clickable modifier chain.
                    val fieldModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.f(background, false,
                        null, onOpen, 7), 14f, 12f)
                    val boxPolicy = C.r.d(l0.c_2.a, false)
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = l0.a_2.d(composerImpl, fieldModifier)
                    val constructor = K0.j_2.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.n0()
                    }
                    Z.b_2.A(composerImpl, K0.j_2.f, boxPolicy)
                    Z.b_2.A(composerImpl, K0.j_2.e, localMap)
                    val setKeyHash = K0.j_2.g
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        okio.a_2.s(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    Z.b_2.A(composerImpl, K0.j_2.d, materialized)
                    val birthday = stateHolder
                    // A non-null String cast, so a null birthday fails here. The holder is read a
                    // second time, with the same cast, to choose the color.
                    val value = birthday.getValue() as String
                    // A blank value (empty or spaces only) shows the placeholder text in
                    // textSecondary. Otherwise the stored date string is shown in textPrimary.
                    g4_2.b(if (value.isBlank()) "请选择生日" else value, null,
                        if ((birthday.getValue() as String).isBlank()) AppColors.textSecondary else AppColors.textPrimary, q6.k.y(13), null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 131058)
                    // Closes the field's node before the dialog group opens, so the dialog is
                    // emitted after the container rather than inside it.
                    composerImpl.q(true)
                    composerImpl.Z(-1387512016)
                    // The dialog part runs only while showPicker holds true. The group opened just
                    // before this check is ended after it on both paths.
                    if (showPicker.getValue() as Boolean) {
                        // Read as nullable here, unlike the field text above, and passed unchanged
                        // as the dialog's starting value.
                        val currentValue = birthday.getValue() as String?
                        composerImpl.Z(-1387511400)
                        var dismissAction = composerImpl.N()
                        if (dismissAction == empty) {
                            dismissAction = PickerToggleAction(showPicker, 8)
                            composerImpl.k0(dismissAction)
                        }
                        val onDismiss = dismissAction as () -> Unit
                        // The result of okio.a_2.i, given false and the group key, is handled like
                        // an N() result: it is compared with the sentinel, and a new action is
                        // stored only on a match.
                        var confirmAction = okio.a_2.i(composerImpl, false, -1387509077)
                        if (confirmAction == empty) {
                            confirmAction = DateSelectAction(birthday, showPicker, 1)
                            composerImpl.k0(confirmAction)
                        }
                        // The cast requires DateSelectAction to be an Function3<Any?, Any?, Any?, Any?>. This action is never
                        // rebuilt, so it keeps the birthday and showPicker instances from its
                        // first use.
                        val onConfirm = confirmAction as Function3<Any?, Any?, Any?, Any?>
                        composerImpl.q(false)
                        // The dialog receives the current birthday, the code-8 dismiss action and
                        // the DateSelectAction built with code 1 over birthday and showPicker.
                        DatePickerDialogs.datePickerDialog(currentValue, onDismiss, onConfirm, composerImpl, 432)
                    }
                    // Runs whether or not the dialog branch was taken, keeping both paths
                    // balanced.
                    composerImpl.q(false)
                }
                return Unit
            }
            // Indexes 2, 3 and 4 share one shape. Each reads a nullable String, builds a
            // TextChangeAction with codes 4, 5 and 6 respectively, and passes a placeholder string
            // to com.bumptech.glide.d_2.a.
            2 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val titleState = stateHolder
                    val value = titleState.getValue() as String?
                    val composerImpl = composer as Composer
                    composerImpl.Z(-316343970)
                    var changeAction = composerImpl.N()
                    if (changeAction == Z.k.a) {
                        // Code 4 binds this action to the title holder. It is built only on a
                        // sentinel match and is never rebuilt.
                        changeAction = TextChangeAction(titleState, 4)
                        composerImpl.k0(changeAction)
                    }
                    val onValueChange = changeAction as (String) -> Unit
                    composerImpl.q(false)
                    // This call and the contact call pass 0 and 3120 with a final 4. The content
                    // call passes 3 and 3504 with a final 0.
                    com.bumptech.glide.d_2.a(value, "请输入标题", onValueChange, 0, 3120, composerImpl, 4)
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val contentState = stateHolder
                    val value = contentState.getValue() as String?
                    val composerImpl = composer as Composer
                    composerImpl.Z(-316336899)
                    var changeAction = composerImpl.N()
                    if (changeAction == Z.k.a) {
                        // Code 5 binds the action to the content holder, with the same build-once
                        // rule.
                        changeAction = TextChangeAction(contentState, 5)
                        composerImpl.k0(changeAction)
                    }
                    val onValueChange = changeAction as (String) -> Unit
                    composerImpl.q(false)
                    com.bumptech.glide.d_2.a(value, "请输入内容", onValueChange, 3, 3504, composerImpl, 0)
                }
                return Unit
            }
            4 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val contactState = stateHolder
                    val value = contactState.getValue() as String?
                    val composerImpl = composer as Composer
                    composerImpl.Z(-316330144)
                    var changeAction = composerImpl.N()
                    if (changeAction == Z.k.a) {
                        // Code 6 binds the action to the contact holder, with the same build-once
                        // rule.
                        changeAction = TextChangeAction(contactState, 6)
                        composerImpl.k0(changeAction)
                    }
                    val onValueChange = changeAction as (String) -> Unit
                    composerImpl.q(false)
                    com.bumptech.glide.d_2.a(value, "请输入联系方式", onValueChange, 0, 3120, composerImpl, 4)
                }
                return Unit
            }
            // Index 5 is a card: a row holding the avatar, a 12f spacer and a weighted column of
            // text lines, all read from the PetState in stateHolder.
            5 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val modifier = l0.o_2.b
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(modifier, 14f)
                    val verticalAlignment = l0.c_2.k
                    val rowPolicy = C.C0_2.a(C.k.a, verticalAlignment, composer, 48)
                    val composerImpl = composer as Composer
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = l0.a_2.d(composer, paddedModifier)
                    val constructor = K0.j_2.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.n0()
                    }
                    // The setter references are kept in locals because the nested column below
                    // applies them again in the same order.
                    val setMeasurePolicy = K0.j_2.f
                    Z.b_2.A(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = K0.j_2.e
                    Z.b_2.A(composer, setLocals, localMap)
                    val setKeyHash = K0.j_2.g
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        okio.a_2.s(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = K0.j_2.d
                    Z.b_2.A(composer, setModifier, materialized)
                    // Viewed as a State only for reading. Every field access recasts the value to
                    // PetState, so a value of any other type fails at the first cast.
                    val petState: androidx.compose.runtime.State<Any?> = stateHolder
                    // avatarUrl is passed to ImageViews.remoteImage with a modifier built from 72f
                    // and a 10f shape.
                    ImageViews.remoteImage((petState.getValue() as PetState).avatarUrl,
                        g8.a_2.o(androidx.compose.foundation.layout.c_2.o(modifier, 72f), L.e_2.b(10f)), null, null,
                        null, 0, 0, composer, 0, 124)
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.s(modifier, 12f))
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The column gets weight 1.0f with fill set to true.
                    val element = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    // The column reuses the row's constructor and setter references. Its node is
                    // closed by the first of the two final q(true) calls.
                    val columnPolicy = C.A_2.a(C.k.c, l0.c_2.m, composer, 0)
                    val columnKeyHash = composerImpl.P
                    val columnLocalMap = composerImpl.n()
                    val columnModifier = l0.a_2.d(composer, element)
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.n0()
                    }
                    Z.b_2.A(composer, setMeasurePolicy, columnPolicy)
                    Z.b_2.A(composer, setLocals, columnLocalMap)
                    if (composerImpl.O || composerImpl.N() != columnKeyHash) {
                        okio.a_2.s(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    Z.b_2.A(composer, setModifier, columnModifier)
                    val titleColor = AppColors.textPrimary
                    val fontWeight = Z0.l.i
                    // The heading uses size 16 and weight Z0.l.i. The three detail lines below use
                    // size 12 in textSecondary.
                    g4_2.b("宠物身份证", null, titleColor, q6.k.y(16), null, fontWeight, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131026)
                    C.c_2.d(composer, androidx.compose.foundation.layout.c_2.g(modifier, 4f))
                    val name = (petState.getValue() as PetState).name
                    // A blank name shows a dash instead: name "" gives "姓名 · —".
                    val nameText = "姓名 · " + (if (name.isBlank()) "—" else name)
                    val secondaryColor = AppColors.textSecondary
                    g4_2.b(nameText, null, secondaryColor, q6.k.y(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3072, 0, 131058)
                    val breed = (petState.getValue() as PetState).breed
                    // A blank breed falls back to the same text that genderText starts with.
                    val breedBlank = breed.isBlank()
                    // genderText keeps this default unless the gender code is exactly "1" or "2".
                    var genderText = "未知"
                    g4_2.b("品种 · " + (if (breedBlank) "未知" else breed), null, secondaryColor, q6.k.y(12),
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    val gender = (petState.getValue() as PetState).gender
                    // Example: gender "2" gives "性别 · 妹妹 ♀". Gender "0" or an empty string keeps
                    // the default text.
                    if (gender == "1") {
                        genderText = "弟弟 ♂"
                    } else if (gender == "2") {
                        genderText = "妹妹 ♀"
                    }
                    g4_2.b("性别 · " + genderText, null, secondaryColor, q6.k.y(12), null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    // The first call closes the column and the second closes the outer row.
                    composerImpl.q(true)
                    composerImpl.q(true)
                }
                return Unit
            }
            // Index 6: DialogButtonAction code 0 with label app.dialogs.t_2.x. The action is
            // created only on a sentinel match and is then passed as the click handler to c3.h.
            6 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.Z(272684694)
                    var clickAction = composerImpl.N()
                    if (clickAction == Z.k.a) {
                        clickAction = DialogButtonAction(stateHolder, 0)
                        composerImpl.k0(clickAction)
                    }
                    val onClick = clickAction as () -> Unit
                    composerImpl.q(false)
                    c3.h(onClick, null, false, null, null, null, null, null, null, app.dialogs.t_2.x, composerImpl, 805306374, 510)
                }
                return Unit
            }
            // Index 7: the same shape as index 6, with code 1 and label app.dialogs.t_2.A.
            7 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.Z(272741492)
                    var clickAction = composerImpl.N()
                    if (clickAction == Z.k.a) {
                        clickAction = DialogButtonAction(stateHolder, 1)
                        composerImpl.k0(clickAction)
                    }
                    val onClick = clickAction as () -> Unit
                    composerImpl.q(false)
                    c3.h(onClick, null, false, null, null, null, null, null, null, app.dialogs.t_2.A, composerImpl, 805306374, 510)
                }
                return Unit
            }
            // Index 8 is a reply hint. With no Comment, it shows the fallback prompt. With a
            // Comment, LayoutHelpers.concat receives a StringBuilder seeded with the reply prefix,
            // plus the nickname and a trailing colon.
            8 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    // A nullable cast, so a null holder gives the fallback text. A non-null value
                    // of a type other than Comment fails here.
                    val comment = stateHolder.getValue() as Comment?
                    val hint = comment?.let { LayoutHelpers.concat(StringBuilder("回复 "), it.nickname, "：") }
                        ?: "说点什么…"
                    // Color and size are passed as 0L, and no state or action is used, so this
                    // block has no group calls.
                    g4_2.b(hint, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 131070)
                }
                return Unit
            }
            // Index 9 switches on a non-null Boolean. True emits Y2_2.a with an 18f modifier;
            // false emits a single glyph at size 18.
            9 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val loading = stateHolder.getValue() as Boolean
                    val composerImpl = composer as Composer
                    // Each branch opens with its own key before the shared q(false), so both paths
                    // make the same number of group calls.
                    if (loading) {
                        composerImpl.Z(330219997)
                        Y2_2.a(androidx.compose.foundation.layout.c_2.o(l0.o_2.b, 18f), 0L, 2f, 0L, 0, composerImpl, 390, 26)
                    } else {
                        composerImpl.Z(330222294)
                        g4_2.b("🖼", null, 0L, q6.k.y(18), null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composerImpl, 3078, 0, 131062)
                    }
                    composerImpl.q(false)
                }
                return Unit
            }
            // Index 10: DialogButtonAction code 3 with label app.dialogs.t_2.t.
            10 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.Z(272644337)
                    var clickAction = composerImpl.N()
                    if (clickAction == Z.k.a) {
                        clickAction = DialogButtonAction(stateHolder, 3)
                        composerImpl.k0(clickAction)
                    }
                    val onClick = clickAction as () -> Unit
                    composerImpl.q(false)
                    c3.h(onClick, null, false, null, null, null, null, null, null, app.dialogs.t_2.t, composerImpl, 805306374, 510)
                }
                return Unit
            }
            // Index 11: DialogButtonAction code 4 with label app.dialogs.t_2.d.
            11 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.Z(-551187530)
                    var clickAction = composerImpl.N()
                    if (clickAction == Z.k.a) {
                        clickAction = DialogButtonAction(stateHolder, 4)
                        composerImpl.k0(clickAction)
                    }
                    val onClick = clickAction as () -> Unit
                    composerImpl.q(false)
                    c3.h(onClick, null, false, null, null, null, null, null, null, app.dialogs.t_2.d, composerImpl, 805306374, 510)
                }
                return Unit
            }
            // Index 12 is a contact panel: a column with a size-12 note, then a row of label and
            // value pairs filled from the JsonObject in stateHolder.
            12 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val modifier = l0.o_2.b
                    val columnPolicy = C.A_2.a(C.k.c, l0.c_2.m, composer, 0)
                    val composerImpl = composer as Composer
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = l0.a_2.d(composer, modifier)
                    val constructor = K0.j_2.b
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.n0()
                    }
                    val setMeasurePolicy = K0.j_2.f
                    Z.b_2.A(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = K0.j_2.e
                    Z.b_2.A(composer, setLocals, localMap)
                    val setKeyHash = K0.j_2.g
                    if (composerImpl.O || composerImpl.N() != keyHash) {
                        okio.a_2.s(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    val setModifier = K0.j_2.d
                    Z.b_2.A(composer, setModifier, materialized)
                    val fontSize = q6.k.y(12)
                    g4_2.b("\u5c0f\u4e3b\u662f\u9047\u5230\u4ec0\u4e48\u95ee\u9898\u4e86\uff1f\u8bf7\u62e8\u6253\u4e0b\u65b9\u5ba2\u670d\u7535\u8bdd\u6216\u626b\u63cf\u4e8c\u7ef4\u7801\u5feb\u901f\u8054\u7cfb\u5e73\u53f0\u5ba2\u670d~",
                        null, AppColors.textSecondary, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3078, 0, 131058)
                    val spacing = 10f
                    // LayoutHelpers.spacedModifier receives the 10f spacing and 1.0f. The same
                    // spacing is passed again to LayoutHelpers.endWithSpacer between the two
                    // pairs.
                    val rowModifier = LayoutHelpers.spacedModifier(modifier, spacing, composer, modifier, 1.0f)
                    val rowPolicy = C.C0_2.a(C.k.g, l0.c_2.j, composer, 6)
                    val rowKeyHash = composerImpl.P
                    val rowLocalMap = composerImpl.n()
                    val rowMaterialized = l0.a_2.d(composer, rowModifier)
                    composerImpl.d0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.n0()
                    }
                    Z.b_2.A(composer, setMeasurePolicy, rowPolicy)
                    Z.b_2.A(composer, setLocals, rowLocalMap)
                    if (composerImpl.O || composerImpl.N() != rowKeyHash) {
                        okio.a_2.s(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    Z.b_2.A(composer, setModifier, rowMaterialized)
                    g4_2.b("客服电话：", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 6, 0, 131070)
                    val contactInfo: androidx.compose.runtime.State<Any?> = stateHolder
                    // The phone value comes from JsonHelpers.getString under key "phone" and then
                    // goes through JsonHelpers.orDefault with "110". A null holder is passed
                    // straight into getString.
                    g4_2.b(JsonHelpers.orDefault("110", JsonHelpers.getString(contactInfo.getValue() as JsonObject?, "phone")), null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                    // endWithSpacer is given composerImpl, true and the 10f spacing between the
                    // phone pair and the image pair. After it, only one q(true) follows.
                    LayoutHelpers.endWithSpacer(composerImpl, true, modifier, spacing, composer)
                    g4_2.b("客服二维码：", null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                    // The image URL is read under key "imageUrl" in the same way and shown through
                    // ImageViews.remoteImage with a 150f modifier and an 8f shape.
                    ImageViews.remoteImage(JsonHelpers.orDefault("", JsonHelpers.getString(contactInfo.getValue() as JsonObject?, "imageUrl")),
                        g8.a_2.o(androidx.compose.foundation.layout.c_2.o(modifier, 150f), L.e_2.b(8f)), null, null,
                        null, 0, 0, composer, 0, 124)
                    composerImpl.q(true)
                }
                return Unit
            }
            // Index 13: DialogButtonAction code 5 with label app.dialogs.t_2.g.
            13 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.Z(-962226922)
                    var clickAction = composerImpl.N()
                    if (clickAction == Z.k.a) {
                        clickAction = DialogButtonAction(stateHolder, 5)
                        composerImpl.k0(clickAction)
                    }
                    val onClick = clickAction as () -> Unit
                    composerImpl.q(false)
                    c3.h(onClick, null, false, null, null, null, null, null, null, app.dialogs.t_2.g, composerImpl, 805306374, 510)
                }
                return Unit
            }
            // Index 14: DialogButtonAction code 6 with label app.dialogs.t_2.k.
            14 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.Z(-962213547)
                    var clickAction = composerImpl.N()
                    if (clickAction == Z.k.a) {
                        clickAction = DialogButtonAction(stateHolder, 6)
                        composerImpl.k0(clickAction)
                    }
                    val onClick = clickAction as () -> Unit
                    composerImpl.q(false)
                    c3.h(onClick, null, false, null, null, null, null, null, null, app.dialogs.t_2.k, composerImpl, 805306374, 510)
                }
                return Unit
            }
            // Index 15: DialogButtonAction code 7 with label app.dialogs.t_2.b.
            15 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.Z(803094136)
                    var clickAction = composerImpl.N()
                    if (clickAction == Z.k.a) {
                        clickAction = DialogButtonAction(stateHolder, 7)
                        composerImpl.k0(clickAction)
                    }
                    val onClick = clickAction as () -> Unit
                    composerImpl.q(false)
                    c3.h(onClick, null, false, null, null, null, null, null, null, app.dialogs.t_2.b, composerImpl, 805306374, 510)
                }
                return Unit
            }
            // Index 16: DialogButtonAction code 18. The label comes from app.forms.c_2.h instead
            // of app.dialogs.
            16 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.Z(122686693)
                    var clickAction = composerImpl.N()
                    if (clickAction == Z.k.a) {
                        clickAction = DialogButtonAction(stateHolder, 18)
                        composerImpl.k0(clickAction)
                    }
                    val onClick = clickAction as () -> Unit
                    composerImpl.q(false)
                    c3.h(onClick, null, false, null, null, null, null, null, null, app.forms.c_2.h, composerImpl, 805306374, 510)
                }
                return Unit
            }
            // Delegates to textFieldContent, passing the same arguments through.
            17 -> return textFieldContent(composerArg, changed)
            // Index 18: DialogButtonAction code 19 with label app.forms.c_2.m.
            18 -> {
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.Z(122758594)
                    var clickAction = composerImpl.N()
                    if (clickAction == Z.k.a) {
                        clickAction = DialogButtonAction(stateHolder, 19)
                        composerImpl.k0(clickAction)
                    }
                    val onClick = clickAction as () -> Unit
                    composerImpl.q(false)
                    c3.h(onClick, null, false, null, null, null, null, null, null, app.forms.c_2.m, composerImpl, 805306374, 510)
                }
                return Unit
            }
            else -> {
                // Reached by every index without its own branch. It uses DialogButtonAction code
                // 26 and label app.menus.h_2.c.
                val composer = composerArg as Composer
                if (((changed as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.Z(93446824)
                    var clickAction = composerImpl.N()
                    if (clickAction == Z.k.a) {
                        clickAction = DialogButtonAction(stateHolder, 26)
                        composerImpl.k0(clickAction)
                    }
                    val onClick = clickAction as () -> Unit
                    composerImpl.q(false)
                    c3.h(onClick, null, false, null, null, null, null, null, null, app.menus.h_2.c, composerImpl, 805306374, 510)
                }
                return Unit
            }
        }
    }
}
