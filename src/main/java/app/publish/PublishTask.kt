package app.publish

import app.clue.PublishClueTask
import app.clue.UiViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** R8's form of the lost pet's publish (app.comment.PostActionLambda kind 1): the [PublishClueTask] of the form's values. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun PublishTask(
    imageUrls: List<*>, viewModel: UiViewModel, title: String, description: String, contactInfo: String,
    province: String, city: String, district: String, address: String, continuation: Continuation<*>?
): suspend CoroutineScope.() -> Unit =
    { PublishClueTask(imageUrls as List<String>, viewModel, title, description, contactInfo, province, city, district, address)() }
