/*
 * Fills a lazy list in a fixed order. It starts with a header built from the name, avatar, banner
 * and intro states. Two ListSectionLambda sections follow, with static items from
 * ComposableLambdaSetB between them, and then a sticky header. After that comes either a single
 * placeholder or a two-column grid with a footer, and a closing static item. Each dynamic item is
 * wrapped by composableLambdaInstance under its own fixed key and converted by asComposableContent
 * before it reaches the scope. The grid reads editingState and itemsState when invoke runs.
 */
package app.profile

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.adoption.PetPageLambda2
import app.chat.ListSectionLambda
import app.comment.ClueItemContent
import app.comment.ComposeItemRenderer
import app.comment.ComposeScreenLambda
import app.chat.asComposableContent
import app.core.SurveyUtils
import app.list.ItemTypeProvider
import app.theme.ColorSchemeHolder

class LazyColumnContent(
    private val showItems: Boolean,
    private val spacing: Float,
    private val listState: ColorSchemeHolder,
    private val onPick: ManagedActivityResultLauncher<*, *>,
    private val title: String,
    private val onBack: Function0<Unit>,
    private val onAction: Function1<Any?, Unit>,
    private val nameState: MutableState<Any?>,
    private val avatarState: MutableState<Any?>,
    private val bannerState: MutableState<Any?>,
    private val introState: MutableState<Any?>,
    private val titleState: MutableState<Any?>,
    private val bgState: MutableState<Any?>,
    private val bgUriState: MutableState<Any?>,
    private val editingState: MutableState<Any?>,
    private val itemsState: MutableState<Any?>,
    private val emptyState: MutableState<Any?>,
    private val gridState: MutableState<Any?>,
    private val footerState: MutableState<Any?>
) : Function1<LazyListScope, Unit> {

    /**
     * stickyHeader is experimental in this foundation API, hence the opt-in.
     */
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        // The header receives showItems and the picker launcher along with its states, and it is
        // added first so every other item sits below it.
        scope.item(
            content = ComposeItemRenderer4(
                spacing,
                listState,
                showItems,
                onPick,
                title,
                onBack,
                onAction,
                nameState,
                avatarState,
                bannerState,
                introState
            ).let { composableLambdaInstance(1050833181, true, it) }.asComposableContent()
        )
        scope.item(content = ComposableLambdaSetB.lambda0.asComposableContent())
        // Section 1 is driven by nameState and titleState; both sections report through the shared
        // onAction.
        scope.item(
            content = ListSectionLambda(1, nameState, titleState, onAction).let {
                composableLambdaInstance(-387137307, true, it)
            }.asComposableContent()
        )
        scope.item(content = ComposableLambdaSetB.lambda1.asComposableContent())
        // Section 2 pairs bgState with bgUriState under the same ListSectionLambda type, told
        // apart by the leading 1 or 2.
        scope.item(
            content = ListSectionLambda(2, bgState, bgUriState, onAction).let {
                composableLambdaInstance(1712601123, true, it)
            }.asComposableContent()
        )
        scope.item(content = ComposableLambdaSetB.lambda2.asComposableContent())
        // Stays pinned at the top while the grid rows below it scroll. Its content takes the header's index, which
        // this foundation's stickyHeader does not hand over: it is 0.
        scope.stickyHeader(
            content = ClueItemContent(editingState, 3).let { header ->
                composableLambdaInstance(492011665, true, { s: Any?, c: Any?, ch: Any? -> header(s, 0, c, ch) })
            }.asComposableContent()
        )
        // With showItems false, the grid, empty placeholder and footer are all skipped and one
        // static item stands in.
        if (!showItems) {
            scope.item(content = ComposableLambdaSetB.lambda3.asComposableContent())
        } else {
            // Both casts throw if the states hold other types, so a Number and a List must be in
            // place before showItems turns true.
            val id = (editingState.value as Number).toInt()
            val itemsList = itemsState.value as List<Any?>
            // Selection 0 puts a draft entry in front of the items.
            val mergedList = if (id == 0) {
                SurveyUtils.singletonListOf("__draft__") + itemsList
            } else {
                itemsList
            }
            // The list can be empty only when the selection is not 0, because selection 0 always
            // adds the draft entry.
            val isEmpty = mergedList.isEmpty()
            if (isEmpty) {
                scope.item(
                    content = PetPageLambda2(emptyState, 13).let {
                        composableLambdaInstance(-691366786, true, it)
                    }.asComposableContent()
                )
            } else {
                // Rows of two: 5 entries give [a,b], [c,d], [e], so size is 3 and the last row may
                // hold a single entry.
                val chunked = ArrayList(mergedList.chunked(2))
                val size = chunked.size
                // Serves as the key function for each row index.
                val provider = ItemTypeProvider(26)
                // Gets the same row list whose size is passed to items, so row indices line up.
                val renderer = ComposeItemRenderer(
                    chunked,
                    onAction,
                    editingState,
                    gridState
                )

                scope.items(
                    size,
                    key = provider,
                    itemContent = composableLambdaInstance(807230252, true, renderer).asComposableContent()
                )
            }
            // The footer item follows the grid or the empty placeholder whenever showItems is
            // true.
            val screen = ComposeScreenLambda(
                emptyState,
                footerState,
                itemsState,
                3
            )
            scope.item(
                content = composableLambdaInstance(1230822649, true, screen).asComposableContent()
            )
        }
        // Added in every case, so the list always ends with this item.
        scope.item(content = ComposableLambdaSetB.lambda4.asComposableContent())
    }
}
