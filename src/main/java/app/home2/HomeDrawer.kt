package app.home2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.adoption.SettingsContent
import app.profile.RouteNavigator

/**
 * The side drawer of the main screen: a signed-in user opens settings, or a row of the settings list
 * (SettingsContent: its label rows through RouteNavigator 13-18 by their place, 退出登录 the log-out menu); a guest logs in.
 */
@Composable
fun HomeDrawer(isLoggedIn: Boolean, onItemClick: (String) -> Unit, onLogoutClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(vertical = 24.dp)) {
        if (isLoggedIn) {
            DrawerItem("设置") { onItemClick("mine/settings") }
            val labels = listOf("更换手机号", "安全中心", "注销账户", "消息通知", "隐私设置", "举报记录")
            SettingsContent(
                PaddingValues(0.dp), { onItemClick("mine/pwd") }, { RouteNavigator(onItemClick, labels.indexOf(it) + 13).invoke() },
                { RouteNavigator(onItemClick, 2).invoke() }, { RouteNavigator(onItemClick, 6).invoke() }, onLogoutClick
            )
        } else {
            DrawerItem("登录") { onItemClick("login") }
        }
    }
}

@Composable
private fun DrawerItem(text: String, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 14.dp), fontSize = 16.sp)
}
