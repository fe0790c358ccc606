/*
 * Renders the conversation list as a lazy column with a background, and opens an action sheet for
 * one conversation at a time. Two effects watch the list state: one asks the view model for more
 * conversations once the last row is visible, the other clears the swiped row whenever scrolling
 * starts. A row's "more" action sets both the menu flag and the clicked conversation. The next
 * composition then builds the sheet from the view model's actions for that conversation, followed
 * by the custom actions. Tapping an entry runs the callback mapped to it.
 */
package io.trtc.tuikit.atomicx.conversationlist.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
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
import io.trtc.tuikit.atomicx.conversationlist.model.ConversationMenuAction
import io.trtc.tuikit.atomicx.conversationlist.viewmodels.ConversationListViewModel
import io.trtc.tuikit.atomicxcore.api.conversation.ConversationInfo

/**
 * Holds all inputs at construction; the clicked-item and menu-visibility states are created inside
 * invoke, so they live in composition, not in the instance.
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
            // Reading the list here makes it an effect key, so the load-more collector restarts
            // with every new list instance and checks the end again at once.
            val updateCurrentSwipedItem = conversationList.value
            // Load further conversations once the list has been scrolled to its end
            LaunchedEffect(updateCurrentSwipedItem, listState) {
                // Collects pairs of (last visible index, list size). With 20 rows and row 19
                // visible, 19 >= 19 triggers a load. On an empty list the index is null, so
                // nothing loads.
                snapshotFlow(ConversationListStateSupplier(listState, conversationList, 1) as () -> Pair<Int?, Int>)
                    .collect { (lastIndex, size) ->
                        if (lastIndex != null && lastIndex >= size - 1) {
                            // snapshotFlow emits only when the pair changes, so staying at the end
                            // does not repeat the call until the pair differs or the effect
                            // restarts.
                            conversationListViewModel.loadMoreConversations()
                        }
                    }
            }
            // A swiped row closes when the list scrolls
            LaunchedEffect(listState) {
                // Emits only on changes of the flag, so the swiped row is cleared once when
                // scrolling begins, not on every frame.
                snapshotFlow(ConversationListGroupSupplier(0, listState) as () -> Boolean)
                    .collect { moving -> if (moving) currentSwipedItem.value = null }
            }
            var isShowMenu = remember { mutableStateOf(false) }
            var currentClickItem = remember { mutableStateOf<ConversationInfo?>(null) }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                verticalArrangement = Arrangement.Top,
                content = ConversationListContentAction(conversationList, onConversationClick, conversationListViewModel, currentSwipedItem, isShowMenu, currentClickItem) as LazyListScope.() -> Unit
            )

            if (isShowMenu.value) {
                // Relies on the clicked conversation being set whenever the flag is true, as the
                // row's "more" callback does.
                val actions = conversationListViewModel.getActions(currentClickItem.value!!)
                // The sheet is composed only when there is at least one entry to show.
                if (actions.isNotEmpty() || customActions.isNotEmpty()) {
                    val menuActionList = mutableListOf<ActionItem>()
                    // The sheet reports taps by item, so each item is mapped to its callback here.
                    // Insertion order follows the view model's actions first, then the custom
                    // ones.
                    val actionCallbacks = mutableMapOf<ActionItem, () -> Unit>()
                    actions.forEach { item ->
                        val actionTitle = stringResource(item.titleResID)
                        val actionItem = ActionItem(
                            text = actionTitle,
                            isDestructive = item.dangerous
                        )
                        // Built-in actions are wrapped with kind 0, custom ones with kind 1.
                        actionCallbacks[actionItem] = ConversationMenuActionSupplier(item, currentClickItem, 0) as () -> Unit
                        menuActionList.add(actionItem)
                    }

                    customActions.forEach { item ->
                        val actionItem = ActionItem(
                            text = item.title,
                            value = item
                        )
                        actionCallbacks[actionItem] = ConversationMenuActionSupplier(item, currentClickItem, 1) as () -> Unit
                        menuActionList.add(actionItem)
                    }

                    // Arguments: visibility, entries, a dismiss callback built over the menu flag,
                    // and a tap handler built over the callback map.
                    ActionSheet(
                        isShowMenu.value,
                        menuActionList,
                        ConversationListGroupSupplier(1, isShowMenu) as () -> Unit,
                        ActionItemHandler(0, actionCallbacks) as (ActionItem) -> Unit
                    )
                }
            }
        }
    }
}

/** The list's pieces run by its lambda classes (ConversationListContentAction, ConversationIndexInfoHandler, ...). */
object `ConversationListKt$ConversationList$5` {
    /** The rows, keyed by conversation: a tap opens one, a long press or the swiped "more" opens its menu. */
    @JvmStatic fun conversationListContent(
        conversationList: State<List<ConversationInfo>>,
        onConversationClick: (ConversationInfo) -> Unit,
        viewModel: ConversationListViewModel,
        currentSwipedItem: MutableState<ConversationInfo?>,
        isShowMenu: MutableState<Boolean>,
        currentClickItem: MutableState<ConversationInfo?>,
        scope: LazyListScope,
    ): Any {
        // Rows are keyed per conversation rather than by position, which Modifier.animateItem
        // needs to animate moves and removals.
        scope.itemsIndexed(conversationList.value, key = ConversationIndexInfoHandler() as (Int, ConversationInfo) -> Any) { _, info ->
            SwipeConversationItem(
                info,
                onConversationClick,
                Modifier.animateItem(),
                { viewModel.onLongClick(info) },
                {
                    // Flag and conversation are set in the same callback, so the next composition
                    // sees both.
                    isShowMenu.value = true
                    currentClickItem.value = it
                },
                currentSwipedItem
            )
        }
        return Unit
    }

    /** Keys must be unique, since LazyColumn rejects duplicate keys: the conversation's ID. */
    @JvmStatic fun conversationItemKey(index: Int, info: ConversationInfo): Any = info.conversationID

    /**
     * Only hides the sheet. The last clicked conversation stays in its state until the next "more"
     * tap.
     */
    @JvmStatic fun dismissMenu(isShowMenu: MutableState<Boolean>): Any { isShowMenu.value = false; return Unit }

    /**
     * An item missing from the map does nothing.
     */
    @JvmStatic fun onActionItemClick(callbacks: LinkedHashMap<ActionItem, () -> Unit>, item: ActionItem): Any { callbacks[item]?.invoke(); return Unit }

    @JvmStatic fun onMenuActionClick(action: ConversationMenuAction, currentClickItem: MutableState<ConversationInfo?>): Any {
        // Reads the clicked conversation when the entry is tapped, not when the sheet was built.
        action.action.invoke(currentClickItem.value!!)
        return Unit
    }

    /**
     * Custom actions receive the same clicked conversation as built-in ones.
     */
    @JvmStatic fun onCustomActionClick(action: ConversationCustomAction, currentClickItem: MutableState<ConversationInfo?>): Any {
        action.action.invoke(currentClickItem.value!!)
        return Unit
    }
}

/** Whether the list is scrolling (ConversationListGroupSupplier kind 0). */
object `ConversationListKt$ConversationList$4$1` {
    /**
     * True during drags and flings alike.
     */
    @JvmStatic fun isListMoving(listState: LazyListState): Any = listState.isScrollInProgress
}

/** The first visible row and the list's size (ConversationListStateSupplier kind 0). */
object `ConversationListKt$ConversationList$2$1` {
    /**
     * Uses the first visible index, so it cannot tell when the end of the list is reached.
     */
    @JvmStatic fun createListAndCountPair(listState: LazyListState, list: State<List<ConversationInfo>>): Any =
        Pair(listState.firstVisibleItemIndex, list.value.size)
}

/** The last visible row and the list's size, read together for the load-more check (ConversationListStateSupplier kind 1). */
object `ConversationListKt$ConversationList$5$1$1$1` {
    /**
     * lastOrNull gives null when no row is laid out, for example on an empty list.
     */
    @JvmStatic fun createListAndLoadMarker(listState: LazyListState, list: State<List<ConversationInfo>>): Any =
        Pair(listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index, list.value.size)
}
