/*
 * Renders the add/edit form for one item as a scrolling column: an optional pause banner, a
 * required-info card, a toggle that reveals five optional sections, and a Cancel/Save/Delete
 * button row. Every editable value lives in a MutableState passed to the constructor, so the form
 * keeps no state of its own. Each tap or keystroke writes into those states, and the next
 * recomposition reads them back. Some fields react to each other on write: clearing one date can
 * blank the shelf life, and typing a shelf life recomputes the expiry date from the production
 * date. The class is itself a composable function of PaddingValues, so an instance can be passed
 * wherever such a content lambda is expected, and Save hands all the states to an ItemSaveAction
 * built on each click.
 */
package app.pet

import app.comment.PageContentLambda
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.serialization.json.JsonObject
import app.theme.ColorPalette
import components.SelectField
import java.time.LocalDate

/**
 * 物品编辑表单内容：必填信息卡片、可展开的更多信息分组，以及取消/保存/删除按钮。
 */
class ItemEditScreen(
    private val showPauseNotice: Boolean,
    private val nameState: MutableState<String>,
    private val quantityState: MutableState<Int>,
    private val productionDateState: MutableState<String>,
    private val datePickerState: MutableState<String?>,
    private val shelfLifeState: MutableState<String>,
    private val expiryDateState: MutableState<String>,
    private val overdueDaysState: MutableState<Int>,
    private val tempDateState: MutableState<String?>,
    private val overdueHint: String,
    private val remark: String,
    private val expandedState: MutableState<Boolean>,
    private val tagsState: MutableState<String>,
    private val expiryState: MutableState<Int>,
    private val specState: MutableState<Int>,
    private val remarkState: MutableState<String>,
    private val shelfLifeUnitState: MutableState<String>,
    private val brandState: MutableState<String>,
    private val specDetailState: MutableState<String>,
    private val petState: MutableState<String>,
    private val otherInfoA: MutableState<String>,
    private val otherInfoB: MutableState<String>,
    private val otherInfoC: MutableState<String>,
    private val otherInfoD: MutableState<String>,
    private val viewModel: EditItemViewModel,
    private val relatedPetsState: MutableState<String>,
    private val petsState: MutableState<String?>,
    private val onPetSelect: MutableState<String>,
    private val onCancel: () -> Unit,
    private val editMode: Boolean,
    private val editedItem: JsonObject?,
    private val itemId: String,
    private val deleteState: MutableState<Boolean>,
) : @Composable (PaddingValues) -> Unit {
    // Builds the whole form from the current state values on every call. Every value is read
    // through .value inside composition, so a write from a click handler, or from other code
    // holding the same MutableState objects, recomposes the parts that read it. The paddingValues
    // argument is not read in this body.
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // rememberScrollState keeps the scroll position across recompositions. When the optional
        // sections expand, the column grows and the buttons at the bottom must be scrolled to.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 30.dp)
        ) {
            // 暂停状态提示
            if (showPauseNotice) {
                // The banner and its trailing 16dp spacer appear only when showPauseNotice is
                // true. It is a plain constructor value, not state, so it changes only when a new
                // instance is built.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(ColorPalette.PausedBackground)
                        .padding(horizontal = 14.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("⏸ 该物品提醒已暂停，可在提醒规则段恢复", color = ColorPalette.Muted, fontSize = 12.sp)
                }
                Spacer(Modifier.height(16.dp))
            }

            // The required-info card has a 3dp brand-coloured strip across the top, then the
            // padded content column below it.
            Column(modifier = com.bumptech.glide.e_2.N0(Modifier.fillMaxWidth(), 20.dp)) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(3.dp)
                        .background(ColorPalette.Brand)
                )
                Column(modifier = Modifier.padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 8.dp)) {
                    // 必填信息
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = com.bumptech.glide.c_2.i0("fas fa-star"),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                            tint = ColorPalette.Brand
                        )
                        Spacer(Modifier.width(6.dp))
                        Text(
                            "必填信息",
                            color = ColorPalette.TextPrimary,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    Spacer(Modifier.height(14.dp))

                    FormLabel("物品名称", required = true)
                    // Each keystroke replaces nameState as typed. No trimming or validation
                    // happens in this field.
                    FormTextField(
                        value = nameState.value,
                        onValueChange = { nameState.value = it },
                        placeholder = "例如：皇家幼犬粮 2kg",
                    )
                    Spacer(Modifier.height(14.dp))

                    // 库存数量
                    FormLabel("库存数量", required = true)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Decrement clamps at 1, so this button never takes the count below one.
                        // For example, 3 becomes 2, while 1 stays 1 because maxOf(1, 0) is 1. The
                        // increment button further down has no upper bound.
                        ActionButton(text = "−", onClick = { quantityState.value = maxOf(1, quantityState.value - 1) })

                        Text(
                            text = "${quantityState.value}",
                            modifier = Modifier
                                .widthIn(min = 30.dp)
                                .padding(horizontal = 8.dp),
                            color = ColorPalette.TextPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )

                        ActionButton(text = "+", onClick = { quantityState.value++ })
                    }

                    Spacer(Modifier.height(14.dp))

                    // 生产日期 / 有效日期
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        Column(modifier = Modifier.weight(1f)) {
                            FormLabel("生产日期")
                            // Tapping only records the string "production" in datePickerState;
                            // this screen neither opens a picker nor changes the date on tap.
                            // Clearing empties the production date and, if an expiry date is still
                            // set, also empties the shelf life. This way the remaining expiry date
                            // is not left next to a day count that no longer has a start date.
                            DateField(
                                value = productionDateState.value,
                                onClick = { datePickerState.value = "production" },
                                onClear = {
                                    productionDateState.value = ""
                                    if (expiryDateState.value.isNotBlank()) shelfLifeState.value = ""
                                },
                            )
                            FormHint("找不到可不填")
                        }
                        Column(modifier = Modifier.weight(1f)) {
                            FormLabel("有效日期")
                            // This mirrors the production field. Tapping records "expiry", and
                            // clearing blanks the shelf life only when a production date remains.
                            DateField(
                                value = expiryDateState.value,
                                onClick = { datePickerState.value = "expiry" },
                                onClear = {
                                    expiryDateState.value = ""
                                    if (productionDateState.value.isNotBlank()) shelfLifeState.value = ""
                                },
                            )
                            FormHint("即保质期至，可直接填")
                        }
                    }

                    Spacer(Modifier.height(14.dp))

                    // 保质期：与生产日期一起推算有效日期
                    FormLabel("保质期（天数）")
                    // The raw text is always stored, even when it is not a number. The expiry is
                    // recomputed only when the text parses as a Long and a production date is
                    // present. For example, typing 30 when production is the 1st of a 31-day month
                    // writes the 31st of that month. Empty input, text such as "3天", or an
                    // unparseable production date leave the expiry unchanged; runCatching swallows
                    // the parse exception. The reverse direction, expiry to shelf life, is not
                    // computed in this handler.
                    FormTextField(
                        value = shelfLifeState.value,
                        onValueChange = { v ->
                            shelfLifeState.value = v
                            val days = v.toLongOrNull()
                            if (days != null && productionDateState.value.isNotBlank()) {
                                // LocalDate.parse accepts only ISO yyyy-MM-dd, and toString writes
                                // the same format back. So expiryDateState stays in the format
                                // this parser expects on later edits.
                                runCatching { LocalDate.parse(productionDateState.value).plusDays(days).toString() }
                                    .onSuccess { expiryDateState.value = it }
                            }
                        },
                        placeholder = "与有效日期填一个即可；填后自动互算",
                        keyboardType = KeyboardType.Number,
                    )

                    Spacer(Modifier.height(14.dp))

                    // 临期规则 / 临期日期
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        Column(modifier = Modifier.weight(1f)) {
                            FormLabel("临期规则")
                            // The label shows the current overdueDaysState, so 7 reads "过期前 7 天".
                            // Tapping writes "overdueDays" into tempDateState, the same state that
                            // the term, brand/spec and other-info sections receive. The number
                            // itself is not changed here.
                            SelectField(
                                text = "过期前 ${overdueDaysState.value} 天",
                                onClick = { tempDateState.value = "overdueDays" },
                            )
                        }
                        Column(modifier = Modifier.weight(1f)) {
                            FormLabel("临期日期")
                            // This read-only box shows the remark constructor value, or an em dash
                            // when that string is empty. It is a plain String, not remarkState, so
                            // writes to remarkState do not appear here until a new instance
                            // supplies a new value. The hint below comes from overdueHint in the
                            // same way.
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(14.dp))
                                    .background(Color(0xFFF3EEE0))
                                    .padding(horizontal = 14.dp, vertical = 10.dp)
                            ) {
                                Text(
                                    text = if (remark.isEmpty()) "—" else remark,
                                    color = Color(0xFF8A7F68),
                                    fontSize = 14.sp
                                )
                            }
                            FormHint(overdueHint)
                        }
                    }
                }
            }

            Spacer(Modifier.height(4.dp))

            // 展开/收起更多信息
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(Color.White)
                    .border(1.5.dp, ColorPalette.Border, RoundedCornerShape(30.dp))
                    .clickable { expandedState.value = !expandedState.value }
                    .padding(vertical = 11.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The whole pill row flips expandedState on click. The chevron and the label both
                // read that state, so they switch together: up with 收起, down with 展开.
                Icon(
                    painter = com.bumptech.glide.c_2.i0(
                        if (expandedState.value) "fas fa-chevron-up" else "fas fa-chevron-down"
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = ColorPalette.TextSecondary
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = if (expandedState.value) "收起更多信息" else "展开更多信息",
                    color = ColorPalette.TextSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            Spacer(Modifier.height(12.dp))

            // These sections are composed only while the form is expanded. The states passed into
            // them belong to the caller, so collapsing and re-expanding does not reset what was
            // entered.
            if (expandedState.value) {
                FormSection(title = "标签") {
                    TagsSection(tagsState)
                }
                FormSection(title = "期限", subtitle = "选填") {
                    TermSection(expiryState, tempDateState, specState, remarkState, shelfLifeUnitState, datePickerState)
                }
                FormSection(title = "品牌与规格") {
                    BrandSpecSection(brandState, specDetailState, petState, tempDateState)
                }
                // The String states are cast to MutableState<Any?> for PageContentLambda. A cast
                // passes the same objects, so writes made through it land in otherInfoA–D and
                // tempDateState. A new PageContentLambda with kind 3 is built and invoked with
                // null each time this section recomposes.
                FormSection(title = "其他信息") {
                    // The extra fields (PageContentLambda's last kind): remark, place, price and barcode.
                    PageContentLambda(3, otherInfoA as MutableState<Any?>, otherInfoB as MutableState<Any?>, otherInfoC as MutableState<Any?>,
                        tempDateState as MutableState<Any?>, otherInfoD as MutableState<Any?>, viewModel, relatedPetsState).invoke(null)
                }
                // petsState and onPetSelect are handed on as state objects. relatedPetsState is a
                // separate state that goes to the other-info section and to the save action.
                FormSection(title = "关联宠物") {
                    RelatedPetsSection(petsState, onPetSelect)
                }
            }

            Spacer(Modifier.height(20.dp))

            // 底部按钮：取消、保存、删除（仅编辑态）
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Cancel calls onCancel directly, with no confirmation. The same callback is also
                // passed into ItemSaveAction.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(50.dp)
                        .clip(RoundedCornerShape(30.dp))
                        .background(ColorPalette.SecondaryBackground)
                        .clickable(onClick = onCancel),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "取消",
                        color = ColorPalette.SecondaryText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }

                // 编辑态下物品尚未加载时不可保存
                val saveDisabled = editMode && editedItem == null
                // In create mode saveDisabled is always false, so Save is always enabled. Each
                // click builds a fresh ItemSaveAction and invokes it at once. It receives the
                // MutableState objects themselves, together with the editMode, editedItem and
                // itemId values captured at composition.
                com.bumptech.glide.e_2.E(
                    text = "保存物品",
                    modifier = Modifier.weight(1f),
                    enabled = !saveDisabled,
                    onClick = {
                        ItemSaveAction(
                            viewModel, editMode, otherInfoB, otherInfoC, editedItem, itemId, nameState,
                            quantityState, petsState, productionDateState, expiryDateState, shelfLifeState,
                            overdueDaysState, expiryState, specState, remarkState, shelfLifeUnitState, brandState,
                            specDetailState, petState, tagsState, otherInfoD, relatedPetsState, otherInfoA, onCancel
                        )()
                    },
                )

                // The delete button takes half the weight of Cancel and Save. Tapping it only sets
                // deleteState to true; any confirmation or actual removal is left to whatever
                // observes that state.
                if (editMode) {
                    Box(
                        modifier = Modifier
                            .weight(0.5f)
                            .height(50.dp)
                            .clip(RoundedCornerShape(30.dp))
                            .background(ColorPalette.DangerBackground)
                            .clickable { deleteState.value = true },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "删除",
                            color = Color(0xFFD64F45),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    }
}
