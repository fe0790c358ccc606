/*
 * Packs the inputs of one submit button into a single no-argument function whose invoke() sends a
 * comment, publishes an item, files a report or saves an address, depending on kind. The three
 * constructors fill the same untyped fields with different types: the ActionViewModel constructor
 * fixes kind 0, the address constructor fixes kind 3, and the general constructor takes kind from
 * its caller. invoke() reads the current values of the Compose states at click time and casts them
 * to what its branch expects. It then hands them to a coroutine task in the view model's scope or,
 * for an address, to the save callback.
 */
package app.comment

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.address.AddressFormState as Address
import app.address.AddressData
import app.chat.ui.ScreenActions as PostResultCallback
import app.publish.PublishTask
import app.clue.UiViewModel as PublishViewModel
import app.report.ReportTask
import app.report.ReportTypes
import app.pet.AbnormalViewModel as ReportViewModel
import app.util.JsonUtils
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import viewmodel.BaseViewModel
import viewmodel.UiMessenger
import app.ui.compose.ActionViewModel
import Z.*

class PostActionLambda : () -> Unit {
    // Selects the action invoke() runs.
    private val kind: Int
    // Holds a view model for kinds 0 to 2 and the save callback for the address kind. invoke casts
    // it per branch, so a receiver that does not match kind throws ClassCastException.
    private val receiver: Any
    private val firstState: MutableState<Any?>
    private val secondState: MutableState<Any?>
    private val thirdState: MutableState<Any?>
    private val fourthState: MutableState<Any?>
    private val fifthState: MutableState<Any?>
    // sixthValue through eighthValue hold different types per kind. For kind 0 they are the target
    // id, the focus manager and the keyboard. For kind 3, sixthValue is the edited Address.
    // Elsewhere they are MutableState wrappers.
    private val sixthValue: Any?
    private val seventhValue: Any?
    private val eighthValue: Any?

    constructor(
        viewModel: BaseViewModel,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        fifthState: MutableState<Any?>,
        sixthState: MutableState<Any?>,
        seventhValue: Any?,
        eighthState: MutableState<Any?>,
        kind: Int
    ) {
        // kind is taken from the caller. Its branch in invoke expects a PublishViewModel for 1,
        // where sixth to eighth must be String states, and a ReportViewModel for 2, where sixth is
        // a list state and seventh a UiMessenger.
        this.kind = kind
        this.receiver = viewModel
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fifthState = fifthState
        this.sixthValue = sixthState
        this.seventhValue = seventhValue
        this.eighthValue = eighthState
    }

    // Fixes kind 0. The focus manager and keyboard are kept only so invoke can pass them to the
    // result callback.
    constructor(
        viewModel: ActionViewModel,
        targetId: String,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        focusManager: androidx.compose.ui.focus.FocusManager,
        keyboard: androidx.compose.ui.platform.SoftwareKeyboardController?,
        fifthState: MutableState<Any?>
    ) {
        this.kind = 0
        this.receiver = viewModel
        this.sixthValue = targetId
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.seventhValue = focusManager
        this.eighthValue = keyboard
        this.fifthState = fifthState
    }

    // Fixes kind 3, which invoke handles in its else branch. Of address, only the id survives into
    // the saved value.
    constructor(
        onSave: (Address) -> Any?,
        address: Address,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        fourthState: MutableState<Any?>,
        fifthState: MutableState<Any?>,
        seventhState: MutableState<Any?>,
        eighthState: MutableState<Any?>
    ) {
        this.kind = 3
        this.receiver = onSave
        this.sixthValue = address
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fifthState = fifthState
        this.seventhValue = seventhState
        this.eighthValue = eighthState
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // Grows the typed text one mention at a time. Example: with the text "hi" and
                // selected nick names amy and bob, the result is "hi @amy @bob". If the text
                // already holds "@amy", only " @bob" is added. Blank or missing nick names add
                // nothing. The test is a case-sensitive substring match, so "@amy" also counts as
                // present inside "@amyx".
                var content = firstState.value as String
                // Append an @mention for every selected user not yet mentioned.
                for (user in secondState.value as List<*>) {
                    val nickName = JsonUtils.orDefault("", JsonUtils.string(user as JsonObject, "nickName"))
                    if (!nickName.isBlank() && !content.contains("@$nickName", false)) {
                        content = "$content @$nickName"
                    }
                }
                val replyTarget = thirdState.value as ReplyTarget?
                val atUsers = secondState.value as List<*>
                val images = fourthState.value as List<*>
                val keyboard = eighthValue as androidx.compose.ui.platform.SoftwareKeyboardController?
                val focusManager = seventhValue as androidx.compose.ui.focus.FocusManager?
                val onResult = PostResultCallback(2, firstState, fifthState, thirdState, secondState, fourthState, focusManager, keyboard)
                val viewModel = receiver as ActionViewModel
                val targetId = sixthValue as String?
                viewModel.viewModelScope.launch(
                    block = SendCommentTask(content, images, viewModel, atUsers, targetId, replyTarget, onResult, null)
                )
            }
            1 -> {
                val imageUrls = firstState.value as List<*>
                val title = secondState.value as String
                val description = thirdState.value as String
                val contactInfo = fourthState.value as String
                val province = fifthState.value as String
                // Here these three fields must be MutableState holding a String; any other value
                // throws at the cast.
                val city = (sixthValue as MutableState<Any?>).value as String
                val district = (seventhValue as MutableState<Any?>).value as String
                val address = (eighthValue as MutableState<Any?>).value as String
                val viewModel = receiver as PublishViewModel
                viewModel.viewModelScope.launch(
                    block = PublishTask(imageUrls, viewModel, title, description, contactInfo, province, city, district, address, null)
                )
            }
            2 -> {
                val types = ReportTypes.all
                // Set order becomes list order, so the selected entries reach ReportTask in the
                // set's iteration order.
                val selected = (firstState.value as Set<*>).toList()
                val subType = secondState.value as String
                val level = thirdState.value as String
                val desc = fourthState.value as String
                val date = fifthState.value as String
                val imageState = sixthValue as MutableState<Any?>
                val imageUrls = imageState.value as List<*>
                val messenger = seventhValue as UiMessenger?
                val extraState = eighthValue as MutableState<Any?>
                // The callback gets the messenger, five of the form states and tag 4.
                val onResult = PostResultCallback(messenger, secondState, thirdState, fourthState, imageState, fifthState, extraState, 4)
                val viewModel = receiver as ReportViewModel
                viewModel.viewModelScope.launch(
                    block = ReportTask(selected, viewModel, desc, subType, level, date, imageUrls, onResult, null)
                )
            }
            else -> {
                // Only the id comes from the original address; every other field comes from the
                // form states. Name and detail are trimmed, so "  x  " becomes "x", while the four
                // middle texts pass untrimmed.
                val id = (sixthValue as Address).id
                val items = AddressData.items
                val name = (firstState.value as String).trim()
                val secondText = secondState.value as String
                val thirdText = thirdState.value as String
                val fourthText = fourthState.value as String
                val fifthText = fifthState.value as String
                val detail = ((seventhValue as MutableState<Any?>).value as String).trim()
                // Must be a non-null Boolean, or the cast throws before onSave is called.
                val isDefault = (eighthValue as MutableState<Any?>).value as Boolean
                val address = Address(id, name, secondText, thirdText, fourthText, fifthText, detail, isDefault)
                (receiver as (Address) -> Any?).invoke(address)
            }
        }
    }
}
