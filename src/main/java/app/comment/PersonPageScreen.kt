package app.comment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.profile.AccountViewModel
import app.profile.SettingsDialogContent
import app.profile.WorkNavigation
import app.session.SessionManager
import com.bumptech.glide.c_2
import com.bumptech.glide.e_2
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import util.JsonUtils
import androidx.compose.runtime.currentComposer

/**
 * A person's page (route comment/perIndex/{userId}): its header (UserHeaderComposable: avatar,
 * name, 关注 on another user's page, ⋯ its menu of 私信 and 屏蔽) and the works, loaded by keywordUpdateJob into
 * ScreenViewModel; a work opens its comments.
 */
@Composable
fun PersonPageScreen(userId: String, onBack: () -> Unit, navigate: (String) -> Unit, modifier: Modifier?) {
    val vm: ScreenViewModel = viewModel()
    val name by vm.title.collectAsState()
    val works by vm.mode.collectAsState()
    val extend by vm.selection.collectAsState()
    val followedState = remember(extend) { mutableStateOf<Any?>(JsonUtils.stringOrDefault("false", JsonUtils.getElement(extend, "isFollow")) == "true") }
    // The header's ⋯ opens the menu (FollowPromptAction); UserHeaderComposable's rule: 关注 only for another user with a
    // known id, and the menu's 私信 and 屏蔽 likewise.
    val menu = remember { mutableStateOf<Any?>(false) }
    val isOther = userId.isNotBlank() && userId != SessionManager.sp.getString("user_id", "")
    val account: AccountViewModel = viewModel()
    val blocked = JsonUtils.stringOrDefault("false", JsonUtils.getElement(extend, "isBlock")) == "true"
    // The dialog's state and the IM account that SubmitValueAction blocks or unblocks with the user and 私信 chats
    // with: the loaded person's userName, which the IM kit signs users in by (ImLoginManager).
    val blockDialog = remember { mutableStateOf(false) }
    var blocking by blockDialog
    val imAccount = remember(userId, extend) { mutableStateOf<Any?>(JsonUtils.stringOrDefault("", JsonUtils.getElement(extend, "userName"))) }
    LaunchedEffect(userId) { keywordUpdateJob(vm, userId) }
    c_2.G(vm.stringEvents)
    c_2.G(account.stringEvents)
    e_2.G(name as? String ?: "", onBack) {
        Column((modifier ?: Modifier).fillMaxSize()) {
            val user = extend as? JsonObject ?: JsonObject(emptyMap())
            UserHeaderComposable(onBack, user, userId, { Unit }, !isOther, vm, followedState, menu)(currentComposer, 0)
            // The new follow state is kept in the loaded person too, which the page shows again after going back.
            LaunchedEffect(followedState.value) {
                (extend as? JsonObject)?.let { e -> vm.selectionState.value = JsonObject(e + ("isFollow" to JsonPrimitive(followedState.value == true))) }
            }
            LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
                items((works as? List<*>).orEmpty().filterIsInstance<JsonObject>()) { work ->
                    // A video opens the video feed (the user's own feed on their own page), any other work its comments.
                    val open = remember(work, isOther) { WorkNavigation(work, navigate, mutableStateOf(if (isOther) 1 else 0)) }
                    Text(
                        work.workText(),
                        Modifier.fillMaxWidth().clickable { open() }.padding(16.dp),
                        fontSize = 15.sp,
                    )
                }
            }
        }
    }
    if (menu.value == true && isOther) {
        val chat = remember(userId) { StateUpdateAction(0, imAccount, navigate, userId) }
        AlertDialog(
            onDismissRequest = { menu.value = false },
            text = {
                Column {
                    TextButton(onClick = { menu.value = false; chat() }) { Text("私信") }
                    TextButton(onClick = { menu.value = false; blocking = true }) { Text(if (blocked) "取消屏蔽" else "屏蔽") }
                }
            },
            confirmButton = { TextButton(onClick = { menu.value = false }) { Text("取消") } },
        )
    }
    if (blocking) {
        // SubmitValueAction 0 blocks, 1 unblocks; either way the page loads the person again.
        val submit = remember(blocked) { SubmitValueAction(account, userId, blockDialog, imAccount, vm, if (blocked) 1 else 0) }
        AlertDialog(
            onDismissRequest = { blocking = false },
            title = { if (blocked) Text("取消屏蔽") else SettingsDialogContent.blockUserDialog() },
            text = { if (!blocked) SettingsDialogContent.blockWarningDialog() },
            confirmButton = { TextButton(onClick = { submit() }) { Text("确定") } },
            dismissButton = { TextButton(onClick = { blocking = false }) { Text("取消") } },
        )
    }
}
