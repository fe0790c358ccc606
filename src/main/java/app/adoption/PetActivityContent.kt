/*
 * Draws the body of one of six scaffold screens (adoption application form, category and goods
 * browser, pet age editor, points lottery panel, review activity list, review editor) through a
 * single composable `invoke(padding)` that branches on the integer `kind`. Each typed secondary
 * constructor fixes `kind` for its screen, and the general constructor accepts any `kind`, so it
 * is the only way to reach kinds 1 and 2. All five state slots plus `host`, `handler` and `extra`
 * are stored untyped, and each render method casts them back to the types it expects. Callers must
 * therefore fill the slots in the order that matches the kind. Each screen reads the states to
 * draw itself and routes user events to small action objects that wrap the view model, the
 * navigation lambda or the state holders.
 */
package app.adoption

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.action.CategoryTabsContent
import app.adoption.PickImageAction
import app.form.FormDivider
import app.form.FormInput
import app.form.FormSectionTitle
import app.form.ImageUploadGrid
import app.interact.SubmitButtonContent
import app.interact.TabSelectAction
import util.JsonUtils.getElement as jsonField
import util.JsonUtils.getString as jsonText
import app.pet.CategoryItem
import app.pet.CategorySelectAction
import app.pet.CategoryViewModel
import app.pet.GoodsGridContent
import app.chat.GrowthViewModel as PetProfileViewModel
import app.pet.PetUiState
import app.petpager.PetPagerItem
import app.petprofile.AgePicker
import app.petprofile.PetAgeSummary
import app.petprofile.PetCard
import app.picker.ImagePicker
import app.points.LotteryAction
import app.points.NavigateAction
import app.checkin.FilterTab as PanelTab
import app.checkin.PetListModel as PointsViewModel
import app.points.PrizeWheel
import app.profile.StateToggleAction
import app.review.ReviewEditViewModel
import app.review.ReviewListViewModel
import app.review.ReviewPlaceholders
import app.review.ReviewTextChange
import app.route.RouteAction
import app.search.SearchInput
import app.state.StateUpdater
import app.task.ViewModelAction
import app.theme.ColorPalette.background as BackgroundColor
import app.theme.ColorPalette.Primary as BrandColor
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import app.widget.PrimaryButton
import app.ui.compose.LoadIcon as RemoteImage
import app.widget.RemoveImageAction
import kotlinx.serialization.json.JsonObject

// Scaffold content shared by several screens; `kind` selects which screen body is drawn.
class PetActivityContent private constructor(
    private val kind: Int,
    private val firstState: MutableState<*>,
    private val secondState: MutableState<*>,
    private val thirdState: MutableState<*>,
    private val fourthState: MutableState<*>,
    private val fifthState: MutableState<*>,
    private val host: Any?,
    private val handler: Any?,
    private val extra: Any?,
) {
    /**
     * Review editor, kind 5. Arguments bind to the primary constructor by name, not by position:
     * `extra` carries the submitting flag and `host` is the image picker that `renderReviewEditor`
     * casts back.
     */
    constructor(
        firstState: MutableState<*>,
        handler: ReviewEditViewModel,
        secondState: MutableState<*>,
        host: ImagePicker,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        extra: MutableState<*>,
    ) : this(5, firstState, secondState, thirdState, fourthState, fifthState, host, handler, extra)

    /**
     * Adoption form, kind 0. `extra` is a plain pet id string here rather than a state.
     * `renderAdoptionForm` passes it unchanged to the submit action and uses it as a `remember`
     * key.
     */
    constructor(
        host: ImagePicker,
        handler: AdoptionViewModel,
        extra: String,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
    ) : this(0, firstState, secondState, thirdState, fourthState, fifthState, host, handler, extra)

    /**
     * Points lottery panel, kind 3. `handler` is the navigation lambda and `extra` holds the prize
     * records list read by the records tab.
     */
    constructor(
        host: PointsViewModel,
        handler: (String) -> Unit,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        extra: MutableState<*>,
    ) : this(3, firstState, secondState, thirdState, fourthState, fifthState, host, handler, extra)

    /**
     * General form that takes `kind` directly. The category browser (1) and the pet age editor (2)
     * have no dedicated constructor, so they must be built here. The caller must supply host,
     * handler and extra of the types those render methods cast to.
     */
    constructor(
        host: Any?,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        handler: Any?,
        fifthState: MutableState<*>,
        extra: MutableState<*>,
        kind: Int,
    ) : this(kind, firstState, secondState, thirdState, fourthState, fifthState, host, handler, extra)

    /**
     * Review list panel, kind 4. `extra` is a plain `List`, not a state, so the category tabs
     * change only when a new list instance reaches the `remember` key below.
     */
    constructor(
        host: ReviewListViewModel,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        handler: (String) -> Unit,
        thirdState: MutableState<*>,
        extra: List<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
    ) : this(4, firstState, secondState, thirdState, fourthState, fifthState, host, handler, extra)

    /**
     * Casts to `MutableState<...>` are unchecked because of type erasure. A slot holding the wrong
     * element type fails only where its value is used, whereas a wrong `host`, `handler` or
     * `extra` class throws `ClassCastException` at the cast itself.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderAdoptionForm(padding: PaddingValues) {
        val picker = host as ImagePicker
        val viewModel = handler as AdoptionViewModel
        val petId = extra as String
        val images = firstState as MutableState<List<String>>
        val uploading = secondState as MutableState<Boolean>
        val experience = thirdState as MutableState<String>
        val contact = fourthState as MutableState<String>
        val submitting = fifthState as MutableState<Boolean>
        // Scaffold padding is applied before the background, so the inset area is not painted. The
        // inner 16.dp padding comes after the scroll, so it scrolls with the content.
        Column(
            modifier = Modifier.padding(padding).fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(Color(0xFFFAF5EC))
                .padding(16.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(15.dp))
                    .background(Color.White).padding(16.dp)
            ) {
                FormSectionTitle("申领环境", true)
                // The image list and upload flag come from state, and 9 is forwarded to the grid
                // unchanged. The two picker actions are rebuilt only when `picker` changes. The
                // updater is remembered without a key, so it keeps the `images` holder from the
                // first composition.
                ImageUploadGrid(
                    images.value,
                    uploading.value,
                    9,
                    remember(picker) { ImagePickerAction(picker, 3) },
                    remember(picker) { ImagePickerAction(picker, 4) },
                    remember { StateUpdater(images, 12) }
                )
                FormDivider()
                FormSectionTitle("养宠经验")
                // The field shows `experience` and writes edits back only through the remembered
                // `StateUpdater`. The decoration box receives the whole state holder, so it can
                // react to the current text.
                BasicTextField(
                    value = experience.value,
                    onValueChange = remember { StateUpdater(experience, 13) },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 80.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xFFE8E8E8))
                        .padding(horizontal = 12.dp, vertical = 12.dp),
                    textStyle = TextStyle(color = TextPrimary, fontSize = 14.sp),
                    decorationBox = { innerTextField -> ExperienceDecoration(experience, innerTextField) }
                )
                FormDivider()
                FormSectionTitle("联系方式", true)
                // The contact field follows the same pattern as the experience field: it displays
                // the state value and routes edits to its own remembered updater.
                FormInput(contact.value, remember { StateUpdater(contact, 14) }, "请输入您的手机号或微信")
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    "个人用户发布领养请仔细阅读《平台信息发布规范与免责声明》",
                    modifier = Modifier.fillMaxWidth(),
                    color = TextSecondary,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The action receives the state holders rather than their current values, so
                // typing does not need to be a `remember` key. The button stays disabled while
                // `submitting` is true, which blocks repeat taps during a submission.
                PrimaryButton(
                    onClick = remember(viewModel, petId) {
                        SubmitApplicationAction(viewModel, petId, images, experience, contact, 0)
                    },
                    text = "发起申请",
                    enabled = !submitting.value
                )
            }
        }
    }

    /**
     * Kind 1 browser. `extra` is the sub-category list state, and `handler` is a `(String) ->
     * Unit` lambda that is handed to the goods grid content.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderCategoryBrowser(padding: PaddingValues) {
        val viewModel = host as CategoryViewModel
        val navigate = handler as (String) -> Unit
        val keyword = firstState as MutableState<String>
        val categories = secondState as MutableState<List<CategoryItem>>
        val selectedCategory = thirdState as MutableState<String>
        val goods = fourthState as MutableState<List<*>>
        val selectedSubCategory = fifthState as MutableState<String>
        val subCategories = extra as MutableState<List<CategoryItem>>
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .clip(RoundedCornerShape(22.dp))
                    .background(Color(0xFFE5E5E5))
                    .padding(horizontal = 14.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("🔍", fontSize = 14.sp)
                Spacer(modifier = Modifier.width(8.dp))
                // Typing goes to `viewModel.setKeyword` and the search action goes to
                // `viewModel.onSearch`. The field shows `keyword`, so text appears only after that
                // state is updated.
                SearchInput(keyword.value, viewModel::setKeyword, viewModel::onSearch, Modifier.weight(1f))
            }
            // The top category row is skipped entirely when the list is empty, rather than leaving
            // a blank 6.dp-padded row.
            if (categories.value.isNotEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Selection compares ids. For example, if `selectedCategory` is "b", only the
                    // item with id "b" is drawn red, 17sp and bold, and the rest are drawn at
                    // 14sp. Because `remember` is keyed on the category, reordering the list does
                    // not attach a click to the wrong item.
                    for (category in categories.value) {
                        val selected = selectedCategory.value == category.id
                        Text(
                            category.name,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp)
                                .clickable(onClick = remember(viewModel, category) {
                                    // The last argument is 0 here and 1 in the sub-category rows.
                                    // That is the only difference between the two
                                    // `CategorySelectAction` calls.
                                    CategorySelectAction(viewModel, category, 0)
                                }),
                            color = if (selected) Color(0xFFFC4353) else TextPrimary,
                            fontSize = if (selected) 17.sp else 14.sp,
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                }
            }
            // `weight(1f)` gives this row all height left after the search and category rows, so
            // the side list and the grid scroll within it.
            Row(modifier = Modifier.weight(1f).fillMaxWidth()) {
                Column(
                    modifier = Modifier.width(100.dp).fillMaxHeight().background(Color(0xFFF6F6F6))
                ) {
                    // Fixed 100.dp sidebar. A row is highlighted when its id equals
                    // `selectedSubCategory`, and `remember` is keyed per sub-category like the top
                    // row.
                    for (subCategory in subCategories.value) {
                        val selected = subCategory.id == selectedSubCategory.value
                        Row(
                            modifier = Modifier.fillMaxWidth()
                                .background(if (selected) Color.White else Color.Transparent)
                                .clickable(onClick = remember(viewModel, subCategory) {
                                    CategorySelectAction(viewModel, subCategory, 1)
                                })
                                .padding(vertical = 14.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The 3.dp bar is always laid out but transparent when unselected, so
                            // every label starts at the same x position.
                            Box(
                                modifier = Modifier.width(3.dp).height(20.dp)
                                    .background(if (selected) Color(0xFFFC4353) else Color.Transparent)
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Text(
                                subCategory.name,
                                color = if (selected) Color(0xFFFC4353) else TextPrimary,
                                fontSize = 13.sp,
                                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                            )
                        }
                    }
                }
                // With no goods, a centred placeholder takes the same weighted slot the grid would
                // fill.
                if (goods.value.isEmpty()) {
                    Box(
                        modifier = Modifier.weight(1f).fillMaxHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text("暂无内容", color = TextSecondary, fontSize = 13.sp)
                    }
                } else {
                    // The grid content is remembered on the state holders, not their values. It is
                    // built once per holder set, and `GoodsGridContent` reads `goods` and
                    // `selectedSubCategory` itself.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier.weight(1f).fillMaxHeight().padding(6.dp),
                        content = remember(goods, navigate, selectedSubCategory) {
                            GoodsGridContent(1, goods, selectedSubCategory, navigate)
                        }
                    )
                }
            }
        }
    }

    /**
     * Kind 2. `fourthState` is never cast here; it is passed uncast to the toggle action given to
     * `PetCard`.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderPetAge(padding: PaddingValues) {
        val pagerState = host as PagerState
        val viewModel = handler as PetProfileViewModel
        val pets = firstState as MutableState<List<JsonObject>>
        val currentPage = secondState as MutableState<Int>
        val uiState = thirdState as MutableState<PetUiState>
        val ageYear = fifthState as MutableState<Int>
        val ageMonth = extra as MutableState<Int>
        Column(
            modifier = Modifier.padding(padding).fillMaxSize()
                .background(Color(0xFFE6F7F2))
                .verticalScroll(rememberScrollState())
        ) {
            // Fixed 200.dp header. It shows either a gradient placeholder when there are no pets,
            // or the pager with page dots overlaid.
            Box(modifier = Modifier.fillMaxWidth().height(200.dp)) {
                if (pets.value.isEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxSize().background(
                            Brush.verticalGradient(listOf(BrandColor.copy(alpha = 0.3f), BackgroundColor))
                        ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text("暂无宠物资料，请先添加宠物", color = TextSecondary)
                    }
                } else {
                    // Pages come from `pagerState`, while the dots and card below follow
                    // `currentPage`, so they move only when that separate state is updated.
                    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                        PetPagerItem(pets, page)
                    }
                    // There is one dot per pet. The dot at `currentPage` is 10.dp and opaque, and
                    // the others are 6.dp at half alpha. For example, 3 pets on page 1 give sizes
                    // 6, 10, 6.
                    Row(
                        modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        val size = pets.value.size
                        for (index in 0 until size) {
                            Box(
                                modifier = Modifier.size(if (index == currentPage.value) 10.dp else 6.dp)
                                    .clip(CircleShape)
                                    .background(
                                        if (index == currentPage.value) Color.White
                                        else Color.White.copy(alpha = 0.5f)
                                    )
                            )
                        }
                    }
                }
            }
            // This indexes `pets.value` directly with `currentPage`, unlike the `getOrNull` below.
            // So whenever the list is non-empty, `currentPage` must lie in `0 until
            // pets.value.size`.
            if (pets.value.isNotEmpty()) {
                PetCard(
                    pets.value[currentPage.value],
                    uiState.value,
                    remember { StateToggleAction(fourthState, 11) }
                )
            } else {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 50.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text("加载中...", color = TextSecondary, fontSize = 14.sp)
                }
            }
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth()
                    .clip(RoundedCornerShape(15.dp))
                    .background(Color.White)
                    .padding(top = 14.dp, bottom = 16.dp)
            ) {
                // `getOrNull` yields null for an empty list or an out-of-range page, and that null
                // is passed on to `PetAgeSummary`.
                val pet = pets.value.getOrNull(currentPage.value)
                val year = ageYear.value
                val month = ageMonth.value
                // Zero parts are dropped from the age text. For example, (0,0) gives the month
                // form with 0, (0,5) shows only 5 months, (2,0) shows only 2 years, and (2,3)
                // shows both parts.
                PetAgeSummary(
                    pet,
                    if (year == 0 && month == 0) "0个月"
                    else if (year == 0) "${month}个月"
                    else if (month == 0) "${year}年"
                    else "${year}年${month}个月",
                    uiState.value.mode
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The pickers show the state values but send changes to the view model setters.
                // The ranges 0..20 years and 0..11 months bound what can be picked, so twelve
                // months is never a month value.
                AgePicker("单位：年", ageYear.value, 0..20, viewModel::setAgeYear)
                Spacer(modifier = Modifier.height(4.dp))
                AgePicker("单位：月", ageMonth.value, 0..11, viewModel::setAgeMonth)
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    /**
     * Kind 3. `host` is the view model that both lottery actions wrap, and `handler` is the
     * navigation lambda used by the records link.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderPointsPanel(padding: PaddingValues) {
        val viewModel = host as PointsViewModel
        val navigate = handler as (String) -> Unit
        val points = firstState as MutableState<Int>
        val prizes = secondState as MutableState<List<*>>
        val wheelIndex = thirdState as MutableState<Int>
        val cost = fourthState as MutableState<Int>
        val currentTab = fifthState as MutableState<Int>
        val records = extra as MutableState<List<JsonObject>>
        Column(
            modifier = Modifier.padding(padding).fillMaxSize()
                .background(Color(0xFFFAF5EC))
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(15.dp))
                    .background(Color(0xFF6D9CE8))
                    .padding(horizontal = 14.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text("我的积分", color = Color.White, fontSize = 13.sp)
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        points.value.toString(),
                        color = Color.White,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // The records link is remembered on `navigate`, so a new lambda instance yields a
                // new `RouteAction`.
                Text(
                    "中奖记录 ›",
                    modifier = Modifier.clickable(onClick = remember(navigate) { RouteAction(navigate, 26) }),
                    color = Color.White,
                    fontSize = 13.sp
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // The wheel gets the prizes, the current index and the cost from state, and its own
            // `LotteryAction` with 0. The draw button below builds the same action type with 1.
            PrizeWheel(
                prizes.value,
                wheelIndex.value,
                cost.value,
                remember(viewModel) { LotteryAction(viewModel, 0) }
            )
            Spacer(modifier = Modifier.height(18.dp))
            // `clip` precedes `background` and `clickable`, so both the gradient and the touch
            // ripple follow the 25.dp pill shape.
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp).height(50.dp)
                    .clip(RoundedCornerShape(25.dp))
                    .background(Brush.verticalGradient(listOf(Color(0xFFF6A261), Color(0xFFE4392C))))
                    .clickable(onClick = remember(viewModel) { LotteryAction(viewModel, 1) }),
                contentAlignment = Alignment.Center
            ) {
                // The label and the first rule line both read `cost.value`, so they always show
                // the same per-draw cost.
                Text(
                    "消耗 ${cost.value} 积分抽奖",
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFF0D62AD))
                    .padding(vertical = 14.dp),
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                // Tab 0 and tab 1 each have a remembered `TabSelectAction` on the same
                // `currentTab` holder. A tab looks selected when the value equals its index.
                PanelTab("活动规则", currentTab.value == 0, remember { TabSelectAction(currentTab, 12) })
                PanelTab("获奖记录", currentTab.value == 1, remember { TabSelectAction(currentTab, 13) })
            }
            // Only the bottom corners are rounded, so this panel joins the square-bottomed tab row
            // above in the same colour.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
                    .background(Color(0xFF0D62AD))
                    .padding(horizontal = 18.dp, vertical = 14.dp)
                    .defaultMinSize(minHeight = 180.dp)
            ) {
                // Only 0 shows the rules. Any other value of `currentTab` falls to the records
                // branch.
                if (currentTab.value == 0) {
                    Text(
                        "· 每次抽奖需要消耗 ${cost.value} 积分",
                        modifier = Modifier.padding(vertical = 6.dp),
                        color = Color(0xFFD97645),
                        fontSize = 13.sp
                    )
                    Text(
                        "· 抽奖奖品随机，中奖概率公示",
                        modifier = Modifier.padding(vertical = 6.dp),
                        color = Color(0xFFD97645),
                        fontSize = 13.sp
                    )
                    Text(
                        "· 积分不可退还，请谨慎操作",
                        modifier = Modifier.padding(vertical = 6.dp),
                        color = Color(0xFFD97645),
                        fontSize = 13.sp
                    )
                    Text(
                        "· 如有疑问，请联系客服",
                        modifier = Modifier.padding(vertical = 6.dp),
                        color = Color(0xFFD97645),
                        fontSize = 13.sp
                    )
                } else {
                    // When the records list is empty, a single centred line is shown instead of
                    // any rows.
                    if (records.value.isEmpty()) {
                        Text(
                            "暂无获奖记录",
                            modifier = Modifier.padding(vertical = 20.dp).fillMaxWidth(),
                            color = Color(0xFFD97645),
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center
                        )
                    } else {
                        // Each record shows its `exchangeTime` and `prizeName` fields read through
                        // the JSON helpers, with the time label prefixed.
                        for (record in records.value) {
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                Text(
                                    "时间:" + jsonText("", jsonField(record, "exchangeTime")),
                                    color = Color(0xFFD97645),
                                    fontSize = 12.sp
                                )
                                Text(
                                    jsonText("", jsonField(record, "prizeName")),
                                    color = Color(0xFFD97645),
                                    fontSize = 12.sp
                                )
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(30.dp))
        }
    }

    /**
     * Kind 4. Unlike the other kinds, `extra` is a plain list, and the scroll state is created
     * here so it can be shared with the call below.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderReviewPanel(padding: PaddingValues) {
        val viewModel = host as ReviewListViewModel
        val navigate = handler as (String) -> Unit
        val hasMore = firstState as MutableState<Boolean>
        val loading = secondState as MutableState<Boolean>
        val selectedTab = thirdState as MutableState<Int>
        val recommended = fourthState as MutableState<List<JsonObject>>
        val activities = fifthState as MutableState<List<*>>
        val categories = extra as List<*>
        val scrollState = rememberScrollState()
        // This is true only while more pages exist and no load is running. For example,
        // hasMore=true with loading=true gives false.
        val canLoadMore = hasMore.value && !loading.value
        // The scroll state, 0, the flag and an action remembered on `viewModel` are handed to this
        // call. The same `scrollState` drives the column below.
        com.bumptech.glide.d_2.M(scrollState, 0, canLoadMore, remember(viewModel) { ViewModelAction(24, viewModel) })
        Column(
            modifier = Modifier.padding(padding).fillMaxSize().verticalScroll(scrollState)
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "BEBE REVIEW",
                    color = Color(0xFFA86A3E),
                    fontSize = 12.sp,
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 4.sp
                )
                Spacer(modifier = Modifier.width(8.dp))
                Box(
                    modifier = Modifier.weight(1f).height(1.dp).background(
                        Brush.horizontalGradient(listOf(Color(0x88D98E5A), Color.Transparent))
                    )
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    "产品众测 · 真实体验",
                    color = Color(0xFF8A7566),
                    fontSize = 12.sp,
                    letterSpacing = 1.5.sp
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The search area is a clickable box, not an input, and it only fires
            // `NavigateAction(navigate, 2)`.
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color.White)
                    .border(0.5.dp, Color(0xFFEBDFCC), RoundedCornerShape(20.dp))
                    .clickable(onClick = remember(navigate) { NavigateAction(navigate, 2) })
                    .padding(horizontal = 14.dp, vertical = 10.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("🔍", color = Color(0xFFA86A3E), fontSize = 14.sp)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text("搜索感兴趣的众测活动", color = Color(0xFFA86A3E), fontSize = 13.sp)
                }
            }
            LazyRow(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                content = remember(selectedTab, viewModel, categories) {
                    // The content is remembered on selectedTab, viewModel and categories, so a
                    // new category list rebuilds it.
                    CategoryTabsContent(categories, viewModel, selectedTab, 18)
                }
            )
            // Recommended items appear only on tab 0. Each click action is remembered on both
            // `navigate` and the item, so every row keeps its own action.
            if (selectedTab.value == 0) {
                for (item in recommended.value) {
                    com.bumptech.glide.c_2.j(item, remember(navigate, item) { OpenReviewAction(navigate, item, 22) })
                }
            }
            // Activities render on every tab, after any recommended items, each through
            // `ReviewActivityItem` with the same navigation lambda.
            com.bumptech.glide.c_2.l(activities.value) { item -> ReviewActivityItem(item, navigate) }
            // The loading flag, the has-more flag and the current activity count are passed after
            // the list.
            com.bumptech.glide.d_2.F(null, loading.value, hasMore.value, activities.value.size)
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    /**
     * Kind 5. `firstState` holds a nullable detail object, and `extra` is the submitting flag.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun renderReviewEditor(padding: PaddingValues) {
        val picker = host as ImagePicker
        val viewModel = handler as ReviewEditViewModel
        val detailState = firstState as MutableState<JsonObject?>
        val uploading = secondState as MutableState<Boolean>
        val images = thirdState as MutableState<List<String>>
        val title = fourthState as MutableState<String>
        val body = fifthState as MutableState<String>
        val submitting = extra as MutableState<Boolean>
        Column(
            modifier = Modifier.padding(padding).fillMaxSize()
                .background(Color(0xFFC0EDDE))
                .verticalScroll(rememberScrollState())
                .padding(10.dp)
        ) {
            val detail = detailState.value
            // The product card is drawn only once the detail object is non-null. Until then the
            // form starts at the spacer.
            if (detail != null) {
                Row(
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(15.dp))
                        .background(Color.White)
                        .padding(12.dp)
                ) {
                    RemoteImage(
                        jsonText("", jsonField(detail, "coverImage")),
                        Modifier.size(80.dp).clip(RoundedCornerShape(8.dp))
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            jsonText("", jsonField(detail, "title")),
                            color = TextPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            maxLines = 2
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            jsonText("", jsonField(detail, "brand")),
                            color = TextSecondary,
                            fontSize = 12.sp
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // The `applyEndTime` element is read first so that its text can become the
                        // first argument of the `reportDeadline` lookup. That is the position that
                        // holds `""` in the other calls.
                        val applyEndTime = jsonField(detail, "applyEndTime")
                        Text(
                            "报告截止：" + jsonText(jsonText("", applyEndTime), jsonField(detail, "reportDeadline")),
                            color = Color(0xFFFF69B4),
                            fontSize = 11.sp
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            Column(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(15.dp))
                    .background(Color.White)
                    .padding(12.dp)
            ) {
                Text("上传图片（最多3张）", color = TextSecondary, fontSize = 13.sp)
                Spacer(modifier = Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each image gets a remove button. Its action is remembered on `viewModel` and
                    // the index, so it is rebuilt when a position shifts.
                    images.value.forEachIndexed { index, url ->
                        Box(modifier = Modifier.size(80.dp)) {
                            RemoteImage(url, Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)))
                            Box(
                                modifier = Modifier.align(Alignment.TopEnd).size(20.dp)
                                    .clip(CircleShape)
                                    .background(Color(0x99000000))
                                    .clickable(onClick = remember(viewModel, index) {
                                        RemoveImageAction(viewModel, index, 11)
                                    }),
                                contentAlignment = Alignment.Center
                            ) {
                                Text("×", color = Color.White, fontSize = 12.sp)
                            }
                        }
                    }
                    // The add tile appears only while fewer than 3 images are shown. For example,
                    // it is shown at 2 images and hidden at 3, matching the limit in the heading.
                    if (images.value.size < 3) {
                        Box(
                            modifier = Modifier.size(80.dp).clip(RoundedCornerShape(8.dp))
                                .background(Color(0xFFE8E8E8))
                                .clickable(onClick = remember(uploading, picker) {
                                    // The picker action receives the `uploading` holder. While
                                    // that flag is true the tile shows a spinner instead of the
                                    // plus sign, but it stays clickable.
                                    PickImageAction(picker, uploading, 8)
                                }),
                            contentAlignment = Alignment.Center
                        ) {
                            if (uploading.value) {
                                CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                            } else {
                                Text("+", color = Color(0xFF999999), fontSize = 28.sp)
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                Text("测评标题 *", color = TextPrimary, fontSize = 13.sp)
                Spacer(modifier = Modifier.height(6.dp))
                // Edits go to the view model through `ReviewTextChange` with 0, and the field
                // displays `title`, so text appears only once that state changes.
                OutlinedTextField(
                    value = title.value,
                    onValueChange = remember(viewModel) { ReviewTextChange(viewModel, 0) },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = ReviewPlaceholders.title,
                    singleLine = true,
                    shape = RoundedCornerShape(10.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text("测评正文 *", color = TextPrimary, fontSize = 13.sp)
                Spacer(modifier = Modifier.height(6.dp))
                // The body field mirrors the title field with 1 as its selector, and has at least
                // six lines and 150.dp of height.
                OutlinedTextField(
                    value = body.value,
                    onValueChange = remember(viewModel) { ReviewTextChange(viewModel, 1) },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 150.dp),
                    placeholder = ReviewPlaceholders.body,
                    minLines = 6,
                    shape = RoundedCornerShape(10.dp)
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Submission is disabled while a submit is running or an image is still uploading,
                // so a report cannot be sent mid-upload.
                Button(
                    onClick = remember(viewModel) { ViewModelAction(25, viewModel) },
                    modifier = Modifier.fillMaxWidth().height(44.dp),
                    enabled = !submitting.value && !uploading.value,
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF4D4F))
                ) {
                    // The button content receives the `submitting` holder, so it can change what
                    // it shows while a submit is running.
                    SubmitButtonContent(submitting)
                }
            }
        }
    }

    /**
     * Dispatches on the `kind` fixed at construction. Any value other than 0 through 4 reaches the
     * review editor.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        when (kind) {
            0 -> renderAdoptionForm(padding)
            1 -> renderCategoryBrowser(padding)
            2 -> renderPetAge(padding)
            3 -> renderPointsPanel(padding)
            4 -> renderReviewPanel(padding)
            else -> renderReviewEditor(padding)
        }
    }
}
