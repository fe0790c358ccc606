package app.home

import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import app.comment.LazyListContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.ui.compose.ScreenContentLambda2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.care.PetListRepository
import app.session.SessionManager
import app.cart.CaptureLauncher
import app.cart.NotificationPromptCheck
import app.util.TextSizes
import launcher.PermissionHelper
import app.cart.ShortcutRepository
import app.ui.compose.NetworkImage
import app.ui.compose.PlayButton
import app.ui.compose.PagingViewModel
import com.bumptech.glide.c_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/*
 * The home tab (tab_home), over the body HomeScreenContent: the user's pets, the to-do reminders (HomeViewModel),
 * the function entries, the bills (StatsViewModel), the items (DetailViewModel) and the works feed
 * (PageFetcher's recommended works). Each card opens its page through onNavigate.
 */

private fun text(item: JsonObject, vararg keys: String): String =
    keys.firstNotNullOfOrNull { key -> JsonUtils.getString("", JsonUtils.getElement(item, key)).takeIf { it.isNotBlank() } } ?: ""

/** A work row as the feed card shows it. */
internal fun feedCard(work: JsonObject): FeedCardUiData {
    val id = text(work, "workId", "id")
    return FeedCardUiData(id, text(work, "coverImage", "cover"), text(work, "title", "workTitle", "content"), text(work, "avatar"),
        text(work, "nickName"), text(work, "likeCount").ifEmpty { "0" }, text(work, "workType") == "2", text(work, "isLike") == "true",
        id, text(work, "workType"))
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeContent(onNavigate: (String) -> Unit) {
    val viewModel: HomeViewModel = viewModel()
    val latitude = remember { mutableStateOf("") }
    val longitude = remember { mutableStateOf("") }
    val feed: PagingViewModel = viewModel(key = "home_feed") { UiLambda(2, latitude, longitude, 0)(this) as PagingViewModel }
    c_2.K("home")
    c_2.G(viewModel.stringEvents)
    LaunchedEffect(Unit) { runCatching { PetListRepository.loadPets() } }
    // While the change counter is above 0, each value of it refreshes the feed and reloads the pets (RefreshCountLambda).
    val changes = remember { mutableStateOf<Number>(0) }
    LaunchedEffect(feed) { SessionManager.events.collect { changes.value = it; RefreshCountLambda(feed, changes)(this) } }
    val pets by PetListRepository.petListFlow.collectAsState()
    val todos by viewModel.pets.collectAsState()
    val works by feed.items.collectAsState()
    val worksState = remember { mutableStateOf<List<Any?>>(emptyList()) }
    LaunchedEffect(feed) { feed.items.collect { worksState.value = it } }
    val context = LocalContext.current
    // Opening the feed asks for the location permission, reads the location and loads the feed with it (LocationFetchLambda;
    // the feed, PageFetcher type 2, sends it).
    val locationGranted = remember { mutableStateOf(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) }
    val locationAsk = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { locationGranted.value = it.values.any { granted -> granted } }
    LaunchedEffect(locationGranted.value) { LocationFetchLambda(2, locationAsk, feed, context, locationGranted, latitude, longitude)(this) }
    val scope = rememberCoroutineScope()
    // With notifications off, the prompt shows once unless it was dismissed for good (NotificationPromptCheck);
    // 去开启 asks for the permission or opens the app's notification settings (CaptureLauncher kind 0).
    val notifyPrompted = remember { mutableStateOf(false) }
    val notifyPrompt = remember { mutableStateOf(false) }
    val notifyLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
    LaunchedEffect(Unit) { NotificationPromptCheck(context, notifyPrompted, notifyPrompt).check() }
    if (notifyPrompt.value) {
        @Suppress("UNCHECKED_CAST")
        val enable = remember(notifyLauncher) { CaptureLauncher(notifyLauncher as PermissionHelper, context, notifyPrompt as MutableState<Any?>) }
        AlertDialog({ notifyPrompt.value = false }, confirmButton = { TextButton(enable) { Text("去开启") } },
            dismissButton = { TextButton({
                TextSizes.sp.edit().putBoolean("notify_prompt_dismissed", true).apply()
                notifyPrompt.value = false
            }) { Text("不再提醒") } },
            title = { Text("开启通知") }, text = { Text("开启通知，及时收到提醒和消息") })
    }
    val listState = rememberLazyListState()
    // Pulled down, the feed loads again; the spinner stays until its load ends (FlowCollectLambda).
    val refreshing = remember { mutableStateOf<Any?>(false) }
    LaunchedEffect(feed) { FlowCollectLambda(feed, refreshing)(this) }
    // The pull runs the refresh (LaunchAction kind 2: LocationRefresh): the location, the feed (the home
    // tab shows one), the pets, the to-dos, the bill statistics and the items.
    val stats: StatsViewModel = viewModel()
    val detail: DetailViewModel = viewModel()
    val refresh = remember(feed) { LaunchAction(scope, 2, context, feed, feed, viewModel, stats, detail, latitude, longitude) }
    val feedLoading = remember { mutableStateOf(false) }
    LaunchedEffect(feed) { feed.loading.collect { feedLoading.value = it } }
    val heroData = remember(pets) { mutableStateOf<Any?>(pets.orEmpty()) }
    val todoState = remember { mutableStateOf<Any?>(null) }
    val headerState = remember { mutableStateOf<Any?>(null) }
    // A route, or a pet of the pets row (its detail).
    val onRoute = remember(onNavigate) { { route: Any? -> onNavigate(if (route is JsonObject) "pet/detail/" + PetListRepository.idOf(route) else route as String) } }
    // The works two by two, each row keyed by its first work's id (LazyListContent kind 1).
    val rows = works.mapNotNull { it as? JsonObject }.map { feedCard(it) }.chunked(2)
    // The home body: the pets, the to-dos, the function entries, the bills, the items, the top row
    // pinned over the feed, the feed (or its empty hint), its foot and a spacer.
    val body = HomeScreenContent(0, 0, listState, feed, heroData, todoState, refreshing, headerState, worksState, feedLoading,
        context, stats, detail, TodoSectionData(todos), { app.session.SessionManager.loginState.value }, onRoute, rows, scope)
    PullToRefreshBox(refreshing.value == true, { refreshing.value = true; refresh() }) {
        LazyColumn(Modifier.fillMaxSize().background(Color(0xFFF7F5F0)), listState, verticalArrangement = Arrangement.spacedBy(10.dp), content = body)
    }
}

/** A row of the feed: its works side by side, each a half of the width; a tap on one hands it to [onOpen]. */
@Composable
fun FeedRow(cards: List<FeedCardUiData>, onOpen: (FeedCardUiData) -> Unit) =
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        for (card in cards) PetCard(card, Modifier.weight(1f)) { onOpen(card) }
        if (cards.size == 1) Spacer(Modifier.weight(1f))
    }

/** A work of the feed: its cover (a video's with the play badge), title, author and likes; a tap opens it. */
@Composable
fun PetCard(card: FeedCardUiData, modifier: Modifier?, onClick: () -> Unit) {
    Column((modifier ?: Modifier).fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Color.White).clickable(onClick = onClick)) {
        if (card.cover.isNotBlank()) Box { NetworkImage(imageUrl = card.cover, modifier = Modifier.fillMaxWidth().height(160.dp)); if (card.isVideo) PlayButton() }
        Text(card.title, Modifier.padding(10.dp), fontSize = 14.sp, color = Color(0xFF333333), maxLines = 2)
        Row(Modifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp, bottom = 10.dp)) {
            Text(card.nick, fontSize = 12.sp, color = Color(0xFF999999))
            Spacer(Modifier.weight(1f))
            Text("♥ " + card.likeCount, fontSize = 12.sp, color = Color(0xFF999999))
        }
    }
}

/** The user's pets, a page each (the next one showing at the edge); the pet on show becomes the current pet; a tap on one hands it to [content]. */
@Composable
fun PetList(members: List<*>, listState: LazyListState, content: (Any?) -> Unit) {
    val pets = members.filterIsInstance<JsonObject>()
    val pagerState = rememberPagerState { pets.size }
    LaunchedEffect(pagerState.currentPage, pets, block = BadgeUpdateCoroutine(pets, pagerState, null) as suspend CoroutineScope.() -> Unit)
    // Each pet is a page of PagerItemContent: its PetProfileCard.
    val page = PagerItemContent(pets, true) { pet -> content(pet) }
    HorizontalPager(pagerState, contentPadding = androidx.compose.foundation.layout.PaddingValues(start = 12.dp, end = 48.dp), pageSpacing = 8.dp) { index ->
        page.render(index)
    }
}

/** A pet's card (PagerItemContent): its avatar and name; a tap opens it while enabled. */
@Composable
fun PetProfileCard(pet: JsonObject?, isPetReadyEnabled: Boolean, onClick: (JsonObject) -> Unit) {
    if (pet == null) return
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Color.White).clickable(enabled = isPetReadyEnabled) { onClick(pet) }.padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        val avatar = PetListRepository.avatarOf(pet)
        if (avatar.isNotBlank()) NetworkImage(imageUrl = avatar, modifier = Modifier.size(48.dp).clip(RoundedCornerShape(24.dp)))
        Text(PetListRepository.nameOf(pet), fontSize = 14.sp, color = Color(0xFF333333))
    }
}
