package app.pet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.util.TreeMap

/**
 * Form screen; invoke renders the item form as a padded LazyColumn built by BillListContent.
 */
class ItemEditorScreen(
    val title: Double,
    val petIdState: MutableState<Any?>,
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
    val thirdState: MutableState<Any?>,
    val fourthState: MutableState<Any?>,
    val fifthState: MutableState<Any?>,
    val sixthState: MutableState<Any?>,
    val seventhState: MutableState<Any?>,
    val eighthState: MutableState<Any?>,
    val ninthState: MutableState<Any?>,
    val itemId: String,
    val options: List<Any>,
    val attributes: TreeMap<Any, Any>,
    val isEnabled: Boolean,
    val isEditable: Boolean
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 30.dp),
            content = remember(
                title,
                itemId,
                isEnabled,
                options,
                petIdState,
                attributes,
                isEditable
            ) {
                // Arguments are positional. petIdState sits between seventhState and eighthState,
                // so reordering them would hand states to the wrong parameters.
                BillListContent(
                    title,
                    firstState,
                    secondState,
                    thirdState,
                    fourthState,
                    fifthState,
                    sixthState,
                    seventhState,
                    petIdState,
                    eighthState,
                    ninthState,
                    itemId,
                    options,
                    attributes,
                    isEnabled,
                    isEditable
                )
            }
        )
    }
}
