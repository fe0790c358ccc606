/*
 * Packs the inputs of four form-submit actions into one no-argument function object that can be
 * passed wherever a () -> Unit is expected. Each constructor stores its arguments in the shared
 * slots and sets variant, and invoke() switches on variant to cast the slots back to their real
 * types. Variants 0, 2 and 3 pass the current values to a view-model call or to a coroutine in
 * that view model's scope. Variant 1 first checks three text fields, then launches an upload job
 * in a scope the caller supplies. The casts only succeed if each constructor fills the slots the
 * way its matching branch expects.
 */
package app.adoption

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.comment.ClueUploadJob
import app.pet.TimedEntry
import app.pet.submitRecord
import app.pet.updateRecord
import app.profile.ProfileViewModel
import app.profile.saveProfile
import kotlinx.serialization.json.JsonObject
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitAction : () -> Unit {
    // Selects which of the four submit actions invoke() performs
    val variant: Int

    // Captured values; their meaning depends on variant
    val target: Any?
    val firstState: MutableState<*>
    val secondState: MutableState<*>
    val thirdState: MutableState<*>
    val fourthState: MutableState<*>
    val fifthState: MutableState<*>
    val sixthState: MutableState<*>
    /**
     * With the first constructor this holds a MutableState; variant 1 stores the CoroutineScope
     * here, and variant 3 stores the image URL list state.
     */
    val firstExtra: Any?
    val secondExtra: Any?
    val thirdExtra: Any?

    constructor(
        target: ActionViewModel,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        sixthState: MutableState<*>,
        firstExtra: MutableState<*>,
        secondExtra: MutableState<*>,
        thirdExtra: MutableState<*>,
        variant: Int
    ) {
        // The caller chooses the variant here; branch 0 needs an AdoptHelpViewModel and branch 2 a
        // ProfileViewModel as target, or the cast in invoke() throws.
        this.variant = variant
        this.target = target
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fifthState = fifthState
        this.sixthState = sixthState
        this.firstExtra = firstExtra
        this.secondExtra = secondExtra
        this.thirdExtra = thirdExtra
    }

    /**
     * Fixes variant 1: the context goes into target, the scope into firstExtra, the message into
     * secondExtra and the dismiss callback into thirdExtra.
     */
    constructor(
        context: Context,
        scope: CoroutineScope,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        snackbarMsg: String,
        sixthState: MutableState<*>,
        onDismiss: () -> Unit
    ) {
        this.variant = 1
        this.target = context
        this.firstExtra = scope
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fifthState = fifthState
        this.secondExtra = snackbarMsg
        this.sixthState = sixthState
        this.thirdExtra = onDismiss
    }

    /**
     * Fixes variant 3: a null entry makes invoke() create a record, and a non-null entry makes it
     * update that record.
     */
    constructor(
        entry: JsonObject?,
        viewModel: TimedEntry,
        onSaved: () -> Unit,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        sixthState: MutableState<*>,
        firstExtra: MutableState<*>
    ) {
        this.variant = 3
        this.target = entry
        this.secondExtra = viewModel
        this.thirdExtra = onSaved
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fifthState = fifthState
        this.sixthState = sixthState
        this.firstExtra = firstExtra
    }

    /**
     * State values are read when this is called, not when it is built, so the latest field
     * contents are submitted.
     */
    override fun invoke() {
        when (variant) {
            0 -> {
                // These casts are unchecked for generics, so a state holding the wrong element
                // type fails only later, where an element is used.
                val images = firstState.value as List<String>
                val title = secondState.value as String
                val description = thirdState.value as String
                // Reading through Number accepts Int, Long or Double states; toInt truncates, so
                // 12.9 becomes 12.
                val price = (fourthState.value as Number).toInt()
                val quantity = (fifthState.value as Number).toInt()
                val province = sixthState.value as String
                val city = (firstExtra as MutableState<*>).value as String
                val district = (secondExtra as MutableState<*>).value as String
                val address = (thirdExtra as MutableState<*>).value as String
                val viewModel = target as AdoptHelpViewModel
                // launch returns at once, so invoke() does not wait for publishing to finish.
                viewModel.viewModelScope.launch(
                    block = PublishHelpJob(viewModel, images, title, description, province, city, district, price, quantity, address)
                )
            }
            1 -> {
                val context = target as Context
                // The checks run in order and stop at the first blank field, so at most one toast
                // is shown per call.
                if ((firstState.value as String).isBlank()) {
                    Toast.makeText(context, "\u8bf7\u586b\u5199\u51fa\u73b0\u5730\u70b9", Toast.LENGTH_SHORT).show()
                } else if ((secondState.value as String).isBlank()) {
                    Toast.makeText(context, "\u8bf7\u9009\u62e9\u51fa\u73b0\u65e5\u671f", Toast.LENGTH_SHORT).show()
                } else if ((thirdState.value as String).isBlank()) {
                    Toast.makeText(context, "\u8bf7\u9009\u62e9\u51fa\u73b0\u65f6\u95f4", Toast.LENGTH_SHORT).show()
                } else {
                    (fourthState as MutableState<Boolean>).value = true
                    val snackbarMsg = secondExtra as String
                    val onDismiss = thirdExtra as () -> Unit
                    val uploadJob = ClueUploadJob(
                        fifthState as MutableState<List<String>>, snackbarMsg, firstState as MutableState<String>, secondState as MutableState<String>,
                        thirdState as MutableState<String>, sixthState as MutableState<String>, context, onDismiss, fourthState
                    )
                    (firstExtra as CoroutineScope).launch { uploadJob(this) }
                }
            }
            2 -> {
                val nickName = firstState.value as String
                val introduction = secondState.value as String
                val gender = thirdState.value as String
                val birthday = fourthState.value as String
                val province = fifthState.value as String
                val city = sixthState.value as String
                val district = (firstExtra as MutableState<*>).value as String
                // These two values are cast as nullable, so null states pass through to
                // saveProfile unchanged.
                val extraFirst = (secondExtra as MutableState<*>).value as String?
                val extraSecond = (thirdExtra as MutableState<*>).value as String?
                val profileViewModel = target as ProfileViewModel
                // Called directly on the calling thread, with no coroutine launched here.
                profileViewModel.saveProfile(
                        nickName, introduction, gender, birthday, province, city, district, extraFirst, extraSecond
                )
            }
            else -> {
                // A custom sub type is used only when one was typed in
                val subType = if (firstState.value as String == "\u81ea\u5b9a\u4e49" && !(secondState.value as String).isBlank()) {
                    (secondState.value as String).trim()
                } else {
                    firstState.value as String
                }
                val viewModel = secondExtra as TimedEntry
                val entry = target as JsonObject?
                val onSaved = thirdExtra as () -> Unit
                // Both branches read the same fields; they differ only in whether the existing
                // entry is passed to updateRecord.
                if (entry != null) {
                    // The set is copied in its own iteration order, which becomes the hobby order
                    // sent with the record.
                    val selectedHobbies = (thirdState.value as Set<*>).toList()
                    val amountText = fourthState.value as String
                    val date = fifthState.value as String
                    val remark = sixthState.value as String
                    val imageUrls = (firstExtra as MutableState<*>).value as List<*>
                    // The coroutine runs in the TimedEntry view model's scope, so it is cancelled
                    // when that view model is cleared.
                    viewModel.viewModelScope.launch {
                        updateRecord(viewModel, selectedHobbies as List<String>, amountText, entry, subType, date, remark, imageUrls as List<String>, onSaved)
                    }
                } else {
                    val selectedHobbies = (thirdState.value as Set<*>).toList()
                    val amountText = fourthState.value as String
                    val date = fifthState.value as String
                    val remark = sixthState.value as String
                    val imageUrls = (firstExtra as MutableState<*>).value as List<*>
                    viewModel.viewModelScope.launch {
                        submitRecord(viewModel, selectedHobbies as List<String>, amountText, subType, date, remark, imageUrls as List<String>, onSaved)
                    }
                }
            }
        }
    }
}
