/*
 * Holds ready-made button contents as composable lambdas with a RowScope receiver, so each one can
 * be passed as a button's content slot. Each value draws a single Text label, and some set a fixed
 * color or a 13.sp size.
 */
package app.address

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.ui.theme.DangerColor

// Text contents of the address screen's buttons
object ActionButtonContent {
    val CLOSE_BUTTON: @Composable RowScope.() -> Unit = {
        Text("关闭")
    }
    val DELETE_BUTTON: @Composable RowScope.() -> Unit = {
        Text("删除", color = DangerColor)
    }
    val ADD_ADDRESS_BUTTON: @Composable RowScope.() -> Unit = {
        Text("+ 新增收货地址", color = Color.White)
    }
    val CONFIRM_BUTTON: @Composable RowScope.() -> Unit = {
        Text("确定", color = Color(4289227326L))
    }
    val CANCEL_BUTTON: @Composable RowScope.() -> Unit = {
        Text("取消")
    }
    /**
     * Uses the same color and 13.sp size as EDIT_BUTTON, so the two row actions look alike.
     */
    val RESET_DEFAULT_BUTTON: @Composable RowScope.() -> Unit = {
        Text("设为默认", color = Color(4294928896L), fontSize = 13.sp)
    }
    val EDIT_BUTTON: @Composable RowScope.() -> Unit = {
        Text("编辑", color = Color(4294928896L), fontSize = 13.sp)
    }
    /**
     * Uses a literal color instead of DangerColor, unlike DELETE_BUTTON.
     */
    val DELETE_CONFIRM_BUTTON: @Composable RowScope.() -> Unit = {
        Text("删除", color = Color(4294274156L), fontSize = 13.sp)
    }
    val DEFAULT_CANCEL_BUTTON: @Composable RowScope.() -> Unit = {
        Text("取消")
    }
}
