package app.mine

import androidx.compose.foundation.background
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.profile.ComposableLambdaSetB
import app.profile.ContentLambda
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.profile.HomeViewModel
import app.profile.LoginStateObserverTask
import app.profile.RefreshOnLoginTask
import app.session.LoginState
import app.session.SessionManager
import app.ui.compose.LoadIcon
import java.io.File
import theme.DividerColor
import theme.TextPrimary
import theme.TextSecondary
import util.JsonUtils

/** 「我的」页，它与设置页共用的条目、分隔线，以及缓存目录的大小统计与清理 */
object MineScreens {

    /** The JSON item last opened from a list, handed on to the screen that the route opens. */
    @JvmStatic
    var cachedPainterState: Any? = null

    /** Total bytes of the files under [dir]; a missing directory counts as 0. */
    @JvmStatic
    fun folderSize(dir: File?): Long {
        if (dir == null || !dir.exists()) return 0L
        if (dir.isFile) return dir.length()
        return dir.listFiles()?.sumOf { folderSize(it) } ?: 0L
    }

    /** Deletes everything under [dir], keeping [dir] itself. */
    @JvmStatic
    fun deleteRecursively(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** One settings row: an icon (the image at [iconUrl], or [emoji] when none), the title and an optional arrow. */
    @JvmStatic
    @Composable
    fun settingsItem(iconUrl: String, emoji: String, title: String, showArrow: Boolean, onClick: () -> Unit) {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (iconUrl.isNotBlank()) {
                LoadIcon(key = iconUrl, modifier = Modifier.size(20.dp))
            } else {
                Text(emoji, fontSize = 16.sp)
            }
            Spacer(Modifier.width(12.dp))
            Text(title, Modifier.weight(1f), fontSize = 14.sp, color = TextPrimary)
            if (showArrow) Text("›", fontSize = 18.sp, color = TextSecondary)
        }
    }

    /** The Mine tab's title row: 我的, after the ☰ that runs [onAction] (the side drawer) when [showMenu]. */
    @JvmStatic
    @Composable
    fun MineHeader(showMenu: Boolean = true, onAction: () -> Unit) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            if (showMenu) Text("☰", Modifier.clickable(onClick = onAction).padding(end = 12.dp), fontSize = 20.sp, color = TextPrimary)
            Text("我的", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = TextPrimary)
        }
    }

    /**
     * The Mine tab: the signed-in user's name, avatar and counts (or a login entry), then the
     * entries of the mine/... pages. [onAction] opens the side drawer.
     */
    @JvmStatic
    @Composable
    fun MinePage(onAction: () -> Unit, navigate: (String) -> Unit) {
        val vm: HomeViewModel = viewModel()
        val loginState = SessionManager.loginState.collectAsState()
        val changes = SessionManager.events.collectAsState()
        LaunchedEffect(loginState.value) { LoginStateObserverTask(vm, loginState).execute() }
        LaunchedEffect(changes.value) { RefreshOnLoginTask(vm, loginState, changes).execute() }
        val loggedIn = loginState.value == LoginState.LoggedIn
        val info = vm.userInfo.collectAsState().value
        val prefs = if (loggedIn) runCatching { SessionManager.sp }.getOrNull() else null
        val name = JsonUtils.getString("", JsonUtils.getElement(info, "nickName")).takeIf { it.isNotBlank() }
            ?: prefs?.getString("user_nick_name", null)?.takeIf { it.isNotBlank() }
            ?: prefs?.getString("user_name", null).orEmpty()
        val avatar = JsonUtils.getString("", JsonUtils.getElement(info, "avatar")).takeIf { it.isNotBlank() }
            ?: prefs?.getString("user_avatar", null)
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val pendingUri = remember { mutableStateOf<Any?>(null) }
        val status = remember { mutableStateOf<Any?>(null) }
        val changeKind = remember { mutableStateOf(1) }
        val pick = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> if (uri != null) pendingUri.value = uri }
        if (pendingUri.value != null) ImageChangeDialog(changeKind.value, pendingUri, status, context, vm, scope)
        Column(Modifier.fillMaxSize().background(Color(0xFFF7F7F7)).verticalScroll(rememberScrollState())) {
            MineHeader(onAction = onAction)
            // A signed-in user's background and avatar are changed here: the picked image waits in pendingUri for
            // the confirm dialog (ImageChangeDialog), whose 确认更换 uploads it (the first commit's ContentLambda).
            val background = JsonUtils.getString("", JsonUtils.getElement(info, "backgroundImage"))
            if (loggedIn) {
                LoadIcon(key = background.ifBlank { null }, modifier = Modifier.fillMaxWidth().height(96.dp).clickable { changeKind.value = 0; pick.launch("image/*") })
                Text("更换背景", Modifier.clickable { changeKind.value = 0; pick.launch("image/*") }.padding(horizontal = 16.dp, vertical = 4.dp), fontSize = 12.sp, color = TextSecondary)
            }
            Row(
                Modifier.fillMaxWidth()
                    .clickable { navigate(if (loggedIn) "mine/info" else "login") }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LoadIcon(key = avatar, modifier = Modifier.size(64.dp).clip(CircleShape).semantics { contentDescription = "头像" }.clickable(enabled = loggedIn) { changeKind.value = 1; pick.launch("image/*") })
                Spacer(Modifier.width(14.dp))
                Column {
                    Text(if (loggedIn) name else "登录/注册", fontSize = 18.sp, fontWeight = FontWeight.Bold, color = TextPrimary)
                    status.value?.let { Text(it.toString(), fontSize = 12.sp, color = TextSecondary) }
                }
            }
            if (loggedIn) {
                Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                    listOf(
                        Triple("关注", "followCount", "mine/follow"),
                        Triple("粉丝", "fansCount", "mine/fans"),
                        Triple("获赞", "totalLikesReceived", "mine/like"),
                    ).forEach { (label, key, route) ->
                        Column(Modifier.weight(1f).clickable { navigate(route) }, horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(JsonUtils.getInt(JsonUtils.getElement(info, key), 0).toString(), fontSize = 18.sp, fontWeight = FontWeight.Bold, color = TextPrimary)
                            Text(label, fontSize = 12.sp, color = TextSecondary)
                        }
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
            Column(Modifier.padding(horizontal = 16.dp).fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color.White)) {
                listOf(
                    Triple("👥", "我的关注", "mine/follow"),
                    Triple("❤", "我的粉丝", "mine/fans"),
                    Triple("👍", "获赞", "mine/like"),
                    Triple("⭐", "我的收藏", "mine/favorite"),
                    Triple("👣", "浏览足迹", "mine/footprint"),
                    Triple("📝", "我的作品", "mine/work"),
                    Triple("🔔", "消息通知", "mine/notice"),
                ).forEach { (emoji, title, route) ->
                    settingsItem("", emoji, title, true) { navigate(if (loggedIn) route else "login") }
                    itemDivider()
                }
            }
            Spacer(Modifier.height(12.dp))
            Column(Modifier.padding(horizontal = 16.dp).fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color.White)) {
                settingsItem("", "⚙", "设置", true) { navigate("mine/settings") }
                itemDivider()
                settingsItem("", "❓", "帮助", true) { navigate("mine/help") }
                itemDivider()
                settingsItem("", "🎧", "意见反馈", true) { navigate("mine/feedback") }
                itemDivider()
                settingsItem("", "ⓘ", "关于我们", true) { navigate("mine/about") }
            }
            Spacer(Modifier.height(24.dp))
        }
    }

    /**
     * The confirm dialog of a picked background ([kind] 0) or avatar (1), from the first commit's pieces: its text
     * and 取消 are ComposableLambdaSetB's, its 确认更换 is ContentLambda (ImagePickAction: ChangeBackgroundAction or
     * AvatarUploadTask, whose progress goes to [status]).
     */
    @Composable
    private fun ImageChangeDialog(kind: Int, pendingUri: MutableState<Any?>, status: MutableState<Any?>, context: android.content.Context, vm: HomeViewModel, scope: kotlinx.coroutines.CoroutineScope) {
        val confirm = remember(kind, context, vm, scope) { ContentLambda(if (kind == 0) 0 else 1, pendingUri, status, context, vm, scope) }
        // The singletons' ComposableLambdaImpl is internal to the runtime: their slots are reached as its public ComposableLambda.
        val text: Any = if (kind == 0) ComposableLambdaSetB.lambda7 else ComposableLambdaSetB.lambda10
        val cancel: Any = if (kind == 0) ComposableLambdaSetB.lambda6 else ComposableLambdaSetB.lambda9
        AlertDialog(
            onDismissRequest = { pendingUri.value = null },
            text = { (text as ComposableLambda).invoke(currentComposer, 0) },
            confirmButton = { confirm.invoke(currentComposer, 0) },
            dismissButton = {
                TextButton(onClick = { pendingUri.value = null }) { (cancel as ComposableLambda).invoke(this, currentComposer, 0) }
            },
        )
    }

    /** The drafts' cell of the user's works grid (ComposeItemRenderer kind 3), with the composer passed by hand. */
    @JvmStatic
    fun DraftEntry(onClick: () -> Unit, modifier: Modifier, composer: androidx.compose.runtime.Composer, count: Int, defaults: Int) =
        app.navigation.runComposable(composer) { DraftEntryCell(onClick, modifier, count) }

    /** A work's cell of the user's works grid (ComposeItemRenderer kind 3), with the composer passed by hand. */
    @JvmStatic
    fun ProfileHeader(work: kotlinx.serialization.json.JsonObject, modifier: Modifier, onClick: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) { WorkCell(work, modifier, onClick) }

    @JvmStatic
    @Composable
    fun itemDivider() {
        HorizontalDivider(Modifier.padding(horizontal = 16.dp), thickness = 0.5.dp, color = DividerColor)
    }

    /**
     * The tab bar of the user's lists (作品, 收藏, 赞过), as app.comment.ClueItemContent's sticky header calls it with the
     * composer passed by hand: [selected] is underlined, a tap hands its index to [onTabSelected].
     */
    @JvmStatic
    fun TabBar(selected: Int, onTabSelected: (Int) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) {
            Row(Modifier.fillMaxWidth().background(Color.White)) {
                listOf("作品", "收藏", "赞过").forEachIndexed { index, label ->
                    Column(Modifier.weight(1f).clickable { onTabSelected(index) }.padding(vertical = 10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(label, fontSize = 15.sp, color = if (index == selected) TextPrimary else TextSecondary,
                            fontWeight = if (index == selected) FontWeight.Bold else null)
                        if (index == selected) Spacer(Modifier.padding(top = 4.dp).size(20.dp, 2.dp).background(TextPrimary))
                    }
                }
            }
        }

    /**
     * A Mine section of the user's counts (app.chat.ListSectionLambda kind 1, with the composer passed by hand): 关注,
     * 粉丝 and 获赞 from [user] and the [drafts] count; a tap hands the count's route to [onAction].
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun itemSection(user: kotlinx.serialization.json.JsonObject, drafts: Int, onAction: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) {
            countsRow(listOf(
                Triple("关注", JsonUtils.getInt(JsonUtils.getElement(user, "followCount"), 0), "mine/follow"),
                Triple("粉丝", JsonUtils.getInt(JsonUtils.getElement(user, "fansCount"), 0), "mine/fans"),
                Triple("获赞", JsonUtils.getInt(JsonUtils.getElement(user, "totalLikesReceived"), 0), "mine/like"),
                Triple("草稿", drafts, "knowledge/drafts"),
            ), onAction)
        }

    /** A Mine section of two counts (ListSectionLambda kind 2): the user's works and favorites; a tap opens the list. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun countSection(works: Int, onAction: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, favorites: Int, changed: Int) =
        app.navigation.runComposable(composer) {
            countsRow(listOf(Triple("作品", works, "mine/work"), Triple("收藏", favorites, "mine/favorite")), onAction)
        }

    @Composable
    private fun countsRow(counts: List<Triple<String, Int, String>>, onAction: (Any?) -> Unit) {
        Row(Modifier.fillMaxWidth().background(Color.White).padding(vertical = 8.dp)) {
            counts.forEach { (label, count, route) ->
                Column(Modifier.weight(1f).clickable { onAction(route) }, horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(count.toString(), fontSize = 18.sp, fontWeight = FontWeight.Bold, color = TextPrimary)
                    Text(label, fontSize = 12.sp, color = TextSecondary)
                }
            }
        }
    }

    /** Crops a picked image (ImageCropScreens.launchCrop): [kind] 1 for the avatar, else the background. */
    @JvmStatic
    fun launchCrop(context: android.content.Context, launcher: androidx.activity.compose.ManagedActivityResultLauncher<*, *>, fileState: androidx.compose.runtime.MutableState<*>, kindState: androidx.compose.runtime.MutableState<*>, uri: android.net.Uri, aspectX: Float, aspectY: Float, kind: Int) =
        app.composeui.ImageCropScreens.launchCrop(context, launcher, fileState, kindState, uri, aspectX, aspectY, if (kind == 1) "avatar" else "bg")
}
