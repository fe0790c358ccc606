/*
 * Renders one of three editor widgets chosen by kind. Kind 0 is a button wired to DispatchAction,
 * and kind 1 is a column of three selectable visibility levels. Any other kind shows a
 * height-capped LazyColumn of users, or a hint text when the list is empty. The states passed in
 * are shared with the actions created here, so a click handler writes them and the next
 * recomposition shows the change.
 */
package app.draft

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.article.DispatchAction
import app.select.SelectAction
import app.theme.ColorPalette
import app.util.adaptiveHeight

internal class ComposeMode(
    val kind: Int,
    val userListState: MutableState<List<Any>>,
    val selectedState: MutableState<Int>,
    val viewModel: EditorViewModel,
) {

    /**
     * Fixes kind to 2, which gives the user-list variant.
     */
    constructor(
        userListState: MutableState<List<Any>>,
        viewModel: EditorViewModel,
        selectedState: MutableState<Int>,
    ) : this(2, userListState, selectedState, viewModel)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> Button(
                onClick = DispatchAction(viewModel, userListState, selectedState, 2),
                content = ComposeNav.buttonContent,
            )
            1 -> Column {
                // Levels 1 to 3 are paired with their labels. The row whose level equals
                // selectedState.value gets the accent colour; for example, selectedState 2
                // highlights the middle row.
                listOf(
                    1 to "公开可见",
                    2 to "互关可见",
                    3 to "仅自己可见",
                ).forEach { (level, label) ->
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .clickable(onClick = SelectAction(viewModel, level, userListState, 4))
                            .padding(vertical = 12.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = label,
                            color = if (selectedState.value == level) ColorPalette.Accent else ColorPalette.TextPrimary,
                        )
                    }
                }
            }
            else -> if (userListState.value.isEmpty()) {
                Text("暂无用户可选择", color = ColorPalette.TextHint)
            } else {
                // The height is capped by calling adaptiveHeight with 0.55f, 320 and 540. The
                // states are cast so that ActionHandler, in its kind-2 form, can read the list
                // from userListState and pass selectedState on to each row.
                LazyColumn(
                    modifier = Modifier.heightIn(max = adaptiveHeight(0.55f, 320, 540)),
                    content = ActionHandler(
                        userListState as MutableState<Any?>,
                        viewModel,
                        selectedState as MutableState<Any?>,
                    ),
                )
            }
        }
    }
}
