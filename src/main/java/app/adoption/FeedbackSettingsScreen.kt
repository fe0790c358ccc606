/*
 * Lays out several Compose screen bodies that share one pattern: callers own the MutableState
 * holders and view models, and each composable reads those holders to draw and writes them back
 * from clicks or typing. Server work is left to view-model calls such as submitFeedback,
 * saveAddress, loadMore and submitAnswers. Dialogs are driven by state: setting a Boolean or a
 * nullable id shows the dialog, and clearing it hides it. The survey body turns loosely shaped
 * JSON questions into text, single-choice or multiple-choice inputs and collects the answers in a
 * shared map keyed per question.
 */
package app.adoption

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.AddAddressButtonLabel
import app.address.AddressDraft
import app.address.AddressEditDialog
import app.address.AddressItem
import app.address.AddressViewModel
import app.address.DeleteAddressCancelButton
import app.address.DeleteAddressConfirmButton
import app.address.DeleteAddressMessage
import app.address.DeleteAddressTitle
import app.address.addressDraftOf
import app.address.addressIdOf
import app.ui.compose.PagingViewModel as DetailsViewModel
import app.ui.compose.PrimaryButton
import app.core.detailListItems
import app.detail.ActionSection
import app.detail.InfoSection
import app.dialogs.MessageDialog
import app.mine.ActionSectionHeader
import app.mine.ContactPlaceholder
import app.mine.FeedbackContentPlaceholder
import app.profile.FeedbackViewModel
import app.mine.InfoSectionHeader
import components.SectionCard
import app.ui.compose2.RecordsViewModel
import app.survey.AnswerPlaceholder
import app.questionnaire.QuestionnaireViewModel as SurveyViewModel
import app.theme.AppColors
import util.JsonUtils.arrayOrNull as asJsonArrayOrNull
import util.JsonUtils.asObject as asJsonObjectOrNull
import util.JsonUtils.field as fieldOf
import util.JsonUtils.stringOrDefault
import app.widgets.SettingsGroup
import com.bumptech.glide.d_2.D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Panel listing appointment requests, capped at 600dp tall with rounded top corners. It is an
 * extension on AnimatedVisibilityScope, so it can only be called inside an AnimatedVisibility
 * content block. Row taps go straight to onRequestClick. Closing clears the caller's visible flag
 * and then calls onDismiss, so the flag is already false when the dismiss handler runs.
 */
@Composable
fun AnimatedVisibilityScope.AppointmentRequestPanel(
    requests: List<AppointmentRequest>,
    onRequestClick: (AppointmentRequest) -> Unit,
    scope: CoroutineScope,
    onDismiss: () -> Unit,
    visible: MutableState<Boolean>
) {
    // The clip comes before the background so the white fill follows the rounded corners. The
    // padding comes last so it lies inside the click-swallowing area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 600.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(Color.White)
            // swallow clicks so they don't reach the scrim behind the panel
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {}
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                "预约申请处理",
                Modifier.weight(1f),
                color = Color(0xFF3E2A1F),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Box(
                modifier = Modifier
                    .clickable {
                        // Both steps run in a coroutine on the caller's scope rather than inline
                        // in the click handler, and visible is always set before onDismiss.
                        scope.launch {
                            visible.value = false
                            onDismiss()
                        }
                    }
                    .padding(4.dp)
            ) {
                Text("✕", color = Color(0xFF999999), fontSize = 18.sp)
            }
        }
        Spacer(Modifier.height(12.dp))
        // With no requests, a centred placeholder replaces the list, so the LazyColumn is never
        // composed with zero items.
        if (requests.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(40.dp),
                contentAlignment = Alignment.Center
            ) {
                Text("暂无申请记录", color = Color(0xFF999999), fontSize = 13.sp)
            }
        } else {
            // weight(1f, fill = false) lets the list shrink to its content but never grow past the
            // space left under the 600dp cap. A long list therefore scrolls inside the panel
            // instead of pushing the header out.
            LazyColumn(
                modifier = Modifier.weight(1f, fill = false),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // No key is given, so rows are tracked by position; inserting a request shifts the
                // identity of every row after it.
                items(requests) { request ->
                    AppointmentRequestItem(request, onRequestClick)
                }
            }
        }
    }
}

/**
 * The state holders are untyped (MutableState<*>) and are only forwarded to adoptionListItems;
 * this function reads none of them. The floating add button is drawn after the list inside the
 * same Box, so it sits on top of the list at the bottom end.
 */
@Composable
fun AdoptionHomeContent(
    padding: PaddingValues,
    items: MutableState<*>,
    viewModel: AdoptionViewModel,
    selection: MutableState<*>,
    loading: MutableState<*>,
    onItemClick: (Any) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .background(
                Brush.verticalGradient(
                    listOf(Color(0xFFFFE8D4), Color(0xFFFAF5EC), Color(0xFFF3E9D6)),
                    endY = 1600f
                )
            )
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // adoptionListItems receives the view model and all three state holders; item clicks
            // arrive as Any through onItemClick.
            adoptionListItems(viewModel, items, selection, loading, onItemClick)
        }
        // The add button only calls viewModel.onAddClick; any navigation or dialog that follows is
        // handled by the view model.
        FloatingActionButton(
            onClick = { viewModel.onAddClick() },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(20.dp),
            containerColor = Color(0xFFA86A3E),
            contentColor = Color.White
        ) {
            Icon(Icons.Default.Add, contentDescription = null)
        }
    }
}

/**
 * Thin wrapper: the padding is applied before fillMaxSize and the background, so the grey fill
 * covers only the area inside the scaffold padding.
 */
@Composable
fun RecordListContent(
    padding: PaddingValues,
    records: MutableState<*>,
    filter: MutableState<*>,
    title: String,
    onRecordClick: (Any) -> Unit,
    viewModel: RecordsViewModel
) {
    LazyColumn(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
            .background(Color(0xFFF8F8F8))
    ) {
        // Rendering of records, filter and title is delegated entirely to recordListItems,
        // together with the view model.
        recordListItems(records, filter, title, onRecordClick, viewModel)
    }
}

/**
 * Three text fields write straight into caller-owned states, and the submit button sends their
 * current values to viewModel.submitFeedback. The asterisk on the topic is only visual: whatever
 * text is present, including empty strings, is passed on unchanged. submitting is only read here;
 * the caller or view model must set and clear it.
 */
@Composable
fun FeedbackFormContent(
    padding: PaddingValues,
    feedbackTopic: MutableState<String>,
    feedbackContent: MutableState<String>,
    contactPhone: MutableState<String>,
    viewModel: FeedbackViewModel,
    submitting: MutableState<Boolean>
) {
    Column(modifier = Modifier
        .padding(padding)
        .fillMaxSize()
        .background(Color(0xFFFAF5EC))
        .padding(20.dp)) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(15.dp))
            .background(Color.White)
            .padding(horizontal = 10.dp, vertical = 20.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("您需要反馈的意见主题", color = AppColors.TitleText, fontSize = 14.sp)
                Text("*", color = Color(0xFFE94B3C), fontSize = 14.sp)
            }
            Spacer(Modifier.height(6.dp))
            // singleLine together with the fixed 44dp height keeps the topic to one row; the same
            // grey container is used whether or not the field has focus.
            OutlinedTextField(
                value = feedbackTopic.value,
                onValueChange = { feedbackTopic.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                singleLine = true,
                shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = Color(0xFFE8E8E8),
                    unfocusedContainerColor = Color(0xFFE8E8E8)
                )
            )
            Spacer(Modifier.height(15.dp))
            Text("详细内容", color = AppColors.TitleText, fontSize = 14.sp)
            Spacer(Modifier.height(6.dp))
            // minLines = 5 and the 120dp minimum both set a floor on height, and the field grows
            // taller as content is added.
            OutlinedTextField(
                value = feedbackContent.value,
                onValueChange = { feedbackContent.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 120.dp),
                placeholder = { FeedbackContentPlaceholder() },
                minLines = 5,
                shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = Color(0xFFE8E8E8),
                    unfocusedContainerColor = Color(0xFFE8E8E8)
                )
            )
            Spacer(Modifier.height(15.dp))
            Text("您的联系方式（手机号）", color = AppColors.TitleText, fontSize = 14.sp)
            Spacer(Modifier.height(6.dp))
            // KeyboardType.Number only chooses the on-screen keyboard. onValueChange stores
            // whatever text arrives, with no filtering or length check.
            OutlinedTextField(
                value = contactPhone.value,
                onValueChange = { contactPhone.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp),
                placeholder = { ContactPlaceholder() },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = Color(0xFFE8E8E8),
                    unfocusedContainerColor = Color(0xFFE8E8E8)
                )
            )
            Spacer(Modifier.height(15.dp))
            Text(
                "您的宝贵建议对我们十分重要，感谢您的反馈~",
                Modifier.fillMaxWidth(),
                color = Color(0xFF999999),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(12.dp))
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // Binding enabled to !submitting blocks a second tap while a submission is
                // pending, provided submitting is set true once the request starts.
                // SubmitButtonLabel reads the same state.
                Button(
                    onClick = {
                        viewModel.submitFeedback(
                            feedbackTopic.value,
                            feedbackContent.value,
                            contactPhone.value
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .height(44.dp),
                    enabled = !submitting.value,
                    shape = RoundedCornerShape(30.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF00B894),
                        disabledContainerColor = Color(0xFF00B894).copy(alpha = 0.5f)
                    )
                ) {
                    SubmitButtonLabel(submitting)
                }
            }
        }
    }
}

/**
 * Three groups of label-to-action pairs. Entries without their own callback go through onItemClick
 * with their label text, so the caller must dispatch on those exact strings; renaming a label here
 * changes the key it receives.
 */
@Composable
fun SettingsContent(
    padding: PaddingValues,
    onChangePassword: () -> Unit,
    onItemClick: (String) -> Unit,
    onFeedback: () -> Unit,
    onAbout: () -> Unit,
    onLogout: () -> Unit
) {
    Column(modifier = Modifier
        .padding(padding)
        .padding(16.dp)) {
        // SettingsGroup is given a title and an ordered list of (label, action) pairs; the list
        // order is the display order.
        SettingsGroup(
            "账户安全",
            listOf(
                "修改密码" to onChangePassword,
                "更换手机号" to { onItemClick("更换手机号") },
                "安全中心" to { onItemClick("安全中心") },
                "注销账户" to { onItemClick("注销账户") }
            )
        )
        Spacer(Modifier.height(12.dp))
        SettingsGroup(
            "消息与隐私",
            listOf(
                "消息通知" to { onItemClick("消息通知") },
                "隐私设置" to { onItemClick("隐私设置") },
                "举报记录" to { onItemClick("举报记录") }
            )
        )
        Spacer(Modifier.height(12.dp))
        SettingsGroup(
            "应用",
            listOf(
                "意见反馈" to onFeedback,
                "关于我们" to onAbout
            )
        )
        Spacer(Modifier.height(32.dp))
        // The clip comes before both the background and clickable, so the gradient and the press
        // feedback share the 24dp rounded shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(Brush.horizontalGradient(listOf(AppColors.GradientStart, AppColors.GradientEnd)))
                .clickable { onLogout() },
            contentAlignment = Alignment.Center
        ) {
            Text("退出登录", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Four SectionCards stack in one scrolling column: an info header and body, then an action header
 * and body. The message dialog sits outside the column and is shown whenever showDialog is true.
 * showDialog is also handed to ActionSection.
 */
@Composable
fun DetailCardsContent(
    padding: PaddingValues,
    detailId: String,
    infoState: MutableState<*>,
    infoExtra: MutableState<*>,
    actionState: MutableState<*>,
    showDialog: MutableState<Boolean>
) {
    Column(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
            .background(AppColors.PageBackground)
            .verticalScroll(rememberScrollState())
            .padding(10.dp)
    ) {
        SectionCard { InfoSectionHeader() }
        Spacer(Modifier.height(10.dp))
        SectionCard { InfoSection(detailId, infoState, infoExtra) }
        Spacer(Modifier.height(10.dp))
        SectionCard { ActionSectionHeader() }
        Spacer(Modifier.height(10.dp))
        SectionCard { ActionSection(detailId, actionState, showDialog) }
    }
    // The dialog's title is an empty string and its message is detailId. Dismissing it only clears
    // the flag.
    if (showDialog.value) {
        MessageDialog(
            onDismiss = { showDialog.value = false },
            title = "",
            message = detailId
        )
    }
}

/**
 * While items is empty, this shows a spinner if loading is true and a text hint otherwise. Once
 * items exist, it composes D and the LazyColumn, both bound to the same listState. D is only
 * composed while the list is non-empty.
 */
@Composable
fun DetailListContent(
    padding: PaddingValues,
    listState: LazyListState,
    viewModel: DetailsViewModel,
    items: MutableState<List<Any>>,
    loading: MutableState<Boolean>,
    hasMore: MutableState<Boolean>
) {
    if (items.value.isEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.Center
        ) {
            if (loading.value) {
                CircularProgressIndicator(
                    modifier = Modifier.size(28.dp),
                    color = AppColors.Primary,
                    strokeWidth = 2.5.dp
                )
            } else {
                Text("暂无明细", color = AppColors.HintText, fontSize = 13.sp)
            }
        }
    } else {
        // The third argument is true only when more pages exist and no load is running; for
        // example, hasMore = true with loading = true gives false. The trailing lambda calls
        // viewModel.loadMore.
        D(listState, 0, hasMore.value && !loading.value) { viewModel.loadMore() }
        // The state is the same listState handed to D above, so both observe one scroll position.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            state = listState,
            contentPadding = PaddingValues(12.dp, 8.dp, 12.dp, 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // detailListItems also gets loading and hasMore, not just the rows, so the list
            // content can react to paging state.
            detailListItems(items, loading, hasMore)
        }
    }
}

/**
 * Uses three caller states. editingAddress holds the draft for the editor, showEditor opens the
 * editor dialog, and a non-null deleteTargetId opens the delete confirmation. Each address row
 * gets three callbacks: select, edit and delete.
 */
@Composable
fun AddressListContent(
    padding: PaddingValues,
    addressList: MutableState<List<JsonObject>>,
    viewModel: AddressViewModel,
    editingAddress: MutableState<AddressDraft?>,
    showEditor: MutableState<Boolean>,
    deleteTargetId: MutableState<String?>
) {
    Column(modifier = Modifier
        .padding(padding)
        .fillMaxSize()
        .background(Color(0xFFF5F5F5))
        .padding(16.dp)
        .verticalScroll(rememberScrollState())) {
        // An empty list shows a 200dp placeholder, and the add button below stays available either
        // way.
        if (addressList.value.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                contentAlignment = Alignment.Center
            ) {
                Text("暂无地址", color = AppColors.HintText, fontSize = 13.sp)
            }
        } else {
            // Rows are composed with forEach inside a verticalScroll column rather than a
            // LazyColumn, so every address is composed at once.
            addressList.value.forEach { address ->
                AddressItem(
                    address,
                    { viewModel.selectAddress(address) },
                    {
                        // The draft is set before the editor is shown, so the dialog opens already
                        // filled with this address.
                        editingAddress.value = addressDraftOf(address)
                        showEditor.value = true
                    },
                    { deleteTargetId.value = addressIdOf(address) }
                )
                Spacer(Modifier.height(12.dp))
            }
        }
        Spacer(Modifier.height(20.dp))
        // Adding clears any draft left from an earlier edit before opening the editor, so the
        // dialog receives null instead of stale data.
        Button(
            onClick = {
                editingAddress.value = null
                showEditor.value = true
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFF6A00))
        ) {
            AddAddressButtonLabel()
        }
    }
    // The dialog is outside the column and depends only on showEditor; cancelling just closes it.
    if (showEditor.value) {
        AddressEditDialog(
            editingAddress.value,
            { showEditor.value = false },
            { draft ->
                viewModel.saveAddress(draft)
                // The editor closes right after saveAddress returns; nothing here waits on or
                // checks a save result.
                showEditor.value = false
            }
        )
    }
    // A non-null id keeps the confirmation open. Dismissing clears it, and both buttons receive
    // deleteTargetId so they can clear it themselves.
    if (deleteTargetId.value != null) {
        AlertDialog(
            onDismissRequest = { deleteTargetId.value = null },
            confirmButton = { DeleteAddressConfirmButton(viewModel, deleteTargetId) },
            dismissButton = { DeleteAddressCancelButton(deleteTargetId) },
            title = { DeleteAddressTitle() },
            text = { DeleteAddressMessage() }
        )
    }
}

/**
 * Reads the question array from the survey's "list" field and draws each question with its 1-based
 * number and title. Each question becomes a free-text field when no option labels can be
 * extracted, checkboxes when its type marks it as multiple choice, and radio buttons otherwise.
 * Every answer is a string in answers under the question's key, and the submit button sends the
 * whole map with surveyId.
 */
@Composable
fun SurveyContent(
    padding: PaddingValues,
    survey: MutableState<JsonObject?>,
    viewModel: SurveyViewModel,
    surveyId: String,
    answers: SnapshotStateMap<String, String>,
    submitting: MutableState<Boolean>
) {
    Column(modifier = Modifier
        .padding(padding)
        .padding(16.dp)
        .verticalScroll(rememberScrollState())) {
        // A null or empty result falls through to the loading text in the else branch, so an empty
        // survey looks the same as one still loading.
        val questions = asJsonArrayOrNull(fieldOf(survey.value, "list"))
        if (questions != null && questions.isNotEmpty()) {
            questions.forEachIndexed { index, element ->
                val question = asJsonObjectOrNull(element)
                // answers are keyed by questionId, falling back to the question's position
                val questionKey = stringOrDefault(index.toString(), fieldOf(question, "questionId"))
                // Numbering is 1-based while fallback keys are 0-based. The third question shows
                // "3.", but without a questionId its answer key is "2".
                Text(
                    "${index + 1}. " + stringOrDefault("题目", fieldOf(question, "title")),
                    fontWeight = FontWeight.Bold
                )
                // The first of these keys present on the question wins, even when its value yields
                // nothing usable. For example, "options": "" gives no options, and "optionList" is
                // never consulted.
                val options: List<String> = if (question != null) {
                    val rawOptions = listOf("options", "optionList", "answers", "answerList", "items")
                        .firstNotNullOfOrNull { question[it] }
                    // If none of the option keys exists, the question falls back to a free-text
                    // answer.
                    if (rawOptions != null) {
                        // options may be a JSON array or a string holding one
                        val optionArray: JsonArray? = when (rawOptions) {
                            is JsonArray -> rawOptions
                            is JsonPrimitive -> rawOptions.contentOrNull
                                ?.takeIf { !it.isBlank() }
                                ?.let { text ->
                                    runCatching { Json.parseToJsonElement(text) as? JsonArray }.getOrNull()
                                }
                            else -> null
                        }
                        // Each option becomes a label. A primitive gives its text, so the number 1
                        // becomes "1". An object gives the first non-blank value among the listed
                        // keys. Nulls, nested arrays and blank labels are dropped. For example,
                        // [{"title":"A"},"",{"x":1}] yields just ["A"].
                        optionArray?.mapNotNull { option ->
                            val label = when (option) {
                                is JsonPrimitive -> option.contentOrNull
                                is JsonObject -> listOf("content", "title", "label", "optionContent", "name", "value")
                                    .firstNotNullOfOrNull { key ->
                                        (option[key] as? JsonPrimitive)?.contentOrNull?.takeIf { !it.isBlank() }
                                    }
                                else -> null
                            }
                            label?.takeIf { !it.isBlank() }
                        } ?: emptyList()
                    } else {
                        emptyList()
                    }
                } else {
                    emptyList()
                }
                // A free-text question with no stored answer shows an empty field; typing writes
                // the raw text into answers.
                if (options.isEmpty()) {
                    OutlinedTextField(
                        value = answers[questionKey] ?: "",
                        onValueChange = { answers[questionKey] = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 6.dp),
                        placeholder = { AnswerPlaceholder() }
                    )
                } else {
                    // The type is read from the first of these keys holding non-blank text, then
                    // trimmed and lower-cased before matching. For example, " Multi " matches,
                    // while "1" or a missing type means single choice.
                    val isMultiple = if (question != null) {
                        val type = listOf("type", "questionType", "qtype").firstNotNullOfOrNull { key ->
                            (question[key] as? JsonPrimitive)?.contentOrNull?.takeIf { !it.isBlank() }
                        }
                        type != null && type.trim().lowercase() in
                            setOf("2", "multi", "multiple", "checkbox", "多选")
                    } else {
                        false
                    }
                    if (isMultiple) {
                        // multiple choice answers are stored comma separated
                        val selected = answers[questionKey]?.split(",")?.filter { !it.isBlank() } ?: emptyList()
                        for (option in options) {
                            val checked = selected.contains(option)
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // The click re-reads the map instead of reusing selected,
                                        // so it works on the latest stored value, while checked
                                        // comes from the last composition. Starting from "A",
                                        // tapping B gives "A,B", and then tapping A gives "B";
                                        // entries keep click order, not option order.
                                        val current = answers[questionKey]?.split(",")
                                            ?.filter { !it.isBlank() } ?: emptyList()
                                        answers[questionKey] =
                                            (if (checked) current - option else current + option).joinToString(",")
                                    }
                                    .padding(vertical = 2.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // onCheckedChange = null leaves the checkbox purely visual, so the
                                // whole row's clickable handles the toggle. The RadioButton below
                                // works the same way.
                                Checkbox(checked = checked, onCheckedChange = null)
                                Text(option, fontSize = 14.sp)
                            }
                        }
                    } else {
                        for (option in options) {
                            // A single-choice answer is the option label itself, matched by exact
                            // text equality.
                            val selected = answers[questionKey] == option
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { answers[questionKey] = option }
                                    .padding(vertical = 2.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                RadioButton(selected = selected, onClick = null)
                                Text(option, fontSize = 14.sp)
                            }
                        }
                    }
                }
                Spacer(Modifier.height(8.dp))
            }
            Spacer(Modifier.height(16.dp))
            // The whole map is submitted, so questions never answered have no entry at all. The
            // button stays disabled while submitting is true.
            PrimaryButton(
                label = "提交问卷",
                onClick = { viewModel.submitAnswers(surveyId, answers) },
                enabled = !submitting.value
            )
        } else {
            // Shown both while the survey is null and when its question list is missing or empty.
            Text("加载中…", color = Color.LightGray)
        }
    }
}
