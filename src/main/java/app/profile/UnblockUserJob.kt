package app.profile

import app.api.ApiRepository
import app.im2.BlacklistManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlin.coroutines.Continuation
import util.JsonUtils

/**
 * Unblocks [user] (a row of the block list): the back end's block goes, then the IM blacklist entry
 * (under the user's IM account, its userName, as the person page blocked it); the list reloads and [handler] gets whether the back end accepted it.
 */
class UnblockUserJob(
    private val user: JsonObject,
    private val vm: BlacklistViewModel,
    private val handler: (Any?) -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userId = JsonUtils.getString("", JsonUtils.getElement(user, "userId"))
        val result = runCatching { ApiRepository.unblockUser(userId) }
        if (result.isSuccess) {
            BlacklistManager.removeFromBlacklist2(JsonUtils.getString("", JsonUtils.getElement(user, "userName")))
            vm.emitString("已解除屏蔽")
            vm.load()
        }
        result.exceptionOrNull()?.let { vm.emitString(it.message ?: "解除失败") }
        handler(result.isSuccess)
    }
}
