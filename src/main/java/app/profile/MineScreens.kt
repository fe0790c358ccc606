/*
 * Compose screens for the profile settings pages: chat, privacy, notification, phone binding and
 * changing, account logout, report history, the safe center and the main settings page. Most
 * screens set up their switch or input state with remember. The chat, privacy and notification
 * pages read those switches from AppSettings.sp keys; the chat keys also include the user id. Each
 * screen passes its state into a content object that draws the body inside ScaffoldWithBack.
 * Screens with a view model collect its flows as Compose state, and LaunchedEffect(Unit)
 * collectors turn its one-shot events into navigate or onBack calls. The row, card and switch
 * composables near the end are shared building blocks, and ReportDetailItem with EvidenceImageGrid
 * draws one report record from JSON.
 */
package app.profile

import app.adoption.PetPageLambda
import app.chat.asComposableContent
import app.ui.compose.ScreenContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.compose.ScaffoldWithBack
import app.ui.compose.LoadIcon
import app.ui.compose.previewOnClick
import app.util.CommonUtils
import settings.AppSettings
import com.bumptech.glide.c_2
import util.JsonUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import app.theme.ColorPalette
import kotlinx.coroutines.launch
import app.session.SessionManager
import app.session.LoginState
import app.mine.MineScreens

// File: app/profile/MineScreens.kt
@Composable
fun ChatSettingsScreen(
    userId: String,
    onBack: () -> Unit,
    navigate: (String) -> Unit
) {
    // Each flag is read once, when its state is first remembered, from a key that contains userId.
    // A missing key reads as false, so a conversation with no saved settings starts unpinned, not
    // muted and not blacklisted. Because remember has no key, a new userId at the same composition
    // position does not re-read the flags.
    val pinned = remember { mutableStateOf(AppSettings.sp.getBoolean("chat_pin_$userId", false)) }
    val noDisturb = remember { mutableStateOf(AppSettings.sp.getBoolean("chat_noDisturb_$userId", false)) }
    val blackListed = remember { mutableStateOf(AppSettings.sp.getBoolean("chat_blackList_$userId", false)) }
    // Starts closed. FeedbackSettingsScreen receives the same MutableState objects as the three
    // flags, so it can change them all in place.
    val showDialog = remember { mutableStateOf(false) }

    c_2.K("chat_set", null, userId)

    // The scaffold's inner padding goes on a wrapping Box, which keeps the settings body clear of
    // the top bar.
    ScaffoldWithBack("聊天设置", onBack) { padding -> Box(Modifier.padding(padding)) {
        FeedbackSettingsScreen(userId, pinned, noDisturb, blackListed, showDialog)
    } }
}

/**
 * Pairs of a numeric code and the reason text the user sees. Codes run 1 to 7 in list order, and 7
 * is the catch-all other reason.
 */
val logoutReasons = listOf(
    (1 to "有多个账号"),
    (2 to "重新注册账号"),
    (3 to "很少使用"),
    (4 to "推荐的内容不喜欢"),
    (5 to "广告太多"),
    (6 to "实名被占用"),
    (7 to "其他原因")
)

/**
 * Shows evidence images in a fixed three-column grid. Each image gets the whole urls list and its
 * own index through previewOnClick. An empty list draws an empty Column.
 */
@Composable
fun EvidenceImageGrid(urls: List<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // chunked(3) keeps the list order, so row * 3 + index is each image's position in urls.
        // For example, the second image of the third row is 2 * 3 + 1 = 7.
        urls.chunked(3).forEachIndexed { row, rowItems ->
            Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(6.dp)) {
                // Height is fixed at 100dp and width comes from weight(1f). With 7 URLs, the last
                // row holds one image plus 3 - 1 = 2 empty weighted boxes, so that image stays one
                // third of the row wide.
                rowItems.forEachIndexed { index, str ->
                    LoadIcon(
                        key = str,
                        modifier = Modifier.weight(1f).height(100.dp).clip(RoundedCornerShape(8.dp)).previewOnClick(urls, row * 3 + index)
                    )
                }
                // Pad incomplete rows so every cell keeps the same width
                repeat(3 - rowItems.size) { Box(Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * Logout page with its reasons list. selectedReason starts at 0 and reason starts empty; both live
 * in this composition and are handed to PetPageLambda.
 */
@Composable
fun LogoutScreen(
    onBack: () -> Unit,
    navigate: (String) -> Unit,
    vm: CategoryItem = viewModel()
) {
    val selectedReason = remember { mutableStateOf(0) }
    val reason = remember { mutableStateOf("") }
    c_2.K("mine_logout")
    c_2.G(vm.stringEvents)
    // Forwards each route emitted on vm.navigation to navigate while the screen is composed. The
    // Unit key starts the collector once and keeps it running across recompositions.
    LaunchedEffect(Unit) { vm.navigation.collect { navigate(it) } }
    // The reasons page, PetPageLambda kind 5 (确认注销 is PetCollectFlowTask kind 14).
    val content = remember(vm) { PetPageLambda(vm, reason, selectedReason, 5) }
    // content is rebuilt only when vm changes, so every recomposition reuses the same instance and
    // the reason states it holds. It is given the scaffold's padding.
    ScaffoldWithBack("注销账号", onBack) { content(it) }
}

@Composable
fun PrivacySettingsScreen(onBack: () -> Unit) {
    // Unlike the chat flags, privacy options default to on when unset.
    val accountSecurity = remember { mutableStateOf(AppSettings.sp.getBoolean("privacy_account_security", true)) }
    // Each switch reads its own privacy_ key, once, when its state is first remembered.
    val personalized = remember { mutableStateOf(AppSettings.sp.getBoolean("privacy_personalized", true)) }
    val publicLikes = remember { mutableStateOf(AppSettings.sp.getBoolean("privacy_public_likes", true)) }
    val publicActivities = remember { mutableStateOf(AppSettings.sp.getBoolean("privacy_public_activities", true)) }
    c_2.K("mine_privacy")
    // The page's body is SettingsScreenContent kind 1 (its card kind 0) over the four switches' states.
    val content = remember { SettingsScreenContent(1, accountSecurity, personalized, publicLikes, publicActivities) }
    // content is remembered without keys, so it keeps the four state objects it was built with.
    // Toggling a switch changes those states rather than creating new ones.
    ScaffoldWithBack("隐私设置", onBack) { content(it, currentComposer, 0) }
}

@Composable
fun NotificationSettingsScreen(onBack: () -> Unit) {
    // Notification options also default to on when unset.
    val receive = remember { mutableStateOf(AppSettings.sp.getBoolean("notice_recv", true)) }
    val likes = remember { mutableStateOf(AppSettings.sp.getBoolean("notice_like", true)) }
    val fans = remember { mutableStateOf(AppSettings.sp.getBoolean("notice_fans", true)) }
    val comments = remember { mutableStateOf(AppSettings.sp.getBoolean("notice_comment", true)) }
    c_2.K("mine_notice_suggestion")
    // SettingsScreenContent kind 2: the receive switch's card, then the like, fan and comment switches' card.
    val content = remember { SettingsScreenContent(2, receive, likes, fans, comments) }
    // Same pattern as the privacy page: one remembered content object over four switch states,
    // drawn inside the scaffold.
    ScaffoldWithBack("消息通知", onBack) { content(it, currentComposer, 0) }
}

@Composable
fun BindPhoneScreen(
    onBack: () -> Unit,
    vm: StateViewModel = viewModel()
) {
    // The phone and code inputs start empty and exist only in this composition. Nothing is read
    // from settings.
    val phone = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    // uiState follows vm.stateFlow. It is passed along with the two inputs to ScreenContent kind
    // 4, which builds the form.
    val uiState = vm.stateFlow.collectAsState()
    c_2.K("mine_bind_phone")
    c_2.G(vm.stringEvents)
    // Any value on vm.objectEvents closes the screen. The value itself is ignored.
    LaunchedEffect(Unit) { vm.objectEvents.collect { onBack() } }
    ScaffoldWithBack("绑定手机号", onBack, content = ScreenContent(4, vm, phone, code, uiState).asComposableContent())
}

@Composable
fun ChangePhoneScreen(
    onBack: () -> Unit,
    vm: CounterViewModel = viewModel()
) {
    val phone = remember { mutableStateOf("") }
    val code = remember { mutableStateOf("") }
    // Same shape as BindPhoneScreen, but it reads CounterViewModel's count flow and uses
    // ScreenContent kind 5.
    val uiState = vm.count.collectAsState()
    c_2.K("mine_pwd_phone")
    c_2.G(vm.stringEvents)
    // As on the bind page, the first event on objectEvents calls onBack, whatever its value.
    LaunchedEffect(Unit) { vm.objectEvents.collect { onBack() } }
    ScaffoldWithBack("更换手机号", onBack, content = ScreenContent(5, vm, phone, code, uiState).asComposableContent())
}

/**
 * Card for one report record taken from jsonBox. The caller supplies statusText and reason already
 * turned into text. The status code read here only picks the colour. The caller owns which cards
 * are open through isExpanded and onToggle.
 */
@Composable
fun ReportDetailItem(
    jsonBox: JsonObject,
    isExpanded: Boolean,
    statusText: String,
    reason: String,
    onToggle: () -> Unit
) {
    // With the "0" default and the ?: 0, a missing value becomes 0. An absent targetType therefore
    // shows the generic label, and an absent status shows orange.
    val targetType = CommonUtils.getInt(jsonBox, "targetType", "0") ?: 0
    val status = CommonUtils.getInt(jsonBox, "status", "0") ?: 0
    val statusColor = when (status) {
        0, 1 -> Color(0xFFFF9800) // Orange
        2 -> Color(0xFF4CAF50)   // Green
        3 -> Color(0xFFE53935)   // Red
        else -> ColorPalette.textSecondary
    }

    Column(
        Modifier.fillMaxWidth()
            .padding(vertical = 5.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
            .padding(15.dp)
    ) {
        // Missing string fields show as empty text, because stringOrDefault is given an empty
        // default.
        Text(
            text = JsonUtils.stringOrDefault("", JsonUtils.getElement(jsonBox, "createTime")),
            fontSize = 12.sp,
            color = ColorPalette.textSecondary
        )
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(
                    text = when (targetType) {
                        1 -> "举报作品"
                        2 -> "举报用户"
                        3 -> "举报评论"
                        6 -> "举报私信"
                        else -> "举报"
                    },
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = ColorPalette.textPrimary
                )
                Spacer(Modifier.height(2.dp))
                // The @ prefix is always drawn, so a missing nickname shows a lone @.
                Text(text = "@" + JsonUtils.stringOrDefault("", JsonUtils.getElement(jsonBox, "reportedUserNickName")), fontSize = 12.sp, color = ColorPalette.textSecondary)
            }
            Row {
                Text(text = "举报状态：", fontSize = 12.sp, color = ColorPalette.textSecondary)
                Text(text = statusText, fontSize = 12.sp, fontWeight = FontWeight.Medium, color = statusColor)
            }
        }
        Spacer(Modifier.height(8.dp))
        Text(text = "举报原因：$reason", fontSize = 13.sp, color = ColorPalette.textPrimary)
        Spacer(Modifier.height(4.dp))
        Text(text = JsonUtils.stringOrDefault("", JsonUtils.getElement(jsonBox, "reportDescription")), fontSize = 13.sp, color = ColorPalette.textSecondary)
        Spacer(Modifier.height(8.dp))
        // The whole padded row is the tap target. A tap only calls onToggle; the label changes
        // once the caller passes a new isExpanded.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(vertical = 5.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = if (isExpanded) "点击收起" else "展开详情",
                fontSize = 13.sp,
                color = ColorPalette.textSecondary
            )
        }
        // Evidence is parsed only while the card is expanded. It is parsed again on every
        // recomposition of an expanded card.
        if (isExpanded) {
            val evidence = JsonUtils.getElement(jsonBox, "evidenceImages")
            var urls: List<String> = emptyList()
            if (evidence != null) {
                // Two shapes are accepted: a JSON array of objects that each carry a url field, or
                // a string holding such an array. mapNotNull drops any item that is not an object
                // or has no url.
                urls = if (evidence is JsonArray) {
                    evidence.mapNotNull { item ->
                        (item as? JsonObject)?.let { JsonUtils.getElement(it, "url") }
                            ?.let { JsonUtils.stringOrDefault("", it) }
                    }
                } else {
                    // The images may also arrive as a JSON array encoded in a string
                    val raw = JsonUtils.stringOrDefault("", evidence)
                    // A string that fails to parse, or that parses to something other than an
                    // array, gives an empty list instead of throwing.
                    runCatching {
                        (Json.parseToJsonElement(raw) as? JsonArray)?.mapNotNull { item ->
                            (item as? JsonObject)?.let { JsonUtils.getElement(it, "url") }
                                ?.let { JsonUtils.stringOrDefault("", it) }
                        } ?: emptyList()
                    }.getOrDefault(emptyList())
                }
            }
            // If no URL was found, no grid is drawn, so an expanded card without evidence shows
            // only the toggle text.
            if (urls.isNotEmpty()) EvidenceImageGrid(urls)
        }
    }
}

@Composable
fun ReportHistoryScreen(onBack: () -> Unit, vm: ListStateViewModel = viewModel()) {
    c_2.K("mine_report_history")
    // vm.RealNameInitEffect runs once when the screen enters composition; the Unit key keeps
    // recompositions from running it again.
    LaunchedEffect(Unit) { vm.RealNameInitEffect() }
    val hasMore = vm.visible.collectAsState()
    val displayedItems = vm.selection.collectAsState()
    c_2.G(vm.stringEvents)
    // The list: app.ui.compose.ScreenContent kind 6 (its rows open by vm.counter, the next page loaded
    // at the list's end while vm.visible says there is one).
    val openRows = vm.counter.collectAsState()
    // loading starts false and belongs to this screen. It is handed to the list content together
    // with the items and the open-row state.
    val loading = remember { mutableStateOf(false) }
    ScaffoldWithBack("举报记录", onBack, content = ScreenContent(6, vm, displayedItems, openRows, loading).asComposableContent())
}

@Composable
fun SafeCenterScreen(onBack: () -> Unit, navigate: (String) -> Unit) {
    c_2.K("mine_safe_center")
    // The body is SafeCenterContent, which gets navigate for its rows. Padding is applied on a
    // wrapping Box, as on the chat settings page.
    ScaffoldWithBack("安全中心", onBack) { Box(Modifier.padding(it)) { SafeCenterContent(navigate) } }
}

@Composable
fun NavigationRow(title: String, onClick: () -> Unit) {
    // The whole row is clickable. The title takes all free width through weight(1f), which pushes
    // the > marker to the right edge.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp, 14.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), fontSize = 14.sp, color = ColorPalette.textPrimary)
        Text(">", fontSize = 14.sp, color = ColorPalette.textSecondary)
    }
}

/**
 * Wraps content in a white card with rounded corners. clip comes before background, so the white
 * fill is cut to the rounded shape.
 */
@Composable
fun SettingsCard(content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color.White)) {
        content()
    }
}

/**
 * The switch is controlled: it shows isChecked and only reports taps through onCheckedChange. The
 * caller must update its own state, and any saved setting, for the switch to move.
 */
@Composable
fun SwitchRow(title: String, isChecked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(16.dp, 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), fontSize = 14.sp, color = ColorPalette.textPrimary)
        Switch(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = Color(0xFF0ECD8D), uncheckedThumbColor = Color.White, uncheckedTrackColor = Color(0xFFD1D1D1))
        )
    }
}

/**
 * Same controlled switch and colours as SwitchRow. It adds a small grey description below a
 * medium-weight title.
 */
@Composable
fun SwitchRowWithDescription(title: String, description: String, isChecked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(16.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, fontSize = 14.sp, fontWeight = FontWeight.Medium, color = ColorPalette.textPrimary)
            Spacer(Modifier.height(2.dp))
            Text(description, fontSize = 10.sp, color = Color(0xFFAEAEAE))
        }
        Switch(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            colors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = Color(0xFF0ECD8D), uncheckedThumbColor = Color.White, uncheckedTrackColor = Color(0xFFD1D1D1))
        )
    }
}

/** mine/settings: the setting pages, clearing the cache and logging out. */
@Composable
fun MineSettingsScreen(onBack: () -> Unit, navigate: (String) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // 清理缓存 (the rows, SettingsScreenRenderer kind 2) puts the cache's size in cacheSize and
    // opens the dialog below; its 确定 (ScreenContentLambda2 8) clears the cache and closes it.
    val cacheSize = remember { mutableStateOf<Any?>(null) }
    // The state is typed Any?, and the dialog opens only when the value equals true. null or any
    // other value counts as closed.
    val clearDialog = remember { mutableStateOf<Any?>(false) }
    // Recomputed on each loginState emission. The logout button below shows only while the state
    // is LoggedIn.
    val loggedIn = SessionManager.loginState.collectAsState().value == LoginState.LoggedIn
    c_2.K("mine_settings")
    ScaffoldWithBack("设置", onBack) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
            // rows is rebuilt only when navigate, scope or context change. Routes arrive as Any?
            // and are cast to String before navigate is called.
            val rows = remember(navigate, scope, context) {
                app.comment.SettingsScreenRenderer(true, { route: Any? -> navigate(route as String) }, scope, context, cacheSize, clearDialog)
            }
            SettingsCard { rows.invoke(currentComposer, 0) }
            // 快捷设置 and 关于我们: a card of their own (app.ui.compose.SettingsScreenContent kind 2).
            Spacer(Modifier.height(12.dp))
            val shortcutsCard = remember(navigate) { app.ui.compose.SettingsScreenContent(2, navigate) }
            SettingsCard { shortcutsCard.invoke(currentComposer, 0) }
            // A tap outside the dialog or the back key sets clearDialog to false. That closes the
            // dialog without clearing the cache.
            if (clearDialog.value == true) {
                androidx.compose.material3.AlertDialog(
                    onDismissRequest = { clearDialog.value = false },
                    title = { SettingsDialogContent.clearCacheDialog() },
                    text = { app.comment.CacheSettingsContent(cacheSize, 21).invoke(currentComposer, 0) },
                    confirmButton = { app.ui.compose.ScreenContentLambda2(8, clearDialog, scope, context, false).invoke(currentComposer, 0) },
                    dismissButton = { app.comment.CacheSettingsContent(clearDialog, 0).invoke(currentComposer, 0) },
                )
            }
            if (loggedIn) {
                Spacer(Modifier.height(32.dp))
                Box(
                    Modifier.fillMaxWidth().height(48.dp).clip(RoundedCornerShape(24.dp)).background(Color.White)
                        .clickable {
                            // SessionManager.logout is called before onBack, so logout has been
                            // requested by the time the screen closes.
                            SessionManager.logout()
                            onBack()
                        },
                    contentAlignment = Alignment.Center,
                ) { Text("退出登录", color = ColorPalette.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold) }
            }
        }
    }
}
