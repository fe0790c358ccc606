package app.home

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.adoption.PetPageLambda
import app.adoption.SectionRenderer
import app.comment.LazyListContent
import app.report.PetScreenContent
import app.shared.ItemTypeProvider
import app.ui.compose.PagingViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 首页 LazyColumn 的内容：各 section、吸顶头部、列表项与底部。
 */
internal class HomeScreenContent(
    private val columnStart: Int,
    private val columnEnd: Int,
    private val heroState: LazyListState,
    private val viewModel: PagingViewModel,
    private val heroData: MutableState<Any?>,
    private val todoState: MutableState<Any?>,
    private val loadingState: MutableState<Any?>,
    private val stateA: MutableState<Any?>,
    private val emptyState: MutableState<List<Any?>>,
    private val flagState: MutableState<Boolean>,
    private val context: Context,
    private val billSection: BillSectionData,
    private val itemsSection: ImageInterceptor,
    private val todoFlow: TodoSectionData,
    private val loginState: () -> Any?,
    private val scope: (Any?) -> Unit,
    private val items: List<Any?>,
    private val appScope: CoroutineScope,
) : (LazyListScope) -> Unit {
    /**
     * Order matters: items are emitted in call order, so moving a call changes where it appears on
     * screen and where the sticky header starts pinning. The header pins once the rows above it
     * scroll off.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(contentType = "hero", content = PetPageLambda(heroState, scope, heroData, 1))
        lazyColumn.item(contentType = "todo", content = PetPageLambda(scope, todoFlow, todoState, 2))
        lazyColumn.item(contentType = "func", content = SectionRenderer(scope, 2))
        lazyColumn.item(contentType = "bill", content = PetScreenContent(2, scope, billSection))
        lazyColumn.item(contentType = "items", content = PetScreenContent(3, scope, itemsSection))
        lazyColumn.stickyHeader(
            content = StickyHeaderContent(
                scope,
                loadingState,
                loginState,
                appScope,
                heroState,
                context,
                stateA,
            )
        )

        lazyColumn.item(contentType = "eyebrow", content = SheetComposables.emptyid)
        // The branch is chosen from the current state values each time this runs. Example:
        // emptyState empty and flagState false gives the single no-works row; emptyState empty
        // with flagState true still takes the list branch, even if items is empty.
        if (emptyState.value.isEmpty() && !flagState.value) {
            lazyColumn.item(content = SheetComposables.noWorksId)
        } else {
            val list = items
            val size = list.size
            // The list size, key provider, content-type provider and item content are passed
            // positionally to items, so each must line up with the same list.
            val lazyContent = LazyListContent(list, 1)
            val itemType = ItemTypeProvider(15)
            // columnStart and columnEnd are forwarded only to the row content, together with the
            // same list used for the count.
            val itemContent = LazyItemsContent(columnStart, columnEnd, scope, list)
            lazyColumn.items(size, lazyContent, itemType, itemContent)
        }

        // kind 0 selects the footer rendering in ItemContentLambda, using the same emptyState read
        // above.
        lazyColumn.item(
            contentType = "footer",
            content = ItemContentLambda(viewModel, emptyState, 0),
        )
        lazyColumn.item(contentType = "spacer", content = SheetComposables.spacer)
    }
}
