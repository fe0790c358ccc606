/*
 * Draws one of six page parts chosen by mode, all sharing the onSelect callback and the pets
 * state. Modes 0 and 3 expect PaddingValues as arg, mode 1 expects a tag string, and the rest
 * ignore arg; pets is read as a Boolean in mode 0 and as a list in modes 3 and above, so its
 * content must match the mode. Clickable parts wrap onSelect in remembered action objects
 * (CallbackLambda, TagClickAction, PageAction) so the same instance survives recomposition.
 */
package app.chat.order

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.action.PageAction
import app.ui.common.CommonLambdas
import app.ui.compose.CallbackLambda
import app.ui.compose.ItemList
import app.ui.section.EntriesSection
import app.ui.section.ItemsSection
import app.ui.tag.TagClickAction
import app.theme.AppColors
import app.ui.widget.ItemRowLambda
import io.trtc.tuikit.atomicx.conversationlist.ui.ConversationList

/**
 * Shared content lambda; [mode] selects which page part is drawn for [arg].
 */
@Suppress("UNCHECKED_CAST")
class ConversationPageLambda(
    private val onSelect: (Any?) -> Unit,
    private val pets: MutableState<*>,
    private val mode: Int,
) {
    /**
     * The two-argument form defaults mode to 3, the padded item list.
     */
    constructor(onSelect: (Any?) -> Unit, pets: MutableState<*>) : this(onSelect, pets, 3)

    @Composable
    operator fun invoke(arg: Any) {
        when (mode) {
            0 -> {
                // arg must be the PaddingValues handed down by the enclosing layout; any other
                // type makes the cast throw.
                val padding = arg as PaddingValues
                Column(Modifier.padding(padding).fillMaxSize()) {
                    // pets holds a Boolean in this mode: false keeps the waiting message in place
                    // of ConversationList, true shows the list.
                    if (!(pets.value as Boolean)) {
                        // Chat service not connected yet
                        Box(
                            Modifier.fillMaxWidth().padding(40.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                "\u6b63\u5728\u8fde\u63a5\u804a\u5929\u670d\u52a1\u2026",
                                color = AppColors.textSecondary,
                                fontSize = 13.sp
                            )
                        }
                    } else {
                        // remember keyed on onSelect keeps one CallbackLambda across
                        // recompositions and builds a new one only when onSelect changes.
                        ConversationList(
                            Modifier.fillMaxSize(),
                            onConversationClick = remember(onSelect) { CallbackLambda(onSelect, 12) }
                        )
                    }
                }
            }
            1 -> {
                // In this mode arg is a tag string drawn as a round-bordered chip; its
                // TagClickAction also receives pets and is rebuilt only when the item or onSelect
                // changes.
                val item = arg as String
                Box(
                    Modifier
                        .padding(end = 8.dp, bottom = 8.dp)
                        .clip(CircleShape)
                        .border(0.5.dp, Color(0xFFB4B4B4), CircleShape)
                        .clickable(onClick = remember(item, onSelect) { TagClickAction(item, onSelect, pets) })
                        .padding(horizontal = 14.dp, vertical = 6.dp)
                ) {
                    Text(item, color = Color(0xFF353535), fontSize = 12.sp)
                }
            }
            // The button content is the shared CommonLambdas.actionContent; its PageAction is
            // built with onSelect, pets and 2 and kept while onSelect is unchanged.
            2 -> TextButton(
                onClick = remember(onSelect) { PageAction(onSelect, pets, 2) },
                content = CommonLambdas.actionContent
            )
            3 -> {
                val padding = arg as PaddingValues
                Box(Modifier.padding(padding)) {
                    // pets is read as a list here; ItemList gets it with a fixed string, and each
                    // row is drawn by an ItemRowLambda built with onSelect and 12.
                    ItemList(
                        pets.value as List<Any>,
                        "\u8fd8\u6ca1\u6709\u5ba0\u7269\uff0c\u70b9\u51fb\u53f3\u4e0a\u89d2\u6dfb\u52a0\u5427"
                    ) { item -> ItemRowLambda(onSelect, 12)(item) }
                }
            }
            // Mode 4 hands the list to ItemsSection, and any mode not matched above, including
            // negatives, goes to EntriesSection, both with onSelect.
            4 -> ItemsSection(pets.value as List<Any?>, onSelect)
            else -> EntriesSection(pets.value as List<Any?>, onSelect)
        }
    }
}
