/*
 * Composable entry points for a one-to-one chat window, a private message list, an interaction
 * message list and a system notification list. Each screen collects its view model's or store's
 * StateFlows as Compose state, and remembered Boolean flags decide which page or dialog is drawn.
 * The chat screen and the private message list request IM login once when they enter composition.
 * They read ImLoginManager.isLoggedIn as state, so a later login recomposes them and restarts the
 * work keyed on it.
 */
@file:JvmName("ChatScreensKt")

package app.chat.order

import app.comment.PageContentLambda
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewmodel.compose.viewModel
import io.trtc.tuikit.atomicxcore.api.contact.C2CSettingStore
import kotlinx.coroutines.flow.MutableStateFlow
import com.bumptech.glide.e_2.G as ScreenCallback
import app.ui.compose.PagingViewModel
import app.im2.ImLoginManager
import app.ui.compose2.ScreenFactory
import app.api.ApiRepository
import com.torvevel.babyfriend.core.network.PageResponse
import app.profile.AccountViewModel
import app.report.ReportDialog
import app.theme.AppColors.PageBackground
import dialog.ConfirmDialogHost as ConfirmDialog
import app.dialog.BlockConfirmDialog
import com.bumptech.glide.c_2.G
import com.bumptech.glide.c_2.K

/** 1:1 单聊窗口 */
@Composable
fun showChatScreen(
    conversationId: String,
    nickname: String,
    onBack: () -> Unit
) {
    K("im_conversation", null, conversationId)
    // These flags are remembered, so they survive recomposition but return to their initial values
    // when the screen leaves composition and comes back.
    val showReportDialog = remember { mutableStateOf(false) }
    val accountViewModel = viewModel<AccountViewModel>()
    G(accountViewModel.stringEvents)
    val showBlockConfirm = remember { mutableStateOf(false) }
    val showUnblockConfirm = remember { mutableStateOf(false) }
    val isBlocked = remember { mutableStateOf(false) }
    val showSettings = remember { mutableStateOf(false) }
    val isLoggedIn by ImLoginManager.isLoggedIn.collectAsState()
    // Keyed on Unit, so this runs once each time the screen enters composition. When login
    // completes, isLoggedIn changes, and that recreates the store and reruns the blacklist effect
    // below.
    LaunchedEffect(Unit) {
        ImLoginManager.ensureLogin()
    }
    // Keyed on conversationId, so switching conversations clears the old active ID in onDispose
    // before the new one is set, and leaving the screen resets it to null.
    // ScreenFactory kind 3 also drops the conversation's pending notification.
    DisposableEffect(conversationId) {
        ScreenFactory(conversationId, 3)(this) as DisposableEffectResult
    }
    // 单聊会话 ID 形如 "c2c_<userId>"
    val userId = remember(conversationId) { conversationId.removePrefix("c2c_") }
    // Both checks are needed. "c2c_" alone gives a blank userId, and an ID without the prefix
    // passes through removePrefix unchanged, so both cases give false here.
    val isC2c = conversationId.startsWith("c2c_") && userId.isNotBlank()
    // A new store is created whenever the user, login state or C2C flag changes. When the store is
    // null, fetchUserInfo is skipped and every field below falls back to emptyFlow.
    val store = remember(userId, isLoggedIn, isC2c) {
        if (isLoggedIn && isC2c) C2CSettingStore.create(userId) else null
    }
    LaunchedEffect(store) {
        store?.fetchUserInfo()
    }
    // Remembered so the same fallback flow is collected across recompositions while there is no
    // store.
    val emptyFlow = remember { MutableStateFlow("") }
    val nicknameFlow = store?.c2cSettingState?.nickname ?: emptyFlow
    val storedNickname by nicknameFlow.collectAsState()
    val avatarFlow = store?.c2cSettingState?.avatarURL ?: emptyFlow
    val avatarUrl by avatarFlow.collectAsState()
    val remarkFlow = store?.c2cSettingState?.remark ?: emptyFlow
    // Picks the first non-blank value from remark, then stored nickname, then userId, then "对话".
    // For example, with a blank remark and nickname "Amy" the title is "Amy". With "c2c_" as the
    // ID and nothing loaded, the title is "对话".
    val displayName = remarkFlow.collectAsState().value.orEmpty().ifBlank { storedNickname.orEmpty().ifBlank { userId.ifBlank { "对话" } } }
    // Only queried when logged in on a C2C conversation; otherwise, or when the query fails, isBlocked keeps its last value.
    LaunchedEffect(userId, isLoggedIn, isC2c) {
        if (isLoggedIn && isC2c) {
            runCatching { ImLoginManager.isInBlacklist(userId) }.onSuccess { isBlocked.value = it }
        }
    }

    // The settings page replaces the whole Scaffold. Its close callback clears showSettings, and
    // onBack is passed straight through. The dialogs below are composed in either branch.
    if (showSettings.value) ImChatSettingPage(conversationId, { showSettings.value = false }, onBack) else Scaffold(
        topBar = {
            ConversationTopBar(
                title = displayName,
                avatarUrl = avatarUrl,
                showMenu = isC2c,
                isBlocked = isBlocked.value,
                onBack = onBack,
                onBlock = { showBlockConfirm.value = true },
                onUnblock = { showUnblockConfirm.value = true },
                onReport = { showReportDialog.value = true },
                onSettings = { showSettings.value = true }
            )
        },
        containerColor = PageBackground
    ) { padding ->
        ConversationContent(
            conversationId = conversationId,
            isLoggedIn = isLoggedIn,
            isBlocked = isBlocked.value,
            contentPadding = padding
        )
    }
    if (showReportDialog.value) {
        // Uses the nickname passed in, not the loaded one, and uses userId when that nickname is
        // blank.
        val reportTarget = nickname.ifBlank { userId }
        ReportDialog(6, "", reportTarget) { showReportDialog.value = false }
    }
    if (showBlockConfirm.value) {
        BlockConfirmDialog(
            { showBlockConfirm.value = false },
            {
                // The dialog closes at once. isBlocked only turns true inside the callback passed
                // to bindAccount.
                showBlockConfirm.value = false
                accountViewModel.bindAccount(nickname, userId) { isBlocked.value = true }
            }
        )
    }
    // Mirrors the block flow, but calls bindAccountInBackground, and only its callback clears
    // isBlocked.
    if (showUnblockConfirm.value) {
        ConfirmDialog(
            title = "解除屏蔽",
            consultation = "解除后你们将恢复互相可见对方的内容，可随时再次屏蔽。",
            confirmText = "解除",
            onConfirm = {
                showUnblockConfirm.value = false
                accountViewModel.bindAccountInBackground(nickname, userId) { isBlocked.value = false }
            },
            onDismiss = { showUnblockConfirm.value = false }
        )
    }
}

/** 私信列表页 */
@Composable
fun showPrivateMessageScreen(
    onBack: () -> Unit,
    navigate: (String) -> Unit,
    chatListViewModel: SettingsBaseViewModel = viewModel()
) {
    K("im")
    val isLoggedIn by ImLoginManager.isLoggedIn.collectAsState()
    // Runs once per entry into composition. The list reacts to the result through isLoggedIn.
    LaunchedEffect(Unit) {
        ImLoginManager.ensureLogin()
    }
    G(chatListViewModel.stringEvents)
    ScreenCallback(
        title = "私信",
        onBack = onBack,
        content = {
            ChatListContent(
                isLoggedIn = isLoggedIn,
                navigate = navigate
            )
        }
    )
}

/** 互动消息列表页 */
@Composable
fun showInteractionScreen(
    onBack: () -> Unit,
    onNavigateToLogin: (String) -> Unit
) {
    val interactionViewModel = viewModel<PageListViewModel>()
    val currentTab by interactionViewModel.currentTab.collectAsState()
    val currentType by interactionViewModel.currentType.collectAsState()
    K("interaction", null, "tab=$currentTab|type=${currentType ?: 0}")
    val items by interactionViewModel.items.collectAsState()
    val follows by interactionViewModel.follows.collectAsState()
    val showTypeMenu = remember { mutableStateOf(false) }
    // Loads the pages once per entry into composition, whatever the current tab is.
    LaunchedEffect(Unit) {
        interactionViewModel.loadPages()
    }
    LaunchedEffect(currentTab) {
        // Restarts on each tab change and receives a fresh state holding the new tab. Compose
        // cancels the previous run's coroutine scope when the key changes.
        RemoteFetchJob(mutableStateOf<Any?>(currentTab)).invoke(this)
    }
    G(interactionViewModel.stringEvents)
    ScreenCallback(
        title = "互动消息",
        onBack = onBack,
        content = {
            // The message page (PageContentLambda kind 1) over the view model's lists, type and tab.
            PageContentLambda(
                mirror(items),
                onNavigateToLogin,
                mirror(follows),
                interactionViewModel,
                mirror(currentType),
                showTypeMenu as MutableState<Any?>,
                mirror(currentTab)
            ).invoke(PaddingValues(0.dp))
        }
    )
}

/** A state holding [value] as it is now, for the pieces that read the page's values as states. */
@Composable
private fun mirror(value: Any?): MutableState<Any?> = remember { mutableStateOf(value) }.also { it.value = value }

/** 系统通知页 */
@Composable
fun showSystemNotificationScreen(onBack: () -> Unit) {
    K("sys_message")
    // The factory only runs when no view model is stored under key "sysList". The fetcher turns
    // page and size into string parameters, so 2 and 20 become pageNum "2" and pageSize "20".
    val notificationViewModel = viewModel(key = "sysList") { PagingViewModel(20) { page, size -> ApiRepository.fetchPageList(mapOf("pageNum" to "$page", "pageSize" to "$size")) as PageResponse<Any> } }
    val listState by notificationViewModel.items.collectAsState()
    LaunchedEffect(Unit) {
        // Started once per entry into composition, in the effect's scope, so it is cancelled when
        // the screen leaves.
        PrefetchJob(notificationViewModel).invoke(this)
    }
    G(notificationViewModel.errors)
    ScreenCallback(
        title = "系统通知",
        onBack = onBack,
        content = {
            SystemNotificationListContent(listState)
        }
    )
}

/** Closes the interaction type menu. */
fun clearFlag(flag: MutableState<Boolean>) {
    flag.value = false
}
