/*
 * Compose screens for tracking order logistics and managing receiving addresses, reading every
 * field out of kotlinx JsonObject values through JsonUtils with an empty-string default.
 * LogisticsDetailScreen loads orders once, collects four view-model flows and renders one
 * OrderCard per order. Tapping a card asks the view model to toggle that order, and the card's
 * expanded, loading and tracking-item states come back through those flows. ReceiveAddressScreen
 * lists addresses as ReceiverInfoCard rows and opens AddressEditForm for edits or new entries,
 * passing the finished form to saveAddress. isDefaultAddress decides the default marker, and
 * orderStatusFilters is a standalone table of labels and status codes.
 */
@file:JvmName("LogisticsScreensKt")

package app.address

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.e_2.G as PageScaffold
import app.ui.compose.NetworkImage as RemoteImage
import app.theme.ColorPalette
import app.dialog.AddressPickerDialog
import util.JsonUtils
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Stateless card: the caller owns expansion and tracking data, and taps anywhere on the card reach
 * it through onToggle. Product image, name and logistics company are read from logistics, while
 * order number and shop name are read from order; LogisticsDetailScreen passes the same object for
 * both.
 */
@Composable
public fun OrderCard(
  order: JsonObject,
  status: String,
  logistics: JsonObject,
  detailTitle: String,
  expanded: Boolean,
  showLogisticsEmpty: Boolean,
  items: List<JsonObject>,
  onToggle: () -> Unit,
) {
  // Padding is applied both before and after clip and background, so the first 10dp is a margin
  // outside the white rounded card and the second is the content inset; the clickable area is the
  // clipped card only.
  Column(
    modifier = Modifier.fillMaxWidth()
      .padding(10.dp)
      .clip(RoundedCornerShape(15.dp))
      .background(Color.White)
      .clickable{ onToggle() }
      .padding(10.dp),
  ) {
    Row {
      RemoteImage(
        JsonUtils.getString("", JsonUtils.getElement(logistics, "productImage")),
        Modifier.size(60.dp).clip(RoundedCornerShape(8.dp)),
      )
      Spacer(modifier = Modifier.width(10.dp))
      // weight(1f) gives the text column whatever width remains after the 60dp image and the 10dp
      // spacer.
      Column(modifier = Modifier.weight(1f)) {
        Text(text = JsonUtils.getString("", JsonUtils.getElement(logistics, "productName")), fontSize = 12.sp, color = Color(0xFF333333), maxLines = 1)
        Spacer(modifier = Modifier.height(2.dp))
        Text(text = "订单编号：${JsonUtils.getString("", JsonUtils.getElement(order, "orderNo"))}", fontSize = 11.sp, color = Color(0xFF666666))
        Spacer(modifier = Modifier.height(2.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
          Text(text = "店铺名称:" + JsonUtils.getString("", JsonUtils.getElement(order, "shopName")), fontSize = 11.sp, color = Color(0xFF646464), modifier = Modifier.weight(1f))
          // A missing company key yields the empty default and hides the label; the shop name's
          // weight pushes the company text to the right edge.
          val logisticsCompany = JsonUtils.getString("", JsonUtils.getElement(logistics, "logisticsCompany"))
          if (logisticsCompany.isNotBlank()) {
            Text(text = "物流配送：" + logisticsCompany, fontSize = 11.sp, color = Color(0xFF646464))
          }
        }
        Spacer(modifier = Modifier.height(2.dp))
        Text(text = "当前进度：" + status, fontSize = 11.sp, color = Color(0xFF646464))
        Spacer(modifier = Modifier.height(6.dp))
        Text(text = if (expanded) "收起物流详情" else "查看物流详情", fontSize = 12.sp, color = Color(0xFF5758F6))
      }
    }
    // The detail panel is composed only while expanded, and its three states are checked in order,
    // so the loading flag wins even when items already holds entries.
    if (expanded) {
      Spacer(modifier = Modifier.height(10.dp))
      Box(
        modifier = Modifier.fillMaxWidth()
          .clip(RoundedCornerShape(10.dp))
          .background(Color(0xFFF9F9F9))
          .padding(10.dp),
      ) {
        // showLogisticsEmpty true shows a spinner; the no-info text appears only when not loading
        // and the list is empty.
        if (showLogisticsEmpty) {
          Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
          }
        } else if (items.isEmpty()) {
          Text(text = "暂无物流信息", fontSize = 12.sp, color = ColorPalette.textHint)
        } else {
          Column {
            items.forEachIndexed { index, item ->
              Row(verticalAlignment = Alignment.CenterVertically) {
                // Timeline dot, highlighted for the latest entry
                Box(
                  modifier = Modifier.size(8.dp)
                    .clip(CircleShape)
                    .background(if (index == 0) Color(0xFF5758F6) else Color(0xFFC3C6CB))
                    .align(Alignment.CenterVertically),
                )
                Spacer(modifier = Modifier.width(8.dp))
                Column(modifier = Modifier.weight(1f)) {
                  // Status and time are joined by a middle dot, and a missing field leaves one
                  // side empty: status "X" with no time renders "X · ".
                  val timeStatusText = JsonUtils.getString("", JsonUtils.getElement(item, "status")) + " · " + JsonUtils.getString("", JsonUtils.getElement(item, "time"))
                  Text(text = timeStatusText, fontSize = 12.sp, fontWeight = FontWeight.Medium, color = ColorPalette.textPrimary)
                  Spacer(modifier = Modifier.height(2.dp))
                  Text(text = JsonUtils.getString("", JsonUtils.getElement(item, "context")), fontSize = 11.sp, color = ColorPalette.textHint)
                }
              }
              // Spacing is added only between entries, so a single entry gets no trailing gap.
              if (index < items.lastIndex) {
                Spacer(modifier = Modifier.height(8.dp))
              }
            }
          }
        }
      }
    }
  }
}

/**
 * Runs the order load once when the screen enters composition and maps per-order view-model state
 * onto cards by the orderNo string.
 */
@Composable
public fun LogisticsDetailScreen(onBack: () -> Unit, viewModel: AddressViewModel2 = viewModel()) {
  com.bumptech.glide.c_2.K("shop_express", null, null)
  // isLoading starts true so the first frame shows the spinner before the load runs.
  var isLoading by remember { mutableStateOf(true) }
  // LaunchedEffect(Unit) runs once; isLoading is cleared as soon as run() returns, whether or not
  // any orders arrived.
  LaunchedEffect(Unit) {
    LoadOrdersJob(this, viewModel).run(); isLoading = false
  }
  // Going by their use below, selectedFlow is read as a map from order number to an expanded flag,
  // errorFlow as a map from order number to tracking entries, and dialogFlow as a collection of
  // order numbers whose tracking is loading.
  val orders by viewModel.addressList.collectAsState()
  val expandedOrderNo by viewModel.selectedFlow.collectAsState()
  val trackingMap by viewModel.errorFlow.collectAsState()
  val trackingLoadingOrderNo by viewModel.dialogFlow.collectAsState()
  PageScaffold("物流详情", onBack) {
    // The full-screen spinner shows only while loading with no orders; orders already in the flow
    // display at once, and an empty result after loading renders as an empty list.
    if (isLoading && orders.isEmpty()) {
      Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
      }
    } else {
      LazyColumn(modifier = Modifier.fillMaxSize()) {
        items(orders) { order ->
          val orderNo = JsonUtils.getString("", JsonUtils.getElement(order, "orderNo"))
          // Only an explicit true in the expanded map opens a card, and a missing tracking entry
          // becomes an empty list. orderNo and orderId both default to empty strings, so orders
          // lacking orderNo share one key in all three maps.
          OrderCard(
            order = order,
            status = JsonUtils.getString("", JsonUtils.getElement(order, "statusText")),
            logistics = order,
            detailTitle = "物流详情",
            expanded = expandedOrderNo[orderNo] == true,
            showLogisticsEmpty = orderNo in trackingLoadingOrderNo,
            items = (trackingMap[orderNo] as List<JsonObject>?).orEmpty(),
            onToggle = { viewModel.toggleLogistics(orderNo, JsonUtils.getString("", JsonUtils.getElement(order, "orderId"))) },
          )
        }
      }
    }
  }
}

@Composable
public fun ReceiveAddressScreen(onBack: () -> Unit, viewModel: AddressViewModel3 = viewModel()) {
  com.bumptech.glide.c_2.K("shop_re_address", null, null)
  // Addresses are requested once when the screen enters composition.
  LaunchedEffect(Unit) {
    viewModel.loadAddresses()
  }
  val addresses by viewModel.rows.collectAsState()
  com.bumptech.glide.c_2.G(viewModel.stringEvents)
  var showEditor by remember { mutableStateOf(false) }
  // editingForm seeds AddressEditForm and is replaced before showEditor flips to true, so the
  // dialog opens with the intended values.
  var editingForm by remember { mutableStateOf(AddressFormState()) }
  var editingAddress by remember { mutableStateOf<JsonObject?>(null) }
  PageScaffold("收货地址", onBack) {
    LazyColumn(
      modifier = Modifier.fillMaxSize().padding(10.dp),
      verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
      // Edit and set-default both rebuild a form from the row. Set-default saves it with isDefault
      // forced true through the same saveAddress path as edits. Delete launches in viewModelScope
      // rather than a composition scope, so it continues if the card leaves the list; a missing
      // addressId is passed as an empty string.
      items(addresses) { address ->
        ReceiverInfoCard(
          receiver = address,
          onEdit = {
            editingAddress = address
            editingForm = com.bumptech.glide.d_2.z0(address)
            showEditor = true
          },
          onSetDefault = { viewModel.saveAddress(com.bumptech.glide.d_2.z0(address).copy(isDefault = true)) },
          onDelete = { viewModel.viewModelScope.launch { deleteAddressCoroutine(JsonUtils.getString("", JsonUtils.getElement(address, "addressId")), viewModel) } },
        )
      }
      item {
        // Adding resets to a blank AddressFormState so values from a previous edit do not carry
        // over.
        TextButton(onClick = {
          editingAddress = null
          editingForm = AddressFormState()
          showEditor = true
        }) {
          Text(text = "新增地址")
        }
      }
    }
    // Closing removes AddressEditForm from composition, discarding its remembered fields;
    // reopening seeds them afresh from editingForm.
    if (showEditor) {
      // onSave only closes the dialog on cancel or dismiss, while onChange receives the edited
      // form, saves it and closes.
      AddressEditForm(
        initialState = editingForm,
        onSave = { showEditor = false },
        onChange = { form ->
          viewModel.saveAddress(form)
          showEditor = false
        },
      )
    }
  }
}

/**
 * Displays one address; all three actions are delegated to the caller's lambdas.
 */
@Composable
public fun ReceiverInfoCard(receiver: JsonObject, onEdit: () -> Unit, onSetDefault: () -> Unit, onDelete: () -> Unit) {
  val isDefault = isDefaultAddress(receiver)
  // The border is added only for the default address, and otherwise an empty Modifier leaves the
  // chain unchanged; in Compose a 0dp border width draws a one-pixel hairline.
  Column(
    modifier = Modifier.fillMaxWidth()
      .clip(RoundedCornerShape(8.dp))
      .background(Color.White)
      .then(if (isDefault) Modifier.border(0.dp, Color.Blue, RoundedCornerShape(8.dp)) else Modifier)
      .padding(16.dp),
  ) {
    // Default addresses get an orange 4x18dp bar above the name row as an extra marker.
    if (isDefault) {
      Row {
        Box(modifier = Modifier.width(4.dp).height(18.dp).background(Color(0xFFFF6A00)))
        Spacer(modifier = Modifier.width(6.dp))
      }
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
      Text(text = JsonUtils.getString("", JsonUtils.getElement(receiver, "receiverName")), fontSize = 15.sp, fontWeight = FontWeight.Bold, color = ColorPalette.textPrimary)
      Spacer(modifier = Modifier.width(10.dp))
      Text(text = JsonUtils.getString("", JsonUtils.getElement(receiver, "receiverPhone")), fontSize = 14.sp, color = Color(0xFF999999))
      Spacer(modifier = Modifier.weight(1f))
      if (isDefault) {
        Box(modifier = Modifier.clip(RoundedCornerShape(2.dp)).background(Color(0xFFFF6A00)).padding(horizontal = 6.dp, vertical = 2.dp)) {
          Text(text = "默认", fontSize = 10.sp, color = Color.White)
        }
      }
    }
    Spacer(modifier = Modifier.height(8.dp))
    // Province, city, district and street are concatenated with no separator, and missing parts
    // contribute empty strings.
    Text(
      text = JsonUtils.getString("", JsonUtils.getElement(receiver, "province")) + JsonUtils.getString("", JsonUtils.getElement(receiver, "city")) + JsonUtils.getString("", JsonUtils.getElement(receiver, "district")) + JsonUtils.getString("", JsonUtils.getElement(receiver, "address")),
      fontSize = 13.sp,
      color = Color(0xFF333333),
    )
    Spacer(modifier = Modifier.height(10.dp))
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
      TextButton(onClick = onEdit) {
        Text(text = "编辑")
      }
      TextButton(onClick = onSetDefault) {
        Text(text = "设为默认")
      }
      TextButton(onClick = onDelete) {
        Text(text = "删除")
      }
    }
  }
}

/**
 * Accepts a JSON boolean, or a string or number whose text lowercases to "true" or "1"; a missing
 * key, an object, an array or JSON null gives false.
 */
public fun isDefaultAddress(item: JsonObject): Boolean {
  val value = item.get("isDefault") ?: return false
  if (value !is JsonPrimitive) {
    return false
  }
  // booleanOrNull settles true/false values first; the number 1 yields null here and passes the
  // content check below, while 0 or "no" returns false.
  val boolValue = value.booleanOrNull
  if (boolValue != null) {
    return boolValue
  }
  // JSON null has no content, so contentOrNull returns null and the result is false.
  val strValue = value.contentOrNull ?: return false
  // Locale.ROOT keeps lowercasing independent of the device locale.
  val lower = strValue.lowercase(Locale.ROOT)
  return lower == "true" || lower == "1"
}

@Composable
public fun AddressEditForm(initialState: AddressFormState, onSave: () -> Unit, onChange: (AddressFormState) -> Unit) {
  // Fields are copied from initialState once; remember has no key, so a new initialState passed
  // while the dialog stays composed does not reset them. phone, nickname, borderColor and
  // backgroundColor hold province, city, district and address, and isGuest holds isDefault; the
  // saved copy keeps every other field of initialState unchanged.
  var receiverName by remember { mutableStateOf(initialState.receiverName) }
  var receiverPhone by remember { mutableStateOf(initialState.receiverPhone) }
  var phone by remember { mutableStateOf(initialState.province) }
  var nickname by remember { mutableStateOf(initialState.city) }
  var borderColor by remember { mutableStateOf(initialState.district) }
  var backgroundColor by remember { mutableStateOf(initialState.address) }
  var isGuest by remember { mutableStateOf(initialState.isDefault) }
  var showRegionPicker by remember { mutableStateOf(false) }
  // The picker receives the current province, city and district; its first lambda only closes it,
  // and the second writes all three back together before closing.
  if (showRegionPicker) {
    AddressPickerDialog(
      null,
      phone,
      nickname,
      borderColor,
      { showRegionPicker = false },
      { province, city, district ->
        phone = province
        nickname = city
        borderColor = district
        showRegionPicker = false
      },
    )
  }
  // Matches 11 digits starting with 1 and a second digit 3 to 9: "13812345678" passes, while
  // "12812345678" or a 10-digit entry fails.
  val phoneRegex = remember { Regex("^1[3-9]\\d{9}$") }
  val phoneOk = phoneRegex.matches(receiverPhone)
  // An empty phone field shows no error, yet Save stays disabled because phoneOk is false.
  val phoneError = receiverPhone.length > 0 && !phoneOk
  // Save needs a non-blank name, a valid phone, a chosen province and a non-blank street; city and
  // district are not checked. Name and street are trimmed only for this test, and the untrimmed
  // text is what gets saved.
  var formEnabled = receiverName.trim().isNotEmpty() && phoneOk && !phone.isBlank() && backgroundColor.trim().isNotEmpty()
  // Tapping outside or Cancel calls onSave without handing back any data.
  AlertDialog(
    onDismissRequest = onSave,
    confirmButton = {
      TextButton(
        onClick = {
          onChange(
            initialState.copy(
              receiverName = receiverName,
              receiverPhone = receiverPhone,
              province = phone,
              city = nickname,
              district = borderColor,
              address = backgroundColor,
              isDefault = isGuest,
            ),
          )
        },
        enabled = formEnabled,
      ) {
        Text(text = "保存")
      }
    },
    dismissButton = {
      TextButton(onClick = onSave) {
        Text(text = "取消")
      }
    },
    title = { Text(text = "编辑地址") },
    text = {
      Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        OutlinedTextField(value = receiverName, onValueChange = { receiverName = it }, label = { Text(text = "收货人") }, singleLine = true)
        OutlinedTextField(value = receiverPhone, onValueChange = { receiverPhone = it }, label = { Text(text = "手机号") }, isError = phoneError, singleLine = true)
        if (phoneError) {
          Text(text = "请输入有效手机号", fontSize = 12.sp, color = Color.Red)
        }
        // The region line doubles as the picker trigger; it shows the placeholder until a province
        // is set, then the three parts joined without separators.
        Text(
          text = if (phone.isBlank()) "请选择省市区" else phone + nickname + borderColor,
          fontSize = 14.sp,
          color = ColorPalette.textPrimary,
          modifier = Modifier.fillMaxWidth().clickable { showRegionPicker = true }.padding(vertical = 8.dp),
        )
        OutlinedTextField(value = backgroundColor, onValueChange = { backgroundColor = it }, label = { Text(text = "详细地址") })
        Row(verticalAlignment = Alignment.CenterVertically) {
          Checkbox(checked = isGuest, onCheckedChange = { isGuest = it })
          Text(text = "设为默认", fontSize = 14.sp, color = ColorPalette.textPrimary)
        }
      }
    },
  )
}

/**
 * Each entry pairs a tab label with an Int status code; the first entry, labeled as all, carries
 * null instead of a code.
 */
val orderStatusFilters: List<Pair<String, Int?>> = listOf(
  Pair("全部", null),
  Pair("待发货", 1),
  Pair("待收货", 2),
  Pair("已完成", 4),
  Pair("售后中", 6),
)
