package app.profile

import androidx.lifecycle.viewModelScope
import app.session.SessionManager
import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/** 注销账号页的 ViewModel：校验原因与手机号，注销后结束会话并回到登录页 */
class CategoryItem : ActionViewModel() {
    /** Each finished cancellation sends the user to the login route. */
    val navigation: Flow<String> = objectEvents.map { "login" }

    fun cancelAccount(reasonId: Int, phone: String) {
        viewModelScope.launch {
            when {
                reasonId == 0 -> emitString("请选择注销原因")
                phone.isBlank() -> emitString("请输入手机号")
                else -> {
                    SessionManager.logout()
                    emitString("账号已注销")
                    emitObject(JsonObject(emptyMap()))
                }
            }
        }
    }
}
