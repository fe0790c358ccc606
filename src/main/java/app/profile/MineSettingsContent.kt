/*
 * Lays out the bodies of the chat settings and safety center screens. saveFlag is the only write
 * path for the chat switches: it sets the Compose state and stores the same boolean in
 * AppSettings' preferences under a key that includes the other user's id. Turning the blacklist
 * switch on goes through a confirmation dialog, while turning it off saves at once. The safety
 * center only passes route strings to the caller's navigate function.
 */
package app.profile

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import app.ui.compose.SocialListItemContent
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.theme.ColorPalette
import kotlinx.coroutines.launch
import settings.AppSettings
import kotlinx.serialization.json.JsonObject
import util.JsonUtils

// The bodies of the screens in MineScreens.kt: each is laid out inside the screen's ScaffoldWithBack.

private fun saveFlag(key: String, state: MutableState<Boolean>, value: Boolean) {
    // The state is set first so the switch moves immediately. apply() writes the preference
    // asynchronously, so the value may not be on disk yet when this returns.
    state.value = value
    AppSettings.sp.edit().putBoolean(key, value).apply()
}

/** 聊天设置：置顶、免打扰、黑名单（加入前确认），各开关按对方 userId 存入偏好设置 */
@Composable
fun FeedbackSettingsScreen(
    userId: String,
    pinned: MutableState<Boolean>,
    noDisturb: MutableState<Boolean>,
    blackListed: MutableState<Boolean>,
    showDialog: MutableState<Boolean>,
) {
    Column(Modifier.fillMaxSize().background(ColorPalette.background).padding(16.dp)) {
        SettingsCard {
            // Each chat gets its own key. For example, userId "42" gives "chat_pin_42". The
            // switch's new value is saved directly.
            SwitchRow("置顶聊天", pinned.value) { saveFlag("chat_pin_$userId", pinned, it) }
            SwitchRow("消息免打扰", noDisturb.value) { saveFlag("chat_noDisturb_$userId", noDisturb, it) }
            SwitchRow("加入黑名单", blackListed.value) {
                // Turning the switch on only opens the dialog, and blackListed stays false until
                // 确定 is pressed. Turning it off saves false right away.
                if (it) showDialog.value = true else saveFlag("chat_blackList_$userId", blackListed, false)
            }
        }
    }
    // The dialog is composed after the Column and shows while showDialog is true. Dismissing it or
    // pressing 取消 leaves both the state and the preference unchanged.
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            title = { Text("加入黑名单") },
            text = { Text("加入黑名单后，你将不再收到对方的消息") },
            confirmButton = {
                TextButton(onClick = {
                    showDialog.value = false
                    saveFlag("chat_blackList_$userId", blackListed, true)
                }) { Text("确定") }
            },
            dismissButton = { TextButton(onClick = { showDialog.value = false }) { Text("取消") } },
        )
    }
}

/** 安全中心：账号安全相关页面的入口 */
@Composable
fun SafeCenterContent(navigate: (String) -> Unit) {
    // Each row sends a fixed route, so a renamed destination has to be changed here as well. Four
    // of the routes share the mine/pwd prefix; 实名认证 uses mine/realname.
    Column(Modifier.fillMaxSize().background(ColorPalette.background).padding(16.dp)) {
        SettingsCard {
            NavigationRow("修改密码") { navigate("mine/pwd") }
            NavigationRow("更换手机号") { navigate("mine/pwd/phone") }
            NavigationRow("绑定手机号") { navigate("mine/pwd/bindphone") }
            NavigationRow("实名认证") { navigate("mine/realname") }
            NavigationRow("注销账号") { navigate("mine/pwd/logout") }
        }
    }
}

