/*
 * Composable content lambda taking (padding, composer, flags) that builds the comment input
 * screen. One remembered lazy list state is shared by a load-more hook and by the InputField that
 * draws the list. The list body is a CommentListContent that receives every mutable state, the
 * screen model, the send callback and the conversation data. It is remembered so it is rebuilt
 * only when one of the listed keys changes.
 */
package app.comment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import kotlinx.serialization.json.JsonObject
import app.widget.InputField
import app.navigation.runComposable

class CommentInputContent(
    val maxCount: Int,
    val text: MutableState<Any?>,
    val draft: MutableState<List<JsonObject>>,
    val attachments: MutableState<Any?>,
    val replyTo: MutableState<Any?>,
    val isBusy: MutableState<Boolean>,
    val isActive: MutableState<Boolean>,
    val pending: MutableState<Boolean>,
    val sending: MutableState<Any?>,
    val mentions: MutableState<Any?>,
    val selection: MutableState<Any?>,
    val uploading: MutableState<Any?>,
    val failed: MutableState<Any?>,
    val visible: MutableState<Any?>,
    val model: CommentScreenModel,
    val onSend: (Any?) -> Unit,
    val key: String,
    val conversationId: String,
    val images: List<JsonObject>,
    val scope: JsonObject,
    val enabled: Boolean,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(a: Any?, b: Any?, c: Any?): Any? {
        val padding = a as PaddingValues
        val composer = b as Composer
        // The flags come in boxed, because the lambda's parameters are typed Any?.
        var changed = (c as Number).toInt()
        // If the caller left the padding bits unset, this marks padding as changed (4) or
        // unchanged (2) by asking the composer.
        if ((changed and 0x6) == 0) changed = changed or if (composer.changed(padding)) 4 else 2
        // Example: with c = 16 and unchanged padding, changed becomes 16 or 2 = 18, and 18 and
        // 0x13 = 18, so the group is skipped. With c = 0, changed is 2, which does not match, so
        // the content is recomposed.
        if ((changed and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else runComposable(composer) {
            val listState = rememberLazyListState()
            // The third argument is true only while isActive is true and isBusy is false. The
            // LoadMoreAction is remembered on model and key.
            com.bumptech.glide.d_2.D(
                listState, 0, isActive.value && !isBusy.value,
                remember(model, key) { LoadMoreAction(model, key, 0) },
                composer, 0,
            )
            // Padding is applied before fillMaxSize and background, so the white fill covers only
            // the area inside the scaffold padding.
            InputField(
                Modifier.padding(padding).fillMaxSize().background(Color.White),
                listState, null, false, null, null, null, false, null,
                remember(
                    images, scope, onSend, maxCount, text, draft, attachments, conversationId,
                    replyTo, model, key, enabled, isBusy, isActive,
                ) {
                    CommentListContent(
                        maxCount, pending, text, draft, attachments, replyTo, sending, mentions, selection,
                        uploading, failed, visible, isBusy, isActive, model, onSend,
                        conversationId, key, images, scope, enabled,
                    )
                },
                composer, 0, 508,
            )
        }
        return Unit
    }
}
