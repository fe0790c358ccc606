/*
 * Draws the points shop's goods grid, its order list with status tabs and a tracking dialog, and
 * one order's detail page. Each screen takes its view model from viewModel(), calls c_2.K with the
 * screen's name, shows the view model's messages through Toasts, and wraps its body in e_2.G with
 * a title and onBack. The private text helper returns the first non-blank value among the keys
 * given, or an empty string. isUnpaid decides both the status line's fallback and where the pay
 * and cancel actions appear.
 */
package app.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.checkin.PointsRulesContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.address.PayViewModel
import app.address.RefreshLambda
import app.address.orderStatusFilters
import app.checkin.GoodsCard
import app.adoption.ItemListContent
import app.ui.compose.ActionViewModel
import app.ui.compose.ScreenContentLambda2
import app.checkin.MainViewModel
import app.remote.ServiceLocator
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import com.torvevel.babyfriend.core.network.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/*
 * The shop: its goods (shop/index, e_2.P: the exchange goods MainViewModel loads, each opening its
 * goods page point/goodsDetail, where it is bought with points or paid), the orders (shop/orders,
 * e_2.R: PayViewModel's list by status, each order's card e_2.z with pay, cancel, tracking and confirm receipt) and an order
 * (shop/orderDetail/{orderId}, e_2.Q).
 */

private fun text(item: JsonObject?, vararg keys: String): String =
    keys.firstNotNullOfOrNull { key -> JsonUtils.getString("", JsonUtils.getElement(item, key)).takeIf { it.isNotBlank() } } ?: ""

/** The view model's messages as toasts (ShortcutCollector, over ToastCollector). */
@Composable
private fun Toasts(viewModel: ActionViewModel) {
    // The context is read here, during composition, because a composition local cannot be read
    // inside the effect's coroutine.
    val context = LocalContext.current
    // The effect is keyed on the view model. Collection starts when Toasts enters composition and
    // runs on the main dispatcher. It is cancelled and restarted only when a different view model
    // is passed.
    LaunchedEffect(viewModel) { withContext(Dispatchers.Main) { ShortcutCollector(viewModel.stringEvents, context).collect() } }
}

@Composable
fun ShopIndexScreen(onBack: () -> Unit, navigate: (String) -> Unit) {
    val viewModel: MainViewModel = viewModel()
    c_2.K("shop")
    Toasts(viewModel)
    // Collected as state, so the grid recomposes whenever the view model publishes new rows.
    val rows by viewModel.rows.collectAsState()
    // Tracks whether the exchange-rules dialog is open. remember keeps it across recompositions,
    // and both dismissal and 我知道了 set it back to false.
    var rules by remember { mutableStateOf(false) }
    e_2.G("积分商城", onBack, actions = {
        Text("兑换说明", Modifier.clickable { rules = true }.padding(end = 12.dp), color = Color(0xFF576B95))
        Text("我的订单", Modifier.clickable { navigate("shop/orders") }, color = Color(0xFF576B95))
    }) {
        LazyVerticalGrid(GridCells.Fixed(2), Modifier.fillMaxSize().padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Rows that are not JSON objects are dropped before layout, so a malformed row is
            // skipped instead of failing a cast.
            items(rows.mapNotNull { it as? JsonObject }) { goods ->
                val id = text(goods, "id", "prizeId")
                // The route carries the sku and the goods id. It uses skuId when set, otherwise
                // the id, which is itself id or else prizeId. For example, goods {id 7, skuId s3}
                // go to point/goodsDetail/s3/7, and goods {prizeId 9} with no skuId go to
                // point/goodsDetail/9/9.
                GoodsCard(goods) { navigate("point/goodsDetail/" + text(goods, "skuId").ifEmpty { id } + "/" + id) }
            }
        }
    }
    // The mall's exchange rules, the texts (PointsRulesContent).
    if (rules) AlertDialog({ rules = false }, confirmButton = { TextButton({ rules = false }) { Text("我知道了") } },
        title = { PointsRulesContent.MALL_INTRO(currentComposer, 0) }, text = { PointsRulesContent.EXCHANGE_GUIDE(currentComposer, 0) })
}

/** An order's lines: goods, count, points and money, status. */
@Composable
private fun OrderSummary(order: JsonObject?) {
    // The goods name is prizeName when set, otherwise productName.
    Text(text(order, "prizeName", "productName"), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, color = Color(0xFF333333))
    // The number shown is the first non-blank of orderNo, outTradeNo and id.
    Text("订单号：" + text(order, "orderNo", "outTradeNo", "id"), fontSize = 12.sp, color = Color(0xFF999999))
    // Blank fields fall back to defaults, so an order with only totalMoney 12 reads 数量：1  积分：0
    // 金额：¥12.
    Text("数量：" + text(order, "num").ifEmpty { "1" } + "  积分：" + text(order, "totalPoints").ifEmpty { "0" } +
        "  金额：¥" + text(order, "totalMoney").ifEmpty { "0" }, fontSize = 13.sp, color = Color(0xFF333333))
    // A non-blank statusText wins. Otherwise an unpaid order reads 待支付, and any other order shows
    // its raw status value, which may be empty.
    Text(text(order, "statusText").ifEmpty { if (isUnpaid(order)) "待支付" else text(order, "status") }, fontSize = 13.sp, color = Color(0xFFE3672A))
}

/**
 * Either field marks an order unpaid: status unpaid or orderStatus 0. So {status paid, orderStatus
 * 0} still counts as unpaid and gets the pay and cancel actions.
 */
private fun isUnpaid(order: JsonObject?) = text(order, "status") == "unpaid" || text(order, "orderStatus") == "0"

@Composable
fun OrderListScreen(onBack: () -> Unit, navigate: (String) -> Unit) {
    val viewModel: PayViewModel = viewModel()
    c_2.K("shop_orders")
    Toasts(viewModel)
    // tick is the selected tab's index in viewModel.values. It highlights a tab and is written
    // when a tab is tapped.
    val tick by viewModel.tick.collectAsState()
    val orders by viewModel.items.collectAsState()
    // result is the order whose tracking was requested, and list holds its tracking steps; the
    // dialog below reads both.
    val tracked by viewModel.result.collectAsState()
    val tracks by viewModel.list.collectAsState()
    // Holds the tracking result last dismissed. It is compared by identity below, so closing hides
    // the dialog until the view model publishes a different object.
    var closed by remember { mutableStateOf<JsonObject?>(null) }
    // This scope is bound to the composition and passed to each order row. Work launched in it is
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // The orders load once for the view model; a status tab loads them again.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(viewModel, RefreshLambda(viewModel, null) as suspend CoroutineScope.() -> Unit)
    e_2.G("我的订单", onBack) {
        Column(Modifier.fillMaxSize()) {
            LazyRow(Modifier.padding(10.dp), horizontalArrangement = Arrangement.spacedBy(14.dp)) {
                // Each filter is destructured into its tab label and its status value.
                items(orderStatusFilters) { (label, status) ->
                    // The view model's tabs are its values: null (all), then the statuses 0 to 6.
                    val index = viewModel.values.indexOf(status)
                    Text(label, Modifier.clickable {
                        // A tap stores the tab's index, marks the choice as the user's, and only
                        // then starts the view model's collector. A status absent from values
                        // gives index -1, which highlights no tab.
                        viewModel._tick.value = index
                        viewModel.userSelected = true
                        viewModel.launchCollector()
                    }, color = if (index == tick) Color(0xFFE3672A) else Color(0xFF666666), fontWeight = if (index == tick) FontWeight.Bold else null)
                }
            }
            // Orders are drawn by index, so each row is handed the whole list and its position in
            // it.
            LazyColumn(Modifier.fillMaxSize().padding(horizontal = 10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Each order's card (e_2.z) with its actions is ItemListContent's order row.
                items(orders.size) { index -> ItemListContent(orders, navigate, scope, viewModel, 1)(this, index) }
            }
        }
    }
    // An order's tracking (ClickAction 4, loadOrder) shows until it is closed.
    val shown = tracked
    // The dialog shows when a tracking result exists and is not the one last dismissed. A fresh
    // result object reopens it even if its content equals the closed one.
    if (shown != null && shown !== closed) {
        // Both outside dismissal and 关闭 record the current result as closed; neither clears the
        // view model's result.
        AlertDialog({ closed = shown }, confirmButton = { TextButton({ closed = shown }) { Text("关闭") } },
            title = { Text("物流详情") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The placeholder only adds a line. The tracking content below is still drawn
                    // with the empty list.
                    if (tracks.isEmpty()) Text("暂无物流信息", fontSize = 13.sp, color = Color(0xFF999999))
                    // The carrier and its number with 复制, over the steps: ScreenContentLambda2's tracking kind.
                    ScreenContentLambda2(13, LocalContext.current, tracks, shown, false).invoke(currentComposer, 0)
                }
            })
    }
}

/** An order's card (e_2.z): its lines, opened by a tap, with pay and cancel while unpaid, tracking and confirm receipt once shipped. */
@Composable
fun OrderRow(order: JsonObject, onOrderClick: () -> Unit, onPay: () -> Unit, onCancel: () -> Unit, onConfirm: () -> Unit, onTrack: () -> Unit) {
    // The whole card opens the order, while the action texts inside take their own clicks.
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color.White)
        .clickable(onClick = onOrderClick).padding(12.dp)) {
        OrderSummary(order)
        // Actions are packed toward the end edge with 16dp between them.
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp, androidx.compose.ui.Alignment.End)) {
            // The two checks are independent. An order with status unpaid and orderStatus 2 shows
            // all four actions, and one matching neither shows none.
            if (isUnpaid(order)) {
                Text("取消订单", Modifier.clickable(onClick = onCancel), color = Color(0xFF666666))
                Text("去支付", Modifier.clickable(onClick = onPay), color = Color(0xFFE3672A))
            }
            if (text(order, "orderStatus") == "2") {
                Text("查看物流", Modifier.clickable(onClick = onTrack), color = Color(0xFF666666))
                Text("确认收货", Modifier.clickable(onClick = onConfirm), color = Color(0xFFE3672A))
            }
        }
    }
}

@Composable
fun OrderDetailScreen(orderId: String, onBack: () -> Unit) {
    // The view model is used here for its message stream and pay. The order itself is fetched
    // directly below through ApiClient, not through the view model.
    val viewModel: PayViewModel = viewModel()
    c_2.K("shop_order_detail", actionDetail = orderId)
    Toasts(viewModel)
    // Stays null until a fetch succeeds. remember is not keyed on orderId, so a previous order
    // stays shown while a new id loads.
    val order = remember { mutableStateOf<JsonObject?>(null) }
    // Keyed on orderId, the fetch runs when the screen enters and again if the id changes. A
    // failure posts its message, or 加载失败 when it has none, and leaves the order as it was.
    LaunchedEffect(orderId) {
        runCatching { ApiClient.callApi { ServiceLocator.orderApi.getOrderDetail(orderId) }.data }
            .onSuccess { order.value = it }.onFailure { viewModel.emitString(it.message ?: "加载失败") }
    }
    e_2.G("订单详情", onBack) {
        val shown = order.value
        // Until an order is loaded, only the header is drawn, with no loading indicator.
        if (shown != null) {
            Column(Modifier.fillMaxWidth().padding(10.dp).clip(RoundedCornerShape(8.dp)).background(Color.White).padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)) {
                OrderSummary(shown)
                // Name and phone come from their own fields; the address is address, otherwise
                // receiverAddress.
                Text("收货地址：" + text(shown, "receiverName") + " " + text(shown, "receiverPhone") + " " + text(shown, "address", "receiverAddress"),
                    fontSize = 13.sp, color = Color(0xFF333333))
                Text("下单时间：" + text(shown, "createTime"), fontSize = 12.sp, color = Color(0xFF999999))
                // The pay action appears only while isUnpaid holds for the loaded order.
                if (isUnpaid(shown)) {
                    // Pay runs in viewModelScope, so it continues if the screen leaves
                    // composition. The order shown is not fetched again afterwards.
                    Text("去支付", Modifier.clickable { viewModel.viewModelScope.launch { viewModel.pay(orderId) } }, color = Color(0xFFE3672A))
                }
            }
        }
    }
}
