/*
 * Runs a three-step pet cost calculator in Compose: pet details, monthly price entry per item,
 * then a summary with a donut chart and a month/year toggle. All state lives in a keyed
 * PetViewModel. Each step reads the view model's flows with collectAsState and writes back through
 * its underscored mutable fields or through nextStep, prevStep and reset. The shared categories
 * list drives both the entry cards and the summary. Prices are stored as text keyed by item id,
 * and text that cannot be parsed counts as 0 wherever totals are drawn here.
 */
package app.chat

import app.cart.LambdaDispatcher
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.compose.ActionButton
import app.ui.compose.PrimaryButton
import app.ui.compose.ScaffoldWithBack
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary

/** 点击直接展开的选项菜单 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showOptionSheet(list: List<BreedOption>, onSelect: (String) -> Unit, onDismiss: () -> Unit) {
    // Tapping an option hands its value, not its label, to onSelect. The sheet does not hide
    // itself on selection, so the caller's onSelect or onDismiss must clear whatever flag keeps it
    // composed.
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color.White) {
        Column {
            list.forEach { item ->
                Text(text = item.label, modifier = Modifier.clickable { onSelect(item.value) })
            }
        }
    }
}


/**
 * vm.step selects the body, and the same value drives stepIndicator. The when has no else branch,
 * so a step outside 0..2 shows only the indicator.
 */
@Composable
fun CostCalcScreen(onBack: () -> Unit) {
    // The "costCalc" key gives this screen its own PetViewModel instance in the owning
    // ViewModelStore, apart from PetViewModel instances requested with other keys.
    val vm: PetViewModel = viewModel(key = "costCalc")
    com.bumptech.glide.c_2.K("knowledge_cost")
    val stateVal = vm.step.collectAsState()
    com.bumptech.glide.c_2.G(vm.messages)

    // The scaffold padding is applied outside the scroll and the 16dp padding inside it, so all
    // three steps scroll as one column under the top bar.
    ScaffoldWithBack(title = "养宠成本计算器", onBack = onBack) { padding -> Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
        stepIndicator(stateVal.value)
        when (stateVal.value) {
            0 -> petInfoStep(vm)
            1 -> resultStep(vm)
            2 -> costSummary(vm)
        }
    } }

}

/** 默认输入框 */
@Composable
fun inputField(value: String, onChange: (String) -> Unit, ph: String, mod: Modifier = Modifier) {
    // The number keyboard is only a hint, so onChange still receives whatever text is typed and
    // callers must filter it. The caller's modifier comes before fillMaxWidth, so a weight passed
    // in, as in resultStep, still takes effect.
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        modifier = mod.fillMaxWidth(),
        textStyle = TextStyle(color = TextPrimary, fontSize = 14.sp, textAlign = TextAlign.Start),
        placeholder = { Text(ph) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true
    )
}

@Composable
fun sectionTitle(text: String) {
    Text(text, modifier = Modifier.padding(bottom = 6.dp), fontSize = 13.sp, color = TextPrimary, fontWeight = FontWeight.Medium)
}

/**
 * 宠物信息填写
 */
@Composable
fun petInfoStep(vm: PetViewModel) {
    // The chosen breed is kept in nameInput as an option value, while the row shows that option's
    // label.
    val type = vm.categoryId.collectAsState()
    val breed = vm.nameInput.collectAsState()
    val age = vm.ageInput.collectAsState()
    val weight = vm.weightInput.collectAsState()
    // This flag is local remembered state, so the sheet starts closed again whenever this step
    // re-enters composition.
    val expanded = remember { mutableStateOf(false) }
    val breedOptions = vm.breedOptions.collectAsState()
    // If no option carries the stored value, including when nameInput is empty or the options have
    // changed, selectedBreed is null and the placeholder is shown in the secondary colour.
    val selectedBreed = breedOptions.value.firstOrNull { it.value == breed.value }

    sectionTitle("宠物类型")
    Row {
        // The pet type is stored as the string "1" or "2", and the highlight compares against the
        // same strings.
        choiceButton("🐱 猫咪", type.value == "1") { vm._categoryId.value = "1" }
        Spacer(Modifier.width(10.dp))
        choiceButton("🐶 狗狗", type.value == "2") { vm._categoryId.value = "2" }
    }
    Spacer(Modifier.height(12.dp))

    sectionTitle("品种")
    // 自定义下拉样式输入框
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color.White)
            .border(0.5.dp, Color(0xFFEBEBEB), RoundedCornerShape(10.dp)).clickable { expanded.value = true }
            .padding(14.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = selectedBreed?.label ?: "请选择品种",
            modifier = Modifier.weight(1f), fontSize = 14.sp, color = if (selectedBreed != null) TextPrimary else TextSecondary
        )
        Text("▼", color = TextSecondary, fontSize = 12.sp)
    }
    Spacer(Modifier.height(12.dp))
    sectionTitle("宠物年龄（岁）")
    // Each keystroke is passed through PetViewModel.extractNumber before it is stored, so the
    // field shows the filtered text rather than the raw input.
    inputField(age.value, { vm._ageInput.value = PetViewModel.extractNumber(it) }, "请输入年龄")
    Spacer(Modifier.height(12.dp))
    sectionTitle("宠物体重（kg）")
    inputField(weight.value, { vm._weightInput.value = PetViewModel.extractNumber(it) }, "请输入体重")
    Spacer(Modifier.height(24.dp))
    // The fields are not checked here before nextStep is called.
    PrimaryButton(onClick = {
        vm.nextStep()
    }, label = "下一步")
    // The sheet exists only while expanded is true; dismissing it clears the flag.
    if (expanded.value) {
        showOptionSheet(
            breedOptions.value,
            // The option's value, not its label, is passed on (LambdaDispatcher kind 7, which also
            // closes the sheet); the row above looks the label back up from breedOptions by that value.
            LambdaDispatcher(7, vm, expanded) as (String) -> Unit,
            { expanded.value = false }
        )
    }
}

/**
 * 录入各项花费
 */
@Composable
fun resultStep(vm: PetViewModel) {
    // itemPrices maps each CategoryItem id to the text the user typed for it.
    val prices = vm.itemPrices.collectAsState()

    Text(
        "根据您宠物的信息，我们已为您生成初步成本估算，您可以根据实际情况调整各项费用。",
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        color = TextSecondary,
        fontSize = 12.sp,
        textAlign = TextAlign.Center
    )

    // One white card is drawn per group, in the order of categories.
    categories.forEach { group ->
        Column(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(Color.White)
                .padding(12.dp)
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(group.label, modifier = Modifier.weight(1f), color = TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                // 分类小计，无法解析的金额按 0 计
                val subtotal = categories.firstOrNull { it.id == group.id }?.items?.sumOf { item ->
                    prices.value[item.id]?.toDoubleOrNull() ?: 0.0
                } ?: 0.0
                Text("￥${"%.2f".format(subtotal)}/月", color = Color(0xFF1CBDBD), fontSize = 13.sp)
            }
            Spacer(Modifier.height(8.dp))
            group.items.forEach { item ->
                val value = prices.value[item.id] ?: ""
                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(item.label, modifier = Modifier.width(96.dp), color = TextPrimary, fontSize = 13.sp)
                    // The number keyboard is only a hint; the field keeps only the number typed (LambdaDispatcher kind 8).
                    inputField(value, LambdaDispatcher(8, vm, item) as (String) -> Unit, "0", Modifier.weight(1f))
                    Spacer(Modifier.width(6.dp))
                    Text("元/月", color = TextSecondary, fontSize = 12.sp)
                }
            }
        }
    }
    // The totals come from vm.computedPrice, not from the subtotals above. The yearly figure is
    // that monthly value times 12, so 150.00 becomes 1800.00.
    val sum = vm.computedPrice()
    Box(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(Color(0xFF7AEEEE))
            .padding(14.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("月度合计：¥${"%.2f".format(sum)}", color = Color(0xFF006D6D), fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text("年度合计：¥${"%.2f".format(sum * 12)}", color = Color(0xFF006D6D), fontSize = 13.sp)
        }
    }

    Spacer(Modifier.height(12.dp))

        Row {
        // The two buttons share the row equally through weight(1f). Back calls prevStep and
        // forward calls nextStep.
        ActionButton(onClick = { vm.prevStep() }, label = "上一步", modifier = Modifier.weight(1f))
        Spacer(Modifier.width(10.dp))
        PrimaryButton(onClick = { vm.nextStep() }, label = "下一步", modifier = Modifier.weight(1f))
    }
}


/** 月度或年度统计 */
@Composable
fun costSummary(vm: PetViewModel) {
    // A tabIndex of 0 means monthly. Any other value shows the yearly total, which is the monthly
    // figure times 12.
    val tabIdx = vm.tabIndex.collectAsState()
    val monthly = vm.computedPrice()
    val value = if (tabIdx.value == 0) monthly else monthly * 12
    val label = if (tabIdx.value == 0) "月度成本" else "年度成本"
    Box(
        Modifier
            .fillMaxWidth()
            .height(200.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(label, color = TextSecondary, fontSize = 14.sp)
            Spacer(Modifier.height(10.dp))
            Text("¥" + "%.2f".format(value), color = Color(0xFFFC4353), fontSize = 40.sp, fontWeight = FontWeight.Bold)
        }
    }
    Spacer(Modifier.height(16.dp))
    // The groups' shares of the cost as a donut (LambdaDispatcher kind 6), each group in its colour.
    val shares = ArrayList(categories.map { group -> group.items.sumOf { vm.itemPrices.value[it.id]?.toDoubleOrNull() ?: 0.0 }.toFloat() })
    // Colours match groups by index. The legend below indexes colors[i], so categories may hold at
    // most four groups or that lookup throws.
    val colors = arrayListOf(Color(0xFFFC4353), Color(0xFF007AFF), Color(0xFF1CBDBD), Color(0xFFFFB020))
    // wrapContentWidth centres the 160dp canvas within the full-width row.
    Canvas(Modifier.fillMaxWidth().wrapContentWidth().size(160.dp), onDraw = LambdaDispatcher(6, shares, colors) as DrawScope.() -> Unit)
    Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
        categories.forEachIndexed { i, group -> Text("● " + group.label, color = colors[i], fontSize = 12.sp) }
    }
    Spacer(Modifier.height(16.dp))
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        // Each chip writes 0 or 1 straight into _tabIndex, which recomposes the label and amount
        // above.
        toggleChip("月度", tabIdx.value == 0) { vm._tabIndex.value = 0 }
        Spacer(Modifier.width(10.dp))
        toggleChip("年度", tabIdx.value == 1) { vm._tabIndex.value = 1 }
    }
    Spacer(Modifier.height(20.dp))
    // Starting over is left entirely to vm.reset.
    ActionButton(onClick = { vm.reset() }, label = "重新填写")
}

/** 步骤指示器 */
@Composable
fun stepIndicator(current: Int) {
    // Step i is active when i <= current, and the connector after step i is coloured when i <
    // current. Example: with current = 1, circles 1 and 2 are red and circle 3 is grey, the first
    // connector is red and the second is grey.
    val labels = listOf("填写资料", "录入花费", "结果展示")
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        labels.forEachIndexed { i, label ->
            val active = i <= current
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Box(
                    Modifier
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(if (active) Color(0xFFFC4353) else Color(0xFFEBEBEB)),
                    contentAlignment = Alignment.Center
                ) {
                    Text((i + 1).toString(), color = if (active) Color.White else TextSecondary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(Modifier.height(4.dp))
                Text(label, color = if (active) Color(0xFFFC4353) else TextSecondary, fontSize = 11.sp)
            }
            // Connectors are drawn only between circles, so three labels give two. Each takes
            // weight(1f) of the space left by the circles.
            if (i < labels.lastIndex) {
                Box(
                    Modifier
                        .weight(1f)
                        .height(2.dp)
                        .padding(horizontal = 6.dp)
                        .background(if (i < current) Color(0xFFFC4353) else Color(0xFFEBEBEB))
                )
            }
        }
    }
}

/** 选择按钮 */
@Composable
fun choiceButton(label: String, selected: Boolean, onClick: () -> Unit) {
    // A selected button is filled and bordered in red with white text. An unselected one is white
    // with a grey border.
    Box(
        Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(if (selected) Color(0xFFFC4353) else Color.White)
            .border(1.dp, if (selected) Color(0xFFFC4353) else Color(0xFFEBEBEB), RoundedCornerShape(20.dp))
            .clickable { onClick() }
            .padding(18.dp, 10.dp)
    ) {
        Text(label, fontSize = 13.sp, color = if (selected) Color.White else TextPrimary)
    }
}

/** 开关按钮 */
@Composable
fun toggleChip(label: String, selected: Boolean, onClick: () -> Unit) {
    // The Long passed to Color switches between a blue and a light-grey fill; there is no border.
    Box(
        Modifier
            .clip(RoundedCornerShape(18.dp))
            .background(Color(if (selected) 0xFF007AFF else 0xFFF0F0F0))
            .clickable { onClick() }
            .padding(24.dp, 10.dp)
    ) {
        Text(
            label, fontSize = 13.sp, fontWeight = FontWeight.Medium,
            color = if (selected) Color.White else TextPrimary
        )
    }
}

// 花费分类数据
val categories: List<CategoryGroup> = listOf(
    CategoryGroup("food", "食物", listOf(CategoryItem("main", "主粮"), CategoryItem("snack", "零食"), CategoryItem("supplement", "营养品"))),
    CategoryGroup("medical", "医疗", listOf(CategoryItem("checkup", "体检"), CategoryItem("vaccine", "疫苗"), CategoryItem("emergency", "突发医疗"))),
    CategoryGroup("grooming", "美容", listOf(CategoryItem("bath", "洗澡"), CategoryItem("products", "美容用品"))),
    CategoryGroup("daily", "日常", listOf(CategoryItem("toy", "玩具"), CategoryItem("cage", "笼舍"), CategoryItem("bowl", "食盆/用具")))
)
