package app.comment

import app.ui.compose.ActionViewModel
import kotlinx.serialization.json.JsonObject

/** ItemClickAction's launched step: hands the clicked [item] to [viewModel]'s object events, which its page collects. */
internal class FetchListContinuation(private val item: JsonObject, private val viewModel: ActionViewModel) {
    suspend operator fun invoke() = viewModel.emitObject(item)
}
