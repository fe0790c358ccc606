/*
 * Renders one of five profile list pieces as a composable called with a scope argument. Kinds 0 to
 * 3 cast that scope to PaddingValues and show a refreshable ItemList of collections, footprints,
 * likes or own works, each with its own empty text and card. Kind 4 comes from the secondary
 * constructor and draws the paging footer. The three State holders are read during composition, so
 * a change to any of them recomposes the content. The list's loading flag and the footer split the
 * display of loading between them, and refresh and load-more both go to the shared
 * PagingViewModel.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.BorderColor
import app.ui.theme.HintColor
import app.ui.theme.PrimaryColor
import app.viewmodel.ItemList
import app.ui.compose.PagingViewModel
import kotlinx.serialization.json.JsonObject

/**
 * Content chosen by [kind]: 0 collections, 1 footprints, 2 likes, 3 own works
 * (all shown inside the given padding), 4 the list footer.
 */
class EmptyStateContent(
    private val viewModel: PagingViewModel,
    private val items: State<List<Any>>,
    private val loading: State<Boolean>,
    private val hasMore: State<Boolean>,
    private val kind: Int,
) {

    /**
     * With items given first, kind is fixed to 4, the footer, and invoke then ignores its scope
     * argument.
     */
    constructor(
        items: State<List<Any>>,
        viewModel: PagingViewModel,
        loading: State<Boolean>,
        hasMore: State<Boolean>,
    ) : this(viewModel, items, loading, hasMore, 4)

    @Composable
    operator fun invoke(scope: Any) {
        // kind is fixed at construction, so one instance always takes the same branch on every
        // recomposition.
        when (kind) {
            0 -> {
                // The list's own loading indicator shows when hasMore is false or the list is
                // empty. Otherwise the footer's loading text covers loading instead.
                Box(modifier = Modifier.padding(scope as PaddingValues)) {
                    // Each item is cast to JsonObject, so any other element type throws while its
                    // card is composed.
                    ItemList(
                        list = items.value,
                        emptyText = "暂无收藏",
                        loading = loading.value && (!hasMore.value || items.value.isEmpty()),
                        onRefresh = { viewModel.refresh() },
                        itemContent = { item -> ArticleCard(item as JsonObject) }
                    )
                }
            }

            // Uses the same loading rule as kind 0, but footprint items are drawn with
            // FootprintCard instead of ArticleCard.
            1 -> {
                Box(modifier = Modifier.padding(scope as PaddingValues)) {
                    // For example, with loading true, hasMore true and 10 items, the list
                    // indicator is off and the footer shows its loading text. With loading true
                    // and no items, the list indicator shows.
                    ItemList(
                        list = items.value,
                        emptyText = "暂无足迹",
                        loading = loading.value && (!hasMore.value || items.value.isEmpty()),
                        onRefresh = { viewModel.refresh() },
                        itemContent = { item -> FootprintCard(item as JsonObject) }
                    )
                }
            }

            2 -> {
                Box(modifier = Modifier.padding(scope as PaddingValues)) {
                    // Likes reuse ArticleCard, so kinds 0, 2 and 3 differ only in their empty
                    // text.
                    ItemList(
                        list = items.value,
                        emptyText = "暂无点赞",
                        loading = loading.value && (!hasMore.value || items.value.isEmpty()),
                        onRefresh = { viewModel.refresh() },
                        itemContent = { item -> ArticleCard(item as JsonObject) }
                    )
                }
            }

            // Own works differ from kind 2 only in the empty text.
            3 -> {
                Box(modifier = Modifier.padding(scope as PaddingValues)) {
                    ItemList(
                        list = items.value,
                        emptyText = "还没有发布过作品",
                        loading = loading.value && (!hasMore.value || items.value.isEmpty()),
                        onRefresh = { viewModel.refresh() },
                        itemContent = { item -> ArticleCard(item as JsonObject) }
                    )
                }
            }

            else -> {
                // The footer is drawn only when there are items, so an empty list shows only
                // ItemList's empty text or its indicator.
                if (items.value.isNotEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Loading is checked before hasMore, so the load-more button is not shown,
                        // and cannot be tapped, while loading is true.
                        if (loading.value) {
                            Text("加载中…", color = HintColor, fontSize = 12.sp)
                        } else if (hasMore.value) {
                            // clip comes before background, border and clickable so the fill and
                            // the tap ripple stay inside the rounded shape. padding comes after
                            // clickable, so the padded area is also tappable.
                            Text(
                                "加载更多",
                                modifier = Modifier
                                    .clip(RoundedCornerShape(16.dp))
                                    .background(Color.White)
                                    .border(0.5.dp, BorderColor, RoundedCornerShape(16.dp))
                                    .clickable { viewModel.loadMore() }
                                    .padding(horizontal = 24.dp, vertical = 8.dp),
                                color = PrimaryColor,
                                fontSize = 12.sp
                            )
                        } else {
                            // Reached when not loading and hasMore is false, marking the end of
                            // the list.
                            Text("——到底了——", color = HintColor, fontSize = 11.sp)
                        }
                    }
                }
            }
        }
    }
}
