/*
 * Builds the Compose sections of an order-style page: a bottom-sheet pet picker overlay, a pet
 * selection card, a region and detail-address input, a consultation record form and a prize
 * shipping-address chooser. Apart from remembered scroll and interaction state, no section keeps
 * its own state. Every selection, flag and text value comes from the caller as a parameter or a
 * MutableState, and user actions only write those states or call the given callbacks. Pet, prize
 * and address data arrive as JsonObject and are read one field at a time through JsonUtils, with a
 * fallback string for each field. The region and consultation sections only raise a Boolean flag,
 * and the caller must react to it by showing a picker.
 */
package app.adoption

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.composeui.MultiLineInputField
import kotlinx.serialization.json.JsonObject
import app.pet.DateRecordState
import app.theme.ColorPalette
import app.ui.widget.ConsultTimeLabel
import app.ui.compose.NetworkImage
import app.ui.compose.previewOnClick
import util.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Composable sections: pet picker overlay, pet selection card, region and detail address input,
 * consultation record and prize address selection.
 */
object OrderPageLambda {
    /** Dimmed full-screen overlay that slides its sheet in from the bottom while [visible] is set. */
    @Composable
    fun renderTopSection(
        onSelect: (JsonObject) -> Unit,
        scope: CoroutineScope,
        onDismiss: () -> Unit,
        visible: MutableState<Boolean>,
        pets: List<JsonObject>
    ) {
        // The scrim is not gated by visible, so the 0x66 alpha black background stays composed the
        // whole time. Only the inner sheet animates out, and removing the scrim is left to whoever
        // handles onDismiss. The remembered interaction source with a null indication makes a tap
        // anywhere on the dim area dismiss without a ripple.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0x66000000))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        scope.launch {
                            // The flag is cleared before onDismiss runs, so the exit animation
                            // below has already been triggered when the caller reacts. Both steps
                            // run inside a coroutine on the caller's scope rather than directly in
                            // the click handler.
                            visible.value = false
                            onDismiss()
                        }
                    }
                ),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The lambda `{ it }` sets the slide offset to the sheet's full height, so the sheet
            // starts and ends just below the bottom edge. The slide takes 260 ms on enter and 220
            // ms on exit, with 180 ms fades on both sides.
            AnimatedVisibility(
                visible = visible.value,
                enter = slideInVertically(animationSpec = tween(260)) { it } + fadeIn(tween(180)),
                exit = slideOutVertically(animationSpec = tween(220)) { it } + fadeOut(tween(180))
            ) {
                // All five parameters are passed on unchanged, so the sheet shares the same
                // visible flag and can run the same dismiss order itself.
                PetPickerSheet(onSelect, scope, onDismiss, visible, pets)
            }
        }
    }

    /**
     * Renders a fixed 320 dp card listing pets in a horizontally scrolling row. The caller owns
     * the selection: tapping a pet hands the whole JsonObject to onSelect, and the highlight
     * follows selectedPetId when the caller recomposes. The confirm and custom buttons call their
     * callbacks without checking whether any pet is selected.
     */
    @Composable
    fun renderPetSelection(
        pets: List<JsonObject>,
        selectedPetId: String,
        onSelect: (JsonObject) -> Unit,
        onConfirm: () -> Unit,
        onCustom: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .width(320.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(Color.White)
                .padding(16.dp)
        ) {
            Text(
                text = "选择宠物",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = Color(0xFF3E2A1F),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(12.dp))
            // An empty list shows a grey placeholder instead of the row. Both buttons are still
            // shown in that case.
            if (pets.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "暂无宠物",
                        color = Color(0xFF999999),
                        fontSize = 13.sp
                    )
                }
            } else {
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    for (pet in pets) {
                        // The id falls back to "" when read, so an empty selectedPetId also marks
                        // as selected any pet whose petId reads as "". With selectedPetId "7",
                        // only the pet whose petId reads "7" gets the thick border.
                        val selected = JsonUtils.orDefault("", JsonUtils.get(pet, "petId")) == selectedPetId
                        // Selection is shown only by the border: a 2 dp orange border when
                        // selected, and a 0.5 dp beige border otherwise. The clip comes before the
                        // border and the clickable, so the ripple is also clipped to the 10 dp
                        // corners.
                        Column(
                            modifier = Modifier
                                .clip(RoundedCornerShape(10.dp))
                                .border(
                                    if (selected) 2.dp else 0.5.dp,
                                    if (selected) Color(0xFFE86A3F) else Color(0xFFEBDFCC),
                                    RoundedCornerShape(10.dp)
                                )
                                .clickable { onSelect(pet) }
                                .padding(8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            NetworkImage(
                                JsonUtils.orDefault("", JsonUtils.get(pet, "avatar")),
                                Modifier.size(60.dp).clip(RoundedCornerShape(8.dp))
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = JsonUtils.orDefault("--", JsonUtils.get(pet, "petName")),
                                color = Color(0xFF3E2A1F),
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Each button takes weight 1f, so the two split the row width evenly after the 10 dp
            // gap.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color(0xFFE86A3F))
                        .clickable { onConfirm() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "确认选择",
                        color = Color.White,
                        fontSize = 14.sp
                    )
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color(0xFFFFF3E2))
                        .clickable { onCustom() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "自定义",
                        color = Color(0xFFA86A3E),
                        fontSize = 14.sp
                    )
                }
            }
        }
    }

    /**
     * Shows the chosen province, city and district as a single tappable line, followed by a
     * detail-address input. Tapping the line only sets picker to true, and nothing here sets it
     * back. The picker's visibility and the values it writes into province, city and district are
     * all handled by the caller.
     */
    @Composable
    fun buildRegionSection(
        picker: MutableState<Boolean>,
        province: MutableState<String>,
        city: MutableState<String>,
        district: MutableState<String>,
        detail: MutableState<String>
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { picker.value = true }
                    .padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Blank parts are dropped before joining, so province "A", city "" and district
                // "C" show as "A C" with no double space. If all three are blank, the placeholder
                // text is shown in the secondary colour instead.
                val values = listOf(province.value, city.value, district.value)
                val text = values.filter { !it.isBlank() }.joinToString(" ")
                val label = if (text.isBlank()) "请选择省市区" else text
                Text(
                    text = label,
                    modifier = Modifier.weight(1f),
                    color = if (text.isBlank()) ColorPalette.textSecondary else ColorPalette.textPrimary,
                    fontSize = 13.sp
                )
                Text(
                    text = "⌄",
                    color = ColorPalette.textSecondary,
                    fontSize = 16.sp
                )
            }
            // The detail state is read for the current value and written back by the lambda. The
            // text lives in the caller's MutableState, not in this call.
            com.bumptech.glide.d_2.a(detail.value, "请输入详细地址", { detail.value = it })
        }
    }

    /**
     * Consultation form: time row, symptom and diagnosis text fields, and an image strip with an
     * add tile. Text edits are written straight into the viewModel's symptoms and diagnosis
     * states. The date picker and image picker are only triggered from here. Uploads and the
     * images list are driven by the caller, who must keep images and uploading in step with the
     * picker result.
     */
    @Composable
    fun buildConsultSection(
        viewModel: DateRecordState,
        datePicker: MutableState<Boolean>,
        imagePicker: ActivityResultLauncher<String>,
        images: MutableState<List<String>>,
        uploading: MutableState<Boolean>
    ) {
        Column(modifier = Modifier.padding(15.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "问诊时间",
                    modifier = Modifier.weight(1f),
                    color = ColorPalette.textPrimary,
                    fontSize = 14.sp
                )
                // Tapping the time chip only sets datePicker to true. The label inside is read
                // from viewModel, so a chosen date appears only after the caller stores it there.
                Surface(
                    modifier = Modifier.clickable { datePicker.value = true },
                    shape = RoundedCornerShape(6.dp),
                    color = Color(0xFFF5F5F5)
                ) {
                    ConsultTimeLabel(viewModel)
                }
            }
            HorizontalDivider(color = Color(0xFFD9D9D9))
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
                Text(
                    text = "记录宠物症状",
                    color = ColorPalette.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // Both fields take the same height and numeric arguments. Each one reads and writes
            // its own viewModel state, so the two texts never share a value.
            MultiLineInputField(
                viewModel.symptoms.value,
                { viewModel.symptoms.value = it },
                "描述宠物异常症状，如：眼睛频繁流泪",
                120.dp,
                200
            )
            HorizontalDivider(color = Color(0xFFD9D9D9))
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
                Text(
                    text = "记录诊断",
                    color = ColorPalette.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            MultiLineInputField(
                viewModel.diagnosis.value,
                { viewModel.diagnosis.value = it },
                "听医生的话",
                120.dp,
                200
            )
            Spacer(modifier = Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Each thumbnail receives the full list and its own index for preview. The remove
                // button removes by url through viewModel.removeImage rather than through images
                // directly. The thumbnail therefore disappears only once the caller's images list
                // reflects that removal.
                images.value.forEachIndexed { index, url ->
                    Box(modifier = Modifier.padding(end = 8.dp)) {
                        NetworkImage(
                            url,
                            Modifier
                                .size(80.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .previewOnClick(images.value, index)
                        )
                        // Remove button in the top-right corner of each image
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(20.dp)
                                .clip(CircleShape)
                                .background(Color(0x88000000))
                                .clickable { viewModel.removeImage(url) },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "×",
                                color = Color.White,
                                fontSize = 14.sp
                            )
                        }
                    }
                }
                Box(
                    modifier = Modifier
                        .size(80.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFFF5F5F5))
                        .border(1.dp, Color(0xFFE0E0E0), RoundedCornerShape(8.dp))
                        .clickable(enabled = !uploading.value) { imagePicker.launch("image/*") },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (uploading.value) "上传中" else "+",
                        color = Color(0xFFC0C4CC),
                        fontSize = if (uploading.value) 11.sp else 24.sp
                    )
                }
            }
        }
    }

    /**
     * Vertically scrolling page that shows the prize card, the saved addresses and a fixed block
     * of exchange notes. Selection works the same way as the pet card: the address id is passed to
     * onSelectAddress, and the highlight follows selectedAddressId when the caller recomposes.
     * "Add address" only calls onAddAddress.
     */
    @Composable
    fun renderAddressSection(
        addresses: List<JsonObject>,
        prize: JsonObject,
        onAddAddress: () -> Unit,
        selectedAddressId: String,
        onSelectAddress: (String) -> Unit
    ) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // The outer vertical padding comes before the clip, so it acts as an outer margin. The
            // later 10 dp padding spaces the image and text inside the rounded, bordered card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 5.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White)
                    .border(0.5.dp, Color(0xFFEBDFCC), RoundedCornerShape(12.dp))
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                NetworkImage(
                    JsonUtils.orDefault("", JsonUtils.get(prize, "imageUrl")),
                    Modifier.size(70.dp).clip(RoundedCornerShape(15.dp))
                )
                Spacer(modifier = Modifier.width(10.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = JsonUtils.orDefault("", JsonUtils.get(prize, "prizeName")),
                        color = ColorPalette.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The value and win-time lines go through labeledValue, with "" as the default
                    // and a visible label prefix for each field.
                    Text(
                        text = labeledValue(prize, "prizeValue", "", "价值："),
                        color = ColorPalette.textSecondary,
                        fontSize = 12.sp
                    )
                    Text(
                        text = labeledValue(prize, "createTime", "", "中奖时间："),
                        color = ColorPalette.textSecondary,
                        fontSize = 12.sp
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "选择收货地址",
                    modifier = Modifier.weight(1f),
                    color = ColorPalette.textPrimary,
                    fontSize = 14.sp
                )
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(15.dp))
                        .background(Color(0xFFDF9C37))
                        .clickable { onAddAddress() }
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                ) {
                    Text(
                        text = "添加新地址",
                        color = Color.White,
                        fontSize = 11.sp
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // With no addresses, a single grey line replaces the list. The add button above stays
            // available.
            if (addresses.isEmpty()) {
                Text(
                    text = "暂无收货地址",
                    color = ColorPalette.textSecondary,
                    fontSize = 12.sp
                )
            } else {
                for (address in addresses) {
                    // A missing addressId reads as "", so an empty selectedAddressId would mark
                    // every address without an id as selected. Tapping such a card also reports ""
                    // to onSelectAddress.
                    val addressId = JsonUtils.orDefault("", JsonUtils.get(address, "addressId"))
                    val selected = selectedAddressId == addressId
                    // The modifier order matters here. The 5 dp vertical padding is the outer gap,
                    // then clip, background and the optional blue border draw the card. The
                    // clickable covers the card, and the last padding insets the text. A selected
                    // card gets a light-blue fill and a 1 dp blue border. An unselected one adds a
                    // plain Modifier, so it has no border at all.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 5.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color(if (selected) 0xFFE8F4FF else 0xFFF9F9F9))
                            .then(
                                if (selected) {
                                    Modifier.border(1.dp, Color(0xFF409EFF), RoundedCornerShape(10.dp))
                                } else {
                                    Modifier
                                }
                            )
                            .clickable { onSelectAddress(addressId) }
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The name and phone are joined with two spaces. If both are missing,
                            // this line is just those spaces. The green check after it appears
                            // only on the selected card.
                            Text(
                                text = JsonUtils.orDefault("", JsonUtils.get(address, "receiverName")) + "  " +
                                    JsonUtils.orDefault("", JsonUtils.get(address, "receiverPhone")),
                                modifier = Modifier.weight(1f),
                                color = ColorPalette.textPrimary,
                                fontSize = 13.sp
                            )
                            if (selected) {
                                Text(
                                    text = "✓",
                                    color = Color(0xFF4CAF50),
                                    fontSize = 16.sp
                                )
                            }
                        }
                        // The four parts are joined with no separator. For example, province "P",
                        // city "C", district "D" and address "X" render as "PCDX", and missing
                        // parts simply drop out.
                        Text(
                            text = JsonUtils.orDefault("", JsonUtils.get(address, "province")) +
                                JsonUtils.orDefault("", JsonUtils.get(address, "city")) +
                                JsonUtils.orDefault("", JsonUtils.get(address, "district")) +
                                JsonUtils.orDefault("", JsonUtils.get(address, "address")),
                            color = ColorPalette.textSecondary,
                            fontSize = 12.sp
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            // A static notes block with three fixed lines that do not depend on the prize or on
            // the selected address.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color(0xFFFAEBD7))
                    .padding(15.dp)
            ) {
                Text(
                    text = "兑换须知",
                    color = ColorPalette.textPrimary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "1.兑换后奖品将寄到您选择的收货地址",
                    color = ColorPalette.textSecondary,
                    fontSize = 11.sp
                )
                Text(
                    text = "2.实物奖品将在兑换后3-5个工作日发货",
                    color = ColorPalette.textSecondary,
                    fontSize = 11.sp
                )
                Text(
                    text = "3.请仔细核对收货地址，发货后无法修改",
                    color = ColorPalette.textSecondary,
                    fontSize = 11.sp
                )
            }
        }
    }
}
