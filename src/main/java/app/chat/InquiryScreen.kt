package app.chat

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import app.chat.ui.ShopComposables
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * The AI inquiry (knowledge/aidiagnosis): a new chat first asks which pet it is about; the
 * question is sent and the answer streams in (停止 ends it); a new session, earlier sessions
 * (历史会话, one reopened) and cancelling the session; a pet not on the list added by type and
 * name; photos analysed (照片分析: what they show, the photos, 开始分析). The page body is the first
 * commit's ShopComposables.renderChat; the add-pet and photo panels run ChatActionHandler.
 */
@Composable
fun InquiryScreen(onBack: () -> Unit) {
    val vm: ChatViewModel = viewModel()
    val pets by vm.uiStateFlow.collectAsState()
    val picked by vm.countFlow.collectAsState()
    val messages by vm.messagesFlow.collectAsState()
    val input by vm.inputTextFlow.collectAsState()
    val sending by vm.isLoadingFlow.collectAsState()
    val sessionId by vm.sessionIdFlow.collectAsState()
    val isNewChat by vm.isNewChatFlow.collectAsState()
    val showHistory by vm.showHistoryFlow.collectAsState()
    val sessions by vm.sessionsFlow.collectAsState()
    val addingPet by vm.showAddPetDialog.collectAsState()
    val newPetType by vm.newPetType.collectAsState()
    val newPetName by vm.newPetName.collectAsState()
    val photoPanel by vm.showPhotoDialog.collectAsState()
    val option by vm.selectedOptionIndex.collectAsState()
    val photos by vm.uploadedPhotos.collectAsState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val pickPhoto = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), ImagePickedHandler(scope, context, vm, 0))
    c_2.G(vm.stringEvents)
    // The page body (ShopComposables.renderChat) is handed the view model's state: the pets, the
    // one picked, the messages, input, sending and the session; the user's avatar beside their messages.
    val avatar by vm.imageUrlFlow.collectAsState()
    e_2.G("AI问诊", onBack, actions = { TextButton(ChatActionHandler(vm, 10)) { Text("照片分析") } }) {
        Column(Modifier.fillMaxSize()) {
            if (addingPet) {
                // A pet not on the list (the pet choice's add tile): its type and name (ChatActionHandler 11 to 14).
                Row(Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    FilterChip(newPetType == 1, ChatActionHandler(vm, 11), { Text("猫咪") }, Modifier.padding(end = 8.dp))
                    FilterChip(newPetType == 2, ChatActionHandler(vm, 12), { Text("狗狗") }, Modifier.padding(end = 8.dp))
                    OutlinedTextField(newPetName, { vm.newPetName.value = it }, Modifier.weight(1f), placeholder = { Text("宠物名字") }, singleLine = true)
                }
                Row(Modifier.padding(horizontal = 12.dp)) {
                    TextButton(ChatActionHandler(vm, 14)) { Text("添加") }
                    TextButton(ChatActionHandler(vm, 13)) { Text("取消") }
                }
            }
            if (photoPanel) {
                // Photo analysis: what the photos show, the photos uploaded, then the request (ChatActionHandler's last case).
                Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp)) {
                    vm.analysisOptions.forEachIndexed { index, name ->
                        FilterChip(index == option, { vm.selectedOptionIndex.value = index }, { Text(name) }, Modifier.padding(end = 8.dp))
                    }
                }
                Row(Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    TextButton({ pickPhoto.launch("image/*") }) { Text("添加照片") }
                    Text("已上传 ${photos.count { it.status == "done" }} 张", color = Color(0xFF999999), fontSize = 12.sp)
                    TextButton(ChatActionHandler(vm, 16)) { Text("开始分析") }
                    TextButton(ChatActionHandler(vm, 1)) { Text("取消") }
                }
            }
            // The history list: its rows open the session they show.
            if (showHistory) HistoryListContent(1, held(sessions), vm)
            Box(Modifier.weight(1f).fillMaxWidth()) {
                ShopComposables.renderChat(
                    PaddingValues(0.dp), held(messages), held(isNewChat), held(avatar), vm,
                    held(pets.filterIsInstance<JsonObject>()), held(picked), held(input), held(sending), held(sessionId)
                )
            }
        }
    }
}

/** [value] in a state the page body reads, set again on each composition. */
@Composable
private fun <T> held(value: T): MutableState<T> = remember { mutableStateOf(value) }.apply { this.value = value }
