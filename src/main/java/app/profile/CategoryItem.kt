package app.profile

import app.ui.compose.ActionViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** 注销账号页的 ViewModel (PetPageLambda kind 5; its 确认注销, PetCollectFlowTask kind 14, sends SubmitReasonJob): 注销后结束会话并回到登录页 */
class CategoryItem : ActionViewModel() {
    /** Each finished cancellation sends the user to the login route. */
    val navigation: Flow<String> = objectEvents.map { "login" }
}
