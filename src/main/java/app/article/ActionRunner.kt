/*
 * Picks one of two request calls for the id. A thrown exception is caught, so success returns
 * silently, and only a failure reaches onFinished and the view model's error.
 */
package app.article

import app.api.RequestType

/**
 * 按 isPrimary 调用对应接口；失败时调用 onFinished 并提示。
 */
internal suspend fun runAction(id: String, isPrimary: Boolean, onFinished: LikeStateUpdater,
                               viewModel: PublishViewModel) {
    val result: Result<Any?> = runCatching { if (isPrimary) RequestType.CLAIM.requestWithAward(id) else RequestType.requestForCurrentUser(id) }
    result.onFailure {
        onFinished()
        viewModel.showError(it.message ?: "操作失败")
    }
}
