/*
 * Draws the whole adoption form on each call of invoke, reading every value from the MutableState
 * fields passed to the constructor and sending user edits back into those same states through
 * small action objects. The layout is a column inside the given padding with a card nested in it.
 * Each section is a FormWidgets.sectionTitle, then an input field, a row of choice options or a
 * clickable box, then FormWidgets.sectionGap. A callback is created only when composerImpl.N()
 * returns the sentinel Z.k.a or a captured constructor argument is flagged by j or h; the new
 * object is passed to k0, and otherwise the object N() returned is used. readOnly gates most
 * inputs and options, submitting gates the final button, and every d0() that opens a layout node
 * is paired, in nesting order, with a later q(true).
 */
package app.adoption

import V.g4_2
import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import buttons.ActionButtons
import choicestate.StateAction
import formwidgets.FormWidgets
import spacing.LayoutHelpers
import textstate.StateSetter
import theme.Palette
import Z.*

/**
 * Scaffold content of the adoption form: photos, pet details, contact and address,
 * health notes and the publish button, all laid out in a scrolling column.
 */
class PetEditForm(
    val pickLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>,
    val requestPermission: (Any?) -> Unit,
    val context: Context,
    val captureLauncher: androidx.activity.compose.ManagedActivityResultLauncher<Any?, Any?>,
    val editor: AdoptionViewModel,
    val photos: MutableState<Any?>,
    val uploading: MutableState<Any?>,
    val captureUri: MutableState<Any?>,
    val petName: MutableState<Any?>,
    val readOnly: MutableState<Any?>,
    val petType: MutableState<Any?>,
    val breed: MutableState<Any?>,
    val gender: MutableState<Any?>,
    val showBirthPicker: MutableState<Any?>,
    val birthMonth: MutableState<Any?>,
    val phone: MutableState<Any?>,
    val showRegionPicker: MutableState<Any?>,
    val province: MutableState<Any?>,
    val city: MutableState<Any?>,
    val district: MutableState<Any?>,
    val detailAddress: MutableState<Any?>,
    val neuterStatus: MutableState<Any?>,
    val vaccineStatus: MutableState<Any?>,
    val healthStatus: MutableState<Any?>,
    val remarks: MutableState<Any?>,
    val adoptionId: MutableState<Any?>,
    val submitting: MutableState<Any?>,
    val submitResult: MutableState<Any?>,
) : (PaddingValues, Composer, Int) -> Unit {

    // Builds the tree from padding and the constructor states and returns nothing. padding reaches
    // only the outermost modifier, and every other value comes from the fields.
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        // If changed has neither bit of 6 set, dirty gains 4 when composer.h(padding) is true and
        // 2 when it is false. For example, changed 0 gives dirty 4 or 2, while changed 2 or 4 is
        // kept unchanged.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.h(padding)) 4 else 2) else changed
        // The body is skipped only when dirty has bits 0x10 and 0x2 set and 0x1 clear, and
        // composer.D() is true; then only T() runs. Example: changed 16 with h false gives dirty
        // 18, and 18 and 0x13 is 18, so D() decides. Changed 0 gives 2 or 4, never 18, so the form
        // is always drawn.
        if ((dirty and 0x13) == 18 && composer.D()) {
            composer.T()
        } else {
            // modifier is the starting value for every child modifier below. Here padding is
            // applied first, then c_2.c is chained, and s8.a_2.J wraps the result together with a
            // value taken from s8.a_2.H(composer).
            val modifier = l0.o_2.b
            val scrollModifier = s8.a_2.J(
                androidx.compose.foundation.layout.a_2.k(modifier, padding)
                    .then(androidx.compose.foundation.layout.c_2.c),
                s8.a_2.H(composer),
            )
            val pageBackground = s0.L_2.d(4294637036L)
            // rectangle is the third argument of every a_2.b background call in the form. The page
            // and the card each get their own colour value here.
            val rectangle = s0.L_2.a_4
            val backgroundModifier = androidx.compose.foundation.a_2.b(scrollModifier, pageBackground, rectangle)
            val spacing16 = 16f
            // spacing16 is applied twice: once around the outer column here and once inside the
            // card.
            val outerModifier = androidx.compose.foundation.layout.a_2.l(backgroundModifier, spacing16)
            val arrangementTop = C.k.c
            val alignStart = l0.c_2.m
            // The outer column and the card both take their policy from C.A_2.a with
            // arrangementTop and alignStart. The four option rows instead use C.C0_2.a with the
            // spaced arrangement.
            val outerPolicy = C.A_2.a(arrangementTop, alignStart, composer, 0)
            val composerImpl = composer as Composer
            // The key hash and locals are read before d0() opens the node and are used only after
            // it, so these reads must stay ahead of d0().
            val outerKeyHash = composerImpl.P
            val outerLocals = composerImpl.n()
            val outerMaterialized = l0.a_2.d(composerImpl, outerModifier)
            val nodeFactory = K0.j_2.b
            // This node sequence is repeated for every layout below. First d0(), then
            // m(nodeFactory) when O is true or n0() when it is false, then measure policy, locals,
            // key hash and modifier applied in that order. Each copy needs a matching q(true)
            // later.
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.n0()
            }
            val setMeasurePolicy = K0.j_2.f
            // Measure policy and locals are applied through Z.b_2.A unconditionally, using the
            // setter values from K0.j_2.
            Z.b_2.A(composerImpl, setMeasurePolicy, outerPolicy)
            val setLocals = K0.j_2.e
            Z.b_2.A(composerImpl, setLocals, outerLocals)
            val setKeyHash = K0.j_2.g
            // The key hash setter runs through okio.a_2.s only when O is true or N() differs from
            // the hash read before d0(). Otherwise it is skipped, unlike the other three setters.
            if (composerImpl.O || composerImpl.N() != outerKeyHash) {
                okio.a_2.s(outerKeyHash, composerImpl, outerKeyHash, setKeyHash)
            }
            val setModifier = K0.j_2.d
            Z.b_2.A(composerImpl, setModifier, outerMaterialized)

            // White rounded card holding the form fields
            val cardModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.a_2.b(
                    g8.a_2.o(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), L.e_2.b(15f)),
                    s0.q_2.e,
                    rectangle,
                ),
                spacing16,
            )
            // The card opens a second node inside the outer column. It stays open until the
            // next-to-last q(true), so every section title, field, row and box below is built
            // within it.
            val cardPolicy = C.A_2.a(arrangementTop, alignStart, composerImpl, 0)
            val cardKeyHash = composerImpl.P
            val cardLocals = composerImpl.n()
            val cardMaterialized = l0.a_2.d(composerImpl, cardModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.n0()
            }
            Z.b_2.A(composerImpl, setMeasurePolicy, cardPolicy)
            Z.b_2.A(composerImpl, setLocals, cardLocals)
            if (composerImpl.O || composerImpl.N() != cardKeyHash) {
                okio.a_2.s(cardKeyHash, composerImpl, cardKeyHash, setKeyHash)
            }
            Z.b_2.A(composerImpl, setModifier, cardMaterialized)

            // Section titles pass true with flags 54 and 0 only for photos and pet type. All other
            // titles pass false with flags 6 and 2.
            FormWidgets.sectionTitle("\u5ba0\u7269\u7167\u7247", true, composerImpl, 54, 0)
            val photoStates = photos
            // These casts throw if photos does not hold a List or uploading does not hold a
            // Boolean, including when either holds null. The same holds for every String, Boolean
            // and Number cast below.
            val photoList = photoStates.value as List<*>
            val isUploading = uploading.value as Boolean
            // Each cached callback is wrapped in a Z(key) call with its own fixed integer key and
            // a q(false) after the callback is cast. A new callback needs a fresh key and the same
            // pairing.
            composerImpl.Z(1427191511)
            val launcher = pickLauncher
            val launcherChanged = composerImpl.j(launcher)
            var pickAction = composerImpl.N()
            val empty = Z.k.a
            // A PickImageAction is built when j(launcher) reports true or when N() returns the
            // very object held in empty. Otherwise the object N() returned is used as is.
            if (launcherChanged || pickAction === empty) {
                pickAction = PickImageAction(launcher, 2)
                composerImpl.k0(pickAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onPick = pickAction as () -> Unit
            composerImpl.q(false)
            composerImpl.Z(1427193581)
            val permissionCallback = requestPermission
            val permissionChanged = composerImpl.h(permissionCallback)
            val currentContext = context
            // Boolean `or` evaluates both operands, so h(permissionCallback), j(context) and
            // j(captureLauncher) are all called on every pass, even after an earlier one has
            // returned true.
            val contextChanged = permissionChanged or composerImpl.j(currentContext)
            val currentCaptureLauncher = captureLauncher
            val captureInputsChanged = contextChanged or composerImpl.j(currentCaptureLauncher)
            var captureAction = composerImpl.N()
            if (captureInputsChanged || captureAction === empty) {
                // captureUri goes into the action as a state object and is not one of the three
                // checked inputs. So only the permission callback, context, capture launcher or
                // the sentinel cause a rebuild.
                captureAction = PhotoCaptureAction(0, permissionCallback, currentContext, currentCaptureLauncher, captureUri)
                composerImpl.k0(captureAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onCapture = captureAction as () -> Unit
            // Here the value compared with empty comes from okio.a_2.i with false and key
            // 1427195267 rather than from a direct N(). photos itself is never tested, so only the
            // sentinel decides whether a new StateSetter is made.
            var removeAction = okio.a_2.i(composerImpl, false, 1427195267)
            if (removeAction === empty) {
                removeAction = StateSetter(photoStates, 7)
                composerImpl.k0(removeAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onPhotoChange = removeAction as (Any?) -> Unit
            // This q(false) follows both the capture group opened with Z(1427193581) and the
            // okio.a_2.i call.
            composerImpl.q(false)
            // photoGrid receives the list, the upload flag, 6, both button callbacks and flag
            // 196992. The photo callback is the only one of the three that takes an argument.
            FormWidgets.photoGrid(photoList, isUploading, 6, onPick, onCapture, onPhotoChange, composerImpl, 196992)
            FormWidgets.sectionGap(composerImpl, 0)

            FormWidgets.sectionTitle("\u5ba0\u7269\u59d3\u540d", false, composerImpl, 6, 2)
            val nameState = petName
            val nameValue = nameState.value as String
            composerImpl.Z(1427201739)
            // No change test appears here because petName is a fixed constructor property. The
            // sentinel check alone decides when StateSetter with code 8 is built.
            var nameSetter = composerImpl.N()
            if (nameSetter === empty) {
                nameSetter = StateSetter(nameState, 8)
                composerImpl.k0(nameSetter)
            }
            @Suppress("UNCHECKED_CAST")
            val onNameChange = nameSetter as (String) -> Unit
            composerImpl.q(false)
            // Nothing in this class writes readOnly. It is only read, and it is read again at each
            // use rather than once into a local.
            val readOnlyState: androidx.compose.runtime.State<Any?> = readOnly
            // The fourth argument is the negation of readOnly. For example, readOnly true passes
            // false. The breed and health fields follow the same rule.
            FormWidgets.inputField(nameValue, onNameChange, "\u8bf7\u8f93\u5165\u5ba0\u7269\u59d3\u540d", !(readOnlyState.value as Boolean), composerImpl, 0)
            FormWidgets.sectionGap(composerImpl, 0)

            FormWidgets.sectionTitle("\u5ba0\u7269\u7c7b\u578b", true, composerImpl, 54, 0)
            val typeRowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            val arrangementSpaced = C.k.h
            val alignCenterVertically = l0.c_2.j
            // The type, gender, neuter and vaccine rows share this C.C0_2.a setup with flag 6.
            // Each row is closed by q(true) after its last option.
            val typeRowPolicy = C.C0_2.a(arrangementSpaced, alignCenterVertically, composerImpl, 6)
            val typeRowKeyHash = composerImpl.P
            val typeRowLocals = composerImpl.n()
            val typeRowMaterialized = l0.a_2.d(composerImpl, typeRowModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.n0()
            }
            Z.b_2.A(composerImpl, setMeasurePolicy, typeRowPolicy)
            Z.b_2.A(composerImpl, setLocals, typeRowLocals)
            if (composerImpl.O || composerImpl.N() != typeRowKeyHash) {
                okio.a_2.s(typeRowKeyHash, composerImpl, typeRowKeyHash, setKeyHash)
            }
            Z.b_2.A(composerImpl, setModifier, typeRowMaterialized)
            val typeState = petType
            // Selection compares petType after toInt(): 1 marks the first option, 2 the second and
            // 0 the third. A stored 1L also marks the first, while 3 marks none.
            val isCat = (typeState.value as Number).toInt() == 1
            val catEnabled = !(readOnlyState.value as Boolean)
            composerImpl.Z(-1603405143)
            var catAction = composerImpl.N()
            if (catAction === empty) {
                // The three type options share typeState and differ only by their StateAction
                // code: 12, 13 and 14.
                catAction = StateAction(typeState, 12)
                composerImpl.k0(catAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onCat = catAction as () -> Unit
            composerImpl.q(false)
            FormWidgets.choiceOption("\u732b", isCat, catEnabled, onCat, composerImpl)
            val isDog = (typeState.value as Number).toInt() == 2
            val dogEnabled = !(readOnlyState.value as Boolean)
            composerImpl.Z(-1603402199)
            var dogAction = composerImpl.N()
            if (dogAction === empty) {
                dogAction = StateAction(typeState, 13)
                composerImpl.k0(dogAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onDog = dogAction as () -> Unit
            composerImpl.q(false)
            FormWidgets.choiceOption("\u72ac", isDog, dogEnabled, onDog, composerImpl)
            val isOtherType = (typeState.value as Number).toInt() == 0
            val otherTypeEnabled = !(readOnlyState.value as Boolean)
            composerImpl.Z(-1603399159)
            var otherTypeAction = composerImpl.N()
            if (otherTypeAction === empty) {
                otherTypeAction = StateAction(typeState, 14)
                composerImpl.k0(otherTypeAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onOtherType = otherTypeAction as () -> Unit
            composerImpl.q(false)
            FormWidgets.choiceOption("\u656c\u8bf7\u671f\u5f85", isOtherType, otherTypeEnabled, onOtherType, composerImpl)
            // Pairs with the d0() that opened the type row. sectionGap is called only after it.
            composerImpl.q(true)
            FormWidgets.sectionGap(composerImpl, 0)

            FormWidgets.sectionTitle("\u7231\u5ba0\u7684\u54c1\u79cd", false, composerImpl, 6, 2)
            val breedState = breed
            val breedValue = breedState.value as String
            composerImpl.Z(1427223721)
            var breedSetter = composerImpl.N()
            if (breedSetter === empty) {
                breedSetter = StateSetter(breedState, 9)
                composerImpl.k0(breedSetter)
            }
            @Suppress("UNCHECKED_CAST")
            val onBreedChange = breedSetter as (String) -> Unit
            composerImpl.q(false)
            FormWidgets.inputField(breedValue, onBreedChange, "\u8bf7\u8f93\u5165\u54c1\u79cd", !(readOnlyState.value as Boolean), composerImpl, 0)
            FormWidgets.sectionGap(composerImpl, 0)

            FormWidgets.sectionTitle("\u7231\u5ba0\u7684\u6027\u522b", false, composerImpl, 6, 2)
            val genderRowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            val genderRowPolicy = C.C0_2.a(arrangementSpaced, alignCenterVertically, composerImpl, 6)
            val genderRowKeyHash = composerImpl.P
            val genderRowLocals = composerImpl.n()
            val genderRowMaterialized = l0.a_2.d(composerImpl, genderRowModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.n0()
            }
            Z.b_2.A(composerImpl, setMeasurePolicy, genderRowPolicy)
            Z.b_2.A(composerImpl, setLocals, genderRowLocals)
            if (composerImpl.O || composerImpl.N() != genderRowKeyHash) {
                okio.a_2.s(genderRowKeyHash, composerImpl, genderRowKeyHash, setKeyHash)
            }
            Z.b_2.A(composerImpl, setModifier, genderRowMaterialized)
            val genderState = gender
            // Gender has just two options, for 1 and 2. A value of 0, or any other, leaves both
            // unselected.
            val isMale = (genderState.value as Number).toInt() == 1
            val maleEnabled = !(readOnlyState.value as Boolean)
            composerImpl.Z(-1603383928)
            var maleAction = composerImpl.N()
            if (maleAction === empty) {
                maleAction = StateAction(genderState, 15)
                composerImpl.k0(maleAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onMale = maleAction as () -> Unit
            composerImpl.q(false)
            FormWidgets.choiceOption("\u5f1f\u5f1f", isMale, maleEnabled, onMale, composerImpl)
            val isFemale = (genderState.value as Number).toInt() == 2
            val femaleEnabled = !(readOnlyState.value as Boolean)
            composerImpl.Z(-1603381016)
            var femaleAction = composerImpl.N()
            if (femaleAction === empty) {
                // The gender actions use codes 15 and 16 on genderState.
                femaleAction = StateAction(genderState, 16)
                composerImpl.k0(femaleAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onFemale = femaleAction as () -> Unit
            composerImpl.q(false)
            FormWidgets.choiceOption("\u59b9\u59b9", isFemale, femaleEnabled, onFemale, composerImpl)
            // Pairs with the d0() that opened the gender row.
            composerImpl.q(true)
            FormWidgets.sectionGap(composerImpl, 0)

            FormWidgets.sectionTitle("\u51fa\u751f\u5e74\u6708", false, composerImpl, 6, 2)
            val birthWidthModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            val corner10 = 10f
            // Greyed out further while the form is read-only
            val birthBackground = androidx.compose.foundation.a_2.b(
                g8.a_2.o(birthWidthModifier, L.e_2.b(corner10)),
                if (readOnlyState.value as Boolean) s0.L_2.d(4293980400L) else s0.L_2.d(4293454056L),
                rectangle,
            )
            // birthClickable is passed to a_2.f alongside onBirthClick. With readOnly true the box
            // gets false there, though the callback is still supplied.
            val birthClickable = !(readOnlyState.value as Boolean)
            composerImpl.Z(1427248882)
            var birthAction = composerImpl.N()
            if (birthAction === empty) {
                // Code 17 acts on showBirthPicker. This class never reads that state, so whatever
                // responds to it lies outside invoke.
                birthAction = StateAction(showBirthPicker, 17)
                composerImpl.k0(birthAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onBirthClick = birthAction as () -> Unit
            composerImpl.q(false)
            val birthClickModifier = androidx.compose.foundation.a_2.f(birthBackground, birthClickable, null, onBirthClick, 6)
            val spacing12 = 12f
            // The box has 12f given twice to a_2.m, and both the birth box and the region box use
            // this value.
            val birthBoxModifier = androidx.compose.foundation.layout.a_2.m(birthClickModifier, spacing12, spacing12)
            val alignTopStart = l0.c_2.a
            // The birth and region boxes use C.r.d with alignTopStart and false instead of a
            // column or row policy. Each holds exactly one g4_2.b call.
            val birthBoxPolicy = C.r.d(alignTopStart, false)
            val birthBoxKeyHash = composerImpl.P
            val birthBoxLocals = composerImpl.n()
            val birthBoxMaterialized = l0.a_2.d(composerImpl, birthBoxModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.n0()
            }
            Z.b_2.A(composerImpl, setMeasurePolicy, birthBoxPolicy)
            Z.b_2.A(composerImpl, setLocals, birthBoxLocals)
            if (composerImpl.O || composerImpl.N() != birthBoxKeyHash) {
                okio.a_2.s(birthBoxKeyHash, composerImpl, birthBoxKeyHash, setKeyHash)
            }
            Z.b_2.A(composerImpl, setModifier, birthBoxMaterialized)
            val birthState = birthMonth
            val birthValue = birthState.value as String
            // When m8.l.n0 returns true for birthMonth, the placeholder string and a fixed colour
            // are shown. Otherwise the stored value is shown in Palette.textColor. Both choices
            // use the same test.
            g4_2.b(
                if (m8.l.n0(birthValue)) "\u8bf7\u9009\u62e9\u51fa\u751f\u5e74\u6708" else birthValue, null,
                if (m8.l.n0(birthState.value as String)) s0.L_2.d(4288256409L) else Palette.textColor, q6.k.y(14), null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 131058,
            )
            // Pairs with the d0() that opened the birth box.
            composerImpl.q(true)
            FormWidgets.sectionGap(composerImpl, 0)

            FormWidgets.sectionTitle("\u8054\u7cfb\u65b9\u5f0f", false, composerImpl, 6, 2)
            val phoneState = phone
            val phoneValue = phoneState.value as String
            composerImpl.Z(1427260271)
            var phoneSetter = composerImpl.N()
            if (phoneSetter === empty) {
                phoneSetter = StateSetter(phoneState, 10)
                composerImpl.k0(phoneSetter)
            }
            @Suppress("UNCHECKED_CAST")
            val onPhoneChange = phoneSetter as (String) -> Unit
            composerImpl.q(false)
            // Phone passes a constant false and flag 8 instead of a value from readOnly. The
            // detail address and remarks fields are called the same way.
            FormWidgets.inputField(phoneValue, onPhoneChange, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7", false, composerImpl, 8)
            FormWidgets.sectionGap(composerImpl, 0)

            FormWidgets.sectionTitle("\u9886\u517b\u5730\u5740", false, composerImpl, 6, 2)
            // The region background uses one fixed colour whatever readOnly holds, whereas the
            // birth box switches colour on it.
            val regionBackground = androidx.compose.foundation.a_2.b(
                g8.a_2.o(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), L.e_2.b(corner10)),
                s0.L_2.d(4293454056L),
                rectangle,
            )
            composerImpl.Z(1427269488)
            var regionAction = composerImpl.N()
            if (regionAction === empty) {
                regionAction = StateAction(showRegionPicker, 18)
                composerImpl.k0(regionAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onRegionClick = regionAction as () -> Unit
            composerImpl.q(false)
            // The region box passes false and 7 to a_2.f regardless of readOnly, while the birth
            // box passes birthClickable and 6.
            val regionBoxModifier = androidx.compose.foundation.layout.a_2.m(
                androidx.compose.foundation.a_2.f(regionBackground, false, null, onRegionClick, 7),
                spacing12,
                spacing12,
            )
            val regionBoxPolicy = C.r.d(alignTopStart, false)
            val regionBoxKeyHash = composerImpl.P
            val regionBoxLocals = composerImpl.n()
            val regionBoxMaterialized = l0.a_2.d(composerImpl, regionBoxModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.n0()
            }
            Z.b_2.A(composerImpl, setMeasurePolicy, regionBoxPolicy)
            Z.b_2.A(composerImpl, setLocals, regionBoxLocals)
            if (composerImpl.O || composerImpl.N() != regionBoxKeyHash) {
                okio.a_2.s(regionBoxKeyHash, composerImpl, regionBoxKeyHash, setKeyHash)
            }
            Z.b_2.A(composerImpl, setModifier, regionBoxMaterialized)
            val provinceState = province
            // Only province is tested: when m8.l.n0 returns true for it, the placeholder is shown
            // and city and district are ignored.
            val noRegion = m8.l.n0(provinceState.value as String)
            val cityState = city
            val districtState = district
            val regionText: String
            if (noRegion) {
                regionText = "\u70b9\u51fb\u9009\u62e9\u7701\u5e02\u533a"
            } else {
                // Example: province P, city C and district D give "P C D", then two spaces and the
                // trailing string.
                regionText = (provinceState.value as String) + " " + (cityState.value as String) + " " + (districtState.value as String) +
                    "  \u70b9\u51fb\u66f4\u6362"
            }
            g4_2.b(
                regionText, null, if (m8.l.n0(provinceState.value as String)) s0.L_2.d(4288256409L) else Palette.textColor, q6.k.y(14), null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 131058,
            )
            // Pairs with the d0() that opened the region box.
            composerImpl.q(true)
            // C.c_2.d with a modifier built from 8f sits between the closed region box and the
            // detail field, inside the card.
            C.c_2.d(composerImpl, androidx.compose.foundation.layout.c_2.g(modifier, 8f))
            val detailState = detailAddress
            val detailValue = detailState.value as String
            composerImpl.Z(1427283953)
            var detailSetter = composerImpl.N()
            if (detailSetter === empty) {
                detailSetter = StateSetter(detailState, 11)
                composerImpl.k0(detailSetter)
            }
            @Suppress("UNCHECKED_CAST")
            val onDetailChange = detailSetter as (String) -> Unit
            composerImpl.q(false)
            FormWidgets.inputField(detailValue, onDetailChange, "\u8bf7\u8f93\u5165\u8be6\u7ec6\u5730\u5740", false, composerImpl, 8)
            FormWidgets.sectionGap(composerImpl, 0)

            FormWidgets.sectionTitle("\u7edd\u80b2\u72b6\u6001", false, composerImpl, 6, 2)
            val neuterRowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            val neuterRowPolicy = C.C0_2.a(arrangementSpaced, alignCenterVertically, composerImpl, 6)
            val neuterRowKeyHash = composerImpl.P
            val neuterRowLocals = composerImpl.n()
            val neuterRowMaterialized = l0.a_2.d(composerImpl, neuterRowModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.n0()
            }
            Z.b_2.A(composerImpl, setMeasurePolicy, neuterRowPolicy)
            Z.b_2.A(composerImpl, setLocals, neuterRowLocals)
            if (composerImpl.O || composerImpl.N() != neuterRowKeyHash) {
                okio.a_2.s(neuterRowKeyHash, composerImpl, neuterRowKeyHash, setKeyHash)
            }
            Z.b_2.A(composerImpl, setModifier, neuterRowMaterialized)
            val neuterState = neuterStatus
            // Neuter status maps 1, 0 and 2 to the three options in that order, unlike the 1, 2, 0
            // order of pet type. For example, 0 marks the middle option.
            val isNeutered = (neuterState.value as Number).toInt() == 1
            val neuteredEnabled = !(readOnlyState.value as Boolean)
            composerImpl.Z(-1603323988)
            var neuteredAction = composerImpl.N()
            if (neuteredAction === empty) {
                // Each neuter option is a StateAction on neuterState, with codes 19, 20 and 21.
                neuteredAction = StateAction(neuterState, 19)
                composerImpl.k0(neuteredAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onNeutered = neuteredAction as () -> Unit
            composerImpl.q(false)
            FormWidgets.choiceOption("\u5df2\u7edd\u80b2", isNeutered, neuteredEnabled, onNeutered, composerImpl)
            val isNotNeutered = (neuterState.value as Number).toInt() == 0
            val notNeuteredEnabled = !(readOnlyState.value as Boolean)
            composerImpl.Z(-1603320788)
            var notNeuteredAction = composerImpl.N()
            if (notNeuteredAction === empty) {
                notNeuteredAction = StateAction(neuterState, 20)
                composerImpl.k0(notNeuteredAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onNotNeutered = notNeuteredAction as () -> Unit
            composerImpl.q(false)
            FormWidgets.choiceOption("\u672a\u7edd\u80b2", isNotNeutered, notNeuteredEnabled, onNotNeutered, composerImpl)
            val isNeuterUnknown = (neuterState.value as Number).toInt() == 2
            val neuterUnknownEnabled = !(readOnlyState.value as Boolean)
            composerImpl.Z(-1603317588)
            var neuterUnknownAction = composerImpl.N()
            if (neuterUnknownAction === empty) {
                neuterUnknownAction = StateAction(neuterState, 21)
                composerImpl.k0(neuterUnknownAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onNeuterUnknown = neuterUnknownAction as () -> Unit
            composerImpl.q(false)
            FormWidgets.choiceOption("\u4e0d\u6e05\u695a", isNeuterUnknown, neuterUnknownEnabled, onNeuterUnknown, composerImpl)
            // Pairs with the d0() that opened the neuter row.
            composerImpl.q(true)
            FormWidgets.sectionGap(composerImpl, 0)

            FormWidgets.sectionTitle("\u75ab\u82d7\u63a5\u79cd", false, composerImpl, 6, 2)
            val vaccineRowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            val vaccineRowPolicy = C.C0_2.a(arrangementSpaced, alignCenterVertically, composerImpl, 6)
            val vaccineRowKeyHash = composerImpl.P
            val vaccineRowLocals = composerImpl.n()
            val vaccineRowMaterialized = l0.a_2.d(composerImpl, vaccineRowModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.n0()
            }
            Z.b_2.A(composerImpl, setMeasurePolicy, vaccineRowPolicy)
            Z.b_2.A(composerImpl, setLocals, vaccineRowLocals)
            if (composerImpl.O || composerImpl.N() != vaccineRowKeyHash) {
                okio.a_2.s(vaccineRowKeyHash, composerImpl, vaccineRowKeyHash, setKeyHash)
            }
            Z.b_2.A(composerImpl, setModifier, vaccineRowMaterialized)
            val vaccineState = vaccineStatus
            // Vaccine status uses the same 1, 0, 2 order as neuter status, and its actions are
            // StateAction codes 22, 10 and 11 on vaccineState.
            val isVaccinated = (vaccineState.value as Number).toInt() == 1
            val vaccinatedEnabled = !(readOnlyState.value as Boolean)
            composerImpl.Z(-1603307666)
            var vaccinatedAction = composerImpl.N()
            if (vaccinatedAction === empty) {
                vaccinatedAction = StateAction(vaccineState, 22)
                composerImpl.k0(vaccinatedAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onVaccinated = vaccinatedAction as () -> Unit
            composerImpl.q(false)
            FormWidgets.choiceOption("\u5df2\u63a5\u79cd", isVaccinated, vaccinatedEnabled, onVaccinated, composerImpl)
            val isNotVaccinated = (vaccineState.value as Number).toInt() == 0
            val notVaccinatedEnabled = !(readOnlyState.value as Boolean)
            composerImpl.Z(-1603304338)
            var notVaccinatedAction = composerImpl.N()
            if (notVaccinatedAction === empty) {
                notVaccinatedAction = StateAction(vaccineState, 10)
                composerImpl.k0(notVaccinatedAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onNotVaccinated = notVaccinatedAction as () -> Unit
            composerImpl.q(false)
            FormWidgets.choiceOption("\u672a\u63a5\u79cd", isNotVaccinated, notVaccinatedEnabled, onNotVaccinated, composerImpl)
            val isVaccineUnknown = (vaccineState.value as Number).toInt() == 2
            val vaccineUnknownEnabled = !(readOnlyState.value as Boolean)
            composerImpl.Z(-1603301010)
            var vaccineUnknownAction = composerImpl.N()
            if (vaccineUnknownAction === empty) {
                vaccineUnknownAction = StateAction(vaccineState, 11)
                composerImpl.k0(vaccineUnknownAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onVaccineUnknown = vaccineUnknownAction as () -> Unit
            composerImpl.q(false)
            FormWidgets.choiceOption("\u4e0d\u6e05\u695a", isVaccineUnknown, vaccineUnknownEnabled, onVaccineUnknown, composerImpl)
            // Pairs with the d0() that opened the vaccine row.
            composerImpl.q(true)
            FormWidgets.sectionGap(composerImpl, 0)

            FormWidgets.sectionTitle("\u5065\u5eb7\u72b6\u51b5", false, composerImpl, 6, 2)
            val healthState = healthStatus
            val healthValue = healthState.value as String
            composerImpl.Z(1427322288)
            var healthSetter = composerImpl.N()
            if (healthSetter === empty) {
                healthSetter = StateSetter(healthState, 5)
                composerImpl.k0(healthSetter)
            }
            @Suppress("UNCHECKED_CAST")
            val onHealthChange = healthSetter as (String) -> Unit
            composerImpl.q(false)
            // The health field follows readOnly like the name field, so readOnly true passes
            // false.
            FormWidgets.inputField(healthValue, onHealthChange, "\u8bf7\u8f93\u5165\u5065\u5eb7\u72b6\u51b5", !(readOnlyState.value as Boolean), composerImpl, 0)
            FormWidgets.sectionGap(composerImpl, 0)

            FormWidgets.sectionTitle("\u5907\u6ce8", false, composerImpl, 6, 2)
            val remarksState = remarks
            val remarksValue = remarksState.value as String
            composerImpl.Z(1427328335)
            var remarksSetter = composerImpl.N()
            if (remarksSetter === empty) {
                remarksSetter = StateSetter(remarksState, 6)
                composerImpl.k0(remarksSetter)
            }
            @Suppress("UNCHECKED_CAST")
            val onRemarksChange = remarksSetter as (String) -> Unit
            composerImpl.q(false)
            FormWidgets.inputField(remarksValue, onRemarksChange, "\u8bf7\u8f93\u5165\u5907\u6ce8", false, composerImpl, 8)
            val spacing20 = 20f
            // noticeFontSize comes from LayoutHelpers.spacedFontSize with 20f and flag 10. It
            // fills the fourth argument of g4_2.b, where the region and birth texts pass
            // q6.k.y(14).
            val noticeFontSize = LayoutHelpers.spacedFontSize(modifier, spacing20, composerImpl, 10)
            val noticeColor = Palette.noticeColor
            g4_2.b(
                "\u4e2a\u4eba\u7528\u6237\u53d1\u5e03\u9886\u517b\u8bf7\u4ed4\u7ec6\u9605\u8bfb\u300a\u5e73\u53f0\u4fe1\u606f\u53d1\u5e03\u89c4\u8303\u4e0e\u514d\u8d23\u58f0\u660e\u300b",
                androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), noticeColor, noticeFontSize, null, null, null, 0L, null, g1.k.a(), 0L,
                0, false, 0, 0, null, null, composerImpl, 3126, 0, 130544,
            )
            // Uses the same C.c_2.d call as after the region box, with spacing20, just before the
            // button.
            C.c_2.d(composerImpl, androidx.compose.foundation.layout.c_2.g(modifier, spacing20))
            val idState = adoptionId
            // An existing id means an edit of a published adoption
            val buttonText = if (!m8.l.n0(idState.value as String)) "\u4fdd\u5b58\u4fee\u6539" else "\u53d1\u5e03\u9886\u517b"
            // Only submitting controls the button's enabled flag. readOnly is not read for the
            // button.
            val buttonEnabled = !(submitting.value as Boolean)
            composerImpl.Z(1427345276)
            val currentEditor = editor
            // editor is the only argument tested for change. The states are fixed constructor
            // properties, so j(editor) and the sentinel alone decide when fromForm runs again.
            val editorChanged = composerImpl.j(currentEditor)
            var submitAction = composerImpl.N()
            if (editorChanged || submitAction === empty) {
                // fromForm gets the state objects themselves plus submitResult, not their current
                // values. photos is passed under the name photoStates.
                submitAction = PetSubmitAction.fromForm(
                    currentEditor, photoStates, nameState, typeState, breedState, genderState, birthState, phoneState, provinceState,
                    cityState, districtState, detailState, neuterState, vaccineState, healthState, remarksState, idState, submitResult,
                )
                composerImpl.k0(submitAction)
            }
            @Suppress("UNCHECKED_CAST")
            val onSubmit = submitAction as () -> Unit
            composerImpl.q(false)
            // primaryButton receives 0, 2, the composer, onSubmit, the text chosen from
            // adoptionId, null and the enabled flag.
            ActionButtons.primaryButton(0, 2, composerImpl, onSubmit, buttonText, null, buttonEnabled)
            // Pairs with the card's d0(), ending the card after the button.
            composerImpl.q(true)
            // Pairs with the outer column's d0(). With the six row and box closings inside the
            // card, the body has eight d0() calls and eight q(true) calls.
            composerImpl.q(true)
        }
    }
}
