package app.home

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.adoption.PetPageLambda
import app.comment.LazyListContent
import app.shared.ItemTypeProvider
import app.ui.compose.DeferredAction
import kotlinx.coroutines.CoroutineScope

/*
 * The pieces of the home body (HomeScreenContent) names: its sections' data
 * (the bill statistics, the item summary, the to-dos due), its sticky top row and its feed rows, and the list calls
 * it makes with them.
 */

/** The bill section's data: the statistics' view model. */
typealias BillSectionData = StatsViewModel

/** The items section's data: the item summary's view model. */
typealias ImageInterceptor = DetailViewModel

/** The to-do section's data (PetPageLambda kind 2): the reminders due. */
typealias TodoSectionData = app.records.RecordSelection

/** item(contentType, content) with a section as HomeScreenContent gives it: a class with a composable invoke, a composable lambda (SheetComposables), or a plain Function3 of the item scope, the composer and its flags. */
internal fun LazyListScope.item(contentType: Any? = null, content: Any) = item(contentType = contentType) { SectionItem(content, this) }

@Suppress("UNCHECKED_CAST")
@Composable
private fun SectionItem(content: Any, scope: LazyItemScope) = when (content) {
    is PetPageLambda -> content(scope)
    is ComposableLambda -> content(scope, currentComposer, 0)
    else -> (content as (Any?, Composer, Int) -> Any?)(scope, currentComposer, 0)
}

/** stickyHeader with the home body's top row. */
@OptIn(ExperimentalFoundationApi::class)
internal fun LazyListScope.stickyHeader(content: StickyHeaderContent) = stickyHeader { content.Content() }

/** items(count, key, contentType, itemContent) with the feed rows' key (LazyListContent kind 1) and content. */
@Suppress("UNCHECKED_CAST")
internal fun LazyListScope.items(count: Int, key: LazyListContent, contentType: ItemTypeProvider, itemContent: LazyItemsContent) =
    items(count, key as (Int) -> Any, contentType) { index -> itemContent.Row(index) }

/**
 * The home body's top row, pinned while the list scrolls: the search box (search) and the bell (mine/notice),
 * each handed to [onRoute].
 */
internal class StickyHeaderContent(
    private val onRoute: (Any?) -> Unit,
    private val loadingState: MutableState<Any?>,
    private val loginState: () -> Any?,
    private val appScope: CoroutineScope,
    private val listState: LazyListState,
    private val context: Context,
    private val stateA: MutableState<Any?>,
) {
    /** Its background fades in (DrawLambda) over the first 100 dp that the list's first item scrolls. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        val fade = with(LocalDensity.current) { 100.dp.toPx() }
        val background = remember(listState, fade) { DrawLambda(listState, fade) } as DrawScope.() -> Unit
        Row(Modifier.fillMaxWidth().drawBehind(background).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("搜索", Modifier.weight(1f).clip(RoundedCornerShape(16.dp)).background(Color(0xFFF0F0F0))
                .clickable { onRoute("search") }.padding(horizontal = 12.dp, vertical = 6.dp), color = Color(0xFF999999))
            // The bell (BellIconComposables) opens the notices.
            Box(Modifier.clickable(onClickLabel = "通知") { onRoute("mine/notice") }.padding(start = 12.dp)) {
                BellIconComposables.bellIcon.invoke(currentComposer, 0)
            }
        }
    }
}

/** A row of the feed ([rows] of FeedCardUiData two by two): its works side by side; a tap opens the work by its type (DeferredAction kind 1). */
internal class LazyItemsContent(
    private val columnStart: Int,
    private val columnEnd: Int,
    private val onRoute: (Any?) -> Unit,
    private val rows: List<Any?>,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Row(index: Int) = Box(Modifier.padding(start = columnStart.dp, end = columnEnd.dp)) {
        FeedRow(rows[index] as List<FeedCardUiData>) { card -> DeferredAction(card.workType, onRoute, card.workId, 1)() }
    }
}
