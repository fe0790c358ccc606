package app.select

import androidx.compose.runtime.MutableState
import app.draft.EditorViewModel

/** A row of the post editor's visibility picker (ComposeMode kind 1, kind 4 here): the work is shown at [level] (1 to everyone, 2 to mutual follows, 3 to the author alone). */
class SelectAction(
    private val viewModel: EditorViewModel,
    private val level: Int,
    private val listState: MutableState<List<Any>>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.step.value = level
    }
}
