package app.collect

import android.content.Context
import app.api.RequestType
import android.widget.Toast
import app.cart.SaveImageJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.compose.ActionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The messages of a page whose favourite switch PetCollectFlowTask's last kind flips. */
class CollectViewModel : ActionViewModel()

/**
 * Keeps [id] among the favourites, or takes it out when it was one ([wasOn]), with the requests the
 * test favourites send (app.article.toggleFavorite); a refused request puts the switch back ([rollback]).
 */
class ToggleCollectJob(
    private val wasOn: Boolean,
    private val id: String,
    private val vm: CollectViewModel,
    private val rollback: () -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { if (wasOn) RequestType.CLAIM.requestWithAward(relatedTaskId = id) else RequestType.requestForCurrentUser(id) }
            .onSuccess { vm.emitString(if (wasOn) "已取消收藏" else "已收藏") }
            .onFailure {
                rollback()
                vm.emitString(it.message ?: "操作失败")
            }
    }
}

/** Saves the picture at [url] to the album (PetCollectFlowTask kind 28, SaveImageJob off the main thread), then says whether it went. */
@Suppress("UNUSED_PARAMETER")
internal fun SaveToAlbumJob(context: Context, url: String, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {
    val saved = withContext(Dispatchers.IO) { SaveImageJob(context, url).save() }
    Toast.makeText(context, if (saved) "已保存到相册" else "保存失败，请重试", Toast.LENGTH_SHORT).show()
}
