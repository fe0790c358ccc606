package app.upload

import app.ui.compose.ActionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** The pictures of an upload list, each kept by its local file. */
class UploadViewModel : ActionViewModel() {
    val items = MutableStateFlow<List<UploadItem>>(emptyList())
}

/** Takes the picture of local file [id] off the list (PetCollectFlowTask kind 5's 删除). */
class DeleteUploadJob(private val id: String, private val vm: UploadViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.items.value = vm.items.value.filter { it.localUri != id }
    }
}
