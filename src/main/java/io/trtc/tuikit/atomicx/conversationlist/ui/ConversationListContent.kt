package io.trtc.tuikit.atomicx.conversationlist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.ActionItem
import io.trtc.tuikit.atomicx.basecomponent.basiccontrols.ActionSheet
import io.trtc.tuikit.atomicx.basecomponent.theme.ColorScheme
import io.trtc.tuikit.atomicx.conversationlist.model.ConversationCustomAction
import io.trtc.tuikit.atomicx.conversationlist.viewmodels.ConversationListViewModel
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo

/**
 * Renders the conversation list with swipe state and an action sheet for the long-pressed item.
 */
internal class ConversationListContent(
    private val modifier: Modifier,
    private val colors: ColorScheme,
    private val listState: LazyListState,
    private val conversationList: State<List<ConversationInfo>>,
    private val conversationListViewModel: ConversationListViewModel,
    private val onConversationClick: (ConversationInfo) -> Unit,
    private val customActions: List<ConversationCustomAction>,
    private val currentSwipedItem: MutableState<ConversationInfo?>
) {

    @Composable
    operator fun invoke() {
        val bgColor = colors.bgColorOperate
        Box(
            modifier = modifier.background(
                color = bgColor,
                shape = RectangleShape
            )
        ) {
            // Keying the effect on the list value restarts the collector whenever the list
            // changes. snapshotFlow then re-emits the current last index, so another page can load
            // even if the visible range didn't move.
            val updateCurrentSwipedItem = conversationList.value
            // Load further conversations once the list has been scrolled to its end
            LaunchedEffect(updateCurrentSwipedItem, listState) {
                snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
                    .collect { lastIndex ->
                        if (lastIndex != null && lastIndex >= conversationList.value.size - 1) {
                            conversationListViewModel.loadMoreConversations()
                        }
                    }
            }
            var isShowMenu = remember { mutableStateOf(false) }
            var currentClickItem = remember { mutableStateOf<ConversationInfo?>(null) }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                verticalArrangement = Arrangement.Top
            ) {
                // Keys must be unique, since LazyColumn rejects duplicate keys. They also let
                // animateItem track rows as conversations reorder.
                itemsIndexed(
                    conversationList.value,
                    key = { _, item -> item.conversationID }
                ) { _, info ->
                    SwipeConversationItem(
                        info,
                        onConversationClick,
                        Modifier.animateItem(),
                        {
                            conversationListViewModel.onLongClick(info)
                        },
                        {
                            isShowMenu.value = true
                            currentClickItem.value = it
                        },
                        currentSwipedItem
                    )
                }
            }

            if (isShowMenu.value) {
                // The long-press callback sets this item and the flag together, so it is non-null
                // whenever the menu shows.
                val actions = conversationListViewModel.getActions(currentClickItem.value!!)
                if (actions.isNotEmpty() || customActions.isNotEmpty()) {
                    val menuActionList = mutableListOf<ActionItem>()
                    val actionCallbacks = mutableMapOf<ActionItem, () -> Unit>()
                    actions.forEach { item ->
                        val actionTitle = stringResource(item.titleResID)
                        val actionItem = ActionItem(
                            text = actionTitle,
                            isDestructive = item.dangerous
                        )
                        // The callback reads the clicked item when the action is chosen, not when
                        // the menu was built.
                        actionCallbacks[actionItem] = { item.action.invoke(currentClickItem.value!!) }
                        menuActionList.add(actionItem)
                    }

                    // Custom actions always follow the built-in ones and carry their definition as
                    // extraData.
                    customActions.forEach { item ->
                        val actionItem = ActionItem(
                            text = item.title,
                            value = item
                        )
                        actionCallbacks[actionItem] = { item.action.invoke(currentClickItem.value!!) }
                        menuActionList.add(actionItem)
                    }

                    ActionSheet(
                        isShowMenu.value,
                        menuActionList,
                        { isShowMenu.value = false },
                        { actionItem ->
                            actionCallbacks[actionItem]?.invoke()
                        }
                    )
                }
            }
        }
    }
}
