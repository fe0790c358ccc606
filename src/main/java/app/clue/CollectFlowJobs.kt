package app.clue

import app.care.PetListRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/** R8's form of the push submit (PetCollectFlowTask kind 17). */
@Suppress("UNUSED_PARAMETER")
internal fun PushWorkSubmitter(workId: String, title: String, vm: PushWorkViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { PushWorkSubmitter(workId, title, vm).submit() }

/** The pet chosen across the app (PetListRepository's selection, else its first pet); "" with no pet. */
object PetStateHolder {
    val petId = CurrentPetId()

    class CurrentPetId {
        val value: String get() = PetListRepository.currentPetId().orEmpty()
    }
}

/** The prompt PetCollectFlowTask kind 18 raises when no pet is chosen: one event on the page's [prompts]. */
class EmitPromptJob(private val prompts: MutableSharedFlow<Any?>, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        prompts.emit(Unit)
    }
}
