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
import app.profile.ImagePickResultHandler
import app.composeui.AccountScreens
import app.cart.CaptureLauncher
import launcher.PermissionHelper
import app.profile.LazyColumnContent
import app.profile.LikeSummaryContent
import androidx.compose.ui.window.Dialog
import app.theme.ColorSchemeHolder
import app.api.ApiRepository
import androidx.compose.foundation.lazy.LazyColumn
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import com.torvevel.babyfriend.core.network.PageResponse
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
import app.profile.LoginStateCheck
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
     * The Mine tab: the list (app.profile.LazyColumnContent): its header (the user's name, avatar and
     * background, or a login entry), the user's counts, the message counts, and the tabs 作品, 收藏 and 赞过 over the
     * user's works. [onAction] opens the side drawer.
     */
    @JvmStatic
    @Composable
    fun MinePage(onAction: () -> Unit, navigate: (String) -> Unit) {
        val vm: HomeViewModel = viewModel()
        val loginState = SessionManager.loginState.collectAsState()
        val changes = SessionManager.events.collectAsState()
        LaunchedEffect(loginState.value) { LoginStateObserverTask(vm, loginState).execute() }
        LaunchedEffect(changes.value) {
            RefreshOnLoginTask(vm, loginState, changes).execute()
            LoginStateCheck(vm, loginState, changes).check()
        }
        val loggedIn = loginState.value == LoginState.LoggedIn
        val info = vm.userInfo.collectAsState().value
        val prefs = if (loggedIn) runCatching { SessionManager.sp }.getOrNull() else null
        val name = JsonUtils.getString("", JsonUtils.getElement(info, "nickName")).takeIf { it.isNotBlank() }
            ?: prefs?.getString("user_nick_name", null)?.takeIf { it.isNotBlank() }
            ?: prefs?.getString("user_name", null).orEmpty()
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val pendingUri = remember { mutableStateOf<Any?>(null) }
        val status = remember { mutableStateOf<Any?>(null) }
        // The picture the pick is for (0 the background, 1 the avatar), set by the header.
        val changeKind = remember { mutableStateOf<Any?>(1) }
        val pick = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> if (uri != null) pendingUri.value = uri }
        // The avatar's source is asked first (changeKind 2, set by the header): a photo taken (拍照) is cropped square by
        // ImagePickResultHandler, and the crop comes to the same confirm as a picked image.
        val photo = remember { mutableStateOf<Any?>(null) }
        val cropFile = remember { mutableStateOf<Any?>(null) }
        val cropKind = remember { mutableStateOf<Any?>("") }
        val crop = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == android.app.Activity.RESULT_OK) pendingUri.value = result.data?.getParcelableExtra<android.net.Uri>("com.yalantis.ucrop.OutputUri")
        }
        @Suppress("UNCHECKED_CAST")
        val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(),
            remember { ImagePickResultHandler(photo as MutableState<java.io.File?>, context, crop, cropFile, cropKind) })
        if (changeKind.value == 2) AccountScreens.AvatarSourceDialog({ changeKind.value = 1 }, CaptureLauncher(context, photo, camera as PermissionHelper)) { pick.launch("image/*") }
        if (pendingUri.value != null) ImageChangeDialog(changeKind.value as Int, pendingUri, status, context, vm, scope)
        val user = remember { mutableStateOf<Any?>(null) }
        user.value = JsonObject(info.orEmpty() + ("nickName" to JsonPrimitive(name)))
        val avatar = remember { mutableStateOf<Any?>(null) }
        avatar.value = JsonUtils.getString("", JsonUtils.getElement(info, "avatar")).takeIf { it.isNotBlank() } ?: prefs?.getString("user_avatar", null)
        val background = remember { mutableStateOf<Any?>(null) }
        background.value = JsonUtils.getString("", JsonUtils.getElement(info, "backgroundImage"))
        val drafts = remember { mutableStateOf<Any?>(0) }
        drafts.value = vm.totalCount.collectAsState().value
        val notices = remember { mutableStateOf<Any?>(0) }
        notices.value = vm.primaryCount.collectAsState().value
        val interactions = remember { mutableStateOf<Any?>(0) }
        interactions.value = vm.secondaryCount.collectAsState().value
        // The tab's list: the user's works (after the drafts' cell), favourites or likes, a page of 20.
        val tab = remember { mutableStateOf<Any?>(0) }
        val works = remember { mutableStateOf<Any?>(emptyList<JsonObject>()) }
        val loading = remember { mutableStateOf<Any?>(false) }
        val hasMore = remember { mutableStateOf<Any?>(false) }
        LaunchedEffect(loggedIn, tab.value) {
            if (!loggedIn) return@LaunchedEffect
            loading.value = true
            val fetch: suspend (Map<String, Any?>) -> PageResponse<JsonObject> = when (tab.value) {
                1 -> ApiRepository::fetchPageByQuery
                2 -> ApiRepository::fetchPageItems
                else -> ApiRepository::fetchPageRaw
            }
            val result = runCatching { fetch(mapOf("pageNum" to "1", "pageSize" to "20")) }
            result.exceptionOrNull()?.let {
                if (it is kotlin.coroutines.cancellation.CancellationException) throw it
                android.widget.Toast.makeText(context, "加载失败", android.widget.Toast.LENGTH_SHORT).show()
            }
            val page = result.getOrNull()
            works.value = page?.rows.orEmpty()
            hasMore.value = (page?.total ?: 0L) > (page?.rows?.size ?: 0)
            loading.value = false
        }
        val colors = remember { ColorSchemeHolder(Color.White, TextPrimary, TextSecondary) }
        LazyColumn(Modifier.fillMaxSize().background(Color(0xFFF7F7F7))) {
            LazyColumnContent(loggedIn, 0f, colors, pick, "我的", onAction, { navigate(it.toString()) }, user, avatar, background,
                changeKind, drafts, notices, interactions, tab, works, loading, drafts, hasMore)(this)
        }
    }

    /**
     * The confirm dialog of a picked background ([kind] 0) or avatar (1), from the pieces: its text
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
     * 粉丝 and 获赞 from [user] and the [drafts] count; a tap hands the count's route to [onAction], but 获赞 opens
     * LikeSummaryContent over the page (the likes and favourites the user's works got).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun itemSection(user: kotlinx.serialization.json.JsonObject, drafts: Int, onAction: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
        app.navigation.runComposable(composer) {
            val summary = remember { mutableStateOf(false) }
            val likes = JsonUtils.getInt(JsonUtils.getElement(user, "totalLikesReceived"), 0)
            if (summary.value) Dialog({ summary.value = false }) {
                LikeSummaryContent(summary, JsonUtils.getString("", JsonUtils.getElement(user, "nickName")), likes,
                    JsonUtils.getInt(JsonUtils.getElement(user, "totalFavoritesReceived"), 0))
            }
            countsRow(listOf(
                Triple("关注", JsonUtils.getInt(JsonUtils.getElement(user, "followCount"), 0), "mine/follow"),
                Triple("粉丝", JsonUtils.getInt(JsonUtils.getElement(user, "fansCount"), 0), "mine/fans"),
                Triple("获赞", likes, ""),
                Triple("草稿", drafts, "knowledge/drafts"),
            )) { if (it == "") summary.value = true else onAction(it) }
        }

    /** A Mine section of two counts (ListSectionLambda kind 2): the user's system and interaction messages; a tap opens the list. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun countSection(works: Int, onAction: (Any?) -> Unit, composer: androidx.compose.runtime.Composer, favorites: Int, changed: Int) =
        app.navigation.runComposable(composer) {
            countsRow(listOf(Triple("系统消息", works, "im/sysMessage"), Triple("互动消息", favorites, "im/interaction")), onAction)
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
