package app.clue

import androidx.compose.runtime.mutableStateOf

/**
 * Process-wide holder of profile form values; every field starts as an empty string, and clearAll
 * restores that.
 */
internal object PetProfileState {
    /**
     * JvmField exposes each state holder as a plain field instead of through a getter.
     */
    @JvmField val petUid = mutableStateOf("")
    @JvmField val profileTextFirst = mutableStateOf("")
    @JvmField val profileTextSecond = mutableStateOf("")
    @JvmField val birthYear = mutableStateOf("")
    @JvmField val birthMonth = mutableStateOf("")
    @JvmField val birthDay = mutableStateOf("")
    @JvmField val profileTextThird = mutableStateOf("")
    @JvmField val uidBoundTextFirst = mutableStateOf("")
    @JvmField val uidBoundTextSecond = mutableStateOf("")
    @JvmField val profileTextFourth = mutableStateOf("")
    @JvmField val profileTextFifth = mutableStateOf("")
    @JvmField val adoptYear = mutableStateOf("")
    @JvmField val adoptMonth = mutableStateOf("")
    @JvmField val adoptDay = mutableStateOf("")
    @JvmField val uploadedAvatar = mutableStateOf("")
    @JvmField val uploadedBackground = mutableStateOf("")
    /** The id and name a picker hands back (app.ui.compose2.selectionSetter). */
    @JvmField val selectedId = mutableStateOf("")
    @JvmField val selectedName = mutableStateOf("")

    /*
     * The names the form's submit (PetProfileSubmitter) and app.profile.ScreenFactory read the same states by, in the
     * order the form sends them: the pet type is petUid, the breed the one bound to it, the pictures the uploaded ones.
     */
    val uid: String @JvmName("uidValue") get() = petUid.value
    fun getUid(): String = petUid.value
    @JvmField val name = profileTextFirst
    @JvmField val breed = profileTextSecond
    @JvmField val sex = profileTextThird
    @JvmField val backgroundUrl = uidBoundTextFirst
    @JvmField val weight = profileTextFourth
    @JvmField val colour = profileTextFifth
    @JvmField val avatarPath = uploadedAvatar
    @JvmField val backgroundPath = uploadedBackground

    /* The same states under the names app.profile.ComposeContentLambda's pet identity form reads. */
    fun petType(): String = petUid.value
    @JvmField val petName = profileTextFirst
    @JvmField val relation = profileTextSecond
    @JvmField val gender = profileTextThird
    @JvmField val arrivalYear = adoptYear
    @JvmField val arrivalMonth = adoptMonth
    @JvmField val arrivalDay = adoptDay
    /* The name PetCollectFlowTask kind 18 (下一步 after that form) checks before going on. */
    @JvmField val petId = profileTextFirst

    fun getPetUid(): String {
        return petUid.value
    }

    fun setPetUid(string: String) {
        // Switching to another pet drops the values bound to the previous uid
        if (getPetUid() != string) {
            uidBoundTextFirst.value = ""

            uidBoundTextSecond.value = ""
        }
        // Written after the comparison, so the check compares against the previous uid.
        petUid.value = string
    }

    /**
     * Resets petUid directly, bypassing the uid-change check in setPetUid.
     */
    fun clearAll() {
        petUid.value = ""
        profileTextFirst.value = ""
        profileTextSecond.value = ""
        birthYear.value = ""
        birthMonth.value = ""
        birthDay.value = ""
        profileTextThird.value = ""
        uidBoundTextFirst.value = ""
        uidBoundTextSecond.value = ""
        profileTextFourth.value = ""
        profileTextFifth.value = ""
        adoptYear.value = ""
        adoptMonth.value = ""
        adoptDay.value = ""
        uploadedAvatar.value = ""
        uploadedBackground.value = ""
        selectedId.value = ""
        selectedName.value = ""
    }
}
