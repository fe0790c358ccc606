package app.clue

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** R8's form of the clue submit (app.chat.ui.ScreenActions kind 3): the [SubmitClueTask] of the form's values. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun SubmitClueTask(
    locationName: String, viewModel: FormViewModel, clueDate: String, clueTime: String, images: List<*>,
    workId: String?, description: String, continuation: Continuation<*>?
): suspend CoroutineScope.() -> Unit =
    { SubmitClueTask(locationName, viewModel, clueDate, clueTime, images as List<String>, workId.orEmpty(), description)() }
