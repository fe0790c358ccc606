/*
 * Shows the item editor as a full-size LazyColumn whose rows come from a BillListContent holding
 * all the screen's states and data. The list is padded by the caller's PaddingValues plus fixed
 * inner spacing. The content object is remembered and rebuilt only when one of seven keys changes.
 * The nine numbered states are not keys, so they stay the instances captured at the last rebuild.
 */
package app.pet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.serialization.json.JsonObject
import java.util.TreeMap

/**
 * title is a Double and is passed on unchanged as BillListContent's first argument.
 */
class ItemEditorScreen(
    val title: Double,
    val loadingState: MutableState<Boolean>,
    val firstState: MutableState<String>,
    val secondState: MutableState<String>,
    val thirdState: MutableState<Boolean>,
    val fourthState: MutableState<String>,
    val fifthState: MutableState<Boolean>,
    val sixthState: MutableState<String>,
    val seventhState: MutableState<Int>,
    val eighthState: MutableState<JsonObject?>,
    val ninthState: MutableState<String?>,
    val itemId: String,
    val options: List<JsonObject>,
    val attributes: TreeMap<String, MutableList<JsonObject>>,
    val isEnabled: Boolean,
    val isEditable: Boolean
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // BillListContent stands as the LazyListScope content lambda, so a new instance is built
        // only when a key changes, for example a new itemId or a flipped isEditable.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            contentPadding = PaddingValues(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 30.dp),
            content = remember(
                title,
                itemId,
                isEnabled,
                options,
                loadingState,
                attributes,
                isEditable
            ) {
                // Arguments are positional. loadingState sits between seventhState and eighthState,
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
                    loadingState,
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
