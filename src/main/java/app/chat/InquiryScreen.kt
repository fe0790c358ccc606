package app.chat

import androidx.compose.foundation.clickable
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
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

/**
 * The AI inquiry (knowledge/aidiagnosis): a new chat first asks which pet it is about; the
 * question is sent and the answer streams in (停止 ends it); a new session, earlier sessions
 * (历史会话, one reopened) and cancelling the session.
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
                }
                if (pets.getOrNull(picked) != null) e_2.E("确定", Modifier.fillMaxWidth().padding(horizontal = 12.dp)) { vm.confirmPetSelection() }
            }
            if (showHistory) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("历史会话", Modifier.weight(1f), fontWeight = FontWeight.Bold)
                    TextButton(vm::showSessionPicker) { Text("关闭") }
                }
                if (sessions.isEmpty()) Text("暂无历史会话", Modifier.padding(12.dp), color = Color(0xFF999999))
                sessions.forEach { session: JsonObject ->
                    val title = JsonUtils.getString("", JsonUtils.getElement(session, "petName")).ifBlank { "会话" } +
                        " " + JsonUtils.getString("", JsonUtils.getElement(session, "createTime"))
                    Text(title, Modifier.fillMaxWidth().clickable { vm.openSession(session) }.padding(12.dp, 8.dp))
                }
            }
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
                TextButton(vm::newSession) { Text("新建会话") }
                TextButton(vm::openHistory) { Text("历史会话") }
                TextButton({ vm.viewModelScope.launch { vm.cancelSession() } }) { Text("取消会话") }
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(input, vm::setInput, Modifier.weight(1f), placeholder = { Text("输入消息") }, maxLines = 4)
                TextButton({ vm.send() }, enabled = !sending) { Text(if (sending) "发送中" else "发送") }
                TextButton(vm::stopReply) { Text("停止") }
            }
        }
    }
}
