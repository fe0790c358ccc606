/*
 * Holds the button actions of several screens as one no-argument function object that runs the
 * action chosen by kind. Each constructor puts its typed arguments into eight untyped slots.
 * invoke then casts those slots back to the types that the chosen kind expects, so a constructor
 * and kind that don't match throw ClassCastException when invoked. Each action either rewrites the
 * Compose states it was given or launches a task coroutine in a ViewModel scope or a scope that
 * was passed in.
 */
package app.chat.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.PublishViewModel
import app.article.SendCommentContinuation
import app.clue.FormViewModel
import app.clue.SubmitClueTask
import app.comment.CommentReplyTarget
import app.form.FormResetHandler
import app.login.SendCodeTask
import app.pet.DeleteItemCoroutine
import app.pet.severityLevels
import app.pet.symptomTypes
import app.pet.RecordViewModel
import app.pet.TimedEntry
import app.ui.callback.CommentSentCallback
import app.ui.callback.StateCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

// Button actions of several screens, selected by kind.
class ScreenActions(
    val kind: Int, val stateA: MutableState<Any?>, val stateB: MutableState<Any?>,
    val stateC: MutableState<Any?>, val stateD: Any?,
    val stateE: Any?, val source: Any?,
    val context: Any?
) : () -> Any {

    /**
     * The arguments go into slots by position: viewModel into source, the context state into
     * context, and stateD and stateE as given; kind is taken from the caller, so the caller must
     * pass slot contents that match the branch that kind selects.
     */
    constructor(
        viewModel: ViewModel?, stateA: MutableState<Any?>, stateB: MutableState<Any?>,
        stateC: MutableState<Any?>, context: MutableState<Any?>, stateD: MutableState<Any?>,
        stateE: MutableState<Any?>, kind: Int
    ) : this(kind, stateA, stateB, stateC, stateD, stateE, viewModel, context)

    /**
     * Fixes kind 0. The three option lists go into source, context and stateD, the callback goes
     * into stateE, and stateA to stateC hold the selected index for each list.
     */
    constructor(
        firstOptions: List<*>, secondOptions: List<*>, thirdOptions: List<*>,
        onSelected: (String, String, String) -> Any?, stateA: MutableState<Any?>,
        stateB: MutableState<Any?>, stateC: MutableState<Any?>
    ) : this(0, stateA, stateB, stateC, thirdOptions, onSelected, firstOptions, secondOptions)

    /**
     * Fixes kind 1, with the phone pattern in source, the coroutine scope in stateD and the
     * Android context in context.
     */
    constructor(
        phonePattern: Regex, context: Context, scope: CoroutineScope, stateA: MutableState<Any?>,
        stateB: MutableState<Any?>, stateC: MutableState<Any?>, stateE: MutableState<Any?>
    ) : this(1, stateA, stateB, stateC, scope, stateE, phonePattern, context)

    /**
     * Fixes kind 5, with the record in source, the ViewModel in context, the entry in stateD and
     * the label in stateE.
     */
    constructor(
        record: JsonObject, viewModel: RecordViewModel, stateA: MutableState<Any?>, entry: TimedEntry?,
        label: String?, stateB: MutableState<Any?>, stateC: MutableState<Any?>
    ) : this(5, stateA, stateB, stateC, entry, label, record, viewModel)

    /**
     * Dispatches on kind, and every value other than 0 to 5 falls through to the comment-sending
     * branch.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // getOrNull means an index outside its list gives an empty name rather than an
                // exception: with two options and stateA holding 3, first becomes "".
                val first = ((source as List<*>).getOrNull((stateA.value as Number).toInt()) as TreeNode?)?.name.orEmpty()
                val second = ((context as List<*>).getOrNull((stateB.value as Number).toInt()) as TreeNode?)?.name.orEmpty()
                val third = ((stateD as List<*>).getOrNull((stateC.value as Number).toInt()) as TreeNode?)?.name.orEmpty()
                (stateE as (String, String, String) -> Any?)
                            .invoke(first, second, third)
            }
            1 -> {
                // While stateA holds true the tap does nothing, and the same state is passed to
                // SendCodeTask so that the task can change it.
                if (!(stateA.value as Boolean)) {
                    val phone = stateB.value as String
                    // Regex.matches has to cover the whole input, so a valid number with extra
                    // characters is rejected.
                    if (!(source as Regex).matches(phone)) {
                        val f = context as Context
                        // Shows a short toast and sends no request when the number fails the
                        // pattern.
                        Toast.makeText(f, "\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u624B\u673A\u683C\u5F0F", Toast.LENGTH_SHORT).show()
                    } else {
                        val scope = stateD as CoroutineScope
                        // The task receives the same scope, which lets it start further coroutines
                        // there; the trailing null is the continuation argument of the task.
                        scope.launch(
                            block = SendCodeTask(
                                context as Context,
                                stateB,
                                scope,
                                stateC,
                                stateA,
                                stateE as MutableState<Any?>,
                                null
                            )
                        )
                    }
                }
            }
            // Clears the text, the flag and the selection, and sets both list states to one shared
            // empty list, which is fine because that list is read-only.
            2 -> {
                stateA.value = ""
                stateB.value = false
                stateC.value = null
                val emptyList = emptyList<Any>()
                (stateD as MutableState<Any?>).value = emptyList
                (stateE as MutableState<Any?>).value = emptyList
                (source as FocusManager).clearFocus()
                (context as SoftwareKeyboardController?)?.hide()
            }
            3 -> {
                val locationName = stateA.value as String
                val clueDate = stateB.value as String
                val clueTime = stateC.value as String
                val images = (stateD as MutableState<Any?>).value as List<*>
                val description = (stateE as MutableState<Any?>).value as String
                val viewModel = source as FormViewModel
                // The method may be null, and it is passed to SubmitClueTask unchanged.
                val method = context as String?
                viewModel.viewModelScope.launch(
                    block = SubmitClueTask(locationName, viewModel, clueDate, clueTime, images, method, description, null)
                )
            }
            // first() throws if symptomTypes or severityLevels is empty.
            4 -> {
                stateA.value = symptomTypes.first()
                stateB.value = severityLevels.first()
                stateC.value = ""
                (context as MutableState<Any?>).value = emptyList<Any>()
                // The date state gets year-month-day in the default locale and the time state gets
                // a dot-separated date with 24-hour time, both read from the current clock.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val today = dateFormat.format(Date())
                (stateD as MutableState<Any?>).value = today
                val dateTimeFormat = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
                val now = dateTimeFormat.format(Date())
                (stateE as MutableState<Any?>).value = now
                (source as FormResetHandler).onReset()
            }
            5 -> {
                // A record without recordId yields "", and that empty id still goes to
                // DeleteItemCoroutine.
                val recordIdRaw = JsonUtils.stringOrDefault("", JsonUtils.getElement(source as JsonObject, "recordId"))
                // stateA is cleared before the delete is launched, so it is cleared whether or not
                // the deletion succeeds.
                stateA.value = null
                val entry = stateD as TimedEntry?
                val label = stateE as String?
                val onDeleted = StateCallback(stateB, entry, label, stateC, 13)
                val viewModel = context as RecordViewModel
                viewModel.viewModelScope.launch(block = DeleteItemCoroutine(recordIdRaw, viewModel, onDeleted, null))
            }
            else -> {
                // Mentions are appended to a local copy of the text, and stateA is never written
                // here.
                var content = stateA.value as String
                val selectedFriends = stateB.value as List<*>
                // Mention every selected user that the text does not mention yet.
                for (friend in selectedFriends) {
                    val name = JsonUtils.stringOrDefault("", JsonUtils.getElement(friend as JsonObject, "nickName"))
                    // The check is a case-sensitive substring match: content "hi" with nickName
                    // "Ann" becomes "hi @Ann", and a second tap adds nothing because "@Ann" is now
                    // present.
                    if (!name.isBlank() && !content.contains("@" + name, false)) {
                        content = content + " @" + name
                    }
                }
                val workId = stateC.value as String
                val replyState = context as MutableState<Any?>
                val replyTarget = replyState.value as CommentReplyTarget?
                val atUsers = stateB.value as List<*>
                val imagesState = stateD as MutableState<Any?>
                val images = imagesState.value as List<*>
                val inputState = stateE as MutableState<Any?>
                // Gets the input, reply, selection and image states, so it can act on them once
                // sending is done.
                val onSent = CommentSentCallback(stateA, inputState, replyState, stateB, imagesState)
                val viewModel = source as PublishViewModel
                viewModel.viewModelScope.launch(
                    block = SendCommentContinuation(content, images, viewModel, atUsers, workId, replyTarget, onSent, null)
                )
            }
        }
        // Always returns Unit, which satisfies the () -> Any signature.
        return Unit
    }
}
