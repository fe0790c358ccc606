/*
 * Renders five Compose UIs from state that callers own: a three-column wheel picker sheet, the AI
 * chat screen, a pet's medical record screen, a points counter screen with its exchange dialog,
 * and an exchange bottom sheet for goods. Each function reads the MutableState values it is handed
 * and turns user taps into view model calls or route strings passed to onNavigate. The direct
 * writes are limited to the picker's three indices, the record screen's selectedRecord and the
 * address sheet's own expanded flag. Every other visible change appears only after the owner of
 * the passed states updates them and Compose recomposes. Server data arrives as JsonObject rows,
 * and fields are read by key through JsonUtils or RecordViewModel helpers.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

import app.chat.ChatMessage
import app.chat.ChatMessageItem
import app.chat.ChatViewModel
import app.chat.cancelSession
import app.chat.scrollToLatest
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.checkin.ProductViewModel as ExchangeViewModel
import app.checkin.PointsScreens
import app.checkin.ExchangeViewModel as PointsViewModel
import app.pet.DetailViewModel as RecordViewModel
import app.theme.AppColors
import app.ui.compose.EmptyPlaceholder as EmptyView
import app.ui.compose.NetworkImage
import app.util.adaptiveHeight as screenHeightFraction
import app.ui.picker.PickerDivider
import app.ui.picker.WheelPicker
import app.ui.record.RecordItem
import app.util.JsonUtils
import com.bumptech.glide.e_2

/** Screen and bottom sheet content composables. */
object ShopComposables {

    /** Three-column picker sheet with cancel / title / confirm header. */
    @Composable
    fun ColumnScope.renderPickerSheet(
        onCancel: () -> Unit,
        title: String,
        firstOptions: List<PickerItem>,
        secondOptions: List<PickerItem>,
        thirdOptions: List<PickerItem>,
        onConfirm: (PickerItem?, PickerItem?, PickerItem?) -> Unit,
        firstIndex: MutableState<Int>,
        secondIndex: MutableState<Int>,
        thirdIndex: MutableState<Int>
    ) {
        // The header row has a cancel label on the left, the title in the middle and a confirm
        // label on the right.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "取消",
                modifier = Modifier.clickable { onCancel() },
                color = AppColors.TextSecondary,
                fontSize = 14.sp
            )
            // The two weight(1f) spacers split the leftover row width evenly, so the title sits
            // midway between the cancel and confirm labels.
            Spacer(modifier = Modifier.weight(1f))
            Text(text = title, color = AppColors.TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "确定",
                modifier = Modifier.clickable {
                    // getOrNull turns an index that falls outside its list into null instead of
                    // throwing. For example, an empty second column or secondIndex 2 with only two
                    // options gives null for that slot, so onConfirm must accept a null for any
                    // column.
                    onConfirm(
                        firstOptions.getOrNull(firstIndex.value),
                        secondOptions.getOrNull(secondIndex.value),
                        thirdOptions.getOrNull(thirdIndex.value)
                    )
                },
                color = AppColors.Primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
        // The hairline divider separates the header from the wheels.
        HorizontalDivider(thickness = 0.5.dp, color = AppColors.Divider)
        // Each wheel gets weight(1f), so the three columns share the width equally.
        Row(modifier = Modifier.fillMaxWidth().height(screenHeightFraction(0.45f, 260, 420))) {
            // Changing an upper column resets the columns below it
            WheelPicker(Modifier.weight(1f), firstOptions.map { it.label }, firstIndex.value, { index ->
                firstIndex.value = index
                // Both lower indices go back to 0. A lower list that changes with the upper choice
                // then never keeps an old index such as 5 that its new, shorter list lacks; that
                // stale index would otherwise come back as null from getOrNull on confirm.
                secondIndex.value = 0
                thirdIndex.value = 0
            })
            // A PickerDivider sits between neighbouring wheels only, so there are two dividers for
            // three columns.
            PickerDivider()
            WheelPicker(Modifier.weight(1f), secondOptions.map { it.label }, secondIndex.value, { index ->
                secondIndex.value = index
                // Only the third index depends on the second column, so the first index is left
                // unchanged here.
                thirdIndex.value = 0
            })
            PickerDivider()
            // The last column resets nothing, because no column depends on it.
            WheelPicker(Modifier.weight(1f), thirdOptions.map { it.label }, thirdIndex.value, { index ->
                thirdIndex.value = index
            })
        }
        // This adds fixed bottom space under the wheels inside the sheet.
        Spacer(modifier = Modifier.height(20.dp))
    }

    /** AI chat screen: pet selection, message list, session actions and input bar. */
    @Composable
    fun renderChat(
        padding: PaddingValues,
        messages: MutableState<List<ChatMessage>>,
        petSelectionVisible: MutableState<Boolean>,
        streamingText: MutableState<String>,
        viewModel: ChatViewModel,
        pets: MutableState<List<JsonObject>>,
        selectedPetIndex: MutableState<Int>,
        input: MutableState<String>,
        isSending: MutableState<Boolean>,
        selectedPetId: MutableState<String>
    ) {
        // imePadding lifts the whole column, input bar included, above the soft keyboard. The
        // list's weight(1f) lets the message list absorb the height that is taken away.
        Column(
            modifier = Modifier.padding(padding).fillMaxSize().background(Color(0xFFF8F8F8)).imePadding()
        ) {
            // The fixed disclaimer says that answers are AI-generated and only for reference. It
            // always shows at the top, above the pet picker.
            Text(
                text = "回答由AI生成，仅供参考",
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                color = AppColors.TextSecondary,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
            // The pet picker is composed only while petSelectionVisible is true. While it shows,
            // it pushes the message list down.
            if (petSelectionVisible.value) {
                Column(modifier = Modifier.fillMaxWidth().padding(12.dp)) {
                    Text(
                        text = "请选择您的宠物",
                        color = AppColors.TextPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    // The row scrolls sideways, so any number of pet cards plus the add tile fit
                    // in one line.
                    Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())) {
                        // Each pet card is marked selected by comparing its position with
                        // selectedPetIndex. A tap only calls viewModel.selectPet(index), and this
                        // function never changes selectedPetIndex itself.
                        pets.value.forEachIndexed { index, pet ->
                            e_2.B(pet, index == selectedPetIndex.value, { viewModel.selectPet(index) })
                        }
                        // The add-pet tile comes after the pets and is always present, even when
                        // the pets list is empty. A tap calls viewModel.addPet().
                        Box(
                            modifier = Modifier
                                .padding(end = 12.dp)
                                .size(120.dp, 150.dp)
                                .clip(RoundedCornerShape(14.dp))
                                .background(Color(0xFFF0EAD6))
                                .clickable { viewModel.addPet() },
                            contentAlignment = Alignment.Center
                        ) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(text = "+", color = AppColors.Accent, fontSize = 32.sp, fontWeight = FontWeight.Bold)
                                Text(text = "添加其他宠物", color = AppColors.TextSecondary, fontSize = 12.sp)
                            }
                        }
                    }
                    // The confirm button appears only when selectedPetIndex points at an existing
                    // pet. With three pets, an index of -1 or 3 hides it, and 0 to 2 show it.
                    if (pets.value.getOrNull(selectedPetIndex.value) != null) {
                        Spacer(modifier = Modifier.height(10.dp))
                        Button(
                            onClick = { viewModel.confirmPetSelection() },
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(24.dp)
                        ) {
                            Text(text = "确定")
                        }
                    }
                }
            }
            // The list state is remembered across recompositions so that scrollToLatest and the
            // LazyColumn share one scroll position.
            val listState = rememberLazyListState()
            val lastMessage = messages.value.lastOrNull()
            // The length of the last message, counting content plus reasoning, serves as a growth
            // key. A message with 10 content and 5 reasoning characters gives 15, and one more
            // streamed character in either field gives 16.
            val lastLength = if (lastMessage != null) lastMessage.content.length + lastMessage.reasoning.length else 0
            // Keep the newest message in view while it grows
            LaunchedEffect(messages.value.size, lastLength) {
                // The guard skips scrolling while there is no message to scroll to.
                if (messages.value.isNotEmpty()) {
                    scrollToLatest(listState, messages)
                }
            }
            // weight(1f) gives the list all height left over after the disclaimer, the picker, the
            // action row and the input row.
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 12.dp),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Every item receives the current petSelectionVisible and streamingText values,
                // not only the last message.
                items(messages.value) { message ->
                    ChatMessageItem(message, petSelectionVisible.value, streamingText.value)
                }
            }
            // The divider separates the conversation from the session actions and input bar.
            HorizontalDivider()
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // The three session actions are spread evenly across the row, each given as a
                // label and a view model call.
                e_2.N("新建会话", { viewModel.newSession() })
                e_2.N("历史会话", { viewModel.openHistory() })
                // cancelSession runs in viewModel.viewModelScope, so it is not cancelled when this
                // screen leaves composition.
                e_2.N("取消会话", { viewModel.viewModelScope.launch { viewModel.cancelSession() } })
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This is a controlled field: its text always comes from input, and every edit
                // goes only to viewModel.setInput. Typed text appears only once the view model
                // writes it back into input.
                OutlinedTextField(
                    value = input.value,
                    onValueChange = viewModel::setInput,
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(text = "输入消息") },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                    keyboardActions = KeyboardActions(onSend = { viewModel.send() }),
                    maxLines = 4,
                    shape = RoundedCornerShape(20.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                // The send button is enabled when nothing is sending and either the picker is
                // hidden or selectedPetId is not blank. For example, with the picker visible and
                // selectedPetId "" or " ", the button is disabled.
                Button(
                    onClick = { viewModel.send() },
                    enabled = !isSending.value && (!petSelectionVisible.value || !selectedPetId.value.isBlank()),
                    shape = RoundedCornerShape(20.dp)
                ) {
                    // While isSending is true, the label reads as sending, and the enabled rule
                    // above keeps the button disabled.
                    Text(text = if (isSending.value) "发送中" else "发送")
                }
                Spacer(modifier = Modifier.width(6.dp))
                // The stop button has no enabled condition, so it can be tapped at any time and
                // always calls viewModel.stopReply().
                OutlinedButton(
                    onClick = { viewModel.stopReply() },
                    shape = RoundedCornerShape(20.dp)
                ) {
                    Text(text = "停止")
                }
            }
        }
    }

    /** Medical record screen: pet header, add button and the record list. */
    @Composable
    fun renderRecords(
        padding: PaddingValues,
        petName: String,
        avatarUrl: String,
        title: String,
        onNavigate: (String) -> Unit,
        petId: String,
        userId: String,
        viewModel: RecordViewModel,
        records: MutableState<List<JsonObject>>,
        selectedRecord: MutableState<JsonObject?>
    ) {
        // The whole screen scrolls as one column. Records are laid out in a plain loop inside it,
        // so every record is composed at once.
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(Color(0xFFFAF5EC))
                .verticalScroll(rememberScrollState())
                .padding(15.dp)
        ) {
            // The white header card shows the pet's round avatar with its name under it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White)
                    .padding(vertical = 12.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The avatar box is clipped to a circle with a white fill, and the image inside is
                // clipped to the same circle.
                Box(modifier = Modifier.size(80.dp).clip(CircleShape).background(Color.White)) {
                    NetworkImage(avatarUrl, Modifier.fillMaxSize().clip(CircleShape), petName)
                }
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = petName, color = AppColors.TextPrimary, fontSize = 18.sp)
            }
            Spacer(modifier = Modifier.height(9.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(15.dp))
                    .background(Color(0xFFE6AC82))
                    .padding(15.dp)
            ) {
                // A title that is empty or only whitespace falls back to the default follow-up
                // heading.
                Text(
                    text = if (title.isBlank()) "病历跟进" else title,
                    modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(15.dp))
                        .background(Color(0xFFC2EDDF))
                        .padding(horizontal = 14.dp, vertical = 18.dp)
                ) {
                    // The add row asks the view model for a route with newRecordRoute(petId,
                    // userId) and hands that string to onNavigate. This screen does not navigate
                    // by itself.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color.White.copy(alpha = 0.6f))
                            .clickable { onNavigate(viewModel.newRecordRoute(petId, userId)) }
                            .padding(vertical = 18.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = "+ ", color = Color(0xFF212121), fontSize = 22.sp, fontWeight = FontWeight.Bold)
                        Text(text = "添加就诊记录", color = Color(0xFF212121), fontSize = 15.sp, fontWeight = FontWeight.Medium)
                    }
                    Spacer(modifier = Modifier.height(18.dp))
                    // With no records, the placeholder text replaces the whole list.
                    if (records.value.isEmpty()) {
                        EmptyView("暂无就诊记录")
                    } else {
                        // isLast is true only for the final position. With three records, only
                        // index 2 passes true to RecordItem.
                        records.value.forEachIndexed { index, record ->
                            val isLast = index == records.value.lastIndex
                            // When the record has no "images" key, this is null and the branch at
                            // the else below yields an empty list.
                            val imagesElement = record["images"]
                            // "images" is either a JSON array or a string holding one
                            val images: List<String> = if (imagesElement != null) {
                                // runCatching turns any failure while reading the images into an
                                // empty list, so the record still renders. A string like
                                // "[\"a.jpg\"]" is parsed into an array. Plain text like "a.jpg"
                                // makes Json.parseToJsonElement throw, and that ends up as no
                                // images. Exceptions thrown inside RecordViewModel.extractUrls are
                                // caught here as well.
                                runCatching {
                                    // Any other element kind, such as a JSON object under
                                    // "images", gives no images.
                                    when (imagesElement) {
                                        is JsonArray -> RecordViewModel.extractUrls(imagesElement)
                                        is JsonPrimitive -> {
                                            // A JSON null is a JsonPrimitive whose contentOrNull
                                            // is null, so it becomes "" and takes the blank
                                            // branch, which gives no images.
                                            val text = imagesElement.contentOrNull ?: ""
                                            if (!text.isBlank()) {
                                                val parsed = Json.parseToJsonElement(text)
                                                // Text that parses to something other than an array,
                                                // such as "{}" or "5", also gives no images.
                                                if (parsed is JsonArray) RecordViewModel.extractUrls(parsed) else emptyList()
                                            } else {
                                                emptyList()
                                            }
                                        }
                                        else -> emptyList()
                                    }
                                }.getOrDefault(emptyList())
                            } else {
                                emptyList()
                            }
                            // RecordItem gets two actions. The first navigates to the route from
                            // RecordViewModel.recordRoute for this record. The second stores the
                            // record in selectedRecord, the one state this screen writes directly.
                            RecordItem(
                                record,
                                isLast,
                                images,
                                { onNavigate(RecordViewModel.recordRoute(petId, userId, record)) },
                                { selectedRecord.value = record }
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
        }
    }

    /** Checkin counters: 总中奖次数 / 待兑换, tabs, prize list and the exchange dialog. */
    @Composable
    fun renderCounters(
        padding: PaddingValues,
        viewModel: PointsViewModel,
        onNavigate: (String) -> Unit,
        total: MutableState<Int>,
        pending: MutableState<Int>,
        selectedIndex: MutableState<Int>,
        prizes: MutableState<List<JsonObject>>,
        selectedPrize: MutableState<JsonObject?>,
        exchangeOptions: MutableState<List<JsonObject>>,
        exchangeAddress: MutableState<String>
    ) {
        // The counters, tabs and prize list scroll together. The exchange dialog is placed after
        // this column, outside the scrolling content.
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .background(Color(0xFFFAF5EC))
                .verticalScroll(rememberScrollState())
        ) {
            Row(
                modifier = Modifier
                    .padding(20.dp)
                    .fillMaxWidth()
                    .height(100.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .background(Color(0xFF6D9CE8))
                    .padding(horizontal = 20.dp, vertical = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The total counter is display-only. The pending counter next to it is clickable
                // and calls viewModel.openPending().
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = total.value.toString(), color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                    Text(text = "总中奖次数", color = Color.White, fontSize = 12.sp)
                }
                Column(
                    modifier = Modifier.clickable { viewModel.openPending() },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = pending.value.toString(), color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                    Text(text = "待兑换", color = Color.White, fontSize = 12.sp)
                }
            }
            // The tab row's modifier comes from PointsScreens.tabRowModifier, with horizontal
            // padding added after it.
            Row(
                modifier = PointsScreens.tabRowModifier(Modifier.fillMaxWidth()).padding(horizontal = 15.dp),
                horizontalArrangement = Arrangement.spacedBy(18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A tab is highlighted by comparing its index with selectedIndex. A tap only calls
                // selectTab, so the highlight moves once the view model updates selectedIndex.
                PointsScreens.TAB_TITLES.forEachIndexed { index, tabTitle ->
                    val selected = index == selectedIndex.value
                    Text(
                        text = tabTitle,
                        modifier = Modifier.clickable { viewModel.selectTab(index) },
                        color = Color(if (selected) 0xFF303133 else 0xFF606266),
                        fontSize = if (selected) 15.sp else 13.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            // An empty prize list shows a "no more data" message instead of items.
            if (prizes.value.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "没有更多数据哦~", color = AppColors.TextSecondary, fontSize = 13.sp)
                }
            } else {
                // Each prize is drawn by PointsScreens.PrizeItem, and a tap sends that prize to
                // viewModel.openPrize.
                prizes.value.forEach { prize ->
                    PointsScreens.PrizeItem(prize, { viewModel.openPrize(prize) })
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
        // The dialog is shown while selectedPrize holds a prize and stays up until that state
        // becomes null again. Its callbacks map to dismissing, picking an option, opening the
        // address route and confirming, in that order.
        if (selectedPrize.value != null) {
            PointsScreens.ExchangeDialog(
                selectedPrize.value!!,
                exchangeOptions.value,
                exchangeAddress.value,
                { viewModel.dismissExchange() },
                { option -> viewModel.selectOption(option) },
                { onNavigate("shop/readdress") },
                { viewModel.confirmExchange() }
            )
        }
    }

    /** Exchange bottom sheet: address selection, goods summary, specs, quantity and confirm. */
    @Composable
    fun ColumnScope.renderAddressSheet(
        addresses: MutableState<List<JsonObject>>,
        selectedAddressId: MutableState<String>,
        onNavigate: (String) -> Unit,
        viewModel: ExchangeViewModel,
        sku: MutableState<JsonObject?>,
        specs: MutableState<List<JsonObject>>,
        specSelection: MutableState<String>,
        quantity: MutableState<Int>,
        goodsId: String
    ) {
        // The sheet body scrolls and keeps 24dp clear at the bottom. The expanded address list can
        // therefore grow past the sheet height.
        Column(
            modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp).verticalScroll(rememberScrollState())
        ) {
            // expanded lives only in this composition through remember. Reopening the sheet starts
            // with the address list collapsed.
            val expanded = remember { mutableStateOf(false) }
            // The shown address is the first whose addressId string equals selectedAddressId. An
            // id with no match, such as "", leaves selected null and shows the prompt instead.
            val selected = addresses.value.find { JsonUtils.asString(JsonUtils.get(it, "addressId")) == selectedAddressId.value }
            // Tapping the header toggles the address list open or closed, and the arrow at its end
            // reflects that state.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { expanded.value = !expanded.value }
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "📍", fontSize = 16.sp)
                Spacer(modifier = Modifier.width(8.dp))
                if (selected != null) {
                    Column(modifier = Modifier.weight(1f)) {
                        // Province, city, district and street are joined with no separator,
                        // matching how each list entry below is shown.
                        Text(
                            text = "${JsonUtils.asString(JsonUtils.get(selected, "province"))}${JsonUtils.asString(JsonUtils.get(selected, "city"))}${JsonUtils.asString(JsonUtils.get(selected, "district"))}${JsonUtils.asString(JsonUtils.get(selected, "address"))}",
                            color = Color(0xFF333333),
                            fontSize = 13.sp
                        )
                        Text(
                            text = "收件人：${JsonUtils.asString(JsonUtils.get(selected, "receiverName"))} ${JsonUtils.asString(JsonUtils.get(selected, "receiverPhone"))}",
                            color = Color(0xFF333333),
                            fontSize = 13.sp
                        )
                    }
                } else {
                    Text(text = "请选择收货地址", modifier = Modifier.weight(1f), color = Color(0xFF999999), fontSize = 13.sp)
                }
                // The arrow points up while the list is open and sideways while it is closed.
                Text(text = if (expanded.value) "▲" else "▶", color = Color(0xFF999999), fontSize = 12.sp)
            }
            if (expanded.value) {
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = "常用地址", color = Color(0xFF212121), fontSize = 14.sp)
                        // Adding an address navigates away to the address page (shop/readdress). The list here
                        // only reflects what addresses holds when it recomposes.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(15.dp))
                                .background(Color(0xFFDF9C37))
                                .clickable { onNavigate("shop/readdress") }
                                .padding(horizontal = 10.dp, vertical = 4.dp)
                        ) {
                            Text(text = "新增", color = Color.White, fontSize = 11.sp)
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // With no saved addresses, a hint replaces the list. The add button above
                    // still leads to the address page.
                    if (addresses.value.isEmpty()) {
                        Text(
                            text = "暂无收货地址，请先添加",
                            modifier = Modifier.padding(vertical = 8.dp),
                            color = Color(0xFF999999),
                            fontSize = 12.sp
                        )
                    } else {
                        // Each entry compares its addressId with selectedAddressId to decide its
                        // highlight and check mark.
                        addresses.value.forEach { address ->
                            val addressId = JsonUtils.asString(JsonUtils.get(address, "addressId"))
                            val isSelected = selectedAddressId.value == addressId
                            // clip comes before background so the fill has rounded corners.
                            // Because clickable comes before padding, the whole padded card
                            // responds to taps. The border is added only for the selected entry;
                            // otherwise then(Modifier) adds nothing.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 4.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(Color(if (isSelected) 0xFFE8F4FF else 0xFFF9F9F9))
                                    .then(
                                        if (isSelected) Modifier.border(1.dp, Color(0xFF409EFF), RoundedCornerShape(8.dp))
                                        else Modifier
                                    )
                                    .clickable {
                                        // The selection goes through the view model, while the
                                        // list collapses locally at once. The list therefore
                                        // closes even before selectedAddressId changes.
                                        viewModel.selectAddress(addressId)
                                        expanded.value = false
                                    }
                                    .padding(10.dp)
                            ) {
                                Row {
                                    Text(
                                        text = "${JsonUtils.asString(JsonUtils.get(address, "receiverName"))}  ${JsonUtils.asString(JsonUtils.get(address, "receiverPhone"))}",
                                        modifier = Modifier.weight(1f),
                                        color = Color(0xFF212121),
                                        fontSize = 13.sp
                                    )
                                    if (isSelected) {
                                        Text(text = "✓", color = Color(0xFF4CAF50), fontSize = 14.sp)
                                    }
                                }
                                Text(
                                    text = "${JsonUtils.asString(JsonUtils.get(address, "province"))}${JsonUtils.asString(JsonUtils.get(address, "city"))}${JsonUtils.asString(JsonUtils.get(address, "district"))}${JsonUtils.asString(JsonUtils.get(address, "address"))}",
                                    color = Color(0xFF666666),
                                    fontSize = 12.sp
                                )
                            }
                        }
                    }
                }
            }
            HorizontalDivider(color = Color(0xFFEEEEEE))
            Row(modifier = Modifier.padding(16.dp)) {
                // The image and the price, points and name fields all read from
                // PointsScreens.selectedSku(sku), each by its own key.
                NetworkImage(
                    JsonUtils.asString(JsonUtils.get(PointsScreens.selectedSku(sku), "imageUrl")),
                    Modifier.size(95.dp).clip(RoundedCornerShape(8.dp))
                )
                Spacer(modifier = Modifier.width(12.dp))
                Column {
                    Row(verticalAlignment = Alignment.Bottom) {
                        // The points value uses "0" as the fallback argument to asStringOr. The
                        // money value below does the same, and the SKU name uses "".
                        Text(
                            text = JsonUtils.asStringOr("0", JsonUtils.get(PointsScreens.selectedSku(sku), "exchangePointsValue")),
                            color = Color(0xFF212121),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        Text(
                            text = "积分",
                            modifier = Modifier.padding(bottom = 2.dp),
                            color = Color(0xFF212121),
                            fontSize = 12.sp
                        )
                        // The layout shows points, then a plus sign, then money, so a price reads
                        // as points plus an amount in yuan.
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(text = "+", color = Color(0xFF212121), fontSize = 16.sp)
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = JsonUtils.asStringOr("0", JsonUtils.get(PointsScreens.selectedSku(sku), "exchangeMoneyValue")),
                            color = Color(0xFF212121),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                        Text(
                            text = "元",
                            modifier = Modifier.padding(bottom = 2.dp),
                            color = Color(0xFF212121),
                            fontSize = 12.sp
                        )
                    }
                    Spacer(modifier = Modifier.height(30.dp))
                    // The "selected" label is followed by the SKU name with "" as its fallback.
                    // With no name it reads just as the prefix.
                    Text(
                        text = "已选  " + JsonUtils.asStringOr("", JsonUtils.get(PointsScreens.selectedSku(sku), "skuName")),
                        color = Color(0xFF666666),
                        fontSize = 12.sp
                    )
                }
            }
            HorizontalDivider(color = Color(0xFFEEEEEE))
            // The spec section and its trailing divider appear only when specs is not empty.
            if (specs.value.isNotEmpty()) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(text = "规格", color = Color(0xFF212121), fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        specs.value.forEach { spec ->
                            val label = JsonUtils.asString(JsonUtils.get(spec, "label"))
                            val value = JsonUtils.asString(JsonUtils.get(spec, "value"))
                            // A spec is highlighted when its value equals
                            // PointsScreens.selectedSpecValue(specSelection). The label is only
                            // displayed, and the value is what selectSpec receives on tap.
                            val isSelected = value == PointsScreens.selectedSpecValue(specSelection)
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(if (isSelected) Color(0x145758F6) else Color(0xFFE0E0E0))
                                    .then(
                                        if (isSelected) Modifier.border(1.dp, Color(0xFF5758F6), RoundedCornerShape(4.dp))
                                        else Modifier
                                    )
                                    .clickable { viewModel.selectSpec(value) }
                                    .padding(horizontal = 16.dp, vertical = 8.dp)
                            ) {
                                Text(
                                    text = label,
                                    color = if (isSelected) Color(0xFF5758F6) else Color.Black,
                                    fontSize = 12.sp
                                )
                            }
                        }
                    }
                }
                HorizontalDivider(color = Color(0xFFEEEEEE))
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "数量", modifier = Modifier.weight(1f), color = Color(0xFF212121), fontSize = 14.sp)
                // The minus button passes quantity minus one to updateQuantity with no bound check
                // here. From 1, a tap passes 0, so any limit belongs to the view model.
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xFFF0F0F0))
                        .clickable { viewModel.updateQuantity(quantity.value - 1) },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "-", fontSize = 16.sp)
                }
                // The displayed count is quantity.value, so it changes only after updateQuantity
                // updates that state.
                Text(
                    text = quantity.value.toString(),
                    modifier = Modifier.padding(horizontal = 14.dp),
                    fontSize = 14.sp
                )
                // The plus button passes quantity plus one, with no upper bound checked in this
                // composable.
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xFFF0F0F0))
                        .clickable { viewModel.updateQuantity(quantity.value + 1) },
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "+", fontSize = 16.sp)
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The button spans half the sheet width and has no enabled condition. It always
                // calls submitExchange with goodsId as its only argument.
                Button(
                    onClick = { viewModel.submitExchange(goodsId) },
                    modifier = Modifier.fillMaxWidth(0.5f),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF409EFF))
                ) {
                    Text(text = "立即兑换")
                }
            }
        }
    }
}
