package app.chat

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import kotlinx.coroutines.launch
import util.JsonUtils

/**
 * The AI inquiry (knowledge/aidiagnosis): a new chat first asks which pet it is about; the
 * question is sent and the answer streams in (停止 ends it); a new session, earlier sessions
 * (历史会话, one reopened) and cancelling the session; a pet not on the list added by type and
 * name; photos analysed (照片分析: what they show, the photos, 开始分析). The buttons run the
 * first commit's ChatActionHandler.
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
    e_2.G("AI问诊", onBack) {
        Column(Modifier.fillMaxSize()) {
            Text("回答由AI生成，仅供参考", Modifier.fillMaxWidth().padding(4.dp), color = Color(0xFF999999), fontSize = 12.sp)
            if (isNewChat && sessionId.isBlank()) {
                Text("请选择您的宠物", Modifier.padding(horizontal = 12.dp), fontWeight = FontWeight.Bold)
                Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp)) {
                    pets.forEachIndexed { index, pet ->
                        val name = JsonUtils.getString("我的宠物", JsonUtils.getElement(pet, "petName"))
                        FilterChip(index == picked, { vm.selectPet(index) }, { Text(name) }, Modifier.padding(end = 8.dp))
                    }
                    TextButton(ChatActionHandler(vm, 4)) { Text("添加宠物") }
                }
                if (addingPet) {
                    // A pet not on the list: its type and name (ChatActionHandler 11 to 14).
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
                if (pets.getOrNull(picked) != null) e_2.E("确定", Modifier.fillMaxWidth().padding(horizontal = 12.dp), onClick = ChatActionHandler(vm, 8))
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
            // The first commit's history list: its rows open the session they show.
            val sessionsState = remember { mutableStateOf(sessions) }.apply { value = sessions }
            if (showHistory) HistoryListContent(1, sessionsState, vm)
            LazyColumn(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 12.dp)) {
                items(messages) { message ->
                    val mine = message.role == "user"
                    Text(
                        (if (mine) "我：" else "AI：") + message.content,
                        Modifier.fillMaxWidth().padding(vertical = 4.dp),
                        color = if (mine) Color(0xFF333333) else Color(0xFF1565C0),
                    )
                }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceEvenly) {
                TextButton(ChatActionHandler(vm, 6)) { Text("新建会话") }
                TextButton(ChatActionHandler(vm, 10)) { Text("照片分析") }
                TextButton(vm::openHistory) { Text("历史会话") }
                TextButton({ vm.viewModelScope.launch { vm.cancelSession() } }) { Text("取消会话") }
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(input, vm::setInput, Modifier.weight(1f), placeholder = { Text("输入消息") }, maxLines = 4)
                TextButton(ChatActionHandler(vm, 3), enabled = !sending) { Text(if (sending) "发送中" else "发送") }
                TextButton(vm::stopReply) { Text("停止") }
            }
        }
    }
}
