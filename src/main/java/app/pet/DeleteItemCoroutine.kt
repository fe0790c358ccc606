package app.pet

import app.api.RequestType
import app.event.ChangeNotifier
import app.ui.compose.ActionViewModel

internal suspend fun deleteItem(id: String, actions: ActionViewModel, afterSuccess: () -> Unit) {
    runCatching { RequestType.dispatchByKind(id) }
        .onSuccess { response ->
            actions.emitString(response.msg?.takeUnless { m8.l.n0(it) } ?: "删除成功")
            ChangeNotifier.notifyChanged()
            afterSuccess()
        }
        .onFailure { actions.emitString(com.bumptech.glide.c_2.x0(it)) }
}
