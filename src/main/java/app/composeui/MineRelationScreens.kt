/*
 * Draws the account relation screens: a paged list of followed users or of followers, the row
 * shown for each user, and the help-center page. RelationListScreen keeps its rows and paging flag
 * in a PagingViewModel keyed by type. Rows come from the model's items flow and are drawn through
 * ComposeItemRenderer. More rows are fetched by raising the model's page and calling loadPage.
 * UserRelationRow picks its button label from the type and the row's mutual field, and
 * HelpCenterScreen hosts a remembered ComposeContentLambda inside a scaffold with a back button.
 */
package app.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.comment.ComposeItemRenderer
import app.profile.PagingViewModel
import app.profile.SelectedIndexObserver
import app.profile.loadPage
import app.profile.userRelationLoadJob
import app.theme.ColorPalette
import app.ui.compose.LoadIcon
import app.ui.compose.ScaffoldWithBack
import com.bumptech.glide.c_2
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * The body of [AccountScreens.AccountTypeScreen]: the users followed (type 0, each with 取消关注) or the
 * followers (type 1, each with 回关, or 互相关注 once followed back), loaded by loadPage into a
 * PagingViewModel; a row opens the user's page.
 */
@Composable
internal fun RelationListScreen(onBack: () -> Unit, navigate: (Any?) -> Unit, type: Int) {
    // Keying by type gives follows and followers separate view models, so each list keeps its own
    // page and items.
    val model = viewModel<PagingViewModel>(key = "relation$type")
    val items = model.items.collectAsState()
    // The loading flow is read here as whether more pages exist; the 加载更多 button appears only
    // while it holds true.
    val hasMore = model.loading.collectAsState()
    // Starts at the list type and is shared with SelectedIndexObserver and with every row
    // renderer.
    val selected = remember { mutableStateOf(type) }
    c_2.K(if (type == 0) "mine_follow" else "mine_fans")
    c_2.G(model.stringEvents)
    // Observation restarts whenever type changes.
    LaunchedEffect(type) { SelectedIndexObserver(model, selected).observe() }
    ScaffoldWithBack(if (type == 0) "我的关注" else "我的粉丝", onBack) { padding ->
        LazyColumn(
            Modifier.padding(padding).fillMaxSize().background(ColorPalette.background),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Entries that are not JsonObject are dropped, so the index given to each row counts
            // only object rows.
            val rows = items.value.filterIsInstance<JsonObject>()
            if (rows.isEmpty()) {
                item { Text(if (type == 0) "暂无关注" else "暂无粉丝", Modifier.fillMaxWidth().padding(40.dp), color = ColorPalette.textSecondary) }
            }
            // The row count comes from the filtered list, so index stays within rows.
            items(rows.size) { index ->
                // The row (ComposeItemRenderer kind 4): AccountScreens.UserItem, a tap opening the user's
                // page (DeepLinkRouteAction 10), its button running userRelationLoadJob (ActionRunner 12).
                ComposeItemRenderer(rows, navigate, model, selected, 4)(this, index, currentComposer, 0)
            }
            // Also needs at least one row, so an empty list never offers loading more.
            if (hasMore.value == true && rows.isNotEmpty()) {
                item {
                    // The page is raised before loadPage runs, so a model on page 1 asks for page
                    // 2.
                    TextButton(onClick = {
                        model.page += 1
                        model.viewModelScope.launch { loadPage(this, model, type, false) }
                    }) { Text("加载更多") }
                }
            }
        }
    }
}

/** A user's row of the relation lists (AccountScreens.UserItem): 取消关注 (type 0), else 回关 or 互相关注; a tap runs [onOpen]. */
@Composable
internal fun UserRelationRow(row: JsonObject, type: Int, onOpen: () -> Unit, onAction: () -> Unit) {
    // Type 0 always shows 取消关注; for followers, a mutual value equal to the string "1" gives 互相关注,
    // and any other value gives 回关.
    val label = when {
        type == 0 -> "取消关注"
        JsonUtils.getString("", JsonUtils.getElement(row, "mutual")) == "1" -> "互相关注"
        else -> "回关"
    }
    Row(
        Modifier.fillMaxWidth().background(Color.White).clickable(onClick = onOpen).padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LoadIcon(key = JsonUtils.getString("", JsonUtils.getElement(row, "avatar")), modifier = Modifier.size(42.dp).clip(CircleShape))
        Spacer(Modifier.width(10.dp))
        // Shows 用户 when no nickName string can be read from the row.
        Text(JsonUtils.getString("用户", JsonUtils.getElement(row, "nickName")), Modifier.weight(1f), fontSize = 15.sp, color = ColorPalette.textPrimary)
        // The button runs only onAction; a tap elsewhere on the row runs onOpen.
        TextButton(onClick = onAction) { Text(label) }
    }
}

/**
 * The body of [AccountScreens.HelpCenterBar] (settings' 帮助): the complaint-channels page
 * (app.profile.ComposeContentLambda variant 0: 投诉电话, 客服热线 and 官方邮箱, a tap dialling or writing, and its tips).
 */
@Composable
internal fun HelpCenterScreen(onBack: () -> Unit) {
    val context = androidx.compose.ui.platform.LocalContext.current
    c_2.K("mine_help")
    // Remembered per context, so the content object is built once rather than on every
    // recomposition.
    val content = remember(context) { app.profile.ComposeContentLambda(context, 0) }
    // Passes the scaffold's padding straight to the content.
    ScaffoldWithBack("帮助中心", onBack) { content(it, currentComposer, 0) }
}
