package app.chat

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.ui.window.Dialog
import app.adoption.PetActivityContent
import app.adoption.PetPageLambda
import app.pet.PetUiState
import app.cart.LambdaDispatcher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import app.comment.KnowledgeDetailAction
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

private fun JsonObject.text(key: String) = JsonUtils.getString("", JsonUtils.getElement(this, key))

@Composable
private fun Chips(options: List<DictOption>, selected: String, onSelect: (String) -> Unit) {
    Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp)) {
        options.forEach { option ->
            FilterChip(option.value == selected, { onSelect(option.value) }, { Text(option.label) }, Modifier.padding(end = 8.dp))
        }
    }
}

/**
 * The knowledge search list (knowledge/index): knowledge types and pet types to filter by, a
 * keyword, and the items found; an item opens its page (knowledge/detail/{id}?type=).
 */
@Composable
fun KnowledgeIndexScreen(onBack: () -> Unit, onRoute: (String) -> Unit) {
    val vm: KnowledgeViewModel = viewModel(key = "knowledge-index")
    val types by vm.knowledgeTypes.collectAsState()
    val petTypes by vm.petTypes.collectAsState()
    val type by vm.selectedType.collectAsState()
    val petType by vm.selectedPetType.collectAsState()
    val keyword by vm.keyword.collectAsState()
    val rows by vm.rows.collectAsState()
    val typeState = remember { mutableStateOf("") }
    typeState.value = type
    c_2.G(vm.toastFlow)
    e_2.G("宠物百科", onBack) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.padding(12.dp)) {
                OutlinedTextField(keyword, { vm.mutableKeyword.value = it }, Modifier.weight(1f), placeholder = { Text("搜索知识") }, singleLine = true)
                TextButton({ vm.loadPage() }) { Text("搜索") }
            }
            Chips(types, type) { vm.mutableSelectedType.value = it; vm.loadPage() }
            Chips(petTypes, petType) { vm.mutableSelectedPetType.value = it; vm.loadPage() }
            LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
                // each row is the list item (ItemContentLambda kind 1: its name, opening its page)
                val knowledgeRows = rows.filterIsInstance<JsonObject>()
                @Suppress("UNCHECKED_CAST")
                items(knowledgeRows.size, itemContent = composableLambdaInstance(-1, true,
                    ItemContentLambda(knowledgeRows, { route -> onRoute(route as String) }, typeState as MutableState<Any?>, 1)).asComposableContent())
                if (rows.isEmpty()) item { Text("暂无内容", Modifier.padding(16.dp), color = Color(0xFF999999)) }
            }
        }
    }
}

/**
 * A knowledge item's page (knowledge/detail/{id}?type= and knowledge/medetail/{id}): the items of
 * its type side by side, each with its text and the 有帮助/没帮助 votes, which the user can change.
 */
@Composable
fun KnowledgeDetailScreen(knowledgeId: String, type: String, onBack: () -> Unit) {
    val vm: KnowledgeViewModel = viewModel(key = "knowledge-$knowledgeId-$type") { LambdaDispatcher(10, knowledgeId, type)(this) as KnowledgeViewModel }
    val list by vm.knowledgeList.collectAsState()
    val selected by vm.selectedIndex.collectAsState()
    val details by vm.knowledgeDetails.collectAsState()
    val counts by vm.feedbackCounts.collectAsState()
    val votes by vm.userVotes.collectAsState()
    c_2.G(vm.errorFlow)
    val pager = rememberPagerState(selected) { list.size.coerceAtLeast(1) }
    val items = remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    items.value = list
    LaunchedEffect(selected, list.size) { if (list.isNotEmpty() && pager.currentPage != selected) pager.scrollToPage(selected) }
    LaunchedEffect(pager.currentPage) { SelectKnowledgeJob(vm, pager, items).run() }
    // The pager with the 有帮助/没帮助 row (FeedbackButtonsContent), over the items with their details.
    val cards = remember { mutableStateOf<List<Any>>(emptyList()) }
    cards.value = list.map { row -> details[row.text("knowledgeId")] ?: row }
    val picked = remember { mutableStateOf<Any?>(null) }
    val current = list.getOrNull(pager.currentPage)?.text("knowledgeId") ?: knowledgeId
    val count = counts[current] ?: details[current] ?: JsonObject(emptyMap())
    e_2.G("知识详情", onBack) {
        FeedbackButtonsContent(
            pager, cards, picked, picked,
            JsonUtils.intOrDefault(JsonUtils.getElement(count, "usefulCount"), 0),
            votes[current].orEmpty(), FeedbackSink { vm.toggleVote(it) },
            JsonUtils.intOrDefault(JsonUtils.getElement(count, "uselessCount"), 0),
        )(PaddingValues())
    }
}

/**
 * The knowledge list by pet type (knowledge/listen and knowledge/newper): a pet type, a search,
 * and the items grouped by the first letter of their name; an item opens knowledge/medetail/{id}.
 */
@Composable
fun KnowledgeListScreen(title: String, onBack: () -> Unit, onRoute: (String) -> Unit) {
    val vm: KnowledgeListViewModel = viewModel(key = "knowledge-list-$title")
    val options by vm.dictOptions.collectAsState()
    val value by vm.selectedValue.collectAsState()
    val search by vm.searchText.collectAsState()
    val found by vm.knowledgeItems.collectAsState()
    c_2.G(vm.errorFlow)
    e_2.G(title, onBack) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.padding(12.dp)) {
                OutlinedTextField(search, { vm.searchTextState.value = it }, Modifier.weight(1f), placeholder = { Text("搜索") }, singleLine = true)
                TextButton({ vm.fetchKnowledgeList() }) { Text("搜索") }
            }
            Chips(options, value) { picked ->
                // As the list's tab action does: a new pet type is selected and the list loads again.
                val position = options.indexOfFirst { it.value == picked }
                if (position != vm.selectedIndex.value && position >= 0) {
                    vm.selectedIndex.value = position
                    vm.selectedValue.value = picked
                    vm.reload()
                }
            }
            LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
                // groups of the items shown (read here, so a new list redraws them)
                found.let { vm.groupByPinyinInitial() }.forEach { (letter, group) ->
                    item { Text(letter, Modifier.padding(16.dp, 6.dp), color = Color(0xFF999999), fontSize = 13.sp) }
                    items(group) { item ->
                        Text(item.text("knowledgeName"), Modifier.fillMaxWidth().clickable { onRoute("knowledge/medetail/" + item.text("knowledgeId")) }.padding(16.dp, 10.dp))
                    }
                }
            }
        }
    }
}

/**
 * The pet-age page (knowledge/petage): the body, PetActivityContent kind 2 (the pets' pager, the chosen
 * one's result card, the year and month entered), over GrowthViewModel; the card's 查看建议 opens PetPageLambda kind 4.
 */
@Composable
fun PetAgeScreen(onBack: () -> Unit) {
    val vm: GrowthViewModel = viewModel()
    val pets = remember { mutableStateOf<List<JsonObject>>(emptyList()) }
    pets.value = vm.knowledgeList.collectAsState().value
    val currentPage = remember { mutableStateOf(0) }
    val info by vm.growthInfo.collectAsState()
    val uiState = remember { mutableStateOf(PetUiState(info, "1")) }
    uiState.value = PetUiState(info, pets.value.getOrNull(currentPage.value)?.text("petType")?.ifBlank { null } ?: "1")
    val showAdvice = remember { mutableStateOf(false) }
    val ageYear = remember { mutableStateOf(1) }
    ageYear.value = vm.ageYear.collectAsState().value
    val ageMonth = remember { mutableStateOf(0) }
    ageMonth.value = vm.ageMonth.collectAsState().value
    val pagerState = rememberPagerState { pets.value.size }
    LaunchedEffect(pagerState.currentPage, pets.value.size) {
        currentPage.value = pagerState.currentPage
        vm.selectChild(pagerState.currentPage)
    }
    c_2.G(vm.messages)
    val content = remember(vm) { PetActivityContent(pagerState, pets, currentPage, uiState, showAdvice, vm, ageYear, ageMonth, 2) }
    e_2.G("宠物年龄", onBack) { content(PaddingValues(0.dp)) }
    if (showAdvice.value) {
        Dialog({ showAdvice.value = false }) {
            Surface(shape = RoundedCornerShape(16.dp)) {
                PetPageLambda(pets.value.getOrNull(currentPage.value), info, { showAdvice.value = false }, 4)(null)
            }
        }
    }
}

/** My drafts (knowledge/drafts): the works saved with status 0; one opens in the editor (publish/edit/{workId}). */
@Composable
fun DraftListScreen(onBack: () -> Unit, onRoute: (String) -> Unit) {
    val vm: WorkListViewModel = viewModel()
    val drafts by vm.items.collectAsState()
    c_2.G(vm.events)
    e_2.G("草稿箱", onBack) {
        // the drafts grid: GridContentLambda kind 0 lays out ItemContentLambda's cards (d_2.w);
        // a card's 删除 puts its workId into selected, which deletes it
        val itemsState = remember { mutableStateOf<List<Any?>>(emptyList()) }
        itemsState.value = drafts
        val selected = remember { mutableStateOf<Any?>("") }
        LaunchedEffect(selected.value) {
            val workId = selected.value as String
            if (workId.isNotBlank()) { deleteWork(workId, vm); selected.value = "" }
        }
        // the drafts body is ListSectionLambda kind 0 (暂无草稿, or the staggered grid)
        @Suppress("UNCHECKED_CAST")
        val section = remember { ListSectionLambda(itemsState as MutableState<Any?>, { route -> onRoute(route as String) }, selected) }
        section(PaddingValues(0.dp), currentComposer, 0)
    }
}
