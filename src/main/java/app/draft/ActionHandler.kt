/*
 * Serves as one callback whose behaviour is picked by kind. Kinds 0 and 1 take a Boolean
 * confirmation and, for an existing non-empty file held in fileState, start an enable or disable
 * coroutine. Any other kind takes a LazyListScope and adds one row for each element of the list
 * held in fileState.
 */
package app.draft

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.ui.compose.ListIndexLambda
import app.ui.compose.SocialListItemContent
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ActionHandler(
    private val kind: Int,
    private val fileState: MutableState<Any?>,
    private val pendingState: MutableState<Any?>,
    private val viewModel: EditorViewModel,
) : (Any?) -> Unit {

    /**
     * Fixes kind to 2, so the handler builds LazyColumn content; ComposeMode creates it this way.
     */
    constructor(
        fileState: MutableState<Any?>,
        viewModel: EditorViewModel,
        pendingState: MutableState<Any?>,
    ) : this(2, fileState, pendingState, viewModel)

    override operator fun invoke(arg: Any?) {
        when (kind) {
            0, 1 -> {
                // 确认后才处理非空文件
                val confirmed = arg as Boolean
                val file = fileState.value as File?
                pendingState.value = null
                // Both states are cleared before the check, so each confirmation, accepted or
                // declined, uses up the pending file.
                fileState.value = null
                if (confirmed && file != null && file.exists() && file.length() > 0) {
                    GlobalScope.launch {
                        if (kind == 0) EnableFileCoroutine(viewModel, file).run()
                        else DisableFileCoroutine(viewModel, file).run()
                    }
                }
            }
            else -> {
                val scope = arg as LazyListScope
                val list = fileState.value as List<*>
                scope.items(
                    count = list.size,
                    contentType = ListIndexLambda(list, 18),
                    itemContent = { index ->
                        SocialListItemContent(list, viewModel, pendingState, 4)(this, index)
                    },
                )
            }
        }
    }
}
