package app.common

import androidx.compose.runtime.MutableState
import kotlinx.serialization.json.JsonObject

/**
 * 回复 on a comment row of the article page (kind 2 a comment, 3 one of its replies): the reply goes
 * under [commentId], the thread's first comment, and answers [comment], whose author the input names.
 */
class LikeResetProvider(
    private val commentId: String,
    private val comment: JsonObject,
    private val replyTargetIdState: MutableState<Any?>,
    private val replyTargetState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        replyTargetIdState.value = commentId
        replyTargetState.value = comment
    }
}
