package app.richtext

import androidx.compose.ui.text.AnnotatedString
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * A tap on a comment's text (kind 2): a tap on a mention ("AT" annotation, com.bumptech.glide.d_2.p0) hands that
 * user ({"userId"}) to [onUser]; a tap elsewhere does nothing.
 */
class MentionClickHandler(
    private val kind: Int,
    private val text: AnnotatedString,
    private val onUser: (kotlinx.serialization.json.JsonObject) -> Unit,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        text.getStringAnnotations("AT", offset, offset).firstOrNull()?.let { mention ->
            onUser(buildJsonObject { put("userId", JsonPrimitive(mention.item)) })
        }
    }
}
