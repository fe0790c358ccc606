package app.pet

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** R8's form of the record delete (app.chat.ui.ScreenActions kind 5): [deleteItem], whose done step is [onDeleted]. */
@Suppress("UNUSED_PARAMETER")
fun DeleteItemCoroutine(id: String, viewModel: RecordViewModel, onDeleted: () -> Unit, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { deleteItem(id, viewModel, onDeleted) }
