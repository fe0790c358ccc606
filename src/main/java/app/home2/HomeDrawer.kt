package app.home2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The side drawer of the main screen: a signed-in user opens settings or logs out; a guest logs in. */
@Composable
fun HomeDrawer(isLoggedIn: Boolean, onItemClick: (String) -> Unit, onLogoutClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 24.dp)) {
        if (isLoggedIn) {
            DrawerItem("设置") { onItemClick("mine/settings") }
            DrawerItem("退出登录", onLogoutClick)
        } else {
            DrawerItem("登录") { onItemClick("login") }
        }
    }
}

@Composable
private fun DrawerItem(text: String, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 14.dp), fontSize = 16.sp)
}
