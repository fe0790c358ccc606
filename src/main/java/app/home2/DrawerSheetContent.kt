/*
 * Renders a drawer sheet or a single dialog button, chosen by the constructor used. Kind 0 draws a
 * modal sheet at 78 percent of the width and fills it with the kind 0 DateRangeSheetContent, the
 * home drawer. Kind 1 draws either a close button or a save button, each wired to a
 * PickerStateAction over the value state and a second state.
 */
package app.home2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.article.DialogItems
import app.cart.PickerStateAction
import app.theme.AppColors
import kotlinx.coroutines.CoroutineScope

/**
 * Under kind 1 the untyped slots hold, in order, the text, the close state and the save state;
 * under kind 0 they hold the scope, drawer state and navigation callback.
 */
internal class DrawerSheetContent private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val valueState: MutableState<String>,
    private val scope: Any,
    private val drawerState: Any,
    private val onNavigate: Any,
) {
    constructor(
        flag: Boolean,
        text: String,
        valueState: MutableState<String>,
        closeState: MutableState<String>,
        saveState: MutableState<String>,
    ) : this(1, flag, valueState, text, closeState, saveState)

    constructor(
        flag: Boolean,
        scope: CoroutineScope,
        drawerState: DrawerState,
        onNavigate: (String) -> Unit,
        valueState: MutableState<String>,
    ) : this(0, flag, valueState, scope, drawerState, onNavigate)

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        when (this.kind) {
            0 -> {
                ModalDrawerSheet(
                    modifier = Modifier.fillMaxWidth(0.78f),
                    drawerContainerColor = AppColors.drawerBackground,
                    drawerContentColor = AppColors.drawerContent,
                ) {
                    DateRangeSheetContent(
                        flag,
                        scope as CoroutineScope,
                        drawerState as DrawerState,
                        onNavigate as (String) -> Unit,
                        valueState,
                    ).Content(this)
                }
                return
            }
            else -> {
                Column {
                    // A false flag shows the close button with the close state; a true flag shows
                    // the save button with the save state.
                    if (!flag) {
                        TextButton(
                            onClick = remember { PickerStateAction(valueState, drawerState as MutableState<String>, 15) },
                            content = DialogItems.CLOSE_ITEM,
                        )
                    } else {
                        // Enabled only when the text given to the constructor is not blank, so "
                        // " disables it; the text is captured when the instance is built.
                        TextButton(
                            onClick = remember { PickerStateAction(valueState, onNavigate as MutableState<String>, 16) },
                            enabled = !(scope as String).isBlank(),
                            content = DialogItems.SAVE_ITEM,
                        )
                    }
                }
                return
            }
        }
    }
}
