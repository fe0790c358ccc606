package app.home2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * TextButton for Java click actions (PickerStateAction), which implement the raw Function0 as R8 left
 * them, with a label of app.article.DialogItems (h0.ComposableLambda): DrawerSheetContent's close and save buttons.
 */
@Composable
internal fun TextButton(onClick: Function0<*>, enabled: Boolean = true, content: h0.ComposableLambda) =
    androidx.compose.material3.TextButton({ onClick() }, enabled = enabled) { content(currentComposer, 0) }
