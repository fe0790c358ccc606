package app.article

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.permission.PermissionHelper
import app.ui.compose.ComposeUtils
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import app.report.ChatPanel
import app.report.ChatMessage
import app.report.ContentsList
import app.report.LazyListContent
import androidx.compose.foundation.layout.heightIn
import app.profile.ValueSetter2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import app.adoption.PetActivityContent
import app.draft.CarouselAutoSwitch
import app.draft.CarouselListAutoSwitch
import app.ui.compose.ScreenContentLambda
import app.api.RemoteApi
import app.chat.order.OrderScreenSlots
import app.ui.compose.PagingViewModel
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.torvevel.babyfriend.core.network.PageResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

private fun Any?.text(key: String) = JsonUtils.getString("", JsonUtils.getElement(this, key))
private fun Any?.testingName() = text("testingName").ifBlank { text("title") }

@Composable
private fun pages(key: String, load: suspend (Map<String, Any?>) -> PageResponse<JsonObject>): PagingViewModel {
    @Suppress("UNCHECKED_CAST")
    val vm: PagingViewModel = viewModel(key = key) {
        PagingViewModel(20) { page, size -> load(mapOf("pageNum" to "$page", "pageSize" to "$size")) as PageResponse<Any> }
    }
    LaunchedEffect(vm) { vm.refreshIfEmpty() }
    c_2.G(vm.errors)
    return vm
}

/**
 * The public tests on offer (publictest/square), over the page's CommentListViewModel (EmptyCheckCoroutine loads its first
 * page and the featured tests): the banner of featured tests (ScreenContentLambda kind 6, moved on by CarouselListAutoSwitch;
 * while there is none, kind 5's three pages moved on by CarouselAutoSwitch), then the 众测 panel (PetActivityContent kind 4:
 * the search entry, the tabs, the featured tests' recruiting cards, the tests, the next page at the list's end).
 */
@Composable
fun PublicTestSquare(onBack: () -> Unit, vm: CommentListViewModel, onRoute: (String) -> Unit) {
    LaunchedEffect(vm) { vm.EmptyCheckCoroutine() }
    c_2.G(vm.stringEvents)
    val featured by vm.listState.collectAsState()
    val hasMore = vm.hasMoreState.asState()
    val loading = vm.loadingState.asState()
    val tab = vm.selectedTab.asState()
    val recommended = vm.listState.asState()
    val tests = vm.itemsState.asState()
    val panel = remember(vm, onRoute) { PetActivityContent(vm, hasMore, loading, onRoute, tab, emptyList<String>(), recommended, tests) }
    e_2.G("公测广场", onBack, { TextButton({ onRoute("publictest/my") }) { Text("我的公测") } }) {
        Column(Modifier.fillMaxSize()) {
            Row {
                TextButton({ onRoute("publictest/rule") }) { Text("公测规则") }
                TextButton({ onRoute("publictest/list") }) { Text("测评报告") }
            }
            val banner = rememberPagerState { featured.size.takeIf { it > 0 } ?: 3 }
            LaunchedEffect(featured) { if (featured.isEmpty()) CarouselAutoSwitch(banner).start() else CarouselListAutoSwitch(featured, banner).start() }
            val page = remember(featured, onRoute) {
                if (featured.isEmpty()) ScreenContentLambda(5, BANNER_GRADIENTS, BANNER_TITLES)
                else ScreenContentLambda(6, featured, { id: String -> onRoute("publictest/detail/$id") })
            }
            HorizontalPager(banner, Modifier.fillMaxWidth().height(160.dp).padding(horizontal = 14.dp)) { page(this, it, currentComposer, 0) }
            panel(PaddingValues(0.dp))
        }
    }
}

/** The banner's pages while no test is featured (ScreenContentLambda kind 5): their gradients and titles. */
private val BANNER_GRADIENTS = listOf(listOf(Color(0xFFFFC77A), Color(0xFFF28A65)), listOf(Color(0xFF9ED8C4), Color(0xFF5BA88F)),
    listOf(Color(0xFFB9C6FF), Color(0xFF7C8CE0)))
private val BANNER_TITLES = listOf("新品免费试用", "真实体验分享", "优质测评有礼")

/** The published test reports (publictest/list); a report opens its page. */
@Composable
fun PublicTestReports(onBack: () -> Unit, onRoute: (String) -> Unit) {
    val reports by pages("public-test-reports") { RemoteApi.queryRecords(it) }.items.collectAsState()
    e_2.G("测评报告", onBack) {
        LazyColumn(Modifier.fillMaxSize()) {
            items(reports) { report ->
                Text(report.text("articleTitle"), Modifier.fillMaxWidth().clickable { onRoute("publictest/article/" + report.text("articleId")) }.padding(16.dp, 12.dp))
            }
            if (reports.isEmpty()) item { Text("暂无报告", Modifier.padding(16.dp), color = Color(0xFF999999)) }
        }
    }
}

/** One application of the user (the public-test row): the test, its state, its page and the report to write. */
@Composable
fun PublicTestRow(item: JsonObject, onOpen: (Any?) -> Any?, onWrite: (Any?) -> Any?) {
    Column(Modifier.fillMaxWidth().padding(16.dp, 8.dp)) {
        Text(item.testingName().ifBlank { item.text("petName") }, Modifier.clickable { onOpen(item.text("testingId")) }, fontWeight = FontWeight.Medium)
        Text("申请理由：" + item.text("applyReason"), color = Color(0xFF666666), fontSize = 13.sp)
        Row {
            TextButton({ onOpen(item.text("testingId")) }) { Text("查看公测") }
            TextButton({ onWrite(item) }) { Text("写报告") }
        }
    }
}

/** My public tests (publictest/my): ReportScreenContent: my applications (with their status filter; open, write the report, confirm receipt, delete, each asked first), those to write a report for, and my reports (with theirs). */
@Composable
fun MyPublicTests(onBack: () -> Unit, onRoute: (String) -> Unit) {
    val vm: RecordViewModel = viewModel()
    val applications by vm.rows.collectAsState()
    val reports by vm.items.collectAsState()
    val tab = remember { mutableStateOf(0) }
    tab.value = vm.pageIndex.collectAsState().value
    val recordStatus = remember { mutableStateOf("") }
    recordStatus.value = vm.status.collectAsState().value
    val reportStatus = remember { mutableStateOf("") }
    reportStatus.value = vm.message.collectAsState().value
    val applicationsState = remember { mutableStateOf<List<Any?>>(emptyList()) }
    applicationsState.value = applications
    val reportsState = remember { mutableStateOf<List<Any?>>(emptyList()) }
    reportsState.value = reports
    // The application a confirmation is about, and which one is open (draft: delete, submit: confirm receipt).
    val selected = remember { mutableStateOf<Any?>(null) }
    val deleting = remember { mutableStateOf<Any?>(false) }
    val confirming = remember { mutableStateOf<Any?>(false) }
    c_2.G(vm.stringEvents)
    val content = remember(vm, onRoute) {
        ReportScreenContent(applicationsState, onRoute, vm, MY_TEST_TABS, tab, RECORD_STATUSES, recordStatus, selected, deleting, confirming,
            REPORT_STATUSES, reportStatus, reportsState)
    }
    e_2.G("我的公测", onBack) { content(PaddingValues(0.dp)) }
    val applyId = selected.value.text("applyId")
    // The labels (DialogItems): 删除申请记录 / 确认删除申请记录吗？, 确认收货 / 确认收到商品吗？, 确认 and 取消.
    if (deleting.value == true) AlertDialog({ deleting.value = false }, title = { DialogItems.CONFIRM_ITEM(currentComposer, 0) },
        text = { DialogItems.CANCEL_ITEM(currentComposer, 0) },
        confirmButton = { TextButton({ deleting.value = false; vm.viewModelScope.launch { vm.deleteRecord(applyId) } }) { DialogItems.ORDER_ITEM(currentComposer, 0) } },
        dismissButton = { TextButton({ deleting.value = false }) { DialogItems.REFUND_ITEM(currentComposer, 0) } })
    if (confirming.value == true) AlertDialog({ confirming.value = false }, title = { DialogItems.CONTACT_ITEM(currentComposer, 0) },
        text = { DialogItems.FEEDBACK_ITEM(currentComposer, 0) },
        confirmButton = { TextButton({ confirming.value = false; vm.viewModelScope.launch { vm.confirmReceipt(applyId) } }) { DialogItems.ORDER_ITEM(currentComposer, 0) } },
        dismissButton = { TextButton({ confirming.value = false }) { DialogItems.REFUND_ITEM(currentComposer, 0) } })
    vm.contact.collectAsState().value?.let { contact -> ServiceWechatDialog(contact.text("imageUrl")) { vm.contact.value = null } }
}

/**
 * 添加客服微信 (an application's 联系客服): the service's WeChat QR image, the last kind of
 * compose2.ComposeLambda: a tap opens it, a long press saves it to the album (SaveToAlbumToast says how it went), the
 * storage permission asked first below Android 10.
 */
@Composable
private fun ServiceWechatDialog(qrUrl: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // the toast shows on the main thread, where the save comes back to
    val save = remember(qrUrl) { { scope.launch(Dispatchers.Main) { SaveToAlbumToast(context, qrUrl).show() }; Unit } }
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> if (granted) save() }
    val qr = remember(qrUrl) { app.ui.compose2.ComposeLambda(7, context, PermissionHelper(permission), save, qrUrl) }
    AlertDialog(onDismiss, title = { DialogItems.ADD_WECHAT_ITEM(currentComposer, 0) }, text = { qr(currentComposer, 0) },
        confirmButton = { TextButton(onDismiss) { DialogItems.SELECT_ITEM(currentComposer, 0) } })
}

private val MY_TEST_TABS = listOf("申请记录", "可写报告", "我的报告")

/** The status filters of my applications and of my reports: (value sent, label). */
private val RECORD_STATUSES = listOf("" to "全部", "0" to "待审核", "1" to "已通过", "2" to "未通过")
private val REPORT_STATUSES = listOf("" to "全部", "0" to "审核中", "1" to "已发布")

/**
 * A public test (publictest/detail/{testId}): SignupEventCard over the detail's view model
 * (its pictures, who applied, the partners and contacts ArticleDetailLoadContinuation loads; the favourite;
 * 参与报名 applies), under it the test's text and its reports; the rules and the enrolment in the top bar.
 */
@Composable
fun PublicTestDetail(testId: String, onBack: () -> Unit, onRoute: (String) -> Unit) {
    val vm: ArticleCoverViewModel = viewModel(key = "public-test-$testId")
    val test by vm.coverUrl.collectAsState()
    val applied by vm.pageCount.collectAsState()
    val reports = remember { mutableStateOf<List<Any?>>(emptyList()) }
    LaunchedEffect(testId) {
        ArticleDetailLoadContinuation(testId, vm)()
        LoadReportRowsCoroutine(testId, reports)()
    }
    val images = remember { mutableStateOf<List<String>>(emptyList()) }
    images.value = vm.rows.collectAsState().value.filterIsInstance<String>()
    val appliedUsers = remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    appliedUsers.value = applied.filterIsInstance<JsonObject>()
    val supporters = remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    supporters.value = vm.isLoading.collectAsState().value.filterIsInstance<JsonObject>()
    val contacts = remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    contacts.value = vm.total.collectAsState().value.filterIsInstance<JsonObject>()
    val contact = remember { mutableStateOf<JsonObject?>(null) }
    val scope = rememberCoroutineScope()
    val event = test ?: JsonObject(emptyMap())
    val card = SignupEventCard(event, images, { onRoute("publictest/apply/$it") }, testId, vm, event.text("stock").toIntOrNull() ?: 0,
        applied.size, appliedUsers, remainingDays(event.text("applyEndTime")), event.text("isCollect") in setOf("1", "true"), scope,
        supporters, contact, contacts)
    c_2.G(vm.stringEvents)
    e_2.G("公测详情", onBack, {
        TextButton({ onRoute("publictest/rule?testId=$testId") }) { Text("公测规则") }
        TextButton(ShareLinkTask(onRoute, testId, event, 0)) { Text("报名信息") }
    }) {
        Column(Modifier.fillMaxSize()) {
            Box(Modifier.fillMaxWidth().weight(1f)) { card.Content(PaddingValues(0.dp)) }
            Column(Modifier.fillMaxWidth().heightIn(max = 200.dp).verticalScroll(rememberScrollState()).padding(16.dp, 8.dp)) {
                Text(event.text("testingContent").ifBlank { event.text("content") })
                Text("测评报告", Modifier.padding(top = 8.dp), fontWeight = FontWeight.Medium)
                reports.value.forEach { report ->
                    Text(report.text("articleTitle"), Modifier.fillMaxWidth().clickable { onRoute("publictest/article/" + report.text("articleId")) }.padding(vertical = 6.dp))
                }
            }
        }
    }
    contact.value?.let { c ->
        AlertDialog({ contact.value = null }, title = { Text("客服信息") }, text = { Text("微信号：" + c.text("name")) },
            confirmButton = { TextButton({ contact.value = null }) { Text("知道了") } })
    }
}

/** Whole days left until [endTime] ("yyyy-MM-dd" and an optional time), counting a started day; 0 when it has passed or is unknown. */
private fun remainingDays(endTime: String): Int {
    val end = runCatching { java.time.LocalDate.parse(endTime.take(10)) }.getOrNull() ?: return 0
    val time = runCatching { java.time.LocalTime.parse(endTime.drop(10).trimStart(' ', 'T')) }.getOrNull() ?: java.time.LocalTime.MAX
    val seconds = java.time.temporal.ChronoUnit.SECONDS.between(java.time.LocalDateTime.now(), end.atTime(time))
    return if (seconds <= 0) 0 else ((seconds + 86399) / 86400).toInt()
}

/**
 * The rules of public tests (publictest/rule?testId=): the rules body (OrderScreenSlots.activityRules): 加载中… until
 * the test loads, its 本期众测 (requirements) and 活动说明 (activityDescription) cards, else 暂无说明内容; the fixed rules with no testId.
 */
@Composable
fun PublicTestRules(testId: String?, onBack: () -> Unit) {
    val vm: ArticleCoverViewModel = viewModel(key = "public-test-rule-$testId")
    val loading = remember { mutableStateOf(true) }
    val test = remember { mutableStateOf<JsonObject?>(null) }
    test.value = vm.coverUrl.collectAsState().value
    LaunchedEffect(testId) {
        if (!testId.isNullOrBlank()) ArticleDetailLoadContinuation(testId, vm)()
        loading.value = false
    }
    val body = remember(testId) { OrderScreenSlots.activityRules(testId, loading, test) }
    e_2.G("公测规则", onBack) { body(PaddingValues(0.dp)) }
}

/** The pet-keeping experience an application states. */
private val EXPERIENCES = listOf("1年以下", "1-3年", "3年以上").map { ChatMessage(it, it) }

/** Applying for a public test (publictest/apply/{testId}): the pet, the reason, the address, experience; sent by SubmitApplicationCoroutine. */
@Composable
fun PublicTestApply(testId: String, onBack: () -> Unit) {
    val vm: CommentViewModel = viewModel(key = "public-test-apply-$testId")
    val pets by vm.items.collectAsState()
    val addresses by vm.rows.collectAsState()
    val sending by vm.loading.collectAsState()
    // The chosen pet (ValueSetter2 0: the pet's row) and address (a card of ContentsList gives its addressId).
    val petState = remember { mutableStateOf<JsonObject?>(null) }
    var pet by petState
    val addressState = remember { mutableStateOf("") }
    var address by addressState
    var reason by remember { mutableStateOf("") }
    var experience by remember { mutableStateOf("") }
    var previous by remember { mutableStateOf("") }
    var extra by remember { mutableStateOf("") }
    LaunchedEffect(testId) { vm.ListLoadCoroutine(testId) }
    LaunchedEffect(vm) { vm.objectEvents.collect { onBack() } }
    c_2.G(vm.stringEvents)
    e_2.G("申请公测", onBack) {
        // One list: the address cards (ContentsList: a card tapped gives its addressId) and the
        // experience's single-choice rows (LazyListContent, kind 0 of AddressListItem) add their rows to it.
        val detail by vm.detail.collectAsState()
        val addressCards = remember(addresses, address) { ContentsList(addresses.filterIsInstance<JsonObject>(), address) { addressState.value = it as String } }
        val experienceRows = remember(experience) { LazyListContent(EXPERIENCES, { experience = (it as ChatMessage).id }, experience) }
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            item {
                Text(detail.testingName(), fontWeight = FontWeight.SemiBold)
                Text("报名宠物")
                Row(Modifier.horizontalScroll(rememberScrollState())) {
                    pets.filterIsInstance<JsonObject>().forEach { p -> FilterChip(p == pet, remember(p) { ValueSetter2(p, petState, 0) }.let { choose -> { choose() } }, { Text(p.text("petName")) }, Modifier.padding(end = 8.dp)) }
                }
                OutlinedTextField(reason, { reason = it }, Modifier.fillMaxWidth(), label = { Text("申请理由") })
                Text("收货地址")
            }
            addressCards(this)
            item { Text("养宠经验") }
            experienceRows(this)
            item {
                OutlinedTextField(previous, { previous = it }, Modifier.fillMaxWidth(), label = { Text("以往测评经历") })
                OutlinedTextField(extra, { extra = it }, Modifier.fillMaxWidth(), label = { Text("补充说明") })
                e_2.E("提交申请", Modifier.fillMaxWidth().padding(top = 12.dp), !sending) {
                    vm.viewModelScope.launch { SubmitApplicationCoroutine(vm, pet, reason, address, experience, testId, previous, extra).invoke() }
                }
            }
        }
    }
}

/** Writing a test report (publictest/write/{id}?applyId=&mode=): title, text and up to three pictures, published by publishArticle. */
@Composable
fun PublicTestWrite(id: String, applyId: String, mode: String, onBack: () -> Unit) {
    val vm: ArticleEditor = viewModel(key = "public-test-write-$id-$mode")
    val context = LocalContext.current
    val title by vm.titleState.collectAsState()
    val content by vm.contentState.collectAsState()
    val images by vm.imagesState.collectAsState()
    val submitting by vm.submitting.collectAsState()
    val busy by vm.busy.collectAsState()
    LaunchedEffect(id, mode) { vm.EditSelectCoroutine(mode, id, applyId) }
    LaunchedEffect(vm) { vm.objectEvents.collect { onBack() } }
    c_2.G(vm.stringEvents)
    val pick = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris: List<Uri> ->
        vm.viewModelScope.launch {
            val files = ArrayList(uris.mapNotNull { uri ->
                runCatching {
                    File(context.cacheDir, "report_" + System.nanoTime() + ".jpg").also { f ->
                        context.contentResolver.openInputStream(uri)!!.use { input -> f.outputStream().use { input.copyTo(it) } }
                    }
                }.getOrNull()
            })
            vm.uploadReportImages(files)
        }
    }
    e_2.G("写测评报告", onBack) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            Text(vm.detailState.collectAsState().value.testingName(), color = Color(0xFF999999))
            OutlinedTextField(title, { vm.titleState.value = it }, Modifier.fillMaxWidth(), label = { Text("报告标题") })
            OutlinedTextField(content, { vm.contentState.value = it }, Modifier.fillMaxWidth(), label = { Text("报告内容") })
            Text("图片 ${images.size}/3")
            if (images.size < 3) TextButton({ pick.launch("image/*") }, enabled = !busy) { Text("添加图片") }
            e_2.E("发布报告", Modifier.fillMaxWidth().padding(top = 12.dp), !submitting && !busy) {
                vm.viewModelScope.launch { publishArticle(vm) }
            }
        }
    }
}

/** A test report (publictest/article/{articleId}): its title, text and pictures, its 点赞 and 收藏, and its comments. */
@Composable
fun PublicTestArticle(articleId: String, onBack: () -> Unit, onRoute: (String) -> Unit) {
    val vm: PublishViewModel = viewModel(key = "public-test-article-$articleId")
    val report = vm.draft.collectAsState().value ?: JsonObject(emptyMap())
    // the report's work, blank until the report has loaded
    val workId by vm.searchKeyword.collectAsState()
    LaunchedEffect(articleId) { ArticleWorkIdContinuation(articleId, vm).invoke() }
    c_2.G(vm.stringEvents)
    // 点赞 and 收藏 (LikeToggleAction 0 and 1), each with its count as the report gives them.
    val liked = remember(report) { mutableStateOf(JsonUtils.isTrue(report["isLike"])) }
    val likes = remember(report) { mutableStateOf(JsonUtils.getInt(report["likeCount"], 0)) }
    val kept = remember(report) { mutableStateOf(JsonUtils.isTrue(report["isCollect"])) }
    val keeps = remember(report) { mutableStateOf(JsonUtils.getInt(report["favoriteCount"], 0)) }
    val context = LocalContext.current
    // 关注 the report's author (followToggle): the button turns at once, and back when the request fails.
    val following = remember(report) { mutableStateOf(JsonUtils.isTrue(report["isFollow"])) }
    // The report's card and its comments (ArticleComments over the comment pieces), 点赞, 收藏 and 关注 in the top bar.
    e_2.G("测评报告", onBack, {
        TextButton(LikeToggleAction(workId, context, vm, liked, likes, 0)) { Text((if (liked.value) "已赞 " else "点赞 ") + likes.value) }
        TextButton(LikeToggleAction(workId, context, vm, kept, keeps, 1)) { Text((if (kept.value) "已收藏 " else "收藏 ") + keeps.value) }
        TextButton({
            val was = following.value
            following.value = !was
            vm.viewModelScope.launch { followToggle(was, report.text("userId"), vm) { following.value = was } }
        }) { Text(if (following.value) "已关注" else "关注") }
    }) { ArticleComments(vm, report, onRoute) }
}

/** Enrolling (publictest/enroll/{testId}/{time}): the test, its closing time and who applied; applying goes on to the form. */
@Composable
fun PublicTestEnroll(testId: String, time: String, onBack: () -> Unit) {
    val vm: ArticleCoverViewModel = viewModel(key = "public-test-enroll-$testId")
    val test by vm.coverUrl.collectAsState()
    val applied by vm.pageCount.collectAsState()
    LaunchedEffect(testId) { ArticleDetailLoadContinuation(testId, vm)() }
    // ChatPanel kind 1 shows who qualified, with the closing time, as a grid.
    val appliedState = remember { mutableStateOf<Any?>(emptyList<JsonObject>()) }
    LaunchedEffect(applied) { appliedState.value = applied }
    val panel = remember(time) { ChatPanel(time.takeUnless { it == "-" }.orEmpty(), appliedState, 1) }
    e_2.G("报名信息", onBack) {
        Column(Modifier.fillMaxSize()) {
            Text(test.testingName(), Modifier.padding(16.dp, 12.dp, 16.dp, 0.dp), fontWeight = FontWeight.SemiBold)
            panel(PaddingValues(0.dp))
        }
    }
}
