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
    val model = viewModel<PagingViewModel>(key = "relation$type")
    val items = model.items.collectAsState()
    val hasMore = model.loading.collectAsState()
    val selected = remember { mutableStateOf(type) }
    c_2.K(if (type == 0) "mine_follow" else "mine_fans")
    c_2.G(model.stringEvents)
    LaunchedEffect(type) { SelectedIndexObserver(model, selected).observe() }
    ScaffoldWithBack(if (type == 0) "我的关注" else "我的粉丝", onBack) { padding ->
        LazyColumn(
            Modifier.padding(padding).fillMaxSize().background(ColorPalette.background),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            val rows = items.value.filterIsInstance<JsonObject>()
            if (rows.isEmpty()) {
                item { Text(if (type == 0) "暂无关注" else "暂无粉丝", Modifier.fillMaxWidth().padding(40.dp), color = ColorPalette.textSecondary) }
            }
            items(rows.size) { index ->
                // The first commit's row (ComposeItemRenderer kind 4): AccountScreens.UserItem, a tap opening the user's
                // page (DeepLinkRouteAction 10), its button running userRelationLoadJob (ActionRunner 12).
                ComposeItemRenderer(rows, navigate, model, selected, 4)(this, index, currentComposer, 0)
            }
            if (hasMore.value == true && rows.isNotEmpty()) {
                item {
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
        Text(JsonUtils.getString("用户", JsonUtils.getElement(row, "nickName")), Modifier.weight(1f), fontSize = 15.sp, color = ColorPalette.textPrimary)
        TextButton(onClick = onAction) { Text(label) }
    }
}

/** The help centre's questions, each answer shown under its question once tapped. */
private val helpEntries = listOf(
    "如何添加宠物？" to "在「我的」页点击「添加宠物」，填写名字、品种和生日后保存即可。",
    "如何设置提醒？" to "进入宠物详情，在提醒中添加驱虫、疫苗等事项，到期前会收到通知。",
    "如何关注其他用户？" to "打开用户主页点击「关注」；在「我的关注」中可随时取消关注。",
    "如何屏蔽用户？" to "在用户主页或聊天中选择「屏蔽」；在「设置-屏蔽管理」中可解除屏蔽。",
    "如何联系我们？" to "在「我的-意见反馈」中留下您的问题和联系方式，我们会尽快回复。",
)

/** The body of [AccountScreens.HelpCenterBar]. */
@Composable
internal fun HelpCenterScreen(onBack: () -> Unit) {
    val opened = remember { mutableStateOf(-1) }
    c_2.K("mine_help")
    ScaffoldWithBack("帮助中心", onBack) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().background(ColorPalette.background).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            helpEntries.forEachIndexed { index, (question, answer) ->
                Column(Modifier.fillMaxWidth().background(Color.White).clickable { opened.value = if (opened.value == index) -1 else index }.padding(12.dp)) {
                    Text(question, fontSize = 15.sp, color = ColorPalette.textPrimary)
                    if (opened.value == index) Text(answer, Modifier.padding(top = 6.dp), fontSize = 13.sp, color = ColorPalette.textSecondary)
                }
            }
        }
    }
}
