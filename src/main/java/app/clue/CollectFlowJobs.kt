package app.clue

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/** R8's form of the push submit (PetCollectFlowTask kind 17). */
@Suppress("UNUSED_PARAMETER")
internal fun PushWorkSubmitter(workId: String, title: String, vm: PushWorkViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { PushWorkSubmitter(workId, title, vm).submit() }

/** PetCollectFlowTask kind 18's name for the add-a-pet steps' values: PetProfileState (its petId is the pet's name). */
internal typealias PetStateHolder = PetProfileState

/** R8's form of the prompt PetCollectFlowTask kind 18 raises when no name is typed: EmitPromptName on the page's [prompts]. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun EmitPromptJob(prompts: MutableSharedFlow<Any?>, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { EmitPromptName(prompts as MutableSharedFlow<String>).run() }
