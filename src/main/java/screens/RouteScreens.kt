/*
 * Four Mine routes share the private MineList, each passing its title, a kind and an ApiRepository
 * page fetch. MineList keeps one PagingViewModel per kind with a page size of 10, collects its
 * items, loading and hasMore flows as state, and asks for a first load once. Its column gives the
 * list a weighted Box over the second EmptyStateContent call.
 */
package screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.api.ApiRepository
import app.profile.EmptyStateContent
import app.ui.compose.PagingViewModel
import app.ui.compose.ScaffoldWithBack
import com.torvevel.babyfriend.core.network.PageResponse
import kotlinx.serialization.json.JsonObject

/** The Mine page's own lists, a page of 10 at a time: footprints, favourites, likes and works. */
object RouteScreens {

    /** mine/footprint */
    @JvmStatic
    @Composable
    fun Route17Screen(onBack: () -> Unit) = MineList("浏览足迹", 1, onBack, ApiRepository::fetchPageFromMap)

    /** mine/favorite */
    @JvmStatic
    @Composable
    fun TagScreen(onBack: () -> Unit) = MineList("我的收藏", 0, onBack, ApiRepository::fetchPageByQuery)

    /** mine/like */
    @JvmStatic
    @Composable
    fun Route27Screen(onBack: () -> Unit) = MineList("我的点赞", 2, onBack, ApiRepository::fetchPageItems)

    /** mine/work */
    @JvmStatic
    @Composable
    fun Route28Screen(onBack: () -> Unit) = MineList("我的作品", 3, onBack, ApiRepository::fetchPageRaw)

    /** A list of the user's rows that [fetch] loads a page at a time, drawn by [EmptyStateContent] kind [kind] with its footer. */
    @Composable
    private fun MineList(title: String, kind: Int, onBack: () -> Unit, fetch: suspend (Map<String, Any?>) -> PageResponse<JsonObject>) {
        // The key is per kind, such as "mine/1" for footprints, so the four lists keep separate
        // models; the default key is the class alone.
        val model = viewModel(key = "mine/$kind") {
            // Page 2 becomes pageNum "2" with pageSize "10", and the reply is rewrapped with the
            // same code, msg, total and rows.
            PagingViewModel(10) { page, size -> fetch(mapOf("pageNum" to page.toString(), "pageSize" to size.toString())).let { PageResponse(it.code, it.msg, it.total, it.rows) } }
        }
        val items = model.items.collectAsState()
        val loading = model.loading.collectAsState()
        val hasMore = model.hasMore.collectAsState()
        // Keyed on Unit, this runs once when the list enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) { model.refreshIfEmpty() }
        ScaffoldWithBack(title, onBack) { padding ->
            Column(Modifier.fillMaxSize()) {
                // Weight 1f gives the Box the column's leftover height, so the second call below
                // keeps its own height.
                Box(Modifier.weight(1f)) { EmptyStateContent(model, items, loading, hasMore, kind)(padding) }
                EmptyStateContent(items, model, loading, hasMore)(padding)
            }
        }
    }
}
