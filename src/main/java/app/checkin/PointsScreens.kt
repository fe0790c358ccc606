/*
 * Jetpack Compose screens and widgets for a points feature: check-in, a lottery, a points shop and
 * points history. Each screen collects its view model's StateFlows with collectAsState and reads
 * JSON objects through jsonElement and jsonString, which take a fallback default. Each screen
 * hands its title, back callback and body to PublishTopBar. A screen shows a dialog or bottom
 * sheet while a view-model flag flow is true, and closes it through the view model again. User
 * actions go up as callbacks (drawLottery, ViewModelAction, navigate), and the changed state comes
 * back down through the collected flows, while the shared small composables keep no state of their
 * own.
 */
package app.checkin

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.PaddingValues
import app.chat.ui.ShopComposables
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewModelScope
import app.ui.compose.PagingViewModel as PointsDetailViewModel
import app.profile.ScreenFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.bumptech.glide.e_2.G as PublishTopBar
import app.ui.compose.NetworkImage as RemoteImage
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import util.JsonUtils.getElement as jsonElement
import util.JsonUtils.getString as jsonString
import com.bumptech.glide.c_2.G
import com.bumptech.glide.c_2.K
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

/**
 * Six filter labels kept in display order; the list position is the only link between a label and
 * its tab.
 */
val filterTabs = listOf(
    "全部",
    "待兑换",
    "已兑换",
    "已过期",
    "实物奖品",
    "虚拟奖品"
)

/**
 * Exchange dialog for one prize, driven only by its callbacks. Tapping a tag row calls onConfirm
 * with that tag, and a null tag is sent as an empty string. The confirm button calls onViewDetail,
 * not onConfirm, and the extra text button calls onUseNow. The tag whose text equals scopeTitle is
 * drawn with the selected underline.
 */
@Composable
fun PrizeDialog(
    prize: JsonObject,
    tags: List<String?>,
    scopeTitle: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
    onUseNow: () -> Unit,
    onViewDetail: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onViewDetail) { Text("确定") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("取消") }
        },
        title = { Text("兑换奖品") },
        text = {
            Column {
                // A missing prizeName falls back to the empty string.
                Text(jsonString("", jsonElement(prize, "prizeName")), color = TextPrimary, fontSize = 14.sp)
                Spacer(Modifier.height(8.dp))
                // FilterTab rows stack vertically because they sit directly in the Column.
                // Selection compares the raw nullable tag, so a null tag never matches a non-null
                // scopeTitle.
                tags.forEach { tag ->
                    FilterTab(tag.orEmpty(), tag == scopeTitle) { onConfirm(tag.orEmpty()) }
                }
                Spacer(Modifier.height(8.dp))
                TextButton(onClick = onUseNow) { Text("立即使用") }
            }
        },
        shape = RoundedCornerShape(15.dp),
        containerColor = Color.White
    )
}

/**
 * Prize row whose extra line and trailing badge are chosen by the numeric status field.
 */
@Composable
fun PrizeCard(json: JsonObject, onClick: () -> Unit) {
    // The status is parsed to an Int, and a missing or non-numeric value becomes 0. For example
    // "2" gives 2, while "x" or an absent field gives 0, which shows neither a time line nor a
    // badge.
    val status = jsonString("0", jsonElement(json, "status")).toIntOrNull() ?: 0
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RemoteImage(
            jsonString("", jsonElement(json, "imageUrl")),
            Modifier
                .size(70.dp)
                .clip(RoundedCornerShape(15.dp))
        )
        Spacer(Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = jsonString("", jsonElement(json, "prizeName")),
                color = TextPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
            Spacer(Modifier.height(2.dp))
            // Status 2 adds the exchange time and status 3 adds the expiry time. Any other status
            // adds no line here, so the value line follows the name directly.
            when (status) {
                2 -> Text(
                    text = "兑换时间：" + jsonString("", jsonElement(json, "exchangeTime")),
                    color = TextSecondary,
                    fontSize = 12.sp
                )
                3 -> Text(
                    text = "过期时间：" + jsonString("", jsonElement(json, "expireTime")),
                    color = TextSecondary,
                    fontSize = 12.sp
                )
            }
            Text(
                text = "价值：" + jsonString("", jsonElement(json, "prizeValue")),
                color = TextSecondary,
                fontSize = 12.sp
            )
        }
        // Only status 1 passes onClick, so the card's callback can only be reached from the badge
        // of a prize that can still be exchanged. Statuses 2 and 3 get badges that cannot be
        // tapped.
        when (status) {
            1 -> ActionLabel("去兑换", Color(0xFF4CAF50), onClick)
            2 -> ActionLabel("已兑换", Color(0xFFFF9800))
            3 -> ActionLabel("已过期", Color(0xFFE53935))
        }
    }
}

/**
 * Lottery record page. It collects every list, selection and counter flow of ExchangeViewModel and
 * passes them to ShopComposables.renderCounters, each wrapped by held so the body reads them as
 * MutableState.
 */
@Composable
fun LotteryRecordScreen(
    onBack: () -> Unit,
    navigate: (String) -> Unit,
    viewModel: ExchangeViewModel = viewModel()
) {
    K("point_lottery_record")
    val records by viewModel.recordsFlow.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val selectedTab by viewModel.selectedTypeFlow.collectAsState()
    val isEmpty = records.isEmpty()
    val selectedRecord by viewModel.selectedRecordFlow.collectAsState()
    val addresses by viewModel.addressesFlow.collectAsState()
    val selectedAddressId by viewModel.selectedAddressIdFlow.collectAsState()
    val total by viewModel.totalCountFlow.collectAsState()
    val pending by viewModel.pendingCountFlow.collectAsState()
    G(viewModel.stringEvents)
    // The page body (ShopComposables.renderCounters): the counters, tabs, prizes and the exchange
    // dialog, whose picked address shows by its text.
    val address = jsonString("", jsonElement(addresses.find { jsonString("", jsonElement(it, "addressId")) == selectedAddressId }, "address"))
    // held is called in a fixed order on every composition, so each wrapped value keeps its own
    // remembered slot. Reordering or making these calls conditional would mix up their states.
    PublishTopBar("抽奖记录", onBack) {
        ShopComposables.renderCounters(
            PaddingValues(0.dp), viewModel, navigate, held(total), held(pending), held(selectedTab), held(records),
            held(selectedRecord), held(addresses), held(address)
        )
    }
}

/** [value] in a state the page body reads, set again on each composition. */
@Composable
private fun <T> held(value: T): MutableState<T> = remember { mutableStateOf(value) }.apply { this.value = value }

/**
 * Result dialog for a finished draw. It has a single confirm button, and that button and an
 * outside dismiss both call onDismiss.
 */
@Composable
fun PrizeResultDialog(json: JsonObject, onDismiss: () -> Unit) {
    // Only prizeType exactly "4" selects the first title, and every other value, including a
    // missing one, selects the second.
    val isExpired = jsonString("", jsonElement(json, "prizeType")) == "4"
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("确定") }
        },
        title = { Text(if (isExpired) "很遗憾" else "恭喜中奖") },
        text = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                RemoteImage(jsonString("", jsonElement(json, "imageUrl")), Modifier.size(80.dp))
                Spacer(Modifier.height(8.dp))
                Text(jsonString("", jsonElement(json, "prizeName")), color = TextPrimary, fontSize = 14.sp)
            }
        },
        shape = RoundedCornerShape(20.dp),
        containerColor = Color.White
    )
}

/**
 * Lottery page. It shows the user's points, the 3x3 draw grid and two local tabs, and opens the
 * result dialog while prizeFlow holds a value.
 */
@Composable
fun LotteryScreen(
    onBack: () -> Unit,
    vm: PetListModel = viewModel(),
    onSubmitSuccess: (String) -> Unit
) {
    K("point_lottery")
    val prizes by vm.rowsFlow.collectAsState()
    val drawing by vm.isDrawingFlow.collectAsState()
    val highlightIndex by vm.highlightIndexFlow.collectAsState()
    val drawCost by vm.pointsCostFlow.collectAsState()
    val prizeResult by vm.prizeFlow.collectAsState()
    val points by vm.pointsFlow.collectAsState()
    G(vm.stringEvents)
    // The tab index lives only in remember, so it resets to 0 whenever this screen leaves and
    // re-enters composition.
    var selectedTab by remember { mutableStateOf(0) }
    PublishTopBar("幸运抽奖", onBack) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .applyThemePadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("我的积分：$points", color = TextPrimary, fontSize = 14.sp)
            Spacer(Modifier.height(12.dp))
            // highlightIndex goes into LotteryGrid's userBalance slot, where PrizeGrid compares it
            // with cell ids to pick the highlighted cell.
            LotteryGrid(prizes, highlightIndex, drawCost) {
                // Taps while drawingFlow is true are dropped, so a second draw cannot start until
                // the view model clears the flag.
                if (!drawing) vm.drawLottery()
            }
            Spacer(Modifier.height(12.dp))
            Row {
                FilterTab("奖品", selectedTab == 0) { selectedTab = 0 }
                FilterTab("我的奖品", selectedTab == 1) { selectedTab = 1 }
            }
        }
    }
    // The non-null check and the !! read the same delegated state value within one composition, so
    // the dialog gets the object that was just tested.
    if (prizeResult != null) {
        PrizeResultDialog(prizeResult!!, vm::dismissPrize)
    }
}

/**
 * Tab label with an underline bar. selected changes only the bar colour (transparent when off),
 * and the label colour stays the same.
 */
@Composable
fun FilterTab(label: String, selected: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(label, color = Color(0xFFE3672A), fontSize = 14.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(4.dp))
        Box(
            Modifier
                .width(30.dp)
                .height(3.dp)
                .background(if (selected) Color(0xFFA24A1E) else Color.Transparent)
        )
    }
}

/**
 * Lays out eight prize cells and the draw button as three PrizeGrid rows. The ids go 0,1,2 across
 * the top, then 3 down the right, then 4,5,6 back along the bottom, and 7 on the left. A highlight
 * index that steps from 0 to 7 therefore moves clockwise around the ring.
 */
@Composable
fun LotteryGrid(prizes: List<JsonObject>, userBalance: Int, drawCost: Int, onDraw: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(28.dp))
            .background(Color(0xFFFFEBAA))
            .padding(14.dp)
    ) {
        // Cells run clockwise around the centre draw button (-1)
        PrizeGrid(listOf(0, 1, 2), prizes, userBalance, -1, drawCost, onDraw)
        Spacer(Modifier.height(8.dp))
        // Only this row passes drawIndex 1, matching the -1 at position 1, so it alone renders the
        // draw button. The other rows pass -1, which no position index can equal.
        PrizeGrid(listOf(7, -1, 3), prizes, userBalance, 1, drawCost, onDraw)
        Spacer(Modifier.height(8.dp))
        PrizeGrid(listOf(6, 5, 4), prizes, userBalance, -1, drawCost, onDraw)
    }
}

/**
 * Shop goods tile. The whole tile and the small button both call the same onClick, and the "可兑换"
 * pill is shown regardless of stock.
 */
@Composable
fun GoodsCard(json: JsonObject, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(5.dp))
            .background(Color.White)
            .clickable { onClick() }
            .padding(6.dp)
    ) {
        RemoteImage(
            jsonString("", jsonElement(json, "imageUrl")),
            Modifier
                .fillMaxWidth()
                .height(140.dp)
                .clip(RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp))
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = jsonString("", jsonElement(json, "prizeName")),
            modifier = Modifier.padding(horizontal = 6.dp),
            color = Color(0xFF212121),
            fontSize = 12.sp,
            maxLines = 2
        )
        Spacer(Modifier.height(4.dp))
        // A missing prizeQuantity shows as "0".
        Text(
            text = "库存剩余：" + jsonString("0", jsonElement(json, "prizeQuantity")),
            modifier = Modifier.padding(horizontal = 6.dp),
            color = Color(0xFF888888),
            fontSize = 10.sp
        )
        Spacer(Modifier.height(4.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 6.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .border(0.5.dp, Color(0xFF17BA7A), RoundedCornerShape(10.dp))
                    .padding(horizontal = 8.dp, vertical = 2.dp)
            ) {
                Text("可兑换", color = Color(0xFF17BA7A), fontSize = 10.sp)
            }
            Spacer(Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(15.dp))
                    .background(Color(0xFF17BA7A))
                    .clickable { onClick() }
                    .padding(horizontal = 12.dp, vertical = 4.dp)
            ) {
                Text("兑换", color = Color.White, fontSize = 11.sp)
            }
        }
    }
}

/**
 * Paged points history list backed by the PagingViewModel imported as PointsDetailViewModel.
 */
@Composable
fun PointsDetailScreen(onBack: () -> Unit) {
    K("point_detail")
    // The explicit key makes every call site with this key share one PointsDetailViewModel
    // instance within the same owner.
    // The view model of the list: app.profile.ScreenFactory kind 28, the points list ten a page.
    @Suppress("UNCHECKED_CAST")
    val viewModel: PointsDetailViewModel = viewModel(key = "pointsList", initializer = ScreenFactory(28) as CreationExtras.() -> PointsDetailViewModel)
    // Keyed on Unit, so refresh runs once each time this screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.refresh()
    }
    val records by viewModel.items.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val hasMore by viewModel.hasMore.collectAsState()
    G(viewModel.errors)
    val listState = rememberLazyListState()
    PublishTopBar("积分明细", onBack) {
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            items(records) { record ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = jsonString("", jsonElement(record, "title")),
                        modifier = Modifier.weight(1f),
                        color = TextPrimary,
                        fontSize = 14.sp
                    )
                    Text(jsonString("0", jsonElement(record, "points")), color = TextSecondary, fontSize = 14.sp)
                }
            }
            // Paging trigger. The trailing item exists only while more pages remain and no load is
            // running, and LazyColumn composes it only when it scrolls into view. Its effect is
            // keyed on records.size: with 10 rows, reaching the end calls load(false). While
            // loading is true the item disappears, so no second call starts. When the size becomes
            // 20, the effect fires again only once the item is visible again.
            if (hasMore && !loading) {
                item {
                    LaunchedEffect(records.size) { viewModel.load(false) }
                }
            }
        }
    }
}

/**
 * Goods detail page. It loads the product for goodsId, shows its image, name and the user's
 * points, and opens the exchange sheet and the success dialog from the view model's flag flows.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GoodsDetailScreen(
    goodsId: String,
    imageUrls: String,
    onBack: () -> Unit,
    navigate: (String) -> Unit,
    viewModel: ProductViewModel = viewModel()
) {
    // The event detail is goodsId when it has text, otherwise the imageUrls string.
    K("point_goods_detail", actionDetail = if (goodsId.isNotBlank()) goodsId else imageUrls)
    // Keyed on goodsId, so the load repeats when the screen is reused for another id, and the
    // earlier load coroutine is cancelled.
    LaunchedEffect(goodsId) {
        searchQueryCoroutine(viewModel, goodsId)
    }
    val detail by viewModel.productDataFlow.collectAsState()
    val isLoading by viewModel.isLoadingFlow.collectAsState()
    // Exchange is allowed only when the stock parses to a number above zero: "3" allows it, and
    // "0", an empty value or non-numeric text become 0 and block it.
    val canExchange = (jsonString("0", jsonElement(detail, "prizeQuantity")).toIntOrNull() ?: 0) > 0
    val userPoints by viewModel.userPoints.collectAsState()
    val addresses by viewModel.pageRowsFlow.collectAsState()
    val selectedAddressId by viewModel.addressIdFlow.collectAsState()
    val showExchangeSheet by viewModel.showExchangeSheet.collectAsState()
    val showSuccessDialog by viewModel.showSuccessDialog.collectAsState()
    val remark = jsonString("", jsonElement(detail, "remark"))
    val quantity by viewModel.quantity.collectAsState()
    val submitting by viewModel.isSubmittingFlow.collectAsState()
    G(viewModel.stringEvents)
    PublishTopBar("商品详情", onBack) {
        val goods = detail
        // The body stays empty while loading or before the first product arrives, so nothing from
        // an earlier product is shown during a reload.
        if (goods != null && !isLoading) {
            Column(
                Modifier
                    .fillMaxSize()
                    .applyThemePadding()
            ) {
                RemoteImage(
                    jsonString("", jsonElement(goods, "imageUrl")),
                    Modifier
                        .fillMaxWidth()
                        .height(260.dp)
                )
                Spacer(Modifier.height(12.dp))
                Text(
                    text = jsonString("", jsonElement(goods, "prizeName")),
                    color = TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.height(8.dp))
                Text("我的积分：$userPoints", color = TextSecondary, fontSize = 12.sp)
                Spacer(Modifier.height(16.dp))
                // With no stock the callback is null, so ActionLabel adds no clickable and the
                // button stays visible but does nothing.
                ActionLabel(
                    "立即兑换",
                    Color(0xFF17BA7A),
                    if (canExchange) { { viewModel.showExchangeSheet.value = true } } else null
                )
            }
        }
    }
    // The sheet exists only while the flag is true. Both an outside dismiss and the flag turning
    // false remove it, and skipPartiallyExpanded opens it straight to full height.
    if (showExchangeSheet) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = { viewModel.showExchangeSheet.value = false },
            sheetState = sheetState,
            containerColor = Color.White
        ) {
            // The exchange sheet (ShopComposables.renderAddressSheet): the address, the goods with
            // the picked sku's price, its specs, the quantity and 立即兑换 (SetFieldRunnable 1 with the prize id).
            val skus by viewModel.skuListFlow.collectAsState()
            val skuValue by viewModel.selectedSkuValueFlow.collectAsState()
            // The chosen sku is the entry whose value equals the selected value. When no entry
            // matches, including when the list is empty, the product detail stands in for it.
            val sku = skus.find { jsonString("", jsonElement(it, "value")) == skuValue } ?: detail
            with(ShopComposables) {
                renderAddressSheet(
                    held(addresses.filterIsInstance<JsonObject>()), held(selectedAddressId.orEmpty()), navigate, viewModel,
                    held(sku), held(skus), held(skuValue), held(quantity), imageUrls
                )
            }
        }
    }
    // Shown while showSuccessDialog is true. Both the outside dismiss and the button only clear
    // that flag.
    if (showSuccessDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.showSuccessDialog.value = false },
            confirmButton = {
                TextButton(onClick = { viewModel.showSuccessDialog.value = false }) { Text("确定") }
            },
            title = { Text("兑换成功") },
            text = { Text("可在抽奖记录中查看兑换的奖品") },
            shape = RoundedCornerShape(15.dp),
            containerColor = Color.White
        )
    }
}

/**
 * Points centre. It shows the total, the week's check-in days, a sign-in button, the rules link
 * and the task list, and raises the sign-in and rules dialogs from view-model flags.
 */
@Composable
fun PointsCenterScreen(
    onBack: () -> Unit,
    navigate: (String) -> Unit,
    viewModel: MainViewModel = viewModel()
) {
    K("point")
    val pointsInfo by viewModel.detail.collectAsState()
    val pointsLoading by viewModel.busy.collectAsState()
    val showSignInDialog by viewModel.checkedIn.collectAsState()
    val showRuleDialog by viewModel.ruleDialog.collectAsState()
    G(viewModel.stringEvents)
    // The screen height is a minimum height for the column, so short content still fills at least
    // one screen.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    val totalPoints = jsonString("0", jsonElement(pointsInfo, "totalPoints"))
    // Only the exact text "true" counts as checked in, and a missing field counts as not checked.
    val checkedToday = jsonString("false", jsonElement(pointsInfo, "checkedToday")) == "true"
    // A missing or non-array field gives an empty list, and entries that are not objects are
    // dropped instead of failing.
    val weekItems = (pointsInfo?.get("itemPointWeekVoList") as? JsonArray)
        ?.mapNotNull { it as? JsonObject }
        ?: emptyList()
    val tasks = (pointsInfo?.get("taskVoList") as? JsonArray)
        ?.mapNotNull { it as? JsonObject }
        ?: emptyList()
    // Days checked in a row from the start of the week
    val consecutiveDays = remember(weekItems) {
        // Stops at the first day not marked "true". For example, checked flags true, true, false,
        // true give 2, and an empty week gives 0. The remember key makes this recount only when
        // weekItems changes.
        var count = 0
        for (day in weekItems) {
            if (jsonString("false", jsonElement(day, "checked")) != "true") break
            count++
        }
        count
    }

    PublishTopBar("积分中心", onBack) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = screenHeight)
                .applyThemePadding()
        ) {
            Text("我的积分：$totalPoints", color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                weekItems.forEach { CheckInDayItem(it) }
            }
            Spacer(Modifier.height(8.dp))
            // The button can be tapped only when today is unchecked and no request is running.
            // Otherwise it gets a null callback and stays inert, which blocks a double sign-in.
            ActionLabel(
                text = if (checkedToday) "今日已签到" else "立即签到",
                color = Color(0xFFE3672A),
                onClick = if (checkedToday || pointsLoading) null else ViewModelAction(2, viewModel)
            )
            // The sign-in rules open in their dialog (ViewModelAction kind 3).
            TextButton(onClick = ViewModelAction(3, viewModel)) { Text("签到规则") }
            Spacer(Modifier.height(12.dp))
            // Each task row passes its own JSON object and the navigate callback to handleTask,
            // even for tasks already done.
            tasks.forEach { task ->
                TaskItem(task) { viewModel.handleTask(it, navigate) }
            }
        }
    }

    // The dismiss request and the confirm button both use ViewModelAction kind 0, so either way of
    // closing does the same thing. The day count shown is consecutiveDays from the current week
    // data.
    if (showSignInDialog) {
        AlertDialog(
            onDismissRequest = ViewModelAction(0, viewModel),
            confirmButton = {
                TextButton(onClick = ViewModelAction(0, viewModel)) { Text("确定") }
            },
            text = { Text("签到成功，已连续签到 $consecutiveDays 天") },
            shape = RoundedCornerShape(15.dp),
            containerColor = Color.White
        )
    }
    // Both ways of closing the rules dialog use ViewModelAction kind 1. Its title and text are the
    // two PointsRulesContent entries, called with the current composer.
    if (showRuleDialog) {
        AlertDialog(
            onDismissRequest = ViewModelAction(1, viewModel),
            confirmButton = {
                TextButton(onClick = ViewModelAction(1, viewModel)) { Text("我知道了") }
            },
            title = { PointsRulesContent.SIGN_IN_RULES(currentComposer, 0) },
            text = { PointsRulesContent.DAILY_SIGN_IN(currentComposer, 0) },
            shape = RoundedCornerShape(10.dp),
            containerColor = Color.White
        )
    }
}

/**
 * One week day: a gold tick circle when checked, otherwise the last two characters of checkInDate.
 * Below it is the day's point value with a plus sign.
 */
@Composable
fun CheckInDayItem(json: JsonObject) {
    val checked = jsonString("false", jsonElement(json, "checked")) == "true"
    val date = jsonString("", jsonElement(json, "checkInDate"))
    val points = jsonString("0", jsonElement(json, "pointNumber"))
    Column(
        modifier = Modifier.padding(horizontal = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(if (checked) Color(0xFFFFD700) else Color(0x33FFFFFF)),
            contentAlignment = Alignment.Center
        ) {
            if (checked) {
                Text("✓", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            } else {
                // A value of two or more characters shows only its last two, for example one
                // ending in "07" shows "07". A shorter value is shown whole.
                Text(
                    text = if (date.length >= 2) date.takeLast(2) else date,
                    color = Color.White,
                    fontSize = 11.sp
                )
            }
        }
        Spacer(Modifier.height(4.dp))
        Text(
            text = "+$points",
            color = if (checked) Color.White else Color(0xFF969696),
            fontSize = 10.sp
        )
    }
}

/**
 * Rounded coloured badge. It becomes tappable only when onClick is non-null, which lets callers
 * disable it by passing null.
 */
@Composable
fun ActionLabel(text: String, color: Color, onClick: (() -> Unit)? = null) {
    var modifier: Modifier = Modifier
        .clip(RoundedCornerShape(15.dp))
        .background(color)
        .padding(horizontal = 10.dp, vertical = 6.dp)
    // clickable is added after padding, so the touch target is the padded inner area, not the full
    // coloured background.
    if (onClick != null) {
        modifier = modifier.clickable { onClick() }
    }
    Box(modifier = modifier) {
        Text(text, color = Color.White, fontSize = 11.sp)
    }
}

/**
 * Task row. done is true only when the work field is exactly "已完成", and it picks both the button
 * colours and the fallback label.
 */
@Composable
fun TaskItem(json: JsonObject, onClick: (JsonObject) -> Unit) {
    val done = jsonString("", jsonElement(json, "work")) == "已完成"
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = jsonString("任务", jsonElement(json, "taskName")),
                color = Color(0xFF616161),
                fontSize = 14.sp,
                maxLines = 1
            )
            Text(
                text = jsonString("0", jsonElement(json, "points")) + "积分",
                color = Color(0xFF212121),
                fontSize = 12.sp
            )
        }
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(Color(if (done) 0xFFA86A3E else 0xFFC2EDDF))
                .clickable { onClick(json) }
                .padding(horizontal = 14.dp, vertical = 4.dp)
        ) {
            // The server's buttonText wins when present. The done-based text is only the default
            // for a missing field.
            Text(
                text = jsonString(if (done) "已完成" else "去完成", jsonElement(json, "buttonText")),
                color = if (done) Color.White else Color(0xFF616161),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * One row of the lottery ring. A cell with a negative id at position drawIndex is the draw button.
 * Every other id is looked up in prizeList, and the cell whose id equals userIntegral is
 * highlighted.
 */
@Composable
fun PrizeGrid(
    prizeIds: List<Int>,
    prizeList: List<JsonObject>,
    userIntegral: Int,
    drawIndex: Int,
    drawCount: Int,
    onPrizeClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        prizeIds.forEachIndexed { index, prizeId ->
            if (prizeId < 0 && index == drawIndex) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .padding(4.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(Brush.verticalGradient(listOf(Color(0xFFE4392C), Color(0xFFF6A261))))
                        .clickable { onPrizeClick() },
                    contentAlignment = Alignment.Center
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("立即抽奖", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        Spacer(Modifier.height(2.dp))
                        Text("消耗 $drawCount 积分", color = Color.White, fontSize = 10.sp)
                    }
                }
            } else {
                // getOrNull makes an out-of-range id, or a negative id at any other position, into
                // a blank cell instead of a crash. For example, id 7 with a six-item list shows no
                // image and an empty name.
                val prize = prizeList.getOrNull(prizeId)
                // Highlighting compares the cell id, not the position in the row. For example,
                // userIntegral 3 marks the right-hand cell of the middle row.
                val selected = prizeId == userIntegral
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .aspectRatio(1f)
                        .padding(4.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(if (selected) Color(0xFFFFE0A3) else Color.White)
                        .border(
                            if (selected) 2.dp else 1.dp,
                            Color(if (selected) 0xFFE4392C else 0xFFEBDFCC),
                            RoundedCornerShape(12.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        RemoteImage(
                            prize?.let { jsonElement(it, "imageUrl") }?.let { jsonString("", it) },
                            Modifier
                                .size(44.dp)
                                .clip(RoundedCornerShape(8.dp))
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = prize?.let { jsonElement(it, "prizeName") }?.let { jsonString("", it) } ?: "",
                            color = Color(0xFF818181),
                            fontSize = 11.sp,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

/**
 * Adds vertical scrolling to the receiver. The scroll state is remembered at each call site, so
 * every screen keeps its own scroll position across recompositions.
 */
@Composable
fun Modifier.applyThemePadding(): Modifier {
    val scrollState = rememberScrollState()
    return this.then(Modifier.verticalScroll(scrollState))
}

fun launchPointsRequest(
    context: Context,
    navigate: (String) -> Unit,
    onBack: (String) -> Unit,
    scope: CoroutineScope
) {
    scope.launch {
    }
}
